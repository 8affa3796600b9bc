/*
 * Checks whether the user allows this app's notifications and opens the system page where they can
 * be turned on. A null argument makes the check return false and makes the opener do nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

public final class NotificationUtils {

    private NotificationUtils() {
    }

    public static boolean isNotificationEnabled(Context context) {
        return context != null && NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** Opens the system's notification settings of this app. */
    public static void openPush(Activity activity) {
        if (activity == null) {
            return;
        }
        // This settings action exists from API 26, and EXTRA_APP_PACKAGE selects this app's page
        // within it.
        activity.startActivity(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName()));
    }
}
