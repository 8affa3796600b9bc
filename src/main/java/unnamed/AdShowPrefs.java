/*
 * Static accessors over a private shared-preferences file "ad_show" holding an int shown count and
 * a long last-show time; each call reopens it through the application context, so any Context
 * works.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** How many interstitials were shown and when the last one was. */
public final class AdShowPrefs {

    private AdShowPrefs() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("ad_show", Context.MODE_PRIVATE);
    }

    public static int getAdCurrentShownCount(Context context) {
        return prefs(context).getInt("shown_count", 0);
    }

    public static void setAdCurrentShownCount(Context context, int count) {
        // apply() updates the in-memory copy at once and writes to disk later, so a following read
        // already sees the new count.
        prefs(context).edit().putInt("shown_count", count).apply();
    }

    public static long getAdLastShowTime(Context context) {
        return prefs(context).getLong("last_show_time", 0);
    }

    public static void setAdLastShowTime(Context context, long time) {
        prefs(context).edit().putLong("last_show_time", time).apply();
    }
}
