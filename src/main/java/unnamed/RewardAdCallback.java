package unnamed;

/** Follows a reward ad; override what is needed. */
public class RewardAdCallback extends AdListener {

    public void onLoaded() {
    }

    public void onShow() {
    }

    public void onClosed() {
    }

    public void onError() {
    }

    /** The ad could not load or show; hasNoSchedule when none was available. */
    public void onFailed(boolean hasNoSchedule) {
    }
}
