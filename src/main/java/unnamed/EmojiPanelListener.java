package unnamed;

/** Picks from the live room's emoji and GIF panel. */
public interface EmojiPanelListener extends EmojiPanelCallback {
}
