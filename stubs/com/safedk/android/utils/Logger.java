// Stands in for the SafeDK SDK's logger (com.safedk.android.utils.Logger), which is not served.
package com.safedk.android.utils;

import android.util.Log;

public class Logger {

    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
