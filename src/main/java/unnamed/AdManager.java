package unnamed;

import android.view.ViewGroup;

/**
 * The ad SDK's face (reward video and native banner units). The SDK is not part of this build:
 * no ad is ever ready, loads fail as SDK errors, and shows fail.
 */
public class AdManager {

    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public boolean hasReadyRewardAd(String unitId) {
        return false;
    }

    public void cacheRewardAd(String unitId, AdListener listener) {
        listener.onFailed(true);
    }

    public void showRewardAd(String unitId, AdListener listener, boolean muted) {
        listener.onFailed(true);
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
}
