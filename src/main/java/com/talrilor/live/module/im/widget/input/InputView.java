/*
 * Builds the chat input UI in code and passes user actions to the callbacks the host sets: typed
 * text and recorded voice go to InputCallback, menu taps to MenuCallback, and gift taps to
 * GiftCallback. The current IMInputType decides which of the bar, the emoji panel and the gift
 * panel are visible, and setInputType switches them. Focusing the text field returns EMOJI, GIF or
 * GIFT to COMMON. Gifts are fetched when the gift panel opens before any fetch has succeeded, and
 * again on refreshShopPage. Hold-to-talk works only after setRecorderView installs the touch
 * listener.
 */
package com.talrilor.live.module.im.widget.input;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaRecorder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.architecture.http.base.BaseResponse;
import com.talrilor.live.R;
import com.talrilor.live.data.DataRepository;
import com.talrilor.live.data.source.http.response.CommodityResponse;
import com.talrilor.live.module.im.widget.KeyBackEditText;
import com.talrilor.live.module.im.widget.input.emoji.EmojiAndGifPanel;
import com.talrilor.live.module.shop.ShopDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.DimenUtils;
import unnamed.EmojiCallback;
import unnamed.ExceptionLogger;
import unnamed.GiftCallback;
import unnamed.HttpCall;
import unnamed.HttpCallback;
import unnamed.InputCallback;
import unnamed.MenuCallback;

/**
 * The chat's input bar: the text field with send, a hold-to-talk button, the menu (picture,
 * emoji, gift, video call) and, below it, the panel of the current input type (emoji and GIF,
 * or the gift grid with the balance). BLOCK hides the bar while a question must be answered.
 */
public class InputView extends LinearLayout {

    public enum IMInputType {
        COMMON, EMOJI, GIF, GIFT, BLOCK
    }

    /** Whether recording may start now. */
    public interface RecordGate {
        /**
         * Checked on each press of the voice button; false leaves that press without recording.
         */
        boolean canRecord();
    }

    private final LinearLayout bar;
    private final KeyBackEditText input;
    private final Button sendButton;
    private final EmojiAndGifPanel emojiPanel;
    private final LinearLayout giftPanel;
    private final TextView balanceText;
    /**
     * Backing list of the gift grid, replaced as a whole on each successful fetch; GiftAdapter
     * reads it by position.
     */
    private final List<CommodityResponse.Data> gifts = new ArrayList<>();
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> giftAdapter;
    /**
     * The constructor never calls setInputType; it leaves the bar visible and both panels gone,
     * which matches COMMON.
     */
    private IMInputType inputType = IMInputType.COMMON;
    private InputCallback inputCallback;
    private MenuCallback menuCallback;
    private GiftCallback giftCallback;
    private boolean vip;
    /**
     * Set only after a successful fetch, so a failed fetch is tried again the next time the gift
     * panel opens.
     */
    private boolean giftsLoaded;
    private View recorderView;
    private RecordGate recordGate;
    /**
     * Non-null only while a recording runs; stopRecord returns early when it is null, which covers
     * a failed start.
     */
    private MediaRecorder recorder;
    private File recordFile;
    private long recordStart;

