/*
 * Reports a clicked emoji item with its position, view, type, icon and background id.
 */
package unnamed;

import android.view.View;

import com.talrilor.live.module.im.widget.liveinput.emoji.Emojicon;

public interface EmojiClickCallback {
    /**
     * emoji点击事件
     *
     * @param position 点击位置
     */
    void onItemClickCallback(int position, View vw, String type, Emojicon emojicon, int backGrId);
}
