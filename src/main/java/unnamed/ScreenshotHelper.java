package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

/** Saves a screenshot of a page as a JPEG in the app's cache, off the main thread. */
public class ScreenshotHelper {
    private final Activity activity;

    public ScreenshotHelper(Activity activity) {
        this.activity = activity;
    }

    /** recycle drops the bitmap after saving; report is kept for reports (named "report_"). */
    public void takeScreenshot(Bitmap bitmap, ScreenshotCallback callback, boolean recycle, boolean report) {
        File file = new File(activity.getCacheDir(), (report ? "report_" : "shot_") + System.currentTimeMillis() + ".jpg");
        ThreadUtils.execute(new SimpleAsyncTask<Boolean>() {
            @Override
            public Boolean doInBackground() {
                try (FileOutputStream out = new FileOutputStream(file)) {
                    return bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                } catch (Exception e) {
                    return false;
                } finally {
                    if (recycle) bitmap.recycle();
                }
            }

            @Override
            public void onSuccess(Boolean saved) {
                if (Boolean.TRUE.equals(saved)) {
                    callback.onSuccess(file);
                } else {
                    callback.onFailure();
                }
            }
        });
    }
}
