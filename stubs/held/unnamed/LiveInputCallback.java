// Minimal stand-in for a class of the chat issue (H10 writes it in src/main/java/unnamed, same shape);
// delete when its area brings the real one in.
package unnamed;

/** Text input of the live room's bar. */
public interface LiveInputCallback {
    void onSendText(String text);

    void onInputting(String text);

    void onFocusChanged(boolean hasFocus);

    default void onClickEmoji() {
    }
}
