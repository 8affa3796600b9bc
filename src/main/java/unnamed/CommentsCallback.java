package unnamed;

/** Receives the text a comment input sends. */
public interface CommentsCallback {
    void onSendText(String text);
}
