// Minimal stand-in for the excluded first-commit file src/main/java/unnamed/MessageBuilder.java (the chat
// issue); delete when its area brings the real one in. Only the members the video-call files call.
package unnamed;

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
import com.android.im.model.newmsg.MsgMediaCallEntity;
import com.android.im.model.newmsg.MsgPictureEntity;
import com.android.im.model.newmsg.MsgSayHiEntity;
import com.android.im.model.newmsg.MsgSuperToFriendGuideEntity;
import com.android.im.model.newmsg.MsgTextEntity;
import com.android.im.model.newmsg.MsgTipsEntity;

/** Builds one outgoing message of the current user; each build* sets type, content and extension. */
public class MessageBuilder {
    private final IMMessage m = new IMMessage();

    public static MessageBuilder newBuilder(long convId) {
        IMUser user = IMManager.getInstance().getUser();
        MessageBuilder b = new MessageBuilder();
        b.m.msgId = MsgIdGenerator.createMsgId();
        b.m.fromId = user.getUid();
        b.m.fromNick = user.getNickname();
        b.m.avater = user.getAvatar();
        b.m.convId = convId;
        b.m.status = ChatStatus.SENDING;
        b.m.direction = ChatDirection.SEND;
        b.m.relationType = RelationType.NORMAL;
        b.m.talkType = TalkType.C2CTalk;
        b.m.timestamp = ServerTimeManager.get().getRealTime();
        return b;
    }

    public IMMessage build() {
        return m;
    }

    private MessageBuilder set(ChatType type, String content, MsgExtensionData data) {
        m.msgType = type;
        m.content = content;
        m.extensionData = data;
        return this;
    }

    public MessageBuilder buildText(String text) {
        return set(ChatType.TEXT, text, new MsgTextEntity(text));
    }

    public MessageBuilder buildQuestionAnswerText(String content) {
        m.source = 2;
        return buildText(content);
    }

    public MessageBuilder buildAddFriendRequest(String reason) {
        return set(ChatType.ADD_FRIEND, reason, new MsgTextEntity(reason));
    }

    public MessageBuilder buildAgreeFriendRequest(String content) {
        return set(ChatType.AGREE_FRIEND_REQUEST, content, new MsgTextEntity(content));
    }

    public MessageBuilder buildSendFriendRequest(String content) {
        return set(ChatType.SEND_FRIEND_REQUEST, content, new MsgTextEntity(content));
    }

    public MessageBuilder buildSayHi() {
        return set(ChatType.SAY_HI, "hi", new MsgSayHiEntity("hi"));
    }

    public MessageBuilder buildTips(TipsType type, String value) {
        m.status = ChatStatus.RECV_UNREADED;
        return set(ChatType.TIPS, value, new MsgTipsEntity(type, value));
    }

    public MessageBuilder buildAnchorTaskTips(int type) {
        return buildTips(TipsType.valueOf(type + 100), "");
    }

    public MessageBuilder buildBlockTips() {
        return buildTips(TipsType.BLOCKED, "");
    }

    public MessageBuilder buildGift(IMGiftBean gift, GiftScene scene) {
        MsgGiftEntity e = new MsgGiftEntity();
        e.diamond = gift.getValue();
        e.giftId = String.valueOf(gift.getId());
        e.giftType = MsgGiftEntity.GiftType.valueOf(gift.getGiftType());
        e.name = gift.getName() != null ? gift.getName() : "";
        e.image = gift.getImage() != null ? gift.getImage() : "";
        e.effect = gift.getAnimation() != null ? gift.getAnimation() : "";
        e.scene = scene;
        e.kind = gift.getKind();
        e.voice = gift.isVoice();
        return set(ChatType.GIFT, "[Gift]", e);
    }

    public MessageBuilder buildImage(String fileId, int width, int height, int size) {
        MsgPictureEntity e = new MsgPictureEntity();
        e.fileId = fileId;
        e.width = width;
        e.heigh = height;
        e.picType = MsgPictureEntity.PicType.GIF;
        e.size = size;
        return set(ChatType.IMAGE, "[Image]", e);
    }

    public MessageBuilder buildMatchPC(String content) {
        return set(ChatType.LIVE_MATCH_PC_NOTIFY, content, new MsgTextEntity(content));
    }

    public MessageBuilder buildMatchPCSuccess(String content) {
        return set(ChatType.LIVE_MATCH_PC_SUCCESS, content, new MsgTextEntity(content));
    }

    public MessageBuilder buildLiveSuperToFriendWaiting(String time) {
        return set(ChatType.LIVE_SUPER_TO_FRIEND_WAITING, time, new MsgTextEntity(time));
    }

    public MessageBuilder builderLiveAddFriendGuide(String text) {
        return set(ChatType.LIVE_ADD_FRIEND_GUIDE, text, new MsgAddFriendGuideEntity(text));
    }

    public MessageBuilder builderLiveSuperToFriendGuide(String text, boolean isCasual) {
        return set(ChatType.LIVE_SUPER_TO_FRIEND_GUIDE, text, new MsgSuperToFriendGuideEntity(text, isCasual));
    }

    public MessageBuilder buildMediaCall(IMMediaCallType type, IMMediaCallMsgType action, int duration, String roomId, int source) {
        return buildMediaCall(type, action, duration, roomId, false, source);
    }

    public MessageBuilder buildMediaCall(IMMediaCallType type, IMMediaCallMsgType action, int duration, String roomId, int source, int exception) {
        buildMediaCall(type, action, duration, roomId, false, source);
        ((MsgMediaCallEntity) m.extensionData).exception = exception;
        m.direction = ChatDirection.SEND;
        return this;
    }

    public MessageBuilder buildMediaCall(IMMediaCallType type, IMMediaCallMsgType action, int duration, String roomId, boolean isRecv, int source) {
        ChatType chatType;
        switch (action) {
            case DECLINE:
            case DECLINE_BY:
                chatType = ChatType.MEDIA_CALL_DECLINE;
                m.direction = ChatDirection.RECV;
                break;
            case END:
            case ONLINE:
                chatType = ChatType.MEDIA_CALL_END;
                break;
            default:
                chatType = ChatType.MEDIA_CALL_CANCEL;
        }
        MsgMediaCallEntity e = new MsgMediaCallEntity();
        e.type = type;
        e.duration = Math.max(duration, 0);
        e.roomId = roomId;
        e.source = source;
        return set(chatType, "[Video call]", e);
    }
}
