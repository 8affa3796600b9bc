package unnamed;

/** Hears a reward ad's life; every step does nothing unless overridden. */
public class RewardAdListener {

    public void onError() {
    }

    /** The ad could not load or show; isVideo tells whether it was a video ad. */
    public void onFailed(boolean isVideo) {
    }

    public void onLoaded() {
    }

    public void onShow() {
    }

    public void onClosed() {
    }
}
