package unnamed;

/** Told on the main thread when conversation rows or the total unread count change. */
public interface ConversationListener {

    void onConversationChanged(IMConversation conversation);

    void onConversationDeleted(IMConversation conversation);

    default void onTotalUnreadCount(int total) {
    }
}
