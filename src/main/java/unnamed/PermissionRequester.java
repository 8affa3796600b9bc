/*
 * Collects permission names through a builder, checks each against the activity, and either
 * answers the callback at once when all are already held or hands only the missing ones to a
 * RequestFragment added with no view. That fragment asks the system in onCreate, turns the result
 * into one granted or denied answer, and removes itself. The static helpers check grants or open
 * the settings page without making a request.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Asks for runtime permissions: PermissionRequester.with(activity).permission(...).request(cb).
 * Granted ones answer at once; the rest go through a headless fragment's request.
 */
public final class PermissionRequester {

    private final FragmentActivity activity;
    /**
     * Names build up in call order across permission() calls; duplicates are kept, because addAll
     * does not filter them.
     */
    private final List<String> permissions = new ArrayList<>();

    private PermissionRequester(FragmentActivity activity) {
        this.activity = activity;
    }

    public static PermissionRequester with(FragmentActivity activity) {
        return new PermissionRequester(activity);
    }

    public PermissionRequester permission(String... names) {
        permissions.addAll(Arrays.asList(names));
        return this;
    }

    /**
     * Only the missing permissions are shown to the user, but a grant still reports the whole
     * list: with CAMERA held and RECORD_AUDIO not, only RECORD_AUDIO is asked, and onGranted later
     * receives both with immediate false.
     */
    public void request(PermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String name : permissions) {
            if (ContextCompat.checkSelfPermission(activity, name) != PackageManager.PERMISSION_GRANTED) {
                missing.add(name);
            }
        }
        if (missing.isEmpty()) {
            // A copy is passed, so a callback that changes its list leaves the builder's list as
            // it was.
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = missing.toArray(new String[0]);
        fragment.all = new ArrayList<>(permissions);
        fragment.callback = callback;
        // The request travels in plain fields rather than fragment arguments, and
        // commitAllowingStateLoss lets the add go through even after the activity has saved its
        // state.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "PermissionRequester").commitAllowingStateLoss();
    }

    /** Asks once it is attached and reports the answer, then removes itself. */
    public static class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 1025;
        String[] permissions;
        List<String> all;
        PermissionCallback callback;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) {
                // Rebuilt after a restart without its request: nothing to answer.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // The fragment's own requestPermissions is used so the answer comes back to
            // onRequestPermissionsResult below.
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            List<String> denied = new ArrayList<>();
            boolean never = false;
            for (int i = 0; i < names.length; i++) {
                if (results[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(names[i]);
                    // After a denial, the rationale check returns false when the user chose not to
                    // be asked again. One such permission among several denied ones makes never
                    // true for the whole answer.
                    never |= !shouldShowRequestPermissionRationale(names[i]);
                }
            }
            if (denied.isEmpty()) {
                // The success case reports every requested name, including those granted before
                // the request.
                callback.onGranted(all, false);
            } else {
                callback.onDenied(denied, never);
            }
            // The fragment removes itself after answering, so each request adds and removes one
            // fragment.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    public static PermissionRequester with(Fragment fragment) {
        // requireActivity throws when the fragment is not attached, so call this only while it is.
        return new PermissionRequester(fragment.requireActivity());
    }

    /** Whether every named permission is granted. */
    public static boolean isGranted(Context context, String... names) {
        for (String name : names) {
            // A null context fails the check as soon as there is one name, but with no names the
            // loop is skipped and the method returns true even for null.
            if (context == null || ContextCompat.checkSelfPermission(context, name) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Opens the app's settings page, where refused permissions can be turned on. */
    public static void startPermissionActivity(Context context, List<String> denied) {
        if (context == null) {
            return;
        }
        // The package Uri points the settings screen at this app's own details page.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
            // Android refuses the start.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
