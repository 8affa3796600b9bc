/*
 * Builds one Intent for PhotoPickerActivity step by step. Each builder call stores one extra under
 * the keys below, and forResult starts the picker for a result on the activity given to from. The
 * static readers take the two result lists back out of the Intent that comes back. Calling a
 * setter twice overwrites the extra, so the last value wins.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.module.common.photocrop.filter.MimeType;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Opens the photo picker for a result: PhotoPicker.from(activity).choose(types)...forResult(code).
 * The result intent carries the chosen files' paths and Uris (read with obtainPathResult and
 * obtainResult).
 */
public final class PhotoPicker {

    /**
     * Both sides must use these same strings: the first six name the options written here, and the
     * last two the results read back.
     */
    public static final String EXTRA_MIME_TYPES = "extra_mime_types";
    public static final String EXTRA_MAX_SELECTABLE = "extra_max_selectable";
    public static final String EXTRA_THUMBNAIL_SCALE = "extra_thumbnail_scale";
    public static final String EXTRA_CAPTURE = "extra_capture";
    public static final String EXTRA_CROP = "extra_crop";
    public static final String EXTRA_CAPTURE_AUTHORITY = "extra_capture_authority";
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    private final Activity activity;
    private final Intent intent;

    private PhotoPicker(Activity activity) {
        this.activity = activity;
        this.intent = new Intent(activity, PhotoPickerActivity.class);
    }

    public static PhotoPicker from(Activity activity) {
        return new PhotoPicker(activity);
    }

    public PhotoPicker choose(Set<MimeType> types) {
        ArrayList<String> names = new ArrayList<>();
        for (MimeType type : types) {
            // Types are sent by their toString names, not as objects; an empty set sends an empty
            // list.
            names.add(type.toString());
        }
        intent.putStringArrayListExtra(EXTRA_MIME_TYPES, names);
        return this;
    }

    public PhotoPicker maxSelectable(int max) {
        intent.putExtra(EXTRA_MAX_SELECTABLE, max);
        return this;
    }

    public PhotoPicker thumbnailScale(float scale) {
        intent.putExtra(EXTRA_THUMBNAIL_SCALE, scale);
        return this;
    }

    public PhotoPicker capture(boolean enable) {
        intent.putExtra(EXTRA_CAPTURE, enable);
        return this;
    }

    public PhotoPicker enableCrop(boolean enable) {
        intent.putExtra(EXTRA_CROP, enable);
        return this;
    }

    public PhotoPicker captureStrategy(CaptureStrategy strategy) {
        // Only the strategy's authority string goes into the intent.
        intent.putExtra(EXTRA_CAPTURE_AUTHORITY, strategy.authority);
        return this;
    }

    public PhotoPicker imageEngine(GlideImageEngine engine) {
        return this;
    }

    public void forResult(int requestCode) {
        // The result is delivered to the same activity's onActivityResult with this requestCode;
        // options never set are simply absent from the intent.
        activity.startActivityForResult(intent, requestCode);
    }

    /** The chosen files' paths, or null when data holds none. */
    public static List<String> obtainPathResult(Intent data) {
        // A cancelled pick usually comes back with null data, which gives null here rather than an
        // exception.
        return data == null ? null : data.getStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH);
    }

    /** The chosen files' Uris, or null when data holds none. */
    public static List<Uri> obtainResult(Intent data) {
        return data == null ? null : data.getParcelableArrayListExtra(EXTRA_RESULT_SELECTION);
    }
}
