package unnamed;

import androidx.annotation.NonNull;

import java.io.File;

/** Where a screenshot was saved, or that it failed; on the main thread. */
public interface ScreenshotCallback {
    void onSuccess(@NonNull File file);

    void onFailure();
}
