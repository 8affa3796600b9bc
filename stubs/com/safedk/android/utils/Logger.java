// Stands in for SafeDK's logger (com.safedk), which cannot be had: its start-activity log lines.
package com.safedk.android.utils;

import android.util.Log;

public class Logger {
    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
