package unnamed;

import com.android.im.IMClient;
import com.android.im.model.newmsg.IMMessage;

/** A stored conversation row, as ConversationManager reads it from the IM store. */
public class Conversation {

    private final IMClient.Conv conv;

    Conversation(IMClient.Conv conv) {
        this.conv = conv;
    }

    public long getConvId() {
        return conv.convId;
    }

    public int getUnreadCount() {
        return conv.unread;
    }

    public void setUnreadCount(int unreadCount) {
        conv.unread = unreadCount;
    }

    IMClient.Conv conv() {
        return conv;
    }

    public IMMessage getLastMessage() {
        return conv.last;
    }

    /** The friend relation with the conversation's peer (1 friends, -1 none). */
    public int getFriend() {
        return ContactRepository.getInstance().getFriendStatus(conv.convId);
    }
}
