/*
 * Provides the bottom input bar for a live room, which moves between a collapsed bar, a text-entry
 * dialog and an emoji/GIF panel. setInputType is the single place that applies each state to the
 * views. The keyboard button, the focus listener, showEmojiPanel and hideEmojiPanel all route
 * through it. Text in the inline edit text enables the send button and is reported to the input
 * callback, and sending hands the text over and clears the field. The emoji panel gets its
 * callbacks and content only from setEmojiPanel, and it reports deletes back here as synthetic
 * backspace key events.
 */
package com.talrilor.live.module.im.widget.liveinput;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import com.talrilor.live.R;
import com.talrilor.live.module.im.widget.KeyBackEditText;
import com.talrilor.live.module.im.widget.input.emoji.EmojiAndGifPanel;

import unnamed.DebouncedClickListener;
import unnamed.EmojiDeleteCallback;
import unnamed.EmojiPanelCallback;
import unnamed.LiveInputCallback;
import unnamed.LiveMenuCallback;

public class LiveInputView extends FrameLayout implements EmojiDeleteCallback {
    public ImageView emojiMenuView, switchCameraView, keyboardButton;
    public ImageView sendButton;

    public KeyBackEditText inputEditText;

    public ViewGroup commonLayout, emojiLayout;
    public EmojiAndGifPanel emojiPanel;

    public LiveInputCallback inputCallback;
    public LiveMenuCallback menuCallback;

    /**
     * Created anew each time the state enters INPUT; hideInputDialog dismisses it and drops the
     * reference.
     */
    public LiveEditDialog editDialog;

    public enum IMInputType {
        COMMON, INPUT, EMOJI, GIF
    }
    /**
     * Starts as COMMON, so a first setInputType(COMMON) does nothing because of the early return.
     */
    public IMInputType inputType = IMInputType.COMMON;

    public void setMenuCallback(LiveMenuCallback menuCallback) {
        this.menuCallback = menuCallback;
    }

    public void setInputCallback(LiveInputCallback inputCallback) {
        this.inputCallback = inputCallback;
    }

    public LiveInputView(Context context) {
        super(context);
        init(context);
    }

    public LiveInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LiveInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflated without a root, so the layout is not attached yet; addView then gives it full
        // width and wrapped height explicitly.
        View parent = View.inflate(context, R.layout.live_layout_input_panel, null);
        addView(parent, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        initLayout(parent);
    }

