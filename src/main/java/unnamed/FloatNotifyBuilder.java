package unnamed;

import android.app.Activity;

/**
 * The in-app notice offering the diamond reward ad over the top activity. Callers build it only
 * once a reward ad is ready, which never happens here: the ad SDK is absent (see AdManager).
 */
public class FloatNotifyBuilder {

    private OnNotificationClickListener listener;

    public static FloatNotifyBuilder build(Activity activity) {
        return new FloatNotifyBuilder();
    }

    public FloatNotifyBuilder setOnNotificationClickListener(OnNotificationClickListener listener) {
        this.listener = listener;
        return this;
    }

    public void showNotification() {
        LogUtils.i("FloatNotifyBuilder", "reward notice, listener " + (listener != null));
    }
}
