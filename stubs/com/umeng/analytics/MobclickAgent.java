/* Stand-in for Umeng analytics (an outside tracking service): events are logged, not sent. */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Calls only reach logcat; reportError logs the throwable at error level.
 */
public class MobclickAgent {

    public static void onEvent(Context context, String eventId) {
        Log.i("MobclickAgent", eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.i("MobclickAgent", eventId + " " + label);
    }

    public static void onEvent(Context context, String eventId, java.util.Map<String, String> attributes) {
        Log.i("MobclickAgent", eventId + " " + attributes);
    }

    public static void reportError(Context context, Throwable error) {
        Log.e("MobclickAgent", "reportError", error);
    }
}
