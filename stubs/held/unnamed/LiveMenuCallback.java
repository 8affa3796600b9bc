// Minimal stand-in for a class of the chat issue (H10 writes it in src/main/java/unnamed, same shape);
// delete when its area brings the real one in.
package unnamed;

/** Menu buttons of the live room's input bar. */
public interface LiveMenuCallback {
    void onClickMenuEmoji();

    void onClickSwitchCamera();
}
