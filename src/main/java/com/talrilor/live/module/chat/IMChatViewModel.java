/*
 * Chat-screen state for one conversation. setConversionInfo must come first, because it sets the
 * conversationId and targetUser that every send and check reads, and it starts the friend lookup.
 * Sends build an IMMessage with MessageBuilder and go through IMManager. The friend type from
 * FriendRelationStore fills friendRelation, which the send-limit checks read. Screen actions go
 * out through LiveData fields, and SingleLiveEvent fields carry one-shot events.
 */
package com.talrilor.live.module.chat;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.im.http.model.IMGiftBean;
import com.android.im.model.IMUser;
import com.android.im.model.message.ChatDirection;
import com.android.im.model.message.ChatStatus;
import com.android.im.model.message.ChatType;
import com.android.im.model.newmsg.IMMessage;
import com.android.im.model.newmsg.MsgGiftEntity;
import com.android.im.model.newmsg.MsgVoiceEntity;
import com.common.architecture.http.base.BaseResponse;
import com.common.architecture.http.exception.HttpError;
import com.common.architecture.livedata.SingleLiveEvent;
import com.talrilor.live.data.DataRepository;
import com.talrilor.live.data.source.http.response.FriendRelationResponse;
import com.talrilor.live.data.source.http.response.UserConfigResponse;
import com.talrilor.live.data.source.http.response.UserInfoEntity;
import com.talrilor.live.module.common.mvvm.CommonViewModel;
import com.talrilor.live.module.im.widget.input.gif.GifBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.TimeZone;

import unnamed.ContactRepository;
import unnamed.ExceptionLogger;
import unnamed.FriendRelationStore;
import unnamed.HttpCall;
import unnamed.HttpCallback;
import unnamed.IMManager;
import unnamed.ItemClickCallback;
import unnamed.MessageBuilder;
import unnamed.SensitiveWordFilter;
import unnamed.SimpleAsyncTask;
import unnamed.ThreadUtils;

/**
 * The chat with one user: sends through the app's IM layer (texts have sensitive words masked),
 * keeps the friend relation and the gold balance, and tells the screen what to show.
 */
public class IMChatViewModel extends CommonViewModel<DataRepository> {

    /**
     * Null until setConversionInfo runs; send and checkFriendStatus do nothing while it is null.
     */
    public IMUser targetUser;
    public long conversationId;
    /**
     * One object is kept for the whole chat. showFriendStatus overwrites its type and isFriend
     * reads it, so until the first answer it holds whatever a new FriendRelationResponse starts
     * with.
     */
    private final FriendRelationResponse friendRelation = new FriendRelationResponse();

    public final SingleLiveEvent<String> refreshMessageId = new SingleLiveEvent<>();
    public final SingleLiveEvent<PlayVoice> playVoice = new SingleLiveEvent<>();
    public final SingleLiveEvent<MessageStatus> messageStatus = new SingleLiveEvent<>();
    /** 0 deleting, 1 failed, 2 deleted. */
    public final SingleLiveEvent<Integer> deleteStatus = new SingleLiveEvent<>();
    /** The gold balance (refreshed from the backend when the chat opens). */
    public final LiveData<Integer> giftBalance;
    public final MutableLiveData<Long> targetTime = new MutableLiveData<>();
    public final MutableLiveData<TimeZone> targetTimeZone = new MutableLiveData<>();
    public final SingleLiveEvent<Boolean> hideKeyboard = new SingleLiveEvent<>();
    public final SingleLiveEvent<Boolean> showKeyboard = new SingleLiveEvent<>();
    public final SingleLiveEvent<Boolean> translateLimit = new SingleLiveEvent<>();
    public final SingleLiveEvent<Boolean> giftBalanceNotEnough = new SingleLiveEvent<>();
    public final SingleLiveEvent<Boolean> messageLimitTip = new SingleLiveEvent<>();
    public final MutableLiveData<Integer> chatUnlockStatus = new MutableLiveData<>();
    public final SingleLiveEvent<IMMessage> effectGiftMessage = new SingleLiveEvent<>();
    public final SingleLiveEvent<Boolean> showOnlineReminder = new SingleLiveEvent<>();
    public final MutableLiveData<FriendRequestInfo> friendRequest = new MutableLiveData<>();
    public final SingleLiveEvent<IMGiftBean> giveBackGift = new SingleLiveEvent<>();
    public final SingleLiveEvent<IMUser> mediaCallUser = new SingleLiveEvent<>();
    public final SingleLiveEvent<IMMessage> translateStatusChanged = new SingleLiveEvent<>();

    public IMChatViewModel(@NonNull Application application, DataRepository model) {
        super(application, model);
        giftBalance = model.getLiveUserAsset();
    }

    public void setConversionInfo(long conversationId, IMUser user) {
        this.conversationId = conversationId;
        this.targetUser = user;
        // Setting the peer starts the relation lookup straight away.
        checkFriendStatus();
    }

