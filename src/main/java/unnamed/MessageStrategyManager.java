package unnamed;

import com.android.im.IMClient;
import com.android.im.model.newmsg.IMMessage;

import java.util.List;

/** Reads and rewrites the stored messages of a conversation. */
public class MessageStrategyManager {

    /** Messages per page. */
    public static final int PAGE_SIZE = 20;

    private static final MessageStrategyManager INSTANCE = new MessageStrategyManager();

    public static MessageStrategyManager getInstance() {
        return INSTANCE;
    }

    /** Up to 20 messages older than timestamp (the newest when 0), oldest first, in a new list. */
    public List<IMMessage> loadChatList(long convId, long timestamp) {
        return IMClient.get().messages(convId, timestamp, PAGE_SIZE);
    }

    /** Stores the message again, e.g. after its extension data changed. */
    public void updateExtension(IMMessage message) {
        IMClient.get().save(message);
    }

    /** The last count messages of the conversation, oldest first: the context a sent message answers. */
    public List<IMMessage> getStrategyMessage(long convId, int count) {
        return IMClient.get().messages(convId, 0, count);
    }
}
