package unnamed;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.ByteArrayOutputStream;

/** Video helpers. */
public final class VideoUtils {
    private VideoUtils() {
    }

    /** The first frame of a video file or URL as JPEG bytes, or null. Slow: call off the main thread. */
    public static byte[] getVideoThumb(String url) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(url);
            Bitmap frame = retriever.getFrameAtTime();
            if (frame == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            frame.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return out.toByteArray();
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
