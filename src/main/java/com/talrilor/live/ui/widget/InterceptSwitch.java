/*
 * Switch that routes every toggle through one override. With switching enabled it toggles as
 * usual; otherwise it keeps its state and calls the intercept listener instead.
 */
package com.talrilor.live.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/** A switch whose user toggling can be turned off; a toggle attempt then goes to the intercept listener. */
public class InterceptSwitch extends SwitchCompat {

    public interface InterceptListener {
        void onIntercept();
    }

    private boolean switchingEnabled = true;
    private InterceptListener interceptListener;

    public InterceptSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwitchingEnabled(boolean enabled) {
        switchingEnabled = enabled;
    }

    public void setInterceptListener(InterceptListener listener) {
        interceptListener = listener;
    }

    @Override
    public void toggle() {
        // CompoundButton's click handling calls toggle(), so a blocked tap leaves the state
        // unchanged. setChecked called from code bypasses this check.
        if (switchingEnabled) {
            super.toggle();
        } else if (interceptListener != null) {
            interceptListener.onIntercept();
        }
    }
}
