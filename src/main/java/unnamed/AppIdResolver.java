package unnamed;

import android.content.Context;

import com.talrilor.live.data.source.local.LocalDataSourceImpl;

/** The user id an ad session reports: the signed-in uid, else the device id. */
public final class AppIdResolver {

    private AppIdResolver() {
    }

    public static String resolve(Context context) {
        com.talrilor.live.data.source.http.response.UserInfoEntity user = LocalDataSourceImpl.getInstance().getUserInfo();
        return user != null ? String.valueOf(user.getUid()) : LocalDataSourceImpl.getInstance().getDeviceId();
    }
}
