package unnamed;

import android.Manifest;
import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

/** Asks for the permissions a video match needs (camera and microphone). */
public final class PermissionHelper {

    private PermissionHelper() {
    }

    /**
     * Requests them; once granted the Live page is told to start its camera preview, and a denial
     * marked "never ask again" opens the app's permission settings.
     */
    public static void checkPermission(Activity activity) {
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        PermissionRequester.with((FragmentActivity) activity)
                .permission(Manifest.permission.CAMERA)
                .permission(Manifest.permission.RECORD_AUDIO)
                .request(new PermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        EventBusManager.getDefault().sendNoMsg("token_check_permission");
                    }

                    @Override
                    public void onDenied(@NonNull List<String> denied, boolean never) {
                        if (never) {
                            PermissionRequester.startPermissionActivity(activity, denied);
                        }
                    }
                });
    }
}
