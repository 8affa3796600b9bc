package unnamed;

/** Reward ads by ad unit. This build has no ad network, so none is ever ready. */
public final class RewardAdManager {

    private static final RewardAdManager INSTANCE = new RewardAdManager();

    private RewardAdManager() {
    }

    public static RewardAdManager getInstance() {
        return INSTANCE;
    }

    public boolean hasReadyRewardAd(String adUnitId) {
        return false;
    }

    /** Starts loading an ad; with no network it fails at once. */
    public void cacheRewardAd(String adUnitId, RewardAdCallback callback) {
        callback.onFailed(true);
    }

    public void showRewardAd(String adUnitId, RewardAdCallback callback, boolean muted) {
        callback.onFailed(true);
    }

    // Reward videos heard through an AdListener play on AdManager's stand-in.

    public void cacheRewardAd(String adUnitId, AdListener listener) {
        AdManager.getInstance().cacheRewardAd(adUnitId, listener);
    }

    public void showRewardAd(String adUnitId, AdListener listener, boolean muted) {
        AdManager.getInstance().showRewardAd(adUnitId, listener, muted);
    }
}
