package unnamed;

/** Callbacks of one ad load or show; all optional. */
public class AdListener {

    public void onLoaded() {
    }

    public void onFailed(boolean isSdkError) {
    }

    public void onError() {
    }

    public void onShow() {
    }

    public void onClick() {
    }

    public void onClosed() {
    }
}
