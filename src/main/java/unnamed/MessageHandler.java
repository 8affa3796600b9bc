package unnamed;

import com.android.im.model.message.ChatStatus;
import com.android.im.model.newmsg.IMMessage;

import java.util.List;

/** Receives chat messages from IMManager on the main thread; each batch belongs to one conversation. */
public interface MessageHandler {

    void onMessagesReceived(List<IMMessage> list);

    void onMessageStatusChanged(String msgId, ChatStatus status, boolean needAdjustInputMode);
}
