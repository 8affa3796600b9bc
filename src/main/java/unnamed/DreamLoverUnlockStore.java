package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.talrilor.live.app.VideoChatApp;

/** Device-kept dream-lover state: how many of the free unlocks (3) are used. */
public final class DreamLoverUnlockStore {

    private static final DreamLoverUnlockStore INSTANCE = new DreamLoverUnlockStore();

    private DreamLoverUnlockStore() {
    }

    public static DreamLoverUnlockStore get() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return VideoChatApp.get().getSharedPreferences("dream_lover", Context.MODE_PRIVATE);
    }

    public int getDreamLoverUnlockCount() {
        return prefs().getInt("unlock_count", 0);
    }

    public void setDreamLoverUnlockCount(int count) {
        prefs().edit().putInt("unlock_count", count).apply();
    }
}
