// Minimal stand-in for a class of the chat issue (H10 writes it in src/main/java/unnamed, same shape);
// delete when its area brings the real one in.
package unnamed;

import com.talrilor.live.module.im.widget.input.gif.GifBean;
import com.talrilor.live.module.im.widget.liveinput.emoji.Emojicon;

/** Picks from the emoji and GIF panel. */
public interface EmojiPanelCallback {
    void onSendEmoji(Emojicon emojicon, int source);

    default void onSendGif(GifBean gifBean, int source) {
    }
}
