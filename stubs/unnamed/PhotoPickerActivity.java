/*
 * Stand-in for the photo picker's gallery/camera/crop screen (a device): it shows nothing and at
 * once hands back the image file the run names in the system property "photo_picker.file", as
 * PhotoPicker's result; without one (or if it is missing) the pick is cancelled.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.util.ArrayList;

public class PhotoPickerActivity extends Activity {

    public static final String FILE_PROPERTY = "photo_picker.file";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = System.getProperty(FILE_PROPERTY);
        if (path == null || !new File(path).isFile()) {
            setResult(RESULT_CANCELED);
        } else {
            ArrayList<String> paths = new ArrayList<>();
            paths.add(path);
            ArrayList<Uri> uris = new ArrayList<>();
            uris.add(Uri.fromFile(new File(path)));
            setResult(RESULT_OK, new Intent()
                    .putStringArrayListExtra(PhotoPicker.EXTRA_RESULT_SELECTION_PATH, paths)
                    .putParcelableArrayListExtra(PhotoPicker.EXTRA_RESULT_SELECTION, uris));
        }
        finish();
    }
}
