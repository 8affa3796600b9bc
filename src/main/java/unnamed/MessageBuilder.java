/*
 * Assembles outgoing chat IMMessage objects in two steps: newBuilder seeds a builder with the
 * current user's identity, a fresh message id, the current time and a sender profile, then a build
 * method picks the ChatType, the content text and a type-specific extension entity, and build
 * copies the fields into a new IMMessage. The build methods mutate the same builder and return it
 * for chaining, so a second call overwrites msgType, content and extensionData but keeps any
 * status, source or autoTranslate an earlier call set. Several build methods ask
 * ImConstants.delegate for display text.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.im.http.model.IMGiftBean;
import com.android.im.model.IMUser;
import com.android.im.model.mediacall.IMMediaCallMsgType;
import com.android.im.model.mediacall.IMMediaCallType;
import com.android.im.model.message.ChatDirection;
import com.android.im.model.message.ChatStatus;
import com.android.im.model.message.ChatType;
import com.android.im.model.message.GiftScene;
import com.android.im.model.message.RelationType;
import com.android.im.model.message.TalkType;
import com.android.im.model.message.TipsType;
import com.android.im.model.newmsg.IMMessage;
import com.android.im.model.newmsg.MsgAddFriendGuideEntity;
import com.android.im.model.newmsg.MsgExtensionData;
import com.android.im.model.newmsg.MsgGiftEntity;
import com.android.im.model.newmsg.MsgGuideEntity;
import com.android.im.model.newmsg.MsgMediaCallEntity;
import com.android.im.model.newmsg.MsgPictureEntity;
import com.android.im.model.newmsg.MsgSayHiEntity;
import com.android.im.model.newmsg.MsgSendLimitEntity;
import com.android.im.model.newmsg.MsgSenderInfo;
import com.android.im.model.newmsg.MsgSuperToFriendGuideEntity;
import com.android.im.model.newmsg.MsgTextEntity;
import com.android.im.model.newmsg.MsgTipsEntity;
import com.android.im.model.newmsg.MsgVoiceEntity;

public class MessageBuilder {
    /**
     * Defaults to 1; only buildQuestionAnswerText and setAutoTranslate change it, and build copies
     * it to the message.
     */
    public int autoTranslate = 1;
    public String avatar;
    public ChatDirection direction;
    public long fromId;
    public String fromNick;
    public String msgId;
    public RelationType relationType;
    /**
     * Not assigned anywhere in this class, so it stays 0 unless a caller writes the public field.
     */
    public int seq;
    public boolean secret;
    public ChatStatus status;
    /**
     * Message-level source, separate from the media-call entity's source; only
     * buildQuestionAnswerText sets it, to 2.
     */
    public int source;
    public TalkType talkType;
    public long timestamp;
    public ChatType msgType;
    public MsgSenderInfo senderInfo;
    public MsgExtensionData extensionData;
    public long convId;


    public String content;

    /**
     * Needs IMManager to have a current user, whose uid, nickname, avatar and profile are read
     * without a null check. The defaults describe an outgoing one-to-one message in SENDING state
     * with a newly generated id.
     */
    public static MessageBuilder newBuilder(long convId) {
        IMUser user = IMManager.getInstance().getUser();
        MessageBuilder messageBuilder = new MessageBuilder();
        messageBuilder.msgId = MsgIdGenerator.createMsgId();
        messageBuilder.fromId = user.getUid();
        messageBuilder.convId = convId;
        messageBuilder.status = ChatStatus.SENDING;
        messageBuilder.relationType = RelationType.NORMAL;
        messageBuilder.talkType = TalkType.C2CTalk;
        messageBuilder.fromNick = user.getNickname();
        messageBuilder.avatar = user.getAvatar();
        messageBuilder.timestamp = ImConstants.delegate.getCurrentTime();
        messageBuilder.direction = ChatDirection.SEND;
        MsgSenderInfo msgSenderInfo = new MsgSenderInfo();
        // Location and level are zeroed here rather than read from the user.
        msgSenderInfo.latitude = 0.0f;
        msgSenderInfo.longitude = 0.0f;
        msgSenderInfo.level = 0;
        msgSenderInfo.gender = user.getGender();
        msgSenderInfo.age = user.getAge();
        msgSenderInfo.country = user.getCountry();
        msgSenderInfo.countryIcon = user.getCountryIcon();
        msgSenderInfo.timezone = DeviceInfoUtils.getTimeZoneOffset();
        msgSenderInfo.language = ImConstants.delegate.getTranslateLanguage();
        messageBuilder.senderInfo = msgSenderInfo;
        return messageBuilder;
    }

    /**
     * Creates a new IMMessage on each call; extensionData and senderInfo are copied as references,
     * so later changes to those objects show in every message built from this builder.
     */
    public IMMessage build() {
        IMMessage entity = new IMMessage();
        entity.msgId = msgId;
        entity.fromId = fromId;
        entity.convId = convId;
        entity.content = content;
        entity.status = status;
        entity.relationType = relationType;
        entity.talkType = talkType;
        entity.fromNick = fromNick;
        entity.avater = avatar;
        entity.seq = seq;
        entity.timestamp = timestamp;
        entity.msgType = msgType;
        entity.direction = direction;
        entity.senderInfo = senderInfo;
        entity.extensionData = extensionData;
        entity.secret = secret;
        entity.autoTranslate = autoTranslate;
        entity.source = source;
        return entity;
    }

    public MessageBuilder buildAddFriendRequest(@NonNull String reason) {
        // Like the other plain-text builders, the same string is stored both as content and as a
        // MsgTextEntity payload.
        msgType = ChatType.ADD_FRIEND;
        content = reason;
        MsgTextEntity msgTextEntity = new MsgTextEntity(reason);
        extensionData = msgTextEntity;
        return this;
    }

    public MessageBuilder buildAgreeFriendRequest(@NonNull String content) {
        msgType = ChatType.AGREE_FRIEND_REQUEST;
        this.content = content;
        MsgTextEntity msgTextEntity = new MsgTextEntity(content);
        extensionData = msgTextEntity;
        return this;
    }

    public MessageBuilder buildAnchorTaskTips(int type) {
        // Anchor task codes are offset by 100 before the TipsType lookup, so type 3 looks up
        // TipsType.valueOf(103); the text then comes from the delegate for that tips type.
        TipsType tipsType = TipsType.valueOf(type + 100);
        String content = ImConstants.delegate.getTipsContent(tipsType);
        return buildTips(tipsType, content);
    }

    public MessageBuilder buildBlockTips() {
        TipsType tipsType = TipsType.BLOCKED;
        String content = ImConstants.delegate.getTipsContent(tipsType);
        return buildTips(tipsType, content);
    }

    public MessageBuilder buildGift(IMGiftBean imGiftBean, GiftScene scene) {
        msgType = ChatType.GIFT;
        MsgGiftEntity entity = new MsgGiftEntity();
        // The gift id is stored as a string, and a null name, image or animation becomes an empty
        // string; value, kind and voice are copied as they are.
        entity.diamond = imGiftBean.getValue();
        entity.giftId = String.valueOf(imGiftBean.getId());
        entity.giftType = MsgGiftEntity.GiftType.valueOf(imGiftBean.getGiftType());
        entity.name = imGiftBean.getName() != null ? imGiftBean.getName() : "";
        entity.image = imGiftBean.getImage() != null ? imGiftBean.getImage() : "";
        entity.effect = imGiftBean.getAnimation() != null ? imGiftBean.getAnimation() : "";
        entity.scene = scene;
        entity.kind = imGiftBean.getKind();
        entity.voice = imGiftBean.isVoice();
        // Content comes from the delegate for the GIFT type with no message passed, so it does not
        // depend on this gift's fields.
        content = ImConstants.delegate.getExtensionContent(msgType, null);
        extensionData = entity;
        return this;
    }

    public MessageBuilder buildImage(@NonNull String path) {
        msgType = ChatType.IMAGE;
        // Reads the image at path for width, height and picture type; the file name becomes fileId
        // and size is the value from FileUtils.getFileCount cast to int.
        BitmapInfo info = BitmapUtils.getBitmapInfo(path, true);
        MsgPictureEntity entity = new MsgPictureEntity();
        entity.fileId = FileUtils.getFileName(path);
        entity.localPath = path;
        entity.width = info.width;
        entity.heigh = info.height;
        entity.picType = info.picType;
        entity.size = (int) FileUtils.getFileCount(path);
        content = ImConstants.delegate.getExtensionContent(msgType, null);
        extensionData = entity;
        return this;
    }

    public MessageBuilder buildLiveSuperToFriendWaiting(@NonNull String time) {
        msgType = ChatType.LIVE_SUPER_TO_FRIEND_WAITING;
        content = time;
        MsgTextEntity msgTextEntity = new MsgTextEntity(time);
        extensionData = msgTextEntity;
        return this;
    }

    public MessageBuilder buildMatchPC(@NonNull String content) {
        msgType = ChatType.LIVE_MATCH_PC_NOTIFY;
        this.content = content;
        MsgTextEntity msgTextEntity = new MsgTextEntity(content);
        extensionData = msgTextEntity;
        return this;
    }

    public MessageBuilder buildMatchPCSuccess(@NonNull String content) {
        msgType = ChatType.LIVE_MATCH_PC_SUCCESS;
        this.content = content;
        MsgTextEntity msgTextEntity = new MsgTextEntity(content);
        extensionData = msgTextEntity;
        return this;
    }

    public MessageBuilder buildMediaCall(@NonNull IMMediaCallType callType, @NonNull IMMediaCallMsgType callMsgType, int duration, String callId, int source) {
        // Delegates to the isRecv overload with isRecv false.
        return buildMediaCall(callType, callMsgType, duration, callId, false, source);
    }

    public MessageBuilder buildMessageSendLimit(String content) {
        msgType = ChatType.MESSAGE_SEND_LIMIT;
        this.content = content;
        MsgSendLimitEntity entity = new MsgSendLimitEntity(content);
        this.extensionData = entity;
        return this;
    }

    public MessageBuilder buildNativeAd() {
        msgType = ChatType.BANNER_AD;
        content = ImConstants.delegate.getExtensionContent(msgType, null);
        // Native ads reuse the say-hi entity with an empty greeting as payload.
        MsgSayHiEntity entity = new MsgSayHiEntity("");
        extensionData = entity;
        return this;
    }

    public MessageBuilder buildOfficialMessage(String content) {
        msgType = ChatType.GUIDANCE;
        // Marked as received and unread even though direction stays SEND from newBuilder.
        status = ChatStatus.RECV_UNREADED;
        this.content = content;
        MsgGuideEntity entity = new MsgGuideEntity();
        entity.text = content;
        extensionData = entity;
        return this;
    }

    public MessageBuilder buildQuestionAnswerText(@NonNull String content) {
        msgType = ChatType.TEXT;
        this.content = content;
        extensionData = new MsgTextEntity(content);
        // Source 2 and disabled auto-translation stay on this builder if another build method is
        // called afterwards.
        source = 2;
        autoTranslate = 0;
        return this;
    }

    public MessageBuilder buildSayHi() {
        msgType = ChatType.SAY_HI;
        content = ImConstants.delegate.getExtensionContent(msgType, null);
        MsgSayHiEntity entity = new MsgSayHiEntity("hi");
        extensionData = entity;
        return this;
    }

    public MessageBuilder buildSendFriendRequest(@NonNull String content) {
        msgType = ChatType.SEND_FRIEND_REQUEST;
        this.content = content;
        MsgTextEntity msgTextEntity = new MsgTextEntity(content);
        extensionData = msgTextEntity;
        return this;
    }

    public MessageBuilder buildText(@NonNull String text) {
        msgType = ChatType.TEXT;
        content = text;
        extensionData = new MsgTextEntity(text);
        return this;
    }

    public MessageBuilder buildTips(TipsType type, String value) {
        msgType = ChatType.TIPS;
        // Tips are stored as received and unread; buildBlockTips and buildAnchorTaskTips route
        // here with delegate text.
        status = ChatStatus.RECV_UNREADED;
        content = value;
        MsgTipsEntity msgTipsEntity = new MsgTipsEntity(type, value);
        extensionData = msgTipsEntity;
        return this;
    }

    public MessageBuilder buildVoice(@NonNull String localPath, int duration) {
        msgType = ChatType.VOICE;
        MsgVoiceEntity msgVoiceEntity = new MsgVoiceEntity();
        msgVoiceEntity.fId = FileUtils.getFileName(localPath);
        msgVoiceEntity.name = "";
        msgVoiceEntity.localPath = localPath;
        // The payload is declared AMR whatever the file at localPath holds; name is empty and the
        // file name serves as fId.
        msgVoiceEntity.type = MsgVoiceEntity.VoiceType.AMR;
        msgVoiceEntity.duration = duration;
        msgVoiceEntity.size = (int) FileUtils.getFileCount(localPath);
        content = ImConstants.delegate.getExtensionContent(msgType, null);
        extensionData = msgVoiceEntity;
        return this;
    }

    public MessageBuilder builderLiveAddFriendGuide(String time) {
        msgType = ChatType.LIVE_ADD_FRIEND_GUIDE;
        content = time;
        // The time string is both the content and the guide entity's payload.
        extensionData = new MsgAddFriendGuideEntity(time);
        return this;
    }

    public MessageBuilder builderLiveSuperToFriendGuide(String time, boolean isCasual) {
        msgType = ChatType.LIVE_SUPER_TO_FRIEND_GUIDE;
        content = time;
        extensionData = new MsgSuperToFriendGuideEntity(time, isCasual);
        return this;
    }

    public MessageBuilder setAutoTranslate(int autoTranslate) {
        this.autoTranslate = autoTranslate;
        return this;
    }

    public MessageBuilder setSecret(boolean secret) {
        this.secret = secret;
        return this;
    }

    /**
     * Same mapping as the isRecv overload, but the description is built with isRecv false and the
     * call's exception code is stored on the entity.
     */
    public MessageBuilder buildMediaCall(@NonNull IMMediaCallType type, @NonNull IMMediaCallMsgType actionType, int duration, String roomId, int source, int exception) {
        direction = ChatDirection.SEND;
        // Cancel-like outcomes, including FAILED and ONLINE_BY, map to MEDIA_CALL_CANCEL; DECLINE
        // and DECLINE_BY map to MEDIA_CALL_DECLINE and flip direction to RECV; END and ONLINE map
        // to MEDIA_CALL_END. An action not named in a case leaves msgType as it was.
        switch (actionType) {
            case NOT_ANSWER_BY:
            case CANCEL:
            case CANCEL_BY:
            case FAILED:
            case NOT_ANSWER:
            case ONLINE_BY:
                msgType = ChatType.MEDIA_CALL_CANCEL;
                break;
            case DECLINE:
            case DECLINE_BY:
                msgType = ChatType.MEDIA_CALL_DECLINE;
                direction = ChatDirection.RECV;
                break;
            case END:
            case ONLINE:
                msgType = ChatType.MEDIA_CALL_END;
                break;
        }
        MsgMediaCallEntity entity = new MsgMediaCallEntity();
        // The entity is attached before its fields are filled; this works because build below
        // reads the same object.
        extensionData = entity;
        entity.type = type;
        entity.desc = ImConstants.delegate.getExtensionDesc(type, actionType, duration, false);
        // Negative durations are stored as 0, so -5 becomes 0, while the raw value was already
        // passed to getExtensionDesc above.
        entity.duration = duration < 0 ? 0 : duration;
        entity.roomId = roomId;
        entity.source = source;
        entity.exception = exception;
        // build makes a snapshot so the delegate can derive content from its type, entity and
        // direction; the snapshot still carries the previous content, since content is assigned
        // only afterwards.
        content = ImConstants.delegate.getExtensionContent(type, build());
        return this;
    }

    /**
     * Like the one-argument overload, but also stores a link on the guide entity.
     */
    public MessageBuilder buildOfficialMessage(String content, String link) {
        msgType = ChatType.GUIDANCE;
        status = ChatStatus.RECV_UNREADED;
        this.content = content;
        MsgGuideEntity entity = new MsgGuideEntity();
        entity.link = link;
        entity.text = content;
        extensionData = entity;
        return this;
    }

    public MessageBuilder buildImage(String fileId, int width, int height, int size) {
        msgType = ChatType.IMAGE;
        MsgPictureEntity entity = new MsgPictureEntity();
        entity.fileId = fileId;
        entity.width = width;
        entity.heigh = height;
        // No local file is read here: dimensions and size come from the caller and the picture
        // type is fixed to GIF.
        entity.picType = MsgPictureEntity.PicType.GIF;
        entity.size = size;
        content = ImConstants.delegate.getExtensionContent(msgType, null);
        extensionData = entity;
        return this;
    }


    /**
     * isRecv only affects the description. As in the exception overload, DECLINE and DECLINE_BY
     * keep direction RECV; exception is never set here.
     */
    public MessageBuilder buildMediaCall(@NonNull IMMediaCallType type, @NonNull IMMediaCallMsgType actionType, int duration, String roomId, boolean isRecv, int source) {
        direction = ChatDirection.SEND;
        switch (actionType) {
            case NOT_ANSWER_BY:
            case CANCEL:
            case CANCEL_BY:
            case FAILED:
            case NOT_ANSWER:
            case ONLINE_BY:
                msgType = ChatType.MEDIA_CALL_CANCEL;
                break;
            case DECLINE:
            case DECLINE_BY:
                msgType = ChatType.MEDIA_CALL_DECLINE;
                direction = ChatDirection.RECV;
                break;
            case END:
            case ONLINE:
                msgType = ChatType.MEDIA_CALL_END;
                break;
        }
        // As in the exception overload, the entity is attached before being filled and the build
        // call below snapshots it with the old content.
        MsgMediaCallEntity entity = new MsgMediaCallEntity();
        extensionData = entity;
        entity.type = type;
        entity.desc = ImConstants.delegate.getExtensionDesc(type, actionType, duration, isRecv);
        entity.duration = duration < 0 ? 0 : duration;
        entity.roomId = roomId;
        entity.source = source;
        content = ImConstants.delegate.getExtensionContent(type, build());
        return this;
    }
}
