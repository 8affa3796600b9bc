/*
 * Provides three fixed pages of 21 emoji each as Emojicon arrays, built once when the class is
 * loaded.
 */
package unnamed;

import com.talrilor.live.module.im.widget.liveinput.emoji.Emojicon;

/** The three pages of the emoji panels. */
public final class EmojiData {
    private EmojiData() {
    }

    public static final Emojicon[] PAGE_ONE = of("😀", "😁", "😂", "🤣", "😊", "😍", "😘", "😜", "😎", "🤔", "😴", "😭", "😡", "😱", "🥰", "😇", "🙄", "😏", "😢", "😳", "🤗");
    public static final Emojicon[] PAGE_TWO = of("👍", "👎", "👏", "🙏", "💪", "👋", "🤝", "✌", "👌", "🤞", "❤", "💔", "💕", "💋", "🔥", "✨", "🎉", "🎁", "🌹", "⭐", "💯");
    public static final Emojicon[] PAGE_THREE = of("🐶", "🐱", "🐻", "🐼", "🦊", "🐰", "🍎", "🍓", "🍰", "🍕", "☕", "🍺", "⚽", "🎵", "🎮", "✈", "🌙", "☀", "🌈", "⛄", "🌸");

    /**
     * Wraps each string in its own Emojicon, keeping the given order, so each page shows its emoji
     * in the order they are listed; no arguments give an empty array.
     */
    private static Emojicon[] of(String... emojis) {
        Emojicon[] out = new Emojicon[emojis.length];
        for (int i = 0; i < emojis.length; i++) {
            out[i] = new Emojicon(emojis[i]);
        }
        return out;
    }
}
