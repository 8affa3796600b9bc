package unnamed;

import android.text.TextUtils;

import com.talrilor.live.app.VideoChatApp;
import com.talrilor.live.data.source.http.response.UserInfoEntity;
import com.talrilor.live.data.source.local.LocalDataSourceImpl;

import java.util.Locale;

/** The app's language, and the language chat messages are translated into. */
public final class LanguageManager {

    private LanguageManager() {
    }

    public static Locale getAppLocale() {
        return VideoChatApp.get().getResources().getConfiguration().getLocales().get(0);
    }

    public static String getAppLanguage() {
        return getAppLocale().getLanguage();
    }

    /** The user's chosen translation language, else the app's language; never null. */
    public static String getTranslateLanguage() {
        UserInfoEntity user = LocalDataSourceImpl.getInstance().getUserInfo();
        if (user != null && user.getTranslateLanguage() != null && !TextUtils.isEmpty(user.getTranslateLanguage().getCode())) {
            return user.getTranslateLanguage().getCode();
        }
        return getAppLanguage();
    }

    public static Locale getTranslateLanguageLocale() {
        return Locale.forLanguageTag(getTranslateLanguage());
    }
}
