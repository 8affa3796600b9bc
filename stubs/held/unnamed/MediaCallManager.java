// Minimal stand-in for the excluded first-commit file src/main/java/unnamed/MediaCallManager.java (the video-call issue), so the message
// screens compile without that area. It sits under stubs/held/ because the pom excludes its own path in every root.
// Only the members they call. Delete this file when the area brings its file in.
package unnamed;

import androidx.annotation.NonNull;

import com.android.im.http.model.IMGiftBean;
import com.android.im.model.IMUser;
import com.android.im.model.mediacall.IMMediaCallType;
import com.android.im.model.message.ChatDirection;
import com.android.im.model.message.ChatStatus;
import com.android.im.model.message.ChatType;
import com.android.im.model.message.GiftScene;
import com.android.im.model.message.RelationType;
import com.android.im.model.message.TalkType;
import com.android.im.model.newmsg.IMMessage;
import com.android.im.model.newmsg.MsgMediaCallEntity;

import java.util.UUID;

/** The media-call side of the IM connection; here only declining a call. */
public class MediaCallManager {

    private static final MediaCallManager INSTANCE = new MediaCallManager();

    public static MediaCallManager getInstance() {
        return INSTANCE;
    }

    /** Tells the caller the call was declined: a MEDIA_CALL_DECLINE message into the caller's conversation. */
    public void declineMediaCall(long targetId, @NonNull IMUser user, @NonNull IMMediaCallType mediaCallType, String roomId, int fk) {
        IMUser self = IMManager.getInstance().getUser();
        if (self == null) {
            return;
        }
        MsgMediaCallEntity entity = new MsgMediaCallEntity();
        entity.type = mediaCallType;
        entity.roomId = roomId;
        entity.source = fk;
        IMMessage m = new IMMessage();
        m.msgId = UUID.randomUUID().toString();
        m.fromId = self.getUid();
        m.fromNick = self.getNickname();
        m.convId = targetId;
        m.timestamp = ServerTimeManager.get().getRealTime();
        m.msgType = ChatType.MEDIA_CALL_DECLINE;
        m.direction = ChatDirection.SEND;
        m.status = ChatStatus.SENDING;
        m.relationType = RelationType.NORMAL;
        m.talkType = TalkType.C2CTalk;
        m.extensionData = entity;
        IMManager.getInstance().sendMessage(m, user);
    }

    // ---- chat area (IMChatActivity) ----

    /** True while no IM user is signed in. */
    public boolean isNullUser() {
        return IMManager.getInstance().getUser() == null;
    }

    /** Sends a gift message in the conversation; IMManager has it paid first. */
    public void sendGift(long convId, @NonNull IMUser user, @NonNull IMGiftBean gift, @NonNull GiftScene scene) {
        if (isNullUser()) {
            return;
        }
        IMManager.getInstance().sendMessage(MessageBuilder.newBuilder(convId).buildGift(gift, scene).build(), user);
    }

    /** Tells the peer the user is typing. */
    public void sendTyping(long toUid) {
        IMManager.getInstance().sendTyping(toUid);
    }
}
