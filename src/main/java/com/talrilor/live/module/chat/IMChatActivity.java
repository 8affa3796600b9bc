/*
 * Runs a one-to-one chat screen. It reads the conversation id, peer user and entry source from its
 * launch intent and passes them to IMChatViewModel and to the bound views. It then reacts to the
 * view model's LiveData and to event-bus messages by refreshing messages, balances, friend banners
 * and dialogs. User actions such as text, voice, photos, emoji, gifts, calls and friend requests
 * go to the view model or to MediaCallManager. A gift balance kept here is lowered as soon as a
 * gift is sent, and a delayed gold refresh is requested afterwards. The launch extras are read
 * again on each new intent, so one instance can be pointed at a different conversation.
 */
package com.talrilor.live.module.chat;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;

import com.android.im.http.model.IMGiftBean;
import com.android.im.http.model.IMGiftShopBean;
import com.android.im.model.IMUser;
import com.android.im.model.message.GiftScene;
import com.android.im.model.newmsg.IMMessage;
import com.android.im.model.newmsg.MsgGiftEntity;
import com.bumptech.glide.Glide;
import com.common.architecture.base.BaseDialogFragment;
import com.common.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.talrilor.live.R;
import com.talrilor.live.app.AppViewModelFactory;
import com.talrilor.live.app.VideoChatApp;
import com.talrilor.live.data.IMViewModel;
import com.talrilor.live.data.ShopPayViewModel;
import com.talrilor.live.data.eventbus.AddFriendResultEvent;
import com.talrilor.live.data.im.IMLiveUserWrapper;
import com.talrilor.live.data.im.IMUserFactory;
import com.talrilor.live.data.source.http.ServerProtocol;
import com.talrilor.live.data.source.http.response.BannerResponse;
import com.talrilor.live.data.source.http.response.CommodityResponse;
import com.talrilor.live.data.source.http.response.ShopProductInfo;
import com.talrilor.live.data.source.local.LocalDataSourceImpl;
import com.talrilor.live.databinding.ActivityImChatBinding;
import com.talrilor.live.module.common.mvvm.activity.CommonMvvmActivity;
import com.talrilor.live.module.gift.GiftQueueView;
import com.talrilor.live.module.im.widget.input.InputView;
import com.talrilor.live.module.im.widget.input.gif.GifBean;
import com.talrilor.live.module.im.widget.liveinput.emoji.Emojicon;
import com.talrilor.live.module.main.CommonBannerAdapter;
import com.talrilor.live.module.main.MainActivity;
import com.talrilor.live.module.match.connect.CallFragment;
import com.talrilor.live.module.member.MemberActivity;
import com.talrilor.live.module.member.MemberData;
import com.talrilor.live.module.message.TranslateLimitDialog;
import com.talrilor.live.module.pay.ChargeActiveAddFriendDialog;
import com.talrilor.live.module.pay.PayDialog;
import com.talrilor.live.module.pay.VideoCallConfirmDialog;
import com.talrilor.live.module.pay.event.PayResultEvent;
import com.talrilor.live.module.price.RequestCallPriceDialog;
import com.talrilor.live.module.profile.ProfileMenuDialog;
import com.talrilor.live.module.profile.detail.IMOnlineProfileFragment;
import com.talrilor.live.module.profile.detail.ProfileFragment;
import com.talrilor.live.module.shop.ShopDialog;
import com.talrilor.live.ui.widget.guide.NoviceGuide;
import com.module.common.analytics.tga.VideoCallTrackerInfo;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.listener.OnBannerListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import unnamed.AdManager;
import unnamed.Analytics;
import unnamed.AnswerCallback;
import unnamed.BannerManager;
import unnamed.CardEventTracker;
import unnamed.CircleCropTransform;
import unnamed.ClickGuard;
import unnamed.CollectionUtils;
import unnamed.ContactRepository;
import unnamed.Conversation;
import unnamed.ConversationManager;
import unnamed.DeepLinkHandler;
import unnamed.DimenUtils;
import unnamed.DreamLoverUnlockStore;
import unnamed.EmojiCallback;
import unnamed.EventBusManager;
import unnamed.EventTracker;
import unnamed.ExceptionLogger;
import unnamed.FriendRelationStore;
import unnamed.FriendTypeCache;
import unnamed.GiftCallback;
import unnamed.HeartMatchLimitHelper;
import unnamed.IMConversation;
import unnamed.IMManager;
import unnamed.ImageFileUtils;
import unnamed.InputCallback;
import unnamed.KeyboardHeightProvider;
import unnamed.LogUtils;
import unnamed.MediaCallManager;
import unnamed.MenuCallback;
import unnamed.MessageListCallback;
import unnamed.NotificationHelper;
import unnamed.PermissionCallback;
import unnamed.PermissionNames;
import unnamed.PermissionRequester;
import unnamed.QuestionAnswerHolder;
import unnamed.ScreenUtils;
import unnamed.SimpleAsyncTask;
import unnamed.StatusBarHelper;
import unnamed.ThreadUtils;
import unnamed.TimeFormatter;
import unnamed.ToastUtils;
import unnamed.VoicePlayer;
import unnamed.ActionCounter;

/**
 * Chat activity whose binding and view model instances are created by the base class from
 * onBindViewModel and onBindViewModelFactory; mBinding and mViewModel are only usable after that
 * setup has run.
 */