    /** A newer profile of the peer. */
    public void updateIMUser(IMUser user) {
        // Only a profile with the same uid replaces the peer. A null profile, a profile for
        // another user, or a call before setConversionInfo changes nothing.
        if (user != null && targetUser != null && user.getUid() == targetUser.getUid()) {
            targetUser = user;
        }
    }

    public FriendRelationResponse getFriendRelation() {
        return friendRelation;
    }

    /**
     * Asks the backend for the relation with the peer and keeps it as the stored one (the stored
     * one stands when the backend can't answer), then asks the screen for the matching friend prompt.
     */
    public void checkFriendStatus() {
        if (targetUser == null) {
            return;
        }
        // The uid is captured now, so the callback handles the peer that was asked about even if
        // targetUser changes before the answer comes back.
        long uid = targetUser.getUid();
        mModel.getFriend("V1", uid).bindUntilDestroy(this).enqueue(new HttpCallback<BaseResponse<FriendRelationResponse>>() {
            @Override
            public void onSuccess(HttpCall<BaseResponse<FriendRelationResponse>> call, BaseResponse<FriendRelationResponse> response) {
                if (response.isOk() && response.getData() != null) {
                    // The answer is written to ContactRepository, but showFriendStatus reads the
                    // type from FriendRelationStore, on success and on error alike.
                    ContactRepository.getInstance().setFriendStatus(uid, response.getData().getType());
                }
                showFriendStatus(uid);
            }

            @Override
            public void onError(HttpCall<BaseResponse<FriendRelationResponse>> call, HttpError error) {
                showFriendStatus(uid);
            }
        });
    }

    private void showFriendStatus(long uid) {
        int status = FriendRelationStore.INSTANCE.getFriendType(uid);
        friendRelation.setType(status);
        // friendRequest is MutableLiveData, so a new observer gets the latest prompt again;
        // requestTime is always 0 from here.
        friendRequest.setValue(new FriendRequestInfo(status, uid, 0));
    }

    public int getUserAsset() {
        return mModel.getUserAsset();
    }

    public int getGold() {
        return mModel.getUserAsset();
    }

    public int getChargeChatPrice() {
        UserConfigResponse config = mModel.getUserConfig();
        // 0 when the user config is not loaded.
        return config == null ? 0 : config.getChargeChatPrice();
    }

    public int getChargeActiveType() {
        UserConfigResponse config = mModel.getUserConfig();
        return config == null ? 0 : config.getChargeActiveType();
    }

    public boolean isVideoCallConfirmPrice() {
        return mModel.isVideoCallConfirmPrice();
    }

    /** Whether the config keeps this kind ("1" voice, "2" picture) from a peer who is not a friend. */
    public boolean isSendLimitByMessageType(String type) {
        // Needs a loaded config. The list is split on commas and its entries are not trimmed. With
        // "1,2", type "2" matches for a non-friend, but with "1, 2" it does not.
        String types = mModel.getUserConfig().getImSendLimitTypes();
        return !isFriend() && types != null && Arrays.asList(types.split(",")).contains(type);
    }

    /** Whether the config puts sends to a peer who is not a friend under the message limit. */
    public boolean hasSendMessageLimit() {
        // The && short-circuits, so for a friend the config is not read.
        return !isFriend() && mModel.getUserConfig().isImSendMessageLimit();
    }

    private boolean isFriend() {
        // 1 means friend; any other value, including one not yet loaded, counts as not a friend.
        return friendRelation.getType() == 1;
    }

    /** Ads are cached for the chat only for users without VIP. */
    public boolean isMessageAdCacheEnable() {
        UserInfoEntity user = mModel.getUserInfo();
        // Missing user info also disables the cache.
        return user != null && user.getIsVip() != 1;
    }

    public void sendTextMsg(String text) {
        // The message carries the masked text, not the typed one.
        String masked = SensitiveWordFilter.getInstance().replaceSensitiveWord(text, '*');
        send(MessageBuilder.newBuilder(conversationId).buildText(masked).build());
    }

    /** Sends the text and adds the send-limit notice after it. */
    public void sendTextMsgWithLimit(String text) {
        sendTextMsg(text);
        // The notice goes through the message dispatcher as a tips message after the text is
        // handed to IMManager.
        addLimitTip();
    }

    public void sendVoiceMsg(String path, int seconds) {
        send(MessageBuilder.newBuilder(conversationId).buildVoice(path, seconds).build());
    }

    public void sendImageMsg(GifBean gif) {
        send(MessageBuilder.newBuilder(conversationId).buildImage(gif.getUrl(), gif.getWidth(), gif.getHeight(), gif.getSize()).build());
    }

    public void sendImageMsgWithLimit(GifBean gif) {
        sendImageMsg(gif);
        addLimitTip();
    }

    public void handleCameraPictureSuccess(File file) {
        send(MessageBuilder.newBuilder(conversationId).buildImage(file.getAbsolutePath()).build());
    }

