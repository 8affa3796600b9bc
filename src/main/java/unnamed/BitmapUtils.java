/*
 * Reads only a picture file's header to fill a BitmapInfo with its size and, when asked, a type
 * taken from the decoder's MIME type.
 */
package unnamed;

import android.graphics.BitmapFactory;

import com.android.im.model.newmsg.MsgPictureEntity;

/** Reads picture sizes without decoding the pixels. */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    /** The picture's size and type; withType false leaves picType null. */
    public static BitmapInfo getBitmapInfo(String path, boolean withType) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        BitmapInfo info = new BitmapInfo();
        // outWidth and outHeight are -1 when the file cannot be decoded, so a missing or
        // unreadable file reports 0x0.
        info.width = Math.max(options.outWidth, 0);
        info.height = Math.max(options.outHeight, 0);
        if (withType) {
            String mime = options.outMimeType != null ? options.outMimeType : "";
            // The MIME suffix picks GIF, PNG or WEBP; any other MIME type, or none at all, becomes
            // JPG.
            info.picType = mime.endsWith("gif") ? MsgPictureEntity.PicType.GIF : mime.endsWith("png") ? MsgPictureEntity.PicType.PNG
                    : mime.endsWith("webp") ? MsgPictureEntity.PicType.WEBP : MsgPictureEntity.PicType.JPG;
        }
        return info;
    }
}