public class IMChatActivity extends CommonMvvmActivity<ActivityImChatBinding, IMChatViewModel> {
    /**
     * Created with the looper of the thread that constructs the activity. Every delayed post in
     * this class goes through it, so the single removeCallbacksAndMessages call in onDestroy drops
     * all of them.
     */
    private final Handler mHandler = new Handler();
    /**
     * Reused by the targetTime observer on each update. The targetTimeZone observer changes its
     * zone, and a time that arrives before any zone is formatted in the device default zone.
     */
    private final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);
    private final Date date = new Date();
    /**
     * Used only to read the hour of the peer's time; its zone is kept in step with
     * simpleDateFormat by the targetTimeZone observer.
     */
    private final Calendar calendar = Calendar.getInstance();
    private KeyboardHeightProvider mHeightProvider;
    /**
     * Camera output file created in takePhoto and read back in onActivityResult for request code
     * 1000; it stays null until a capture has been started.
     */
    private File imageFilePath;
    private String tempCameraFileName;
    private ShopPayViewModel mShopViewModel;
    /**
     * Set true once pay starts a purchase. The giftBalance observer clears it after a balance rise
     * has reopened the gift page.
     */
    private boolean pendingChargeAsset = false;
    /**
     * Local copy of the gift balance. giftBalance updates set it, and each sent gift lowers it
     * right away, before the server value comes back.
     */
    private int balance;
    private ObjectAnimator mReminderGuideAnimator;
    /**
     * Tracks a friend unlock sent without a dialog: -1 means none yet, 1 means a request is
     * pending, and 0 means the last one failed. While it is 1, showChargeActiveDialog sends no
     * second request.
     */
    private int mWaitingUnlockWithOutDialog = -1;
    /**
     * Entry source read from the "chatFrom" extra; finish acts on the values 8 and 13.
     */
    private int mChatFrom;
    /**
     * Built on the first forced question and reused after that, so its callbacks are wired once
     * per activity.
     */
    private QuestionAnswerHolder mQuestionAnswerHolder;
    private GiftQueueView mGiftQueueView;
    /**
     * Makes the im_chat_show event go out once per activity instance, even when onNewIntent loads
     * the list again.
     */
    private boolean firstSendEvent = true;
    /**
     * Asks for a fresh gold value after gifts. doSendGift removes it before posting it again, so
     * several gifts sent within two seconds lead to a single refresh two seconds after the last
     * one.
     */
    private final Runnable pendingRefreshAsset = new Runnable() {
        @Override
        public void run() {
            EventBusManager.getDefault().sendNoMsg("token_get_user_gold");
        }
    };
    /**
     * True when the "push_add_friend_source" extra was set. showChargeActiveDialog then sends the
     * friend request directly instead of showing the charge dialog.
     */
    private boolean pushAddFriendSource;

    /**
     * Same as the six-argument start with fromAddFriendPush set to false.
     */
    public static void start(Context context, long conversationId, @NonNull IMUser user, int chatFrom, String pageFrom) {
        start(context, conversationId, user, chatFrom, pageFrom, false);
    }

    public static Intent getOpenIntent(Context context, long conversationId, @NonNull IMUser user, int chatFrom, String pageFrom) {
        return getOpenIntent(context, conversationId, user, chatFrom, pageFrom, false);
    }

    /**
     * Builds the launch intent. Its extra keys must match those that fetchPage reads back.
     */
    public static Intent getOpenIntent(Context context, long conversationId, @NonNull IMUser user, int chatFrom, String pageFrom, boolean fromAddFriendPush) {
        Intent intent = new Intent(context, IMChatActivity.class);
        // With SINGLE_TOP, an instance already on top gets onNewIntent instead of a second copy
        // being created; onNewIntent then reloads the page from the new extras.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Android requires NEW_TASK when an activity is started from a context that is not an
        // Activity, such as a service or the application.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(BaseViewModel.ParameterField.PAGE_NODE, pageFrom);
        // The key is spelled "conversionId" here and in fetchPage; both must change together.
        intent.putExtra("conversionId", conversationId);
        intent.putExtra("targetUser", user);
        intent.putExtra("chatFrom", chatFrom);
        intent.putExtra("push_add_friend_source", fromAddFriendPush);
        return intent;
    }

    /**
     * Saves or updates the peer in ContactRepository before launching, so the contact record is
     * written before the chat screen opens.
     */
    public static void start(Context context, long conversationId, @NonNull IMUser user, int chatFrom, String pageFrom, boolean fromAddFriendPush) {
        Intent intent = getOpenIntent(context, conversationId, user, chatFrom, pageFrom, fromAddFriendPush);
        ContactRepository.getInstance().insertOrUpdate(user);
        context.startActivity(intent);
    }

    @Override
    public int initContentView() {
        return 2131558430;
    }

    @Override
    public int initVariableId() {
        return 4;
    }

    @Override
    public Class<IMChatViewModel> onBindViewModel() {
        return IMChatViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(getApplication());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * If resetInputType closed a panel, back is consumed and the activity stays open. In the
     * COMMON input type it only hides the keyboard and returns false, so back goes on to close the
     * screen.
     */
    @Override
    public void onBackPressed() {
        if (resetInputType()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Undoes what initData and initView set up: pending handler posts, the ActionCounter
     * increments, and the keyboard height provider.
     */
    @Override
    public void onDestroy() {
        // Called before super.onDestroy, while the shop view model is still referenced.
        mShopViewModel.requestDiscountDiamond("4");
        super.onDestroy();
        mBinding.n.hideKeyboard();
        mHandler.removeCallbacksAndMessages(null);
        // These two calls pair with the pushIncrease and vipDiscountIncrease calls in initData, so
        // the counters return to their earlier values when the screen closes.
        ActionCounter.getInstance().pushDecrease();
        ActionCounter.getInstance().vipDiscountDecrease();
        if (null != mHeightProvider) {
            mHeightProvider.dismiss();
        }
        // Drops the cached native banner ad for this slot, then caches a new one only when the
        // view model allows message ads.
        AdManager.getInstance().removeNativeBannerAdCache("YOUR_AD_UNIT_ID", 0);
        if (mViewModel.isMessageAdCacheEnable()) {
            AdManager.getInstance().cacheNativeBannerAd("YOUR_AD_UNIT_ID", 0);
        }
    }

    @Override
    public void initData() {
        super.initData();
        fetchPage();
        ActionCounter.getInstance().pushIncrease();
        ActionCounter.getInstance().vipDiscountIncrease();
    }

    @Override
    public void initListener() {
        super.initListener();
        // An updated IMUser replaces the peer in the view model, refreshes the header and passes
        // the user to the list view for its own refresh.
        EventBusManager.getDefault().register(this, IMUser.class, IMUser.class, (i) -> {
            mViewModel.updateIMUser(i);
            setUserInfo();
            mBinding.s.refresh(i);
        });

        // Friend-result events for any other uid, or arriving before a peer is set, are ignored.
        EventBusManager.getDefault().register(this, AddFriendResultEvent.class, AddFriendResultEvent.class, addFriendResultEvent -> {
            if (mViewModel.targetUser == null || mViewModel.targetUser.getUid() != addFriendResultEvent.getUid()) {
                return;
            }
            // On success the cached relation type is updated, the add-friend bar is hidden and the
            // padding cleared, gold is refreshed, and the friend status is checked again.
            if (addFriendResultEvent.isSuccess()) {
                if (mViewModel.getFriendRelation() != null) {
                    mViewModel.getFriendRelation().setType(addFriendResultEvent.getFriendStatus());
                }
                chargeActiveChatSuccess();
                //支付成功事件
                EventBusManager.getDefault().sendNoMsg("token_charge_chat_success");
                EventBusManager.getDefault().sendNoMsg("token_get_user_gold");
                mViewModel.checkFriendStatus();
            } else if (mWaitingUnlockWithOutDialog == 1) {
                mWaitingUnlockWithOutDialog = 0;
                EventBusManager.getDefault().sendNoMsg("token_get_user_gold");
                if (mViewModel.getUserAsset() < mViewModel.getChargeChatPrice()) {
                    ToastUtils.showShort(getString(2131886240));
                    ShopDialog.create(10, 2, pageNode).show(getSupportFragmentManager());
                }
            }
        });

        // A translation result arrives as a separate IMMessage. Its text and state are copied onto
        // the instance the list already holds, matched by msgId, and only that item is redrawn.
        // Messages not in the list are ignored.
        EventBusManager.getDefault().register(this, "token_message_translate_update", IMMessage.class, newMessage -> {
            try {
                IMMessage message = mBinding.s.getMessageById(newMessage.msgId);
                if (message != null) {
                    message.tranlatedContent = newMessage.tranlatedContent;
                    message.tranlateState = newMessage.tranlateState;
                    mBinding.s.refreshItem(message.msgId);
                }
            } catch (Exception e) {
                ExceptionLogger.e(e);
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarHelper.with(this).statusBarDarkFont(true).statusBarView(mBinding.x).init();
        // The back control finishes the activity. The three controls below all open the peer
        // profile through startProfile.
        mBinding.c.setOnClickListener((v) -> finish());
        mBinding.C.setOnClickListener(this::startProfile);
        mBinding.p.setOnClickListener(this::startProfile);
        mBinding.B.setOnClickListener(this::startProfile);

        // Gate checked before voice recording starts. Returning false blocks recording when
        // message type "1" is limited, and the toast depends on whether a send limit is also
        // active.
        mBinding.n.setRecorderView(mBinding.w, () -> {
            if (mViewModel.isSendLimitByMessageType("1")) {
                if (mViewModel.hasSendMessageLimit()) {
                    ToastUtils.showShort(VideoChatApp.get(), 2131886847);
                } else {
                    ToastUtils.showShort(VideoChatApp.get(), 2131886846);
                }
                return false;
            }
            return true;
        });
        mBinding.n.setInputCallback(new InputCallback() {
            @Override
            public void onSendText(String text) {
                // Empty text is dropped. Otherwise the text is trimmed and sent, and under a send
                // limit the limited send is used and a toast is shown.
                if (CollectionUtils.notEmptyString(text)) {
                    if (mViewModel.hasSendMessageLimit()) {
                        mViewModel.sendTextMsgWithLimit(text.trim());
                        ToastUtils.showShort(VideoChatApp.get(), 2131886845);
                    } else {
                        mViewModel.sendTextMsg(text.trim());
                    }
                }
            }

            @Override
            public void onSpeakFinished(String filePath, int seconds) {
                if (!TextUtils.isEmpty(filePath) && seconds > 0) {
                    mViewModel.sendVoiceMsg(filePath, seconds);
                }
            }

            @Override
            public void onInputting(String text) {
                // Typing notices are sent only when the conversation id is positive, so no notice
                // goes out before the conversation id is set.
                if (mViewModel.conversationId > 0) {
                    MediaCallManager.getInstance().sendTyping(mViewModel.conversationId);
                }
            }

            @Override
            public void onFocusChanged(boolean hasFocus) {
                if (hasFocus) {
                    // Waits 200 ms before scrolling, so the scroll happens after the keyboard has
                    // resized the layout.
                    mHandler.postDelayed(() -> mBinding.s.scrollToLast(), 200);
                }
            }
        });
        mBinding.n.setVip(true);
        mBinding.n.setMenuCallback(new MenuCallback() {
            @Override
            public void onClickMenuPicture() {
                // The second argument is false when picture messages (type "2") are limited.
                SelectPictureDialog dialog = SelectPictureDialog.create(pageNode, !mViewModel.isSendLimitByMessageType("2"));
                dialog.setOnSelectedListener(new SelectPictureDialog.OnSelectedListener() {
                    @Override
                    public void onCameraSelected() {
                        // When pictures are limited, only a toast is shown and the camera does not
                        // start. The click event is logged either way.
                        if (mViewModel.isSendLimitByMessageType("2")) {
                            if (mViewModel.hasSendMessageLimit()) {
                                ToastUtils.showShort(VideoChatApp.get(), 2131886844);
                            } else {
                                ToastUtils.showShort(VideoChatApp.get(), 2131886843);
                            }
                        } else {
                            takePhoto();
                        }
                        try {
                            JSONObject extra = new JSONObject();
                            extra.put("action", "2-1");
                            EventTracker.getInstance().sendEvent("im_msg_click", extra);
                        } catch (Exception e) {
                            ExceptionLogger.e(EventTracker.TAG, e);
                        }
                    }

                    @Override
                    public void onAlbumSelected() {
                        // Same limit check as the camera path, for the gallery picker; the click
                        // event is logged either way.
                        if (mViewModel.isSendLimitByMessageType("2")) {
                            if (mViewModel.hasSendMessageLimit()) {
                                ToastUtils.showShort(VideoChatApp.get(), 2131886844);
                            } else {
                                ToastUtils.showShort(VideoChatApp.get(), 2131886843);
                            }
                        } else {
                            selectPhoto();
                        }
                        try {
                            JSONObject extra = new JSONObject();
                            extra.put("action", "2-2");
                            EventTracker.getInstance().sendEvent("im_msg_click", extra);
                        } catch (Exception e) {
                            ExceptionLogger.e(EventTracker.TAG, e);
                        }
                    }
                });
                dialog.show(getSupportFragmentManager(), "");
                // Logs the menu click itself, separately from the camera and album choices above.
                try {
                    JSONObject extra = new JSONObject();
                    extra.put("action", "2");
                    EventTracker.getInstance().sendEvent("im_msg_click", extra);
                } catch (Exception e) {
                    ExceptionLogger.e(EventTracker.TAG, e);
                }
            }

            @Override
            public void onClickMenuEmoji() {
                mBinding.n.showEmojiPanel();
                try {
                    JSONObject extra = new JSONObject();
                    extra.put("action", "4");
                    EventTracker.getInstance().sendEvent("im_msg_click", extra);
                } catch (Exception e) {
                    ExceptionLogger.e(EventTracker.TAG, e);
                }
            }

            @Override
            public void onClickMenuGift() {
                // Switching to the GIFT input type is all this needs; gift clicks then come back
                // through the gift callback below.
                mBinding.n.setInputType(InputView.IMInputType.GIFT);
            }

            @Override
            public void onClickMenuVideoCall() {
                // The view model decides whether a call can start, and its mediaCallUser LiveData
                // then leads to startMediaCall.
                mViewModel.startMediaCall();
                MobclickAgent.onEvent(VideoChatApp.get(), "chat_video_call_click");
            }
        });
        mBinding.n.setGiftCallback(new GiftCallback() {
            @Override
            public void onClickGiftItem(int position, CommodityResponse.Data data, int imVip) {
                sendGift(data);
            }

            @Override
            public void onClickBalance(IMGiftShopBean imGiftInfo) {
                // The gift panel's balance item carries a ShopProductInfo in organicData; the cast
                // assumes that.
                ShopProductInfo item = (ShopProductInfo) imGiftInfo.organicData;
                pay(item, false, imGiftInfo.isVip);
            }

            @Override
            public void onClickDiscountItem(ShopProductInfo info) {
                pay(info, true, false);
            }
        });
        // Whenever the top edge of the bound view n moves, the list scrolls to its last message so
        // the newest message stays in view.
        mBinding.n.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            if (top != oldTop) {
                mBinding.s.scrollToLast();
            }
        });

        mBinding.n.setEmojiPanel(getSupportFragmentManager(), new EmojiCallback() {
            @Override
            public void onSendGif(GifBean gifBean, int channelIndex) {
                // GIFs are sent as image messages. Under a send limit, the limited send and a
                // toast are used. The send event includes the peer uid.
                if (mViewModel.hasSendMessageLimit()) {
                    mViewModel.sendImageMsgWithLimit(gifBean);
                    ToastUtils.showShort(VideoChatApp.get(), 2131886845);
                } else {
                    mViewModel.sendImageMsg(gifBean);
                }
                try {
                    JSONObject extra = new JSONObject();
                    extra.put("action", "4-1");
                    extra.put("to_uid", String.valueOf(mViewModel.targetUser.getUid()));
                    EventTracker.getInstance().sendEvent("im_msg_send_click", extra);
                } catch (Exception e) {
                    ExceptionLogger.e(EventTracker.TAG, e);
                }
            }

            @Override
            public void onSendEmoji(Emojicon emojicon, int channelIndex) {
                // An emoji is inserted into the text at the cursor, not sent on its own.
                addEmojiText(emojicon.getEmoji());
            }
        });
        mBinding.r.setOnClickListener((v) -> showMenu());
        // Reports keyboard height. A positive height sizes the panel to match and zero hides it;
        // events after the activity starts finishing are dropped.
        mHeightProvider = new KeyboardHeightProvider(this).init();
        mHeightProvider.setHeightListener((h) -> {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            if (h > 0) {
                mBinding.n.updatePanelHeight(h);
            } else {
                mBinding.n.hidePanel();
            }
        });
        initBanner();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Taken from the application-wide provider, so it is shared with other screens rather than
        // tied to this activity.
        mShopViewModel = VideoChatApp.get().getAppViewModelProvider().get(ShopPayViewModel.class);

        mViewModel.refreshMessageId.observe(this, (data) -> mBinding.s.refreshItem(data));
        mViewModel.playVoice.observe(this, (data) -> new VoicePlayer(IMChatActivity.this, data.voice, data.extra).startPlayVoice());
        mViewModel.messageStatus.observe(this, (data) -> mBinding.s.onMessageStatusChanged(data.msgId, data.status, data.reason));
        // 0 shows the bound view j, 1 hides it and shows a toast, and 2 hides it and closes the
        // chat. Other values change nothing.
        mViewModel.deleteStatus.observe(this, (data) -> {
            switch (data) {
                case 0:
                    mBinding.j.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    mBinding.j.setVisibility(View.GONE);
                    Toast.makeText(getApplication(), "delete fail", Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    mBinding.j.setVisibility(View.GONE);
                    finish();
                    break;
            }
        });

        mViewModel.giftBalance.observe(this, (balance) -> {
            // The gift page comes back only after a real top-up: the balance must rise, a purchase
            // must be pending, the old balance must be positive, and the GIFT panel must be open.
            // For example, 50 rising to 550 reopens it, but 0 rising to 500 does not, because the
            // old balance is 0.
            if (balance > this.balance && pendingChargeAsset && this.balance > 0
                    && mBinding.n.currentInputType() == InputView.IMInputType.GIFT) {
                mBinding.n.showGiftPage();
                pendingChargeAsset = false;
            }
            // The stored balance is always replaced, including when the new value is lower than
            // the old one.
            this.balance = balance;
            mBinding.n.setGiftBalance(this.balance);
        });
        // Only VIP purchase results refresh the shop page, and only while the activity is alive.
        EventBusManager.getDefault().register(this, PayResultEvent.class, PayResultEvent.class, payResultEvent -> {
            if (!payResultEvent.isVip()) {
                return;
            }
            if (isDestroyed() || isFinishing()) {
                return;
            }
            mBinding.n.refreshShopPage();
        });
        // Shows the peer's time: hours 6 to 18 inclusive choose one icon and all others choose the
        // second. An am or pm suffix is added to the 24-hour text, so 15:04:05 becomes "15:04:05
        // pm" and 09:30:00 becomes "09:30:00 am".
        mViewModel.targetTime.observe(this, aLong -> {
            date.setTime(aLong);
            calendar.setTimeInMillis(aLong);
            int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
            if (hourOfDay >= 6 && hourOfDay <= 18) {
                mBinding.B.setCompoundDrawablesRelativeWithIntrinsicBounds(2131231761, 0, 0, 0);
            } else {
                mBinding.B.setCompoundDrawablesRelativeWithIntrinsicBounds(2131231762, 0, 0, 0);
            }
            if (hourOfDay < 12) {
                mBinding.B.setText(String.format(Locale.US, "%s %s", simpleDateFormat.format(date), "am"));
            } else {
                mBinding.B.setText(String.format(Locale.US, "%s %s", simpleDateFormat.format(date), "pm"));
            }
        });
        // Changes both the formatter and the calendar, so later targetTime values use the peer's
        // zone for both the text and the icon hour.
        mViewModel.targetTimeZone.observe(this, timeZone -> {
            simpleDateFormat.setTimeZone(timeZone);
            calendar.setTimeZone(timeZone);
        });
        // Same logic as resetInputType, except that the GIF panel is left open and nothing is
        // returned.
        mViewModel.hideKeyboard.observe(this, (shouldHideKeyboard) -> {
            if (shouldHideKeyboard) {
                if (mBinding.n.currentInputType() == InputView.IMInputType.COMMON) {
                    mBinding.n.hideKeyboard();
                } else {
                    if (mBinding.n.currentInputType() != InputView.IMInputType.GIF) {
                        resetInputType();
                    }
                }
            }
        });
        mViewModel.showKeyboard.observe(this, (shouldShowKeyboard) -> {
            if (shouldShowKeyboard) {
                mBinding.n.requestFocus();
            }
        });
        // The dialog takes 82% of the screen width and can't be cancelled. Its confirm button
        // opens the translate membership page.
        mViewModel.translateLimit.observe(this, (flag) -> {
            if (flag) {
                TranslateLimitDialog dialog = new TranslateLimitDialog(pageNode);
                dialog.setAnimStyle(2131951890);
                dialog.setWidth((int) (ScreenUtils.getScreenWidth() * 0.82d));
                dialog.setIsCancelable(false);
                dialog.setIsCanceledOnTouchOutside(false);
                dialog.setTransparent(true);
                dialog.setDialogConfirmListener((dialog1) -> {
                    MemberActivity.start(IMChatActivity.this, true, MemberData.TRANSLATE.ordinal(), 4);
                });
                dialog.showDialog(IMChatActivity.this, getSupportFragmentManager());
            }
        });
        // Opens the gift shop page with source 8 and shows the low-balance toast.
        mViewModel.giftBalanceNotEnough.observe(this, (hasSend) -> {
            if (hasSend) {
                mBinding.n.showGiftShopPage(8);
                ToastUtils.showShort(VideoChatApp.get(), 2131886240);
            }
        });

        // -1 means no result and is ignored; 1 shows the bound view u. Other values change
        // nothing.
        mViewModel.chatUnlockStatus.observe(this, (success) -> {
            if (success == -1) {
                return;
            }
            if (success == 1) {
                mBinding.u.setVisibility(View.VISIBLE);
            }
        });
        mViewModel.effectGiftMessage.observe(this, (giftBeanS) -> {
            if (giftBeanS != null) {
                getIMVideoLiveGiftView().addData(giftBeanS);
            }
        });

        // The emitted value is ignored, and each emission shows the guide again.
        mViewModel.showOnlineReminder.observe(this, (showGuide) -> {
            showOnlineReminderGuide();
        });

        // Status 2 shows the incoming request bar and -1 shows the add-friend bar; other statuses
        // and null are ignored.
        mViewModel.friendRequest.observe(this, (data) -> {
            if (data == null) {
                return;
            }
            if (data.status == 2) {
                showAgreeFriendRequest(data);
            } else if (data.status == -1) {
                showAddFriendGuide();
            }
        });
        // Gifts sent back to the peer use the IMGiftBean overload, which checks the balance first.
        mViewModel.giveBackGift.observe(this, (data) -> {
            sendGift(data);
        });
        // Wraps the peer as a MEDIA_CALL_CHAT live user and starts the price check.
        mViewModel.mediaCallUser.observe(this, (data) -> {
            if (data != null) {
                startMediaCall(IMUserFactory.createLiveWrapperUser(data, ServerProtocol.LiveVideoType.MEDIA_CALL_CHAT));
            }
        });
        mViewModel.messageLimitTip.observe(this, (data) -> {
            if (data) {
                ToastUtils.showShort(VideoChatApp.get(), 2131886845);
            }
        });
        // Tells an open question holder to refresh its translation state; nothing happens until a
        // holder exists.
        mViewModel.translateStatusChanged.observe(this, (data) -> {
            if (data != null) {
                if (mQuestionAnswerHolder != null) {
                    mQuestionAnswerHolder.updateTranslateStatus();
                }
            }
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        fetchPage();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case 1000:
                    // Without the file from takePhoto there is nothing to read, so the camera
                    // result is dropped.
                    if (null == imageFilePath) {
                        break;
                    }
                    mViewModel.handleCameraPictureSuccess(imageFilePath);
                    break;
                case 1001:
                    mViewModel.handleGallerySuccess(data);
                    break;
            }
        }
    }

    /**
     * Reads the launch extras, binds the conversation to the view model and the list view, wires
     * the list callbacks, then loads messages. It is called on creation and on each new intent.
     */
    private void fetchPage() {
        long conversionId = getIntent().getLongExtra("conversionId", 0);
        IMUser targetUser = (IMUser) getIntent().getSerializableExtra("targetUser");
        pushAddFriendSource = getIntent().getBooleanExtra("push_add_friend_source", false);
        // Without a peer user nothing else is set up. pushAddFriendSource has already been updated
        // at this point, but mChatFrom has not.
        if (targetUser == null) {
            return;
        }

        mChatFrom = getIntent().getIntExtra("chatFrom", 0);

        mViewModel.setConversionInfo(conversionId, targetUser);
        setUserInfo();
        // Clears system notifications for this conversation because it is now open.
        NotificationHelper.cancelNotificationByConversation(conversionId);
        mBinding.s.setConversationInfo(conversionId, targetUser, mBinding.n);
        // The quick-gift tap goes through sendGuideGift, and the logged diamond value is the local
        // balance at tap time.
        mBinding.s.setGiftGuideCallback((i, gift, i2) -> {
            sendGuideGift(gift);
            Map<String, String> eventName = new HashMap<>();
            eventName.put("gift_id", String.valueOf(gift.getId()));
            eventName.put("diamond", String.valueOf(balance));
            MobclickAgent.onEvent(VideoChatApp.get(), "quick_gift_click", eventName);
        });
        mBinding.s.setItemClickCallback(mViewModel.getMessageClickCallback());
        mBinding.s.setMessageListCallback(new MessageListCallback() {
            @Override
            public void showEffectGift(IMMessage msg) {
                getIMVideoLiveGiftView().addData(msg);
            }

            @Override
            public void checkSendEvent(long uid) {
                try {
                    Set<String> sid = DreamLoverUnlockStore.get().getMessageSendUsers();
                    String strUid = String.valueOf(uid);
                    if (!sid.contains(strUid)) {
                        sid.add(strUid);
                        DreamLoverUnlockStore.get().saveMessageSendUsers(sid);
                        JSONObject ext = new JSONObject();
                        ext.put("to_uid", String.valueOf(uid));
                        EventTracker.getInstance().sendEvent("im_msg_send", ext);
                    }
                } catch (Exception e) {
                    ExceptionLogger.e(e);
                }
            }
        });
        // A tap on the list closes any open panel or keyboard.
        mBinding.s.setOnClickListener((v) -> resetInputType());
        AnswerCallback answerCallback = (message, preMessageId, shouldCharge) -> mViewModel.sendQuestionAnswer(message, preMessageId, shouldCharge);
        mBinding.s.setAnswerCallback(answerCallback);
        // A forced question opens the holder, but only if no question is already shown, and locks
        // the input to BLOCK. It returns true when it showed the question and false when one was
        // already showing.
        mBinding.s.setForceQuestionCallback((targetMsg) -> {
            if (null == mQuestionAnswerHolder) {
                mQuestionAnswerHolder = new QuestionAnswerHolder(mBinding.v);
                mQuestionAnswerHolder.setAnswerCallback(answerCallback);
                mQuestionAnswerHolder.setQuestionCallback(new QuestionAnswerHolder.QuestionCallback() {

                    @Override
                    public boolean handleNextForceQuestion() {
                        return mBinding.s.handleForceQuestion();
                    }

                    @Override
                    public void onQuestionAnswered() {
                        // Answering unlocks the input by going back to COMMON.
                        mBinding.n.setInputType(InputView.IMInputType.COMMON);
                    }

                    @Override
                    public void onTranslateSwitchUpdate(IMMessage targetMsg) {
                        mBinding.s.refreshItem(targetMsg.msgId, 0);
                    }

                    @Override
                    public void onTranslateStatusUpdate(IMMessage targetMsg) {
                        mBinding.s.refreshItem(targetMsg.msgId);
                    }
                });
            }
            if (!mQuestionAnswerHolder.isQuestionShowing()) {
                mQuestionAnswerHolder.showAnswer(targetMsg, targetUser);
                if (mBinding.n.currentInputType() != InputView.IMInputType.BLOCK) {
                    mBinding.n.setInputType(InputView.IMInputType.BLOCK);
                }
                return true;
            }
            return false;
        });
        loadChatList(targetUser);
    }

    /**
     * Does the friend-type lookup on a worker thread, then loads the list and logs the first
     * screen event on the success callback.
     */
    private void loadChatList(IMUser targetUser) {
        ThreadUtils.execute(new SimpleAsyncTask<Boolean>() {
            @Override
            public Boolean doInBackground() {
                // without a local conversation and a cached friend type, look the friend type up and cache it
                if (ConversationManager.getInstance().queryConversationByConId(targetUser.getUid()) == null
                        && FriendTypeCache.get().getFriendType(targetUser.getUid()) == -2) {
                    int friendType = FriendRelationStore.INSTANCE.getFriendType(targetUser.getUid());
                    // -2 is the value that means no type is known, so it is never cached; the
                    // lookup will run again next time.
                    if (friendType != -2) {
                        FriendTypeCache.get().setFriendType(targetUser.getUid(), friendType);
                    }
                }
                return Boolean.TRUE;
            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                // The list loads only after the background lookup, so the cached friend type is in
                // place first.
                mBinding.s.loadChatList();
                if (firstSendEvent) {
                    try {
                        JSONObject ext = new JSONObject();
                        ext.put("from", String.valueOf(mChatFrom));
                        ext.put("status", "0");
                        ext.put("ad_show", LocalDataSourceImpl.getInstance().isMessageAdEnable() ? "1" : "2");
                        EventTracker.getInstance().sendEvent("im_chat_show", ext);
                    } catch (Exception e) {
                        ExceptionLogger.e(e);
                    }
                    firstSendEvent = false;
                }
            }
        });
    }

    /**
     * Created lazily and added to the bound container i on the first effect gift, then reused.
     */
    private GiftQueueView getIMVideoLiveGiftView() {
        if (null == mGiftQueueView) {
            mGiftQueueView = GiftQueueView.createAndAddTo(mBinding.i, false);
        }
        return mGiftQueueView;
    }

    @Override
    public void finish() {
        mBinding.n.hideKeyboard();
        super.finish();
        if (mChatFrom == 8) {
            // Sends the limit token only when the limit is on and the time is inside the limit
            // window; otherwise matching restarts.
            if (HeartMatchLimitHelper.isHeartbeatMatchLimitOpen() && HeartMatchLimitHelper.isInLimitTime()) {
                EventBusManager.getDefault().sendNoMsg("token_heart_match_limit_new");
            } else {
                EventBusManager.getDefault().sendNoMsg("token_start_heart_match");
            }
        }
        handleOpenConversation();
    }

    /**
     * Only source 13 opens MainActivity on the message page. Any error is logged, not thrown.
     */
    private void handleOpenConversation() {
        try {
            if (mChatFrom == 13) {
                // Posting runs the start after finish has returned, on the looper of the calling
                // thread.
                new Handler().post(() -> {
                    Intent intent = new Intent(IMChatActivity.this, MainActivity.class);
                    intent.putExtra("first_page", "message_page");
                    startActivity(intent);
                });
            }
        } catch (Throwable e) {
            ExceptionLogger.e(e);
        }
    }


    /**
     * Inserts text at the cursor, or over the selection. A negative start means there is no
     * cursor, so the text is appended.
     */
    private void addEmojiText(String text) {
        int start = mBinding.n.getInput().getSelectionStart();
        int end = mBinding.n.getInput().getSelectionEnd();
        if (start < 0) {
            mBinding.n.getInput().append(text);
        } else {
            // min and max allow a selection made in either direction. For selection 5 to 2, the
            // text replaces characters 2 to 5.
            mBinding.n.getInput().getText().replace(Math.min(start, end), Math.max(start, end), text, 0, text.length());
        }
    }

    /**
     * Sends a soft-keyboard DEL key-down to the input field, which deletes one character or one
     * emoji the way the keyboard would.
     */
    private void deleteEmojiText() {
        KeyEvent event = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0 , 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
        mBinding.n.getInput().dispatchKeyEvent(event);
    }

    /**
     * Does nothing unless the product has at least one channel and the shop view model's
     * availability check passes. One channel is paid directly (pay mode "0"); more than one opens
     * PayDialog (pay mode "1"). VIP purchases use source 16 and others use 8.
     */
    private void pay(ShopProductInfo info, boolean isDiscount, boolean isVip) {
        if (info.getProductChannels() != null && info.getProductChannels().size() > 0
                && mShopViewModel.isGooglePlayAvailable(this, info)) {
            String payMode;
            if (info.getProductChannels().size() == 1) {
                mShopViewModel.pay(this, info.getProductChannels().get(0), isDiscount, isVip ? 16 : 8, 3, "-1",
                        "IMGiftPanel");
                payMode = "0";
            } else {
                PayDialog.create(info, isDiscount, isVip ? 16 : 8, 3, 0, info.getIsHot(), "-1", pageNode + "-IMGiftPanel", isVip)
                        .show(getSupportFragmentManager());
                payMode = "1";
            }
            // Lets the giftBalance observer reopen the gift page once the top-up increases the
            // balance.
            pendingChargeAsset = true;
            if (isVip) {
                // The fourth argument is 1 when the product has an original price above zero, and
                // 0 otherwise.
                CardEventTracker.vipItemClickEvent(info.getPackageId(), info.getSubTime(), 16, info.getOriginalPrice() > 0.0 ? 1 : 0,
                        info.getOriginalPrice(), info.getPrice());
            } else {
                CardEventTracker.diamondItemClickEvent(3, String.valueOf(info.getPackageId()), 8, "-1", payMode);
            }
        }
    }

    /**
     * Sends only if the local balance covers the gift value; otherwise opens the shop page with
     * source 8 and a toast. The click is logged either way.
     */
    private void sendGift(CommodityResponse.Data item) {
        if (balance >= item.getValue()) {
            doSendGift(item);
        } else {
            mBinding.n.showGiftShopPage(8);
            //余额不足
            ToastUtils.showShort(VideoChatApp.get(), 2131886240);
        }
        MobclickAgent.onEvent(VideoChatApp.get(), "chat_send_click");
    }

    private void doSendGift(CommodityResponse.Data item) {
        // Without a current user in MediaCallManager, the gift is silently dropped and the balance
        // is left as it was.
        if (MediaCallManager.getInstance().isNullUser()) {
            return;
        }
        MediaCallManager.getInstance().sendGift(mViewModel.conversationId, mViewModel.targetUser,
                new IMGiftBean(
                        item.getAnimation(),
                        item.getId(), item.getImage(),
                        item.getName(),
                        MsgGiftEntity.GiftType.NORMAL.value(),
                        item.getValue(),
                        item.getKind(),
                        item.isVoice()), GiftScene.NORMAL);
        //本地减去余额，实际余额由服务端返回
        balance -= item.getValue();
        // The display is updated only while the result is not negative. With balance 100 and a
        // gift of 30, it shows 70.
        if (balance >= 0) {
            mBinding.n.setGiftBalance(balance);
        }
        // Removing the post first restarts the two-second wait, so a burst of gifts triggers one
        // refresh.
        mHandler.removeCallbacks(pendingRefreshAsset);
        //本地减去余额，实际余额由服务端返回
        mHandler.postDelayed(pendingRefreshAsset, 2000);
        if (item.isLiveGift()) {
            MobclickAgent.onEvent(VideoChatApp.get(), "chat_gif_click");
        }
    }

    /**
     * Shows banners for slot 2 when there are any. They auto-loop only when there are at least
     * two, and one banner_show event lists every id. The list gets 100 dp of bottom padding so
     * messages are not hidden behind the banner.
     */
    private void initBanner() {
        ArrayList<BannerResponse.Data> list = BannerManager.getInstance().getBannerData(2);
        if (list.size() > 0) {
            mBinding.g.setVisibility(View.VISIBLE);
            mBinding.d.isAutoLoop(list.size() > 1);
            CommonBannerAdapter adapter = new CommonBannerAdapter(this, list);
            adapter.setOnBannerListener((OnBannerListener<BannerResponse.Data>) (data, position) -> {
                // ClickGuard limits repeated taps; each allowed tap logs the click and follows the
                // banner's jump link.
                if (ClickGuard.isCanClick()) {
                    try {
                        JSONObject ext = new JSONObject();
                        ext.put("banner_id", String.valueOf(data.getId()));
                        ext.put("from", String.valueOf(data.getLocation()));
                        ext.put("h5_url", data.getJumpLink());
                        EventTracker.getInstance().sendEvent("banner_click", ext);
                        DeepLinkHandler.get().handleMessage(IMChatActivity.this, data.getJumpLink(), data.getTitle());
                    } catch (Exception e) {
                        ExceptionLogger.e(EventTracker.TAG, e);
                    }
                }
            });
            mBinding.d.setIndicator(mBinding.f, false);
            mBinding.d.setAdapter(adapter);
            try {
                ArrayList<String> bannerId = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    bannerId.add(String.valueOf(list.get(i).getId()));
                }
                JSONObject ext = new JSONObject();
                ext.put("banner_id_list", bannerId);
                // The from value uses the first banner's location, on the assumption that all
                // banners in slot 2 share it.
                ext.put("from", list.get(0).getLocation());
                EventTracker.getInstance().sendEvent("banner_show", ext);
            } catch (Exception e) {
                ExceptionLogger.e(EventTracker.TAG, e);
            }
            mBinding.s.setContentBottomPadding(DimenUtils.dp2px(100));
        } else {
            // INVISIBLE rather than GONE keeps the banner's space in the layout.
            mBinding.g.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Fills the header from the view model's peer: name, round-cropped avatar with a placeholder
     * and error image, and a frame shown for VIP users. It returns early while there is no peer.
     */
    private void setUserInfo() {
        IMUser user = mViewModel.targetUser;
        if (user == null) {
            return;
        }
        mBinding.C.setText(mViewModel.targetUser.getNickname());
        Glide.with(mBinding.p)
                .load(user.getAvatar())
                .transform(new CircleCropTransform())
                .placeholder(2131231533)
                .error(2131231533)
                .into(mBinding.p.getAvatarView());
        mBinding.p.setAvatarFrameVisible(user.isVip());
        // User type 1 puts the name view into the activated state.
        if (user.getUserType() == 1) {
            mBinding.C.setActivated(true);
        }
    }

    /**
     * Returns the type it ended up using. A push source or charge type 1 sends the friend request
     * with no dialog and returns "1", but only when no request is pending; if one is, the input
     * type is returned and nothing is sent. Other cases show the dialog, using "2" or "3" for
     * charge types 2 or 3, or the given type otherwise.
     */
    private String showChargeActiveDialog(String type, IMUser user) {
        if (pushAddFriendSource || mViewModel.getChargeActiveType() == 1) {
            if (mWaitingUnlockWithOutDialog <= 0) {
                mWaitingUnlockWithOutDialog = 1;
                VideoChatApp.get().getAppViewModelProvider().get(IMViewModel.class).addFriend(user, 1, 0);
                type = "1";
            }
        } else {
            if (mViewModel.getChargeActiveType() == 2) {
                type = "2";
            } else if (mViewModel.getChargeActiveType() == 3) {
                type = "3";
            }
            ChargeActiveAddFriendDialog.create(user, pageNode, 10, mChatFrom, type).show(getSupportFragmentManager(), "ChargeActiveAddFriendDialog");
        }
        return type;
    }

    /**
     * After camera and storage permission are granted, creates an output file, passes its URI to
     * the capture intent and starts it with code 1000. The click is logged whether or not
     * permission is granted.
     */
    private void takePhoto() {
        PermissionRequester.with(this).permission(PermissionNames.STORAGE, Manifest.permission.CAMERA)
                .request(new PermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        try {
                            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // Stored in the field because the camera writes into this file and
                            // onActivityResult reads it back later.
                            imageFilePath = ImageFileUtils.createImageFile(getApplicationContext());
                            Uri photoURI;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                photoURI = FileProvider.getUriForFile(getContext(), "com.talrilor.live.fileprovider", imageFilePath);
                                takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            } else {
                                photoURI = Uri.fromFile(imageFilePath);
                            }
                            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                            startActivityForResult(takePictureIntent, 1000);
                        } catch (Exception e) {
                            ExceptionLogger.e(e);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        LogUtils.i("chat", "camera denied");
                    }
                });
        MobclickAgent.onEvent(VideoChatApp.get(), "chat_camera_click");
    }

    /**
     * After permission is granted, opens an image picker over external media with code 1001; the
     * chosen item comes back through onActivityResult.
     */
    private void selectPhoto() {
        PermissionRequester.with(this).permission(PermissionNames.STORAGE, Manifest.permission.CAMERA)
                .request(new PermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        try {
                            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, null);
                            photoPickerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            startActivityForResult(photoPickerIntent, 1001);
                        } catch (Exception e) {
                            ExceptionLogger.e(e);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                    }
                });
        MobclickAgent.onEvent(VideoChatApp.get(), "chat_album_click");
    }

    /**
     * Returns true only when it closed a non-COMMON, non-BLOCK panel and went back to COMMON. In
     * COMMON it hides the keyboard and returns false; in BLOCK it does nothing and returns false.
     */
    private boolean resetInputType() {
        if (mBinding.n.currentInputType() == InputView.IMInputType.COMMON) {
            mBinding.n.hideKeyboard();
        } else {
            if (mBinding.n.currentInputType() != InputView.IMInputType.BLOCK) {
                mBinding.n.setInputType(InputView.IMInputType.COMMON);
                mBinding.n.hidePanel();
                return true;
            }
        }
        return false;
    }

    /**
     * Hides the friend bar and removes the extra top padding added when the bar was shown.
     */
    private void chargeActiveChatSuccess() {
        mBinding.m.setVisibility(View.GONE);
        mBinding.s.setContentTopPadding(0);
    }

    /**
     * Shows the add-friend variant of the friend bar: the bound view m is shown, l is hidden and b
     * is shown.
     */
    private void showAddFriendGuide() {
        mBinding.m.setVisibility(View.VISIBLE);
        mBinding.l.setVisibility(View.GONE);
        mBinding.b.setVisibility(View.VISIBLE);
        // Posted so that b has been laid out and has its height before the padding is computed: 16
        // dp plus that height.
        mHandler.post(() -> {
            mBinding.s.setContentTopPadding(DimenUtils.dp2px(16) + mBinding.b.getHeight());
        });

        // The add button starts the charge flow with type "0" and logs action "2" together with a
        // conversation-source event.
        mBinding.A.setOnClickListener((view) -> {
            showChargeActiveDialog("0", mViewModel.targetUser);

            try {
                JSONObject ext = new JSONObject();
                ext.put("to_uid", mViewModel.targetUser.getUid());
                ext.put("action", "2");
                EventTracker.getInstance().sendEvent("im_friend_add", ext);
            } catch (Exception e) {
                ExceptionLogger.e(e);
            }
            try {
                IMUser imUser = mViewModel.targetUser;
                if (imUser != null) {
                    long uid = imUser.getUid();
                    Analytics.getInstance().sendEvent("add_friend_from_conversation", uid);
                }
            } catch (Exception e) {
                ExceptionLogger.e(e);
            }
        });
    }

    /**
     * Shows an incoming friend request with accept and reject actions, plus the request time when
     * one is set.
     */
    private void showAgreeFriendRequest(IMChatViewModel.FriendRequestInfo data) {
        mBinding.m.setVisibility(View.VISIBLE);
        // Posted for the same reason as in showAddFriendGuide: l's height is only known after
        // layout.
        mHandler.post(() -> {
            mBinding.s.setContentTopPadding(DimenUtils.dp2px(16) + mBinding.l.getHeight());
        });
        // Accepting sends addFriend with arguments 0 and 1 through the app-wide IMViewModel, then
        // hides the bar at once without waiting for a result.
        mBinding.o.setOnClickListener((v) -> {
            IMViewModel model = VideoChatApp.get().getAppViewModelProvider().get(IMViewModel.class);
            model.addFriend(mViewModel.targetUser, 0, 1);
            mBinding.m.setVisibility(View.GONE);
            mBinding.s.setContentTopPadding(0);
            try {
                JSONObject ext = new JSONObject();
                ext.put("to_uid", String.valueOf(data.uid));
                ext.put("action", "1");
                EventTracker.getInstance().sendEvent("im_friend_add", ext);
            } catch (Exception e) {
                ExceptionLogger.e(e);
            }
            try {
                IMUser imUser = mViewModel.targetUser;
                if (imUser != null) {
                    long uid = imUser.getUid();
                    Analytics.getInstance().sendEvent("add_friend_from_conversation", uid);
                }
            } catch (Exception e) {
                ExceptionLogger.e(e);
            }
        });
        // Rejecting deletes the local conversation and contact for the requester on a worker
        // thread, tells listeners the conversation was deleted, and hides the bar on completion.
        // Action "0" is logged right away.
        mBinding.q.setOnClickListener((v) -> {
            ThreadUtils.execute(new SimpleAsyncTask<Boolean>() {
                @Override
                public Boolean doInBackground() {
                    // If no local conversation exists, nothing is deleted or dispatched, but the
                    // bar is still hidden.
                    Conversation conversation = ConversationManager.getInstance().queryConversationByConId(data.uid);
                    if (conversation != null) {
                        ConversationManager.getInstance().delete(data.uid);
                        ContactRepository.getInstance().delete(data.uid);
                        //删除会话，通知界面刷新数据
                        IMManager.getInstance().getMessageDispatcher().dispatchConversationDelete(IMConversation.parseFromConversationPO(conversation));
                    }
                    return null;
                }

                @Override
                public void onSuccess(Boolean aBoolean) {
                    mBinding.m.setVisibility(View.GONE);
                    mBinding.s.setContentTopPadding(0);
                }
            });
            try {
                JSONObject ext = new JSONObject();
                ext.put("to_uid", String.valueOf(data.uid));
                ext.put("action", "0");
                EventTracker.getInstance().sendEvent("im_friend_add", ext);
            } catch (Exception e) {
                ExceptionLogger.e(e);
            }
        });
        // A zero or negative request time leaves the time text as it was.
        if (data.requestTime > 0) {
            mBinding.D.setText(getContext().getString(2131886648, TimeFormatter.getTimeString(new Date(data.requestTime),
                    "yyyy-MM-dd HH:mm:ss")));
        }
    }

    /**
     * Highlights the menu control with an overlay and a bouncing arrow. Tapping the highlighted
     * area opens the menu, and tapping anywhere else only closes the guide.
     */
    private void showOnlineReminderGuide() {
        new NoviceGuide.Builder(this)
                .focusView(mBinding.r)
                .setRadius(1000)
                .setRelyActivity(this)
                .setBgColor(0)
                .setLayout(2131558806, (controller, view) -> {
                    // The arrow moves 8 dp down and back every 600 ms and repeats until it is
                    // cancelled.
                    mReminderGuideAnimator = ObjectAnimator.ofFloat(view.findViewById(R.id.guide_image_arrow),
                            View.TRANSLATION_Y, 0, DimenUtils.dp2px(8));
                    mReminderGuideAnimator.setDuration(600);
                    mReminderGuideAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                    mReminderGuideAnimator.setRepeatMode(ValueAnimator.REVERSE);
                    mReminderGuideAnimator.setRepeatCount(ValueAnimator.INFINITE);

                    View guideContentView = view.findViewById(R.id.guide_Container);
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) guideContentView.getLayoutParams();
                    // Places the tap area over the menu control using that control's current
                    // position and size, so this relies on the control already having been laid
                    // out.
                    layoutParams.topMargin = (int) mBinding.r.getY();
                    layoutParams.width = mBinding.r.getWidth();
                    layoutParams.height = mBinding.r.getHeight();
                    // Dismisses first, then opens the menu and stops the arrow.
                    guideContentView.setOnClickListener((v) -> {
                        controller.dismiss();
                        showMenu();
                        mReminderGuideAnimator.cancel();
                    });

                    view.setOnClickListener((v) -> {
                        controller.dismiss();
                    });
                    mReminderGuideAnimator.start();
                })
                .setDismissCallBack(() -> {
                    // Stops the endless animation when the guide closes by any route; the null
                    // check covers a dismiss before the layout callback has run.
                    if (null != mReminderGuideAnimator) {
                        mReminderGuideAnimator.cancel();
                    }
                })
                .build()
                .show();
    }

    /**
     * Opens the profile menu for the peer with the current friend relation and logs the peer uid.
     */
    private void showMenu() {
        ProfileMenuDialog.create(mViewModel.targetUser, true, mViewModel.getFriendRelation(), pageNode).show(getSupportFragmentManager());
        try {
            JSONObject ext = new JSONObject();
            ext.put("to_uid", mViewModel.targetUser.getUid());
            EventTracker.getInstance().sendEvent("im_more_click", ext);
        } catch (Exception e) {
            ExceptionLogger.e(EventTracker.TAG, e);
        }
    }

    /**
     * Opens the online profile page in a container activity, with source 6 and the chat call type.
     */
    private void startProfile(View view) {
        startContainerActivity(IMOnlineProfileFragment.class.getCanonicalName(), ProfileFragment.createBundle(mViewModel.targetUser, 6,
                mViewModel.getFriendRelation(), pageNode, ServerProtocol.LiveVideoType.MEDIA_CALL_CHAT));
    }

    /**
     * On the first use, shows a preview dialog and marks the preview as done. Its confirm button
     * calls this method again, which then takes the balance path. Otherwise the gift is sent if
     * the balance covers it, or a charge guide opens the shop with source 9.
     */
    private void sendGuideGift(CommodityResponse.Data gift) {
        if (mViewModel.showGiftGuidePreview()) {
            GiftGuidePreviewDialog dialog = new GiftGuidePreviewDialog(pageNode);
            dialog.setData(gift, mViewModel.targetUser);
            dialog.setTransparent(true);
            dialog.setAnimStyle(2131951890);
            dialog.setDialogConfirmListener((view) -> {
                sendGuideGift(gift);
            });
            dialog.setWidth((int) (ScreenUtils.getScreenWidth() * 0.82));
            dialog.show(getSupportFragmentManager(), "GiftGuidePreviewDialog");
            mViewModel.completeGiftGuidePreview();
            return;
        }
        // 点击后触发余额是否足够的判定
        if (balance >= gift.getValue()) {
            doSendGift(gift);
        } else {
            BaseDialogFragment dialog = new GiftGuideChargeGuideDialog(pageNode);
            dialog.setTransparent(true);
            dialog.setAnimStyle(2131951890);
            dialog.setDialogConfirmListener((view) -> {
                ShopDialog.create(9, 2, pageNode).show(getSupportFragmentManager());
            });
            dialog.setWidth((int) (ScreenUtils.getScreenWidth() * 0.82));
            dialog.show(getSupportFragmentManager(), "GiftGuideChargeGuideDialog");
        }
    }

    /**
     * Asks for the call price first. If the user's gold covers it, the call either needs a
     * confirmation or starts at once, depending on the view model setting. If not, a confirm
     * dialog with no listener is shown. A failed price request does nothing.
     */
    public void startMediaCall(IMLiveUserWrapper targetUser) {
        RequestCallPriceDialog priceDialog = RequestCallPriceDialog.create(pageNode, targetUser, ServerProtocol.LiveVideoType.MEDIA_CALL_CHAT, 2);
        priceDialog.setPriceListener(new RequestCallPriceDialog.PriceListener() {
            @Override
            public void onPriceSuccess(int price, int channelIndex) {
                // Equal gold is enough: with a price of 60, 60 gold starts the call and 59 goes to
                // the not-enough branch.
                if (mViewModel.getGold() >= price) {
                    if (mViewModel.isVideoCallConfirmPrice()) {
                        showVideoCallConfirmPrice(targetUser, price, channelIndex);
                    } else {
                        startMediaCallDirect(targetUser, price, channelIndex);
                    }
                } else {
                    showVideoCallNotEnough(targetUser, price);
                }
            }

            @Override
            public void onPriceFailure() {
            }
        });
        priceDialog.show(getSupportFragmentManager(), "RequestCallPriceDialog");
    }

    /**
     * Opens the call page in a container activity with tracker info that records source 2, the
     * price and the channel index.
     */
    public void startMediaCallDirect(IMLiveUserWrapper targetUser, int price, int channelIndex) {
        Bundle bundle = CallFragment.createBundle(targetUser, new VideoCallTrackerInfo(2, price, channelIndex));
        startContainerActivity(CallFragment.class.getCanonicalName(), bundle);
    }

    /**
     * Starts the call only from the dialog's confirm button.
     */
    private void showVideoCallConfirmPrice(IMLiveUserWrapper targetUser, int price, int channelIndex) {
        BaseDialogFragment dialog = VideoCallConfirmDialog.create(pageNode, 23,
                ServerProtocol.LiveVideoType.MEDIA_CALL_CHAT, targetUser.getImUser(), price);
        dialog.setDialogConfirmListener(view -> {
            startMediaCallDirect(targetUser, price, channelIndex);
        });
        dialog.show(getSupportFragmentManager(), "VideoCallConfirmDialog");
    }

    /**
     * Uses the same dialog type as the confirmation, but sets no confirm listener, so confirming
     * starts no call.
     */
    private void showVideoCallNotEnough(IMLiveUserWrapper targetUser, int price) {
        BaseDialogFragment dialog = VideoCallConfirmDialog.create(pageNode, 23,
                ServerProtocol.LiveVideoType.MEDIA_CALL_CHAT, targetUser.getImUser(), price);
        dialog.show(getSupportFragmentManager(), "VideoCallConfirmDialog");
    }

    /**
     * Gift-back path: like the CommodityResponse overload, but with shop source 32 and a tracking
     * event with code 2 when the balance is too low.
     */
    private void sendGift(IMGiftBean item) {
        if (balance >= item.getValue()) {
            doSendGift(item);
        } else {
            mBinding.n.showGiftShopPage(32);
            ToastUtils.showShort(VideoChatApp.get(), 2131886240);
            CardEventTracker.imClaimGiftClick(mViewModel.targetUser.getUid(), item.getId(), balance, 2);
        }
    }

    /**
     * Sends the gift back with scene ANCHOR_GIVE_BACK and tracks code 0 when there is no current
     * user, or code 1 after sending.
     */
    private void doSendGift(IMGiftBean imGiftBean) {
        if (MediaCallManager.getInstance().isNullUser()) {
            // The peer may be null here, so 0 is logged in place of a uid.
            CardEventTracker.imClaimGiftClick(mViewModel.targetUser != null ? mViewModel.targetUser.getUid() : 0, imGiftBean.getId(), balance, 0);
            return;
        }
        MediaCallManager.getInstance().sendGift(mViewModel.conversationId, mViewModel.targetUser,
                new IMGiftBean(
                        imGiftBean.getAnimation(),
                        imGiftBean.getId(),
                        imGiftBean.getImage(),
                        imGiftBean.getName(),
                        MsgGiftEntity.GiftType.NORMAL.value(),
                        imGiftBean.getValue(),
                        imGiftBean.getKind(),
                        imGiftBean.isVoice()),
                GiftScene.ANCHOR_GIVE_BACK);
        //本地减去余额，实际余额由服务端返回
        balance -= imGiftBean.getValue();
        if (balance >= 0) {
            mBinding.n.setGiftBalance(balance);
        }
        mHandler.removeCallbacks(pendingRefreshAsset);
        //本地减去余额，实际余额由服务端返回
        mHandler.postDelayed(pendingRefreshAsset, 2000);
        // The logged balance is the value after the local deduction.
        CardEventTracker.imClaimGiftClick(mViewModel.targetUser.getUid(), imGiftBean.getId(), balance, 1);
    }
}
