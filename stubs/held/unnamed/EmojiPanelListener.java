// Minimal stand-in for a class of the chat issue (H10 writes it in src/main/java/unnamed, same shape);
// delete when its area brings the real one in.
package unnamed;

/** Picks from the live room's emoji and GIF panel. */
public interface EmojiPanelListener extends EmojiPanelCallback {
}
