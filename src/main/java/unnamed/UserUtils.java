/*
 * Reads the signed-in user from local storage. With no stored user isVipUser returns false, and
 * only an isVip value of 1 counts.
 */
package unnamed;

import com.talrilor.live.data.source.http.response.UserInfoEntity;
import com.talrilor.live.data.source.local.LocalDataSourceImpl;

/** Facts about the signed-in user. */
public final class UserUtils {

    private UserUtils() {
    }

    public static boolean isVipUser() {
        UserInfoEntity user = LocalDataSourceImpl.getInstance().getUserInfo();
        return user != null && user.getIsVip() == 1;
    }
}
