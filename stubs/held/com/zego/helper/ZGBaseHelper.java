// Minimal stand-in for the Zego SDK helper (the video call issue's stubs/com/zego/**); delete when
// that area brings the real stand-in in. Only the member the heart match page calls.
package com.zego.helper;

import android.view.View;

public class ZGBaseHelper {

    private static final ZGBaseHelper INSTANCE = new ZGBaseHelper();

    public static ZGBaseHelper sharedInstance() {
        return INSTANCE;
    }

    /** Shows the front camera's preview in the view; there is no camera here. */
    public void startPreview(View view) {
    }
}
