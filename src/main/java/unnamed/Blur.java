package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

/** A bitmap blur: prepare for a bitmap's size and a radius, blur any number of times, release. */
public interface Blur {
    boolean prepare(Context context, Bitmap bitmap, float radius);

    void blur(Bitmap src, Bitmap dest);

    void release();
}
