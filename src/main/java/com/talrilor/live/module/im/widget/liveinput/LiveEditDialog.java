/*
 * Builds the typing bar in onCreate entirely in code: an EditText that takes all spare width, an
 * optional emoji button, and a send button. The bar is shown as a full-width dialog pinned to the
 * bottom of the screen, with the soft keyboard requested open. Every event goes through one
 * LiveInputCallback. Each listener reads that field when it fires, so the callback may be set
 * before or after the dialog is created.
 */
package com.talrilor.live.module.im.widget.liveinput;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import unnamed.LiveInputCallback;

/**
 * The live room's typing box: a bottom dialog with the field, an emoji button and send. Send
 * hands the text to the callback and, when closeOnSend, closes the dialog.
 */
public class LiveEditDialog extends Dialog {

    /**
     * Read in the send listener; when true, each send that goes through also dismisses the dialog.
     */
    private final boolean closeOnSend;
    /**
     * Read once in onCreate to decide whether the emoji button is added at all.
     */
    private final boolean showEmoji;
    private LiveInputCallback inputCallback;
    private EditText input;

    public LiveEditDialog(Context context, int themeResId, boolean closeOnSend, boolean showEmoji) {
        super(context, themeResId);
        this.closeOnSend = closeOnSend;
        this.showEmoji = showEmoji;
    }

    public void setInputCallback(LiveInputCallback inputCallback) {
        this.inputCallback = inputCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout bar = new LinearLayout(getContext());
        bar.setBackgroundColor(0xFFFFFFFF);
        input = new EditText(getContext());
        // Zero width with weight 1 lets the field fill whatever space the buttons leave.
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (showEmoji) {
            Button emoji = new Button(getContext());
            emoji.setText("☺");
            emoji.setOnClickListener(v -> {
                if (inputCallback != null) {
                    inputCallback.onClickEmoji();
                }
            });
            bar.addView(emoji);
        }
        Button send = new Button(getContext());
        send.setText(android.R.string.ok);
        send.setOnClickListener(v -> {
            String text = input.getText().toString();
            // Empty text, or no callback, does nothing: the text stays in the field and the dialog
            // stays open.
            if (TextUtils.isEmpty(text) || inputCallback == null) {
                return;
            }
            inputCallback.onSendText(text);
            // The field is cleared only after the callback has the text, so the next message
            // starts empty.
            input.setText("");
            if (closeOnSend) {
                dismiss();
            }
        });
        bar.addView(send);
        setContentView(bar);
        input.setOnFocusChangeListener((v, hasFocus) -> {
            if (inputCallback != null) {
                inputCallback.onFocusChanged(hasFocus);
            }
        });
        // Bottom gravity with match-parent width and wrap-content height turns the dialog into a
        // strip at the screen's bottom. SOFT_INPUT_STATE_VISIBLE asks for the keyboard when the
        // window takes focus.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        // The focus listener is registered above this call, so this first focus gain is already
        // reported to the callback as onFocusChanged(true).
        input.requestFocus();
    }
}
