// Minimal stand-in for the excluded first-commit file
// src/main/java/com/talrilor/live/module/im/widget/liveinput/LiveInputView.java (the chat issue); delete
// when its area brings the real one in. Only the members the video-call page calls: a text field that
// sends on the keyboard's send action.
package com.talrilor.live.module.im.widget.liveinput;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import unnamed.EmojiPanelCallback;
import unnamed.LiveInputCallback;
import unnamed.LiveMenuCallback;

public class LiveInputView extends FrameLayout {
    public enum IMInputType {
        COMMON, EMOJI
    }

    public interface EmojiPanelListener {
        void onEmojiPanelShow(boolean isShow);
    }

    private final EditText input;
    private IMInputType inputType = IMInputType.COMMON;
    private LiveInputCallback inputCallback;
    private EmojiPanelListener emojiPanelListener;

    public LiveInputView(Context context) {
        this(context, null);
    }

    public LiveInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        input = new EditText(context);
        input.setImeOptions(EditorInfo.IME_ACTION_SEND);
        input.setSingleLine();
        input.setOnEditorActionListener((v, actionId, event) -> {
            String text = input.getText().toString().trim();
            if (actionId == EditorInfo.IME_ACTION_SEND && !text.isEmpty() && inputCallback != null) {
                inputCallback.onSendText(text);
                input.setText("");
            }
            return true;
        });
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public EditText getInput() {
        return input;
    }

    public void setInputCallback(LiveInputCallback inputCallback) {
        this.inputCallback = inputCallback;
    }

    public void setMenuCallback(LiveMenuCallback menuCallback) {
    }

    public void setEmojiPanel(FragmentManager fm, EmojiPanelCallback callback) {
    }

    public void setEmojiPanelListener(EmojiPanelListener listener) {
        emojiPanelListener = listener;
    }

    public IMInputType currentInputType() {
        return inputType;
    }

    public void setInputType(IMInputType type) {
        inputType = type;
        if (emojiPanelListener != null) {
            emojiPanelListener.onEmojiPanelShow(type == IMInputType.COMMON);
        }
    }

    public void showEmojiPanel() {
        setInputType(IMInputType.EMOJI);
    }
}
