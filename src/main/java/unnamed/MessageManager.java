/*
 * Builds local messages and passes them to IMClient.deliver, so they arrive like received ones.
 * The one kind built here is an official guidance notice.
 */
package unnamed;

import com.android.im.IMClient;
import com.android.im.model.message.ChatType;
import com.android.im.model.message.RelationType;
import com.android.im.model.message.TalkType;
import com.android.im.model.newmsg.IMMessage;
import com.android.im.model.newmsg.MsgGuideEntity;
import com.android.im.model.notify.SysNotifyType;

import java.util.UUID;

/** Local messages the app itself puts into conversations. */
public class MessageManager {

    private static final MessageManager INSTANCE = new MessageManager();

    public static MessageManager getInstance() {
        return INSTANCE;
    }

    /** Adds an official notice with text and link, as if the official account had sent it. */
    public void insertOfficialMessage(String text, String link) {
        // Nothing is built or delivered while IMManager has no user.
        if (IMManager.getInstance().getUser() == null) {
            return;
        }
        MsgGuideEntity guide = new MsgGuideEntity();
        // Type MESSAGE, not GOLD_OBTAIN, so NotificationHelper gives this notice a
        // per-conversation notification rather than the diamond one.
        guide.type = SysNotifyType.MESSAGE.value();
        guide.text = text;
        guide.link = link;
        guide.expireTime = -1;
        IMMessage m = new IMMessage();
        // Each call gets a fresh random id, so two notices with the same text stay separate
        // messages.
        m.msgId = UUID.randomUUID().toString();
        m.fromId = IMClient.OFFICIAL_UID;
        m.fromNick = "Official";
        m.timestamp = ServerTimeManager.get().getRealTime();
        m.msgType = ChatType.GUIDANCE;
        m.content = text;
        m.relationType = RelationType.NORMAL;
        m.talkType = TalkType.C2CTalk;
        // The guide entity carries the type, text and link. The content field holds only the text.
        m.extensionData = guide;
        IMClient.get().deliver(m);
    }
}
