// Stand-in for the Fyber SDK's logger.
package com.fyber.utils;

import android.util.Log;

public final class FyberLogger {
    public static void outputLogInfoMessage(String tag, String message) {
        Log.i(tag, message);
    }
}
