/*
 * Stand-in for SafeDK's logger (the SDK is not served): the app logs its activity starts through
 * it; the line goes to logcat.
 */
package com.safedk.android.utils;

import android.util.Log;

public class Logger {

    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
