package unnamed;

/** Told when the peer of the current chat is typing. */
public interface TypingHandler {

    void onTyping();
}
