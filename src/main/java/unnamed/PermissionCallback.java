package unnamed;

import java.util.List;

/** The answer to a permission request. */
public interface PermissionCallback {

    /** All asked permissions are granted; immediate when none needed asking. */
    void onGranted(List<String> permissionsGranted, boolean immediate);

    /** Some were refused; never when the user chose not to be asked again. */
    void onDenied(List<String> permissionsDenied, boolean never);
}
