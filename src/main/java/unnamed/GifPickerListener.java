/*
 * Callback with a clear hook, two back hooks and one that receives a GifBean.
 */
package unnamed;

import com.talrilor.live.module.im.widget.input.gif.GifBean;

public interface GifPickerListener {
    void onClickClear();

    void onBackPress();

    void onSentGif(GifBean bean);

    void onClickBack();
}
