package unnamed;

/** The delete key of the emoji panel. */
public interface EmojiDeleteCallback {
    void onEmojiDelete();
}