    /** Copies the picked picture into the app's cache, then sends it. */
    public void handleGallerySuccess(Intent data) {
        // A missing Intent or Uri ends the call with nothing sent.
        Uri uri = data != null ? data.getData() : null;
        if (uri == null) {
            return;
        }
        Context context = getApplication();
        // The copy runs in doInBackground, and onSuccess sends the path of the copy.
        ThreadUtils.execute(new SimpleAsyncTask<String>() {
            @Override
            public String doInBackground() {
                // Named by millisecond time, so each pick gets its own file in the cache
                // directory.
                File out = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
                // try-with-resources closes both streams. A null stream from the resolver would
                // throw at read, land in the catch and return null.
                try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    // Copies in 8 KB chunks until read reports the end of the stream.
                    while ((n = in.read(buffer)) > 0) {
                        os.write(buffer, 0, n);
                    }
                    return out.getAbsolutePath();
                } catch (Exception e) {
                    // Any failure is logged and yields null, which onSuccess skips.
                    ExceptionLogger.e(e);
                    return null;
                }
            }

            @Override
            public void onSuccess(String path) {
                if (path != null) {
                    send(MessageBuilder.newBuilder(conversationId).buildImage(path).build());
                }
            }
        });
    }

    /** The answer to a question message; the question was already marked answered. */
    public void sendQuestionAnswer(IMMessage answer, String preMessageId, boolean shouldCharge) {
        send(answer);
    }

    public void startMediaCall() {
        // The screen observing mediaCallUser starts the call with this peer.
        mediaCallUser.setValue(targetUser);
    }

    /** Whether the first quick gift should show its preview (only once). */
    public boolean showGiftGuidePreview() {
        // The flag lives in the im_chat preferences and stays false until completeGiftGuidePreview
        // writes true.
        return !prefs().getBoolean("gift_guide_preview_done", false);
    }

    public void completeGiftGuidePreview() {
        // apply writes to disk in the background, but the in-memory value changes at once, so
        // showGiftGuidePreview sees it right away.
        prefs().edit().putBoolean("gift_guide_preview_done", true).apply();
    }

    /**
     * Row taps: "resend" sends a failed message again, a voice plays, a received gift is offered
     * to give back, the say-hi row sends a greeting.
     */
    public ItemClickCallback getMessageClickCallback() {
        return (view, action, message) -> {
            if ("resend".equals(action)) {
                // The same message object is marked SENDING again before it is resent.
                message.status = ChatStatus.SENDING;
                send(message);
            } else if ("say_hi".equals(action)) {
                // The greeting goes through sendTextMsg, so it is masked like typed text.
                sendTextMsg("Hi");
            } else if ("content".equals(action) && message.extensionData instanceof MsgVoiceEntity) {
                playVoice.setValue(new PlayVoice((MsgVoiceEntity) message.extensionData, message));
            } else if ("content".equals(action) && message.msgType == ChatType.GIFT && message.direction == ChatDirection.RECV) {
                MsgGiftEntity gift = (MsgGiftEntity) message.extensionData;
                // giftId is a string parsed to int, and a non-number throws here. A null giftType
                // becomes 0.
                giveBackGift.setValue(new IMGiftBean(gift.effect, Integer.parseInt(gift.giftId), gift.image, gift.name,
                        gift.giftType != null ? gift.giftType.value() : 0, gift.diamond, gift.kind, gift.voice));
            }
        };
    }

    private void send(IMMessage message) {
        // A message sent before setConversionInfo is dropped.
        if (targetUser != null) {
            IMManager.getInstance().sendMessage(message, targetUser);
        }
    }

    private void addLimitTip() {
        IMMessage tip = MessageBuilder.newBuilder(conversationId).buildMessageSendLimit("Message limit reached").build();
        IMManager.getInstance().getMessageDispatcher().dispatchTipsMessage(tip, targetUser);
    }

    private SharedPreferences prefs() {
        // MODE_PRIVATE keeps the file readable only by this app.
        return getApplication().getSharedPreferences("im_chat", Context.MODE_PRIVATE);
    }

    /**
     * status is the friend type read from FriendRelationStore.
     */
    public static class FriendRequestInfo {
        public final int status;
        public final long uid;
        public final long requestTime;

        public FriendRequestInfo(int status, long uid, long requestTime) {
            this.status = status;
            this.uid = uid;
            this.requestTime = requestTime;
        }
    }

    /**
     * voice is the message's own extension data, and extra is the message it came from.
     */
    public static class PlayVoice {
        public final MsgVoiceEntity voice;
        public final IMMessage extra;

        public PlayVoice(MsgVoiceEntity voice, IMMessage extra) {
            this.voice = voice;
            this.extra = extra;
        }
    }

    public static class MessageStatus {
        public final String msgId;
        public final ChatStatus status;
        public final boolean reason;

        public MessageStatus(String msgId, ChatStatus status, boolean reason) {
            this.msgId = msgId;
            this.status = status;
            this.reason = reason;
        }
    }
}