    private void initLayout(View view){
        commonLayout = view.findViewById(R.id.common_layout);

        View inputTextview = view.findViewById(R.id.fake_input_text);
        // The placeholder text field opens the input dialog instead of taking focus itself.
        inputTextview.setOnClickListener(v -> setInputType(IMInputType.INPUT));

        // 表情键盘
        emojiMenuView = view.findViewById(R.id.emoji_view);
        emojiMenuView.setOnClickListener(v -> {
            if (menuCallback != null) menuCallback.onClickMenuEmoji();
        });

        // 切换摄像头
        switchCameraView = view.findViewById(R.id.switch_camera);
        switchCameraView.setOnClickListener(new DebouncedClickListener(v -> {
            if (menuCallback != null) menuCallback.onClickSwitchCamera();
        }));

        emojiLayout = view.findViewById(R.id.emoji_layout);
        keyboardButton = view.findViewById(R.id.keyboard_button);
        // Hiding the panel first returns the state to COMMON, so the INPUT that follows is a real
        // change and opens a fresh dialog. Going from EMOJI straight to INPUT would leave the
        // panel visible, and the dialog's dismiss would then not fall back to COMMON.
        keyboardButton.setOnClickListener(v -> {
            hideEmojiPanel();
            setInputType(IMInputType.INPUT);
        });

        sendButton = view.findViewById(R.id.send_button);
        // Stays disabled until the text watcher sees non-empty text.
        sendButton.setEnabled(false);

        inputEditText = view.findViewById(R.id.et_input);
        inputEditText.setOnFocusChangeListener((view1, hasFocus) -> {
            // Focusing the inline field while the emoji panel is open collapses back to COMMON,
            // which also hides the panel.
            if (hasFocus && currentInputType() == IMInputType.EMOJI) {
                setInputType(IMInputType.COMMON);
            }
            if (inputCallback != null) {
                inputCallback.onFocusChanged(hasFocus);
            }
        });

        // A tap shows the cursor again and reports focus even when the field already had focus, a
        // case where the focus listener would not fire.
        inputEditText.setOnClickListener(v -> {
            inputEditText.setCursorVisible(true);
            if (inputCallback != null) {
                inputCallback.onFocusChanged(true);
            }
        });

        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Send is enabled, and onInputting fires, only for non-empty text, so clearing the
                // field is never reported as input. The panel's delete key also needs the cursor
                // past position 0, since there is nothing before it to delete.
                sendButton.setEnabled(!TextUtils.isEmpty(s));
                if (inputCallback != null && !TextUtils.isEmpty(s)) {
                    inputCallback.onInputting(s.toString());
                }
                if (emojiPanel != null) {
                    emojiPanel.setDeleteEnable(!TextUtils.isEmpty(s) && inputEditText.getSelectionStart() > 0);
                }
            }
        });

        // 发送
        sendButton.setOnClickListener(v -> {
            // Without an input callback the text is neither sent nor cleared.
            if (inputCallback != null) {
                inputCallback.onSendText(inputEditText.getText().toString());
                inputEditText.setText("");
            }
        });

        // 表情键盘
        emojiPanel = view.findViewById(R.id.emoji_panel);
    }

    public IMInputType currentInputType() {
        return inputType;
    }

    /**
     * The state is stored before the switch so nested calls see the new value. COMMON calls
     * hideEmojiPanel, which calls setInputType(COMMON) again; that call returns at once instead of
     * recursing.
     */
    public void setInputType(IMInputType inputType) {
        if (this.inputType == inputType) return;
        this.inputType = inputType;
        switch (inputType) {
            case COMMON:
                commonLayout.setVisibility(VISIBLE);
                emojiLayout.setVisibility(GONE);
                hideInputDialog();
                hideEmojiPanel();
                break;
            case INPUT:
                // Each INPUT gets a new dialog that shares the same input callback.
                editDialog = new LiveEditDialog(getContext(), R.style.live_dialog, true, false);
                editDialog.setInputCallback(inputCallback);
                // Closing the dialog falls back to COMMON unless the emoji panel is showing, so a
                // switch to the emoji panel keeps its EMOJI state when the dialog goes away.
                editDialog.setOnDismissListener(dialogInterface -> {
                    if (emojiPanel.getVisibility() != VISIBLE) {
                        setInputType(IMInputType.COMMON);
                    }
                });
                editDialog.show();
                break;
            case EMOJI:
            case GIF:
                hideInputDialog();
                commonLayout.setVisibility(GONE);
                emojiLayout.setVisibility(VISIBLE);
                break;
        }
    }

    public KeyBackEditText getInput() {
        return inputEditText;
    }

    /**
     * Only a dialog that is still showing is dismissed and cleared; one that is already closed
     * keeps its reference until the next INPUT replaces it.
     */
    private void hideInputDialog() {
        if (editDialog != null && editDialog.isShowing()) {
            editDialog.dismiss();
            editDialog = null;
        }
    }

    public void showEmojiPanel() {
        // The panel is made visible before the state changes. EMOJI dismisses any open dialog, and
        // that dialog's dismiss listener then sees the panel visible and does not pull the state
        // back to COMMON.
        emojiPanel.setVisibility(VISIBLE);
        setInputType(IMInputType.EMOJI);
        if (emojiPanelListener != null) {
            // The listener's argument means "hidden", so it is false here and true in
            // hideEmojiPanel.
            emojiPanelListener.onEmojiPanelChange(false);
        }
    }

    public void hideEmojiPanel() {
        // Also reached from setInputType(COMMON); when the state is already COMMON the nested call
        // returns early, and the listener is still notified.
        emojiPanel.setVisibility(GONE);
        setInputType(IMInputType.COMMON);
        if (emojiPanelListener != null) {
            emojiPanelListener.onEmojiPanelChange(true);
        }
    }

    @Override
    public void onEmojiDelete() {
        if (inputEditText != null) {
            // A backspace key-down flagged as coming from the soft keyboard, so the edit text
            // handles it like a typed delete at the cursor. The text watcher then updates the send
            // and delete states.
            KeyEvent event = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0,
                    0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
            inputEditText.dispatchKeyEvent(event);
        }
    }

    public EmojiPanelListener emojiPanelListener;

    public void setEmojiPanel(FragmentManager fm, EmojiPanelCallback callback) {
        // The callbacks are set before setEmojiLayout builds the panel content. The delete key's
        // starting state then uses the same rule as the text watcher, which only runs on later
        // edits.
        emojiPanel.setEmojiCallback(callback);
        emojiPanel.setEmojiDeleteCallback(this);
        emojiPanel.setEmojiLayout(fm);
        emojiPanel.setDeleteEnable(inputEditText != null && !TextUtils.isEmpty(inputEditText.getText()) && inputEditText.getSelectionStart() > 0);
    }

    public void setEmojiPanelListener(EmojiPanelListener listener) {
        this.emojiPanelListener = listener;
    }

    public interface EmojiPanelListener {
        /**
         * hidden is true when the panel has just been hidden and false when it has just been
         * shown.
         */
        void onEmojiPanelChange(boolean hidden);
    }
}
