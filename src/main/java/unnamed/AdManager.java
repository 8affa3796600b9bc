package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Set;

/**
 * The ad SDK's face (reward video and native banner units). The SDK is not part of this build:
 * a cached reward video becomes ready and plays at once (a stand-in), native banners never load.
 */
public class AdManager {

    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    private final Set<String> readyRewardAds = new HashSet<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public synchronized boolean hasReadyRewardAd(String unitId) {
        return readyRewardAds.contains(unitId);
    }

    /** Loads a reward video; onLoaded comes on the main thread once it is ready to show. */
    public void cacheRewardAd(String unitId, AdListener listener) {
        main.post(() -> {
            synchronized (this) {
                readyRewardAds.add(unitId);
            }
            listener.onLoaded();
        });
    }

    /** Shows a loaded reward video (onShow, then onClosed) and uses it up; with none, onFailed. */
    public void showRewardAd(String unitId, AdListener listener, boolean muted) {
        boolean wasReady;
        synchronized (this) {
            wasReady = readyRewardAds.remove(unitId);
        }
        if (wasReady) {
            listener.onShow();
            main.post(listener::onClosed);
        } else {
            listener.onFailed(true);
        }
    }

    public boolean hasNativeBannerAd(String unitId) {
        return false;
    }

    public void cacheNativeBannerAd(String unitId, int slot, AdListener listener) {
        listener.onFailed(true);
    }

    public void showNativeBannerAd(String unitId, int slot, ViewGroup container, AdListener listener) {
        listener.onFailed(true);
    }

    public void removeNativeBannerAdCache(String unitId, int slot) {
    }

    // ---- chat area ----

    /** Caches a native banner for the slot with no one waiting for it. */
    public void cacheNativeBannerAd(String unitId, int slot) {
        cacheNativeBannerAd(unitId, slot, new AdListener());
    }
}
