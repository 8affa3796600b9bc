/*
 * Singleton giving one main-looper Handler, made with the instance, and the application object as
 * a Context.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Process-wide holder of the main-thread handler. */
public class AppContextHolder {

    private static final AppContextHolder INSTANCE = new AppContextHolder();

    /**
     * Bound to the main looper, so posted work runs on the UI thread whichever thread posts it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public Handler mainHandler() {
        return mainHandler;
    }

    // video call: the application context
    public android.content.Context getContext() {
        return com.talrilor.live.app.VideoChatApp.get();
    }
}
