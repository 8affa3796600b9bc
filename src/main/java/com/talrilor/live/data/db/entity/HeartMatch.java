/*
 * Room row for one heart match, plus a factory that turns a server match into a row. The factory
 * can refresh a stored row while keeping its id, like state and time. The DAO can then update that
 * row in place, or insert a new one when there is no stored row.
 */
package com.talrilor.live.data.db.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.talrilor.live.data.source.http.response.HeartMatchEntity;

/** One heartbeat match the user saw, with the like state: -1 none, 0 liked by one side, 1 by the other, 2 both. */
@Entity(tableName = "heart_match")
public class HeartMatch {

    /**
     * Room assigns the id on insert while it is 0.
     */
    @PrimaryKey(autoGenerate = true)
    private long matchId;
    private long matchedUid;
    private String name;
    private String avatar;
    private String country;
    private long matchTime;
    /**
     * Stays -1 until a like is recorded. The factory carries the stored value over.
     */
    private int like = -1;

    /** A row for the match: the given row (same id) refreshed from the match, or a new one. */
    public static HeartMatch createHeartMatch(HeartMatch row, HeartMatchEntity entity) {
        // The factory builds a fresh object and does not change row. With a row, the id, like and
        // matchTime come from it, so an update keeps the row's place in the newest-first order.
        // For example, a row with matchTime 1000 keeps 1000 while its name and avatar are
        // refreshed.
        HeartMatch match = new HeartMatch();
        if (row != null) {
            match.matchId = row.matchId;
            match.like = row.like;
        }
        // entity must not be null. The uid, name, avatar and country always come from it, even
        // when there is a stored row.
        match.matchedUid = entity.getMatchedUid();
        match.name = entity.getName();
        match.avatar = entity.getAvatar();
        match.country = entity.getCountry();
        // A new match is stamped with the current wall-clock time in ms.
        match.matchTime = row != null ? row.matchTime : System.currentTimeMillis();
        return match;
    }

    public long getMatchId() {
        return matchId;
    }

    public void setMatchId(long matchId) {
        this.matchId = matchId;
    }

    public long getMatchedUid() {
        return matchedUid;
    }

    public void setMatchedUid(long matchedUid) {
        this.matchedUid = matchedUid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(long matchTime) {
        this.matchTime = matchTime;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }
}
