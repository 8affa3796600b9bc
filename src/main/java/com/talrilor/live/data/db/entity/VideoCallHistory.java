/*
 * Room row for one call or match in the history. Two factories fill it, one from an IM user after
 * a call and one from a random-match result. Each either updates the given last row in place or
 * makes a new one, and always stamps it with the current time. The DAO then updates the old row or
 * inserts the new one, and lists rows by that time, newest first.
 */
package com.talrilor.live.data.db.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.android.im.model.IMUser;
import com.talrilor.live.data.source.http.response.RandomMatchEntity;

/** One row of the match/call history: whom the user met, when, and whether it was a robot video. */
@Entity(tableName = "video_call_history")
public class VideoCallHistory {
    /**
     * Room assigns the id on insert while it is 0.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    private long uid;
    private String nickname;
    private String avatar;
    private String country;
    private boolean playing;
    /**
     * Wall-clock time in ms of the latest call or match. The DAO sorts by it.
     */
    private long matchTime;

    /** A row for the user (or last, updated) after a call; playing marks a robot video. */
    public static VideoCallHistory createVideoCallHistory(VideoCallHistory last, IMUser user, boolean playing) {
        // last is changed in place and returned, so its id survives and an update rewrites that
        // row. Without last, a new row with id 0 is made for insert. Every field except id is
        // overwritten.
        VideoCallHistory h = last != null ? last : new VideoCallHistory();
        // user must not be null.
        h.uid = user.getUid();
        h.nickname = user.getNickname();
        h.avatar = user.getAvatar();
        h.country = user.getCountry();
        h.playing = playing;
        // Setting the time to now moves an updated row to the top of the newest-first list.
        h.matchTime = System.currentTimeMillis();
        return h;
    }

    /** A row for a random match (or last, updated). */
    public static VideoCallHistory createRandomHistory(VideoCallHistory last, RandomMatchEntity match) {
        // This works the same way as createVideoCallHistory: last is reused with its id kept, and
        // match must not be null.
        VideoCallHistory h = last != null ? last : new VideoCallHistory();
        h.uid = match.getMatchedUid();
        h.nickname = match.getName();
        h.avatar = match.getAvatar();
        h.country = match.getCountry();
        // playing is true only when video is neither null nor empty. For example, "" gives false.
        h.playing = match.getVideo() != null && !match.getVideo().isEmpty();
        h.matchTime = System.currentTimeMillis();
        return h;
    }

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public long getUid() { return uid; }
    public void setUid(long uid) { this.uid = uid; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getCountry() { return country; }
    public void setCountry(String country) { this.country = country; }
    public boolean isPlaying() { return playing; }
    public void setPlaying(boolean playing) { this.playing = playing; }
    public long getMatchTime() { return matchTime; }
    public void setMatchTime(long matchTime) { this.matchTime = matchTime; }
}
