package unnamed;

import com.android.im.IMClient;
import com.android.im.model.newmsg.MsgGuideEntity;

/** Local messages the app puts into the IM store. */
public final class MessageManager {

    private static final MessageManager INSTANCE = new MessageManager();

    private MessageManager() {
    }

    public static MessageManager getInstance() {
        return INSTANCE;
    }

    /** Adds a message from the official account with text and a link to open, as if it had arrived. */
    public void insertOfficialMessage(String text, String link) {
        MsgGuideEntity guide = new MsgGuideEntity();
        guide.text = text;
        guide.link = link;
        IMClient.get().peerOfficial(guide);
    }
}
