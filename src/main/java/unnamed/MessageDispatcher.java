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

    // Media-call and live-room handlers.
    final List<MediaCallPermissionListener> mediaCallHandlers = new CopyOnWriteArrayList<>();
    final List<CommandHandler> commandHandlers = new CopyOnWriteArrayList<>();
    final List<LiveVideoMsgHandler> liveVideoMsgHandlers = new CopyOnWriteArrayList<>();
    final List<FaceDetectListener> faceDetectListeners = new CopyOnWriteArrayList<>();
    final List<SysNotifyHandler> sysNotifyHandlers = new CopyOnWriteArrayList<>();

    /** A message of the live room (sent, received, or a local guide) to the live-room handlers. */
    public void dispatchLiveMessage(IMMessage message) {
        onMain(() -> {
            for (LiveVideoMsgHandler h : liveVideoMsgHandlers) {
                h.onLiveVideoMsg(message);
            }
        });
    }

    /** Local messages shown as if received (e.g. the END of a super call that became a friend call). */
    public void dispatchMessage(List<IMMessage> messages) {
        dispatchMessages(messages);
    }

    /** The not-answered record of a call that rang out; type tells which side did not answer. */
    public void dispatchMediaCallTimeout(IMMessage message, com.android.im.model.mediacall.IMMediaCallMsgType type) {
        dispatchMessages(Collections.singletonList(message));
    }

    /** A media-call error: the call is over for the media-call manager, then the handlers hear it. */
    public void dispatchMediaCallError(com.android.im.model.mediacall.IMMediaCallErrorInfo info) {
        onMain(() -> {
            MediaCallManager.getInstance().stopMediaCallPermissionReq();
            MediaCallManager.getInstance().stopMediaCallingTimer();
            MediaCallManager.getInstance().setCalling(false);
            for (MediaCallPermissionListener h : mediaCallHandlers) {
                h.onError(info);
            }
        });
    }

    /** An analytics event about a message. */
    public void dispatchEvent(String event, IMMessage message) {
        Logger3.i("im event", event + " " + message.msgId);
    }
}
