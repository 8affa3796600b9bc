/*
 * Shows short toasts with the application context. A call made off the main thread is posted to
 * the main handler instead of shown directly.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.talrilor.live.app.VideoChatApp;

/** Short toasts, shown on the main thread whatever thread asks. */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void showShort(CharSequence text) {
        showShort(VideoChatApp.get(), text);
    }

    public static void showShort(Context context, @StringRes int resId) {
        showShort(context, context.getText(resId));
    }

    public static void showShort(Context context, CharSequence text) {
        // The posted runnable holds only the application context, not the caller's activity.
        Context app = context.getApplicationContext();
        Runnable show = () -> Toast.makeText(app, text, Toast.LENGTH_SHORT).show();
        // On the main thread the toast shows at once, with no post.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            ThreadUtils.runOnUIThread(show, 0);
        }
    }
}
