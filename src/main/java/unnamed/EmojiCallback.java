package unnamed;

/** Picks from the chat's emoji and GIF panel. */
public interface EmojiCallback extends EmojiPanelCallback {
}
