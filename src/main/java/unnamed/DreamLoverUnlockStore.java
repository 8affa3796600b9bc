/*
 * Keeps counters and flags for the unlock and chat flows in one process-wide instance. The unlock
 * count and the set of messaged uids are stored in a private SharedPreferences file, so they
 * survive restarts. The gender-guide, reward and tip fields live only in memory and go back to
 * their defaults each time the process starts.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.talrilor.live.app.VideoChatApp;

import java.util.HashSet;
import java.util.Set;

/** Small per-device counters and marks of the unlock and chat flows. */
public final class DreamLoverUnlockStore {

    private static final DreamLoverUnlockStore INSTANCE = new DreamLoverUnlockStore();

    private DreamLoverUnlockStore() {
    }

    public static DreamLoverUnlockStore get() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        // Looked up on every call rather than held in a field; every stored read and write goes
        // through this one file.
        return VideoChatApp.get().getSharedPreferences("dream_lover_unlock", Context.MODE_PRIVATE);
    }

    public int getDreamLoverUnlockCount() {
        return prefs().getInt("unlock_count", 0);
    }

    public void setDreamLoverUnlockCount(int count) {
        // apply writes to disk in the background, but the new value can be read back from these
        // preferences at once.
        prefs().edit().putInt("unlock_count", count).apply();
    }

    /** The uids the user has already sent a first message to (a copy). */
    public Set<String> getMessageSendUsers() {
        // Copied because the set returned by SharedPreferences must not be modified; callers may
        // change the copy and pass it back to saveMessageSendUsers.
        return new HashSet<>(prefs().getStringSet("message_send_users", new HashSet<>()));
    }

    public void saveMessageSendUsers(Set<String> uids) {
        // Stores a copy, so later changes to the caller's set are not kept until that set is saved
        // again.
        prefs().edit().putStringSet("message_send_users", new HashSet<>(uids)).apply();
    }

    /**
     * This and the fields below are memory-only; they start at 0 or false in each new process.
     */
    private int needGenderGuide;

    private int genderBothMaleCount;

    private int rewardBothCount;

    private boolean showRewardAd;

    public int getNeedGanderGuide() {
        return needGenderGuide;
    }

    public void setNeedGanderGuide(int count) {
        needGenderGuide = count;
    }

    public int getGenderBothMaleCount() {
        return genderBothMaleCount;
    }

    public void setGenderBothMaleCount(int count) {
        genderBothMaleCount = count;
    }

    public int getRewardBothCount() {
        return rewardBothCount;
    }

    public void setRewardBothCount(int count) {
        rewardBothCount = count;
    }

    public boolean isShowRewardAd() {
        return showRewardAd;
    }

    public void setShowRewardAd(boolean show) {
        showRewardAd = show;
    }

    /** The heart match unlock tip is offered once per session, until set again. */
    private boolean showHeartUnlockTips = true;

    public boolean isShowHeartUnlockTips() {
        return showHeartUnlockTips;
    }

    public void setShowHeartUnlockTips(boolean show) {
        showHeartUnlockTips = show;
    }
}
