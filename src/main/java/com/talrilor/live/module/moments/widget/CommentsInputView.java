package com.talrilor.live.module.moments.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import com.talrilor.live.R;

import unnamed.CommentsCallback;

/**
 * The comment input of a moment: a text field with a send button, over a panel as tall as the
 * soft keyboard so the field stays above it. Sending passes the trimmed text to the callback
 * and clears the field; empty text is not sent.
 */
public class CommentsInputView extends LinearLayout {
    private final EditText editText;
    private final View panel;
    private CommentsCallback commentsCallback;

    public CommentsInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.moments_comments_input_view, this, true);
        editText = findViewById(R.id.comment_edit);
        panel = findViewById(R.id.keyboard_panel);
        findViewById(R.id.comment_send).setOnClickListener(v -> {
            String text = editText.getText().toString().trim();
            if (!TextUtils.isEmpty(text) && commentsCallback != null) {
                commentsCallback.onSendText(text);
                editText.setText("");
            }
        });
    }

    public void setText(String text) {
        editText.setText(text);
        editText.setSelection(editText.length());
    }

    public void setCommentsCallback(CommentsCallback commentsCallback) {
        this.commentsCallback = commentsCallback;
    }

    public void showKeyboard() {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Keeps the field above a keyboard of this height. */
    public void updateKeyboardPanelHeight(int height) {
        panel.getLayoutParams().height = height;
        panel.setVisibility(VISIBLE);
        panel.requestLayout();
    }

    public void hideKeyboardPanel() {
        panel.setVisibility(GONE);
    }

    /** Closes the keyboard and its panel. */
    public void hideAllPanel() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        hideKeyboardPanel();
    }

    /** The emoji panel's host; this build has no emoji panel, so the keyboard is the only one. */
    public void setEmojiPanel(FragmentManager fragmentManager) {
    }
}
