// Minimal stand-in for the Zego SDK helper com.zego.helper.ZGBaseHelper (the video-call issue owns the Zego stand-in),
// so the Live tab's camera preview compiles; delete when that area brings its stand-in in.
package com.zego.helper;

import android.view.View;

/** The SDK's state and the local camera preview (the camera is a device: the preview only records its view). */
public class ZGBaseHelper {

    public enum ZGBaseState {
        WaitInitState, InitSuccessState, InitFailureState
    }

    private static final ZGBaseHelper INSTANCE = new ZGBaseHelper();

    private View previewView;
    private boolean frontCam;

    public static ZGBaseHelper sharedInstance() {
        return INSTANCE;
    }

    public ZGBaseState getZGBaseState() {
        return ZGBaseState.InitSuccessState;
    }

    public void startPreview(View view) {
        previewView = view;
    }

    public void setFrontCam(boolean front) {
        frontCam = front;
    }

    /** The beauty renderer; the stand-in has none. */
    public Object getFURenderer() {
        return null;
    }
}
