package unnamed;

import android.content.Context;

/** Blurs the Live page's camera frames behind its second page (see BitmapBlurHelper). */
public class BlurHelper extends BitmapBlurHelper {

    public BlurHelper(Context context) {
        super(context);
    }
}
