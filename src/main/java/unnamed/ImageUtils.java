/*
 * Loads an image file, shrinks it while decoding to about the requested size, turns it upright
 * from its EXIF orientation and can write the result to a file. saveBitmap builds on
 * loadScaledBitmap, which uses calculateInSampleSize to pick a power-of-two subsampling factor
 * before decoding the full pixels.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {
    private ImageUtils() {
    }

    /**
     * Creates the parent directories of path when needed, encodes the scaled bitmap in the given
     * format and quality, and returns a File for path; if encoding fails, the stream is flushed
     * and closed before the error is rethrown.
     */
    public static File saveBitmap(File inputFile, int dstWidth, int dstHeight, Bitmap.CompressFormat format, int quality, String path) throws IOException {
        File dir = new File(path).getParentFile();
        if (!dir.exists()) {
            dir.mkdirs();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(path);
            loadScaledBitmap(inputFile, dstWidth, dstHeight).compress(format, quality, fos);
        } catch (Throwable th) {
            if (fos != null) {
                fos.flush();
                fos.close();
            }
            throw th;
        }
        fos.flush();
        fos.close();
        return new File(path);
    }

    public static Bitmap loadScaledBitmap(File pictureFile, int dstWidth, int dstHeight) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only reads the image's width and height into options; no pixel memory is
        // allocated, so the sample size can be chosen before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pictureFile.getAbsolutePath(), options);
        options.inSampleSize = calculateInSampleSize(options, dstWidth, dstHeight);
        options.inJustDecodeBounds = false;
        Bitmap src = BitmapFactory.decodeFile(pictureFile.getAbsolutePath(), options);
        // decodeFile returns null rather than throwing on an unreadable file, so that case is
        // turned into an IOException here.
        if (src == null) {
            throw new IOException("Cannot decode image: " + pictureFile.getAbsolutePath());
        }
        ExifInterface exif = new ExifInterface(pictureFile.getAbsolutePath());
        Matrix matrix = new Matrix();
        // Orientation values 6, 3 and 8 map to rotations of 90, 180 and 270 degrees; any other
        // value, including the default 0 when the tag is absent, leaves the matrix as identity and
        // the bitmap is copied unrotated.
        int orientation = exif.getAttributeInt("Orientation", 0);
        if (orientation == 6) {
            matrix.postRotate(90.0f);
        } else if (orientation == 3) {
            matrix.postRotate(180.0f);
        } else if (orientation == 8) {
            matrix.postRotate(270.0f);
        }
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    /**
     * Returns the largest power of two that keeps both decoded sides at least the requested size.
     * Example: for a 4000x3000 image and a 1000x750 request, the halves are 2000x1500; the factor
     * doubles from 1 to 2 to 4, and stops at 4 because 2000/4 = 500 is below 1000, so the image
     * decodes at 1000x750.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        // An image that already fits within both limits keeps a factor of 1 and is never upscaled.
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }
}
