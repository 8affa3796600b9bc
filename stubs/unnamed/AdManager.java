/*
 * Stand-in for the ad mediation SDK's reward ads (AppLovin, not served): caching a unit makes it
 * ready and reports onLoaded on the main thread; showing a ready unit reports onShow then
 * onClosed and uses it up; showing one that is not ready reports onFailed.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public final class AdManager {

    private static final AdManager INSTANCE = new AdManager();

    private final Set<String> ready = new HashSet<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    private AdManager() {
    }

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public synchronized boolean hasReadyRewardAd(String unitId) {
        return ready.contains(unitId);
    }

    public void cacheRewardAd(String unitId, RewardAdListener listener) {
        main.post(() -> {
            synchronized (this) {
                ready.add(unitId);
            }
            listener.onLoaded();
        });
    }

    /** muted is the ad's sound setting, which the stand-in has none of. */
    public void showRewardAd(String unitId, RewardAdListener listener, boolean muted) {
        boolean wasReady;
        synchronized (this) {
            wasReady = ready.remove(unitId);
        }
        if (wasReady) {
            listener.onShow();
            main.post(listener::onClosed);
        } else {
            listener.onFailed(true);
        }
    }
}
