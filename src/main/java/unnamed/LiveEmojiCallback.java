package unnamed;

import com.talrilor.live.module.im.widget.liveinput.emoji.Emojicon;

/** An emoji picked on a page of LiveEmojiPanel. */
public interface LiveEmojiCallback {
    void onSendEmoji(int page, Emojicon emojicon, int position);
}
