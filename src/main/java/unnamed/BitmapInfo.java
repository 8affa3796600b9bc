package unnamed;

import com.android.im.model.newmsg.MsgPictureEntity;

/** Size and kind of a picture file. */
public class BitmapInfo {
    public int width, height;
    public MsgPictureEntity.PicType picType;
}