    public InputView(Context context) {
        this(context, null);
    }

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFFFFFFF);
        bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        input = new KeyBackEditText(context);
        input.setId(R.id.chat_input);
        input.setHint(R.string.chat_input_hint);
        input.setMaxLines(4);
        sendButton = new Button(context);
        sendButton.setId(R.id.chat_send);
        sendButton.setText(R.string.chat_send);
        // Stays disabled until the text watcher sees non-empty text.
        sendButton.setEnabled(false);
        // Zero width with weight 1 gives the field all the space the send button leaves.
        bar.addView(input, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(sendButton);
        addView(bar);
        LinearLayout menu = new LinearLayout(context);
        // The voice button gets no click listener here; setRecorderView attaches its touch
        // listener.
        menu.addView(menuButton(R.id.chat_menu_voice, "🎤"));
        menu.addView(menuButton(R.id.chat_menu_picture, "🖼"));
        menu.addView(menuButton(R.id.chat_menu_emoji, "☺"));
        menu.addView(menuButton(R.id.chat_menu_gift, "🎁"));
        menu.addView(menuButton(R.id.chat_menu_video, "📹"));
        addView(menu);
        emojiPanel = new EmojiAndGifPanel(context);
        emojiPanel.setVisibility(GONE);
        addView(emojiPanel);
        giftPanel = new LinearLayout(context);
        giftPanel.setOrientation(VERTICAL);
        giftPanel.setVisibility(GONE);
        RecyclerView giftGrid = new RecyclerView(context);
        giftGrid.setId(R.id.chat_gift_grid);
        giftGrid.setLayoutManager(new GridLayoutManager(context, 4));
        giftAdapter = new GiftAdapter();
        giftGrid.setAdapter(giftAdapter);
        giftPanel.addView(giftGrid, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dp2px(180)));
        balanceText = new TextView(context);
        balanceText.setId(R.id.chat_gift_balance);
        balanceText.setPadding(DimenUtils.dp2px(12), DimenUtils.dp2px(8), DimenUtils.dp2px(12), DimenUtils.dp2px(8));
        balanceText.setOnClickListener(v -> showGiftShopPage(8));
        giftPanel.addView(balanceText);
        addView(giftPanel);
        setGiftBalance(0);

        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Send and the emoji panel's delete key follow whether the field is empty.
                // onInputting is skipped for empty text, so clearing the field after a send does
                // not report typing.
                sendButton.setEnabled(!TextUtils.isEmpty(s));
                emojiPanel.setDeleteEnable(!TextUtils.isEmpty(s));
                if (inputCallback != null && !TextUtils.isEmpty(s)) {
                    inputCallback.onInputting(s.toString());
                }
            }
        });
        input.setOnFocusChangeListener((v, hasFocus) -> {
            // BLOCK is left as it is, so focusing the field cannot bring back a bar the host has
            // hidden.
            if (hasFocus && inputType != IMInputType.COMMON && inputType != IMInputType.BLOCK) {
                setInputType(IMInputType.COMMON);
            }
            if (inputCallback != null) {
                inputCallback.onFocusChanged(hasFocus);
            }
        });
        sendButton.setOnClickListener(v -> {
            if (inputCallback != null) {
                // Without an inputCallback the text stays in the field. With one, the text is
                // passed as typed, even if it is only spaces, and then cleared, which fires the
                // watcher and disables send.
                inputCallback.onSendText(input.getText().toString());
                input.setText("");
            }
        });
        findViewById(R.id.chat_menu_picture).setOnClickListener(v -> {
            if (menuCallback != null) menuCallback.onClickMenuPicture();
        });
        findViewById(R.id.chat_menu_emoji).setOnClickListener(v -> {
            if (menuCallback != null) menuCallback.onClickMenuEmoji();
        });
        findViewById(R.id.chat_menu_gift).setOnClickListener(v -> {
            if (menuCallback != null) menuCallback.onClickMenuGift();
        });
        findViewById(R.id.chat_menu_video).setOnClickListener(v -> {
            if (menuCallback != null) menuCallback.onClickMenuVideoCall();
        });
    }

    private TextView menuButton(int id, String label) {
        TextView button = new TextView(getContext());
        button.setId(id);
        button.setText(label);
        button.setTextSize(20);
        button.setGravity(Gravity.CENTER);
        button.setLayoutParams(new LayoutParams(0, DimenUtils.dp2px(44), 1));
        return button;
    }

    public EditText getInput() {
        return input;
    }

    public void setInputCallback(InputCallback inputCallback) {
        this.inputCallback = inputCallback;
    }

    public void setMenuCallback(MenuCallback menuCallback) {
        this.menuCallback = menuCallback;
    }

    public void setGiftCallback(GiftCallback giftCallback) {
        this.giftCallback = giftCallback;
    }

    /** VIP users get the VIP flag (1) with gift taps. */
    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public void setEmojiPanel(FragmentManager fm, EmojiCallback callback) {
        emojiPanel.setEmojiCallback(callback);
        // Delete from the panel is sent to the field as a soft-keyboard DEL key-down event, so the
        // field handles it as if the keyboard had sent it.
        emojiPanel.setEmojiDeleteCallback(() -> input.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL,
                0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE)));
        emojiPanel.setEmojiLayout(fm);
        // Matches the delete key to the text already in the field, since the watcher only updates
        // it on later edits.
        emojiPanel.setDeleteEnable(!TextUtils.isEmpty(input.getText()));
    }

    /**
     * Hold-to-talk: pressing the voice button shows view and records while held (when gate
     * allows); letting go sends the recording to onSpeakFinished.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void setRecorderView(View view, RecordGate gate) {
        recorderView = view;
        recordGate = gate;
        // Returning true consumes every event, so the button gets the whole gesture. ACTION_UP
        // sends the recording; ACTION_CANCEL, as when a parent takes the touch, stops without
        // sending.
        findViewById(R.id.chat_menu_voice).setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (recordGate == null || recordGate.canRecord()) {
                    startRecord();
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                stopRecord(event.getAction() == MotionEvent.ACTION_UP);
            }
            return true;
        });
    }

    private void startRecord() {
        // The recorder view is shown even if starting fails below; stopRecord hides it again on
        // release.
        recorderView.setVisibility(VISIBLE);
        try {
            recordFile = new File(getContext().getCacheDir(), "voice_" + System.currentTimeMillis() + ".amr");
            recorder = new MediaRecorder();
            // MediaRecorder needs its source, format, encoder and output file set in this order
            // before prepare and start, or it throws.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(recordFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            recordStart = System.currentTimeMillis();
        } catch (Exception e) {
            ExceptionLogger.e(e);
            if (recorder != null) {
                recorder.release();
            }
            recorder = null;
        }
    }

    private void stopRecord(boolean send) {
        if (recorderView != null) {
            recorderView.setVisibility(GONE);
        }
        if (recorder == null) {
            return;
        }
        // Whole seconds, truncated: a 1.8 s hold gives 1 and a 0.5 s hold gives 0.
        int seconds = (int) ((System.currentTimeMillis() - recordStart) / 1000);
        try {
            // stop throws when no valid data was recorded, as after a very short press, and such a
            // recording is dropped instead of sent.
            recorder.stop();
        } catch (Exception e) {
            send = false;
        }
        // Release runs whether or not stop succeeded, which frees the microphone for the next
        // press.
        recorder.release();
        recorder = null;
        if (send && inputCallback != null) {
            inputCallback.onSpeakFinished(recordFile.getAbsolutePath(), seconds);
        }
    }

    public IMInputType currentInputType() {
        return inputType;
    }

    /** Shows the panel of the type; COMMON and BLOCK show none, BLOCK also hides the bar. */
    public void setInputType(IMInputType type) {
        inputType = type;
        // Each visibility is computed from the type alone, so a switch never leaves more than one
        // panel shown.
        bar.setVisibility(type == IMInputType.BLOCK ? GONE : VISIBLE);
        emojiPanel.setVisibility(type == IMInputType.EMOJI || type == IMInputType.GIF ? VISIBLE : GONE);
        giftPanel.setVisibility(type == IMInputType.GIFT ? VISIBLE : GONE);
        if (type == IMInputType.GIF) {
            // GIF reuses the emoji panel and only asks it to show its GIF page.
            emojiPanel.showGifs();
        }
        if (type == IMInputType.GIFT) {
            // The gift panel takes the keyboard's place, so the keyboard is hidden first.
            hideKeyboard();
            if (!giftsLoaded) {
                refreshShopPage();
            }
        }
    }

    public void showEmojiPanel() {
        hideKeyboard();
        setInputType(IMInputType.EMOJI);
    }

    public void showGiftPage() {
        setInputType(IMInputType.GIFT);
    }

    /** Closes the open panel (the type is left to the caller). */
    public void hidePanel() {
        // Only visibility changes, so inputType still names the closed panel.
        emojiPanel.setVisibility(GONE);
        giftPanel.setVisibility(GONE);
    }

    /** The keyboard opened with this height: panels take the same height. */
    public void updatePanelHeight(int height) {
        // This is only a minimum height, so a panel whose content is taller still grows.
        emojiPanel.setMinimumHeight(height);
        giftPanel.setMinimumHeight(height);
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
        // Clearing focus fires the focus listener with false, which reports onFocusChanged(false)
        // to the input callback.
        input.clearFocus();
    }

    public void setGiftBalance(int balance) {
        balanceText.setText(getContext().getString(R.string.chat_gift_balance, balance));
    }

    /** Reloads the gifts (the VIP state may have changed what is offered). */
    public void refreshShopPage() {
        // The call is not bound to a lifecycle. A failed response leaves the current gifts and
        // giftsLoaded unchanged.
        DataRepository.getInstance().getGiftList().enqueue(new HttpCallback<BaseResponse<CommodityResponse>>() {
            @Override
            public void onSuccess(HttpCall<BaseResponse<CommodityResponse>> call, BaseResponse<CommodityResponse> response) {
                if (response.isSuccess() && response.getData() != null) {
                    giftsLoaded = true;
                    gifts.clear();
                    gifts.addAll(response.getData().getResult());
                    giftAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /** Opens the diamond shop over the chat; from tells the shop where it was opened. */
    public void showGiftShopPage(int from) {
        // Only a FragmentActivity context can show the dialog; in any other context the call does
        // nothing.
        if (getContext() instanceof FragmentActivity) {
            ShopDialog.create(from, 2, "IMGiftPanel").show(((FragmentActivity) getContext()).getSupportFragmentManager());
        }
    }

    private class GiftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView item = new TextView(parent.getContext());
            item.setGravity(Gravity.CENTER);
            item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dp2px(80)));
            return new RecyclerView.ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The gift is captured at bind time, but the position sent with a tap is read when the
            // tap happens and is -1 if the row has been removed.
            CommodityResponse.Data gift = gifts.get(position);
            ((TextView) holder.itemView).setText(gift.getName() + "\n" + gift.getValue());
            holder.itemView.setOnClickListener(v -> {
                if (giftCallback != null) {
                    // vip is read when the tap happens, so setVip takes effect without rebinding
                    // the rows.
                    giftCallback.onClickGiftItem(holder.getAdapterPosition(), gift, vip ? 1 : 0);
                }
            });
        }

        @Override
        public int getItemCount() {
            return gifts.size();
        }
    }
}
