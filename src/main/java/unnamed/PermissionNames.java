package unnamed;

import android.Manifest;

/** Names of the runtime permissions the app asks for. */
public final class PermissionNames {

    public static final String STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;

    private PermissionNames() {
    }
}
