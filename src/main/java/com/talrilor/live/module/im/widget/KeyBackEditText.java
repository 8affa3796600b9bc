/*
 * Tells a listener about the back key from onKeyPreIme, which sees the key before the input method
 * uses it to close the keyboard.
 */
package com.talrilor.live.module.im.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

/** An EditText that reports the back key pressed while it has the keyboard. */
public class KeyBackEditText extends AppCompatEditText {

    public interface OnKeyBackListener {
        void onKeyBack();
    }

    private OnKeyBackListener onKeyBackListener;

    public KeyBackEditText(Context context) {
        super(context);
    }

    public KeyBackEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnKeyBackListener(OnKeyBackListener listener) {
        onKeyBackListener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the key release is reported, so one press calls the listener once; the event still
        // goes on to the superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && onKeyBackListener != null) {
            onKeyBackListener.onKeyBack();
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
