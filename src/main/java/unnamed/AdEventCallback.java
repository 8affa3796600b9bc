package unnamed;

/** An ad unit's life as its screen hears it. */
public interface AdEventCallback {
    void onLoaded();

    void onFailed(boolean isSdkError);

    void onClick();

    void onShow();

    void onClosed();
}
