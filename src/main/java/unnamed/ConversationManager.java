package unnamed;

import com.android.im.IMClient;

import java.util.ArrayList;
import java.util.List;

/** The signed-in user's conversations in the IM store. */
public class ConversationManager {

    private static final ConversationManager INSTANCE = new ConversationManager();

    public static ConversationManager getInstance() {
        return INSTANCE;
    }

    /** The conversation with this peer, or null. */
    public Conversation queryConversationByConId(long convId) {
        IMClient.Conv conv = IMClient.get().conversation(convId);
        return conv == null ? null : new Conversation(conv);
    }

    /** Every conversation that has a message, the latest first. */
    public List<Conversation> queryAll() {
        List<Conversation> list = new ArrayList<>();
        for (IMClient.Conv conv : IMClient.get().conversations()) {
            if (conv.last != null) {
                list.add(new Conversation(conv));
            }
        }
        return list;
    }

    public void updateUnreadCount(long convId, int unread) {
        IMClient.get().setUnread(convId, unread);
    }

    public void delete(long convId) {
        IMClient.get().deleteConversation(convId);
    }

    public int getTotalUnreadCount() {
        return IMClient.get().totalUnread();
    }
}
