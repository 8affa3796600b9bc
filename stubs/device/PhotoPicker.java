/*
 * Stands in for the device's photo picker (the gallery), which a test run has no user for: it
 * hands back the image file the run supplied, or nothing.
 */
package device;

import java.io.File;

public final class PhotoPicker {

    public interface Callback {
        void onPicked(File image);
    }

    private static File supplied;

    private PhotoPicker() {
    }

    /** The file the next pick hands back (null: the user cancels). */
    public static void supply(File image) {
        supplied = image;
    }

    /** Picks one picture; the callback runs with it unless the pick is cancelled. */
    public static void pick(Callback callback) {
        File image = supplied;
        supplied = null;
        if (image != null && image.isFile()) {
            callback.onPicked(image);
        }
    }
}
