package unnamed;

import com.talrilor.live.module.im.widget.input.gif.GifBean;
import com.talrilor.live.module.im.widget.liveinput.emoji.Emojicon;

/** Picks from the emoji and GIF panel; source is the page the pick came from. */
public interface EmojiPanelCallback {
    void onSendEmoji(Emojicon emojicon, int source);

    default void onSendGif(GifBean gifBean, int source) {
    }
}
