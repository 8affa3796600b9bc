/*
 * Reads the signed-in user from LocalDataSourceImpl for the uid, and asks PackageManager for this
 * package's version name.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import com.talrilor.live.data.source.http.response.UserInfoEntity;
import com.talrilor.live.data.source.local.LocalDataSourceImpl;

/** The signed-in user's id, and the app's version. */
public class AppUserManager {

    private static final AppUserManager INSTANCE = new AppUserManager();

    public static AppUserManager getInstance() {
        return INSTANCE;
    }

    /** The signed-in user's uid, 0 before sign-in. */
    public long getAppUId() {
        UserInfoEntity user = LocalDataSourceImpl.getInstance().getUserInfo();
        // A missing user record maps to 0, so callers can't tell "not signed in" from a stored uid
        // of 0.
        return user == null ? 0 : user.getUid();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Only the checked lookup failure becomes an empty string; versionName itself is
            // returned as found.
            return "";
        }
    }
}
