package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.android.im.model.IMUser;
import com.android.im.model.message.ChatStatus;
import com.android.im.model.newmsg.IMMessage;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands IM events to the registered handlers and listeners, always on the main thread (screens
 * touch their adapters directly).
 */
public class MessageDispatcher {

    private final Handler main = new Handler(Looper.getMainLooper());
    final List<MessageHandler> messageHandlers = new CopyOnWriteArrayList<>();
    final List<TypingHandler> typingHandlers = new CopyOnWriteArrayList<>();
    final List<ConversationListener> conversationListeners = new CopyOnWriteArrayList<>();

    private void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            main.post(r);
        }
    }

    /** A batch of one conversation's messages, then that conversation's new row. */
    public void dispatchMessages(List<IMMessage> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        onMain(() -> {
            for (MessageHandler h : messageHandlers) {
                h.onMessagesReceived(list);
            }
            dispatchConversationOf(list.get(0).convId);
        });
    }

    public void dispatchMessageStatus(String msgId, long timestamp, ChatStatus status) {
        onMain(() -> {
            for (MessageHandler h : messageHandlers) {
                h.onMessageStatusChanged(msgId, status, false);
            }
        });
    }

    /** A message the user is sending: its contact is kept and the screens show it at once. */
    public void dispatchSendingMessage(IMMessage message, IMUser user) {
        ContactRepository.getInstance().insertOrUpdate(user);
        dispatchMessages(Collections.singletonList(message));
    }

    /** A local notice (never sent): stored in its conversation and shown. */
    public void dispatchTipsMessage(IMMessage message, IMUser user) {
        ContactRepository.getInstance().insertOrUpdate(user);
        MessageStrategyManager.getInstance().updateExtension(message);
        dispatchMessages(Collections.singletonList(message));
    }

    public void dispatchTyping() {
        onMain(() -> {
            for (TypingHandler h : typingHandlers) {
                h.onTyping();
            }
        });
    }

    /**
     * The total unread count changed by count (direction -1 when read, 1 when new); the
     * listeners get the new total from the store.
     */
    public void dispatchTotalUnreadCount(int direction, int count) {
        int total = ConversationManager.getInstance().getTotalUnreadCount();
        onMain(() -> {
            for (ConversationListener l : conversationListeners) {
                l.onTotalUnreadCount(total);
            }
        });
    }

    public void dispatchConversionChanged(IMConversation conversation) {
        onMain(() -> {
            for (ConversationListener l : conversationListeners) {
                l.onConversationChanged(conversation);
            }
        });
    }

    public void dispatchConversationDelete(IMConversation conversation) {
        onMain(() -> {
            for (ConversationListener l : conversationListeners) {
                l.onConversationDeleted(conversation);
            }
        });
    }

    private void dispatchConversationOf(long convId) {
        Conversation conversation = ConversationManager.getInstance().queryConversationByConId(convId);
        if (conversation != null) {
            dispatchConversionChanged(IMConversation.parseFromConversationPO(conversation));
            dispatchTotalUnreadCount(1, 0);
        }
    }
}
