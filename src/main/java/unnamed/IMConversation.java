package unnamed;

import com.android.im.model.IMUser;
import com.android.im.model.message.ConvType;
import com.android.im.model.newmsg.IMMessage;

/** One row of the conversation list: the peer, the latest message and the counts. */
public class IMConversation {

    public ConvType convType;
    /** The peer's uid, which is also the conversation id. */
    public long uid;
    /** True once the user has sent into the conversation. */
    public boolean replied;
    /** -1 not friends, 0 request sent, 1 friends, 2 the peer asked. */
    public int friendStatus = -1;
    public int unreadCount;
    public IMMessage lastMessage;
    /** The stored contact, or null when unknown. */
    public IMUser user;
    /** Marked in the list's edit mode. */
    public boolean selected;
    /** A stranger's greeting the user has not answered yet. */
    public boolean greet;

    public boolean isGreet() {
        return greet;
    }

    public long getTimestamp() {
        return lastMessage == null ? 0 : lastMessage.timestamp;
    }

    /** The peer's name: the contact's, else the sender's of the latest received message. */
    public String getName() {
        if (user != null && user.getNickname() != null) {
            return user.getNickname();
        }
        return lastMessage != null && lastMessage.fromId == uid && lastMessage.fromNick != null ? lastMessage.fromNick : String.valueOf(uid);
    }

    public static IMConversation parseFromConversationPO(Conversation po) {
        IMConversation c = new IMConversation();
        c.uid = po.getConvId();
        c.convType = po.conv().type;
        c.greet = c.convType == ConvType.GREET || c.convType == ConvType.SAME_GENDER;
        c.replied = po.conv().replied;
        c.unreadCount = po.getUnreadCount();
        c.lastMessage = po.getLastMessage();
        c.friendStatus = ContactRepository.getInstance().getFriendStatus(c.uid);
        c.user = ContactRepository.getInstance().queryUser(c.uid);
        return c;
    }
}
