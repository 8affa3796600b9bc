/*
 * A Handler that runs each message on its looper but catches any Exception or Error thrown during
 * dispatch. It logs the failure at debug level instead of letting it propagate up the looper
 * thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

/**
 * Safe Handler，所有handleMessage抛出的异常都catch后做兜底处理
 */
public class SafeSchedulerHandler extends Handler {

    public SafeSchedulerHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void dispatchMessage(Message msg) {
        try {
            super.dispatchMessage(msg);
        } catch (Exception ex) {
            Log.d("SafeSchedulerHandler", "dispatchMessage Exception " + msg + " , " + ex);
        } catch (Error error) {
            Log.d("SafeSchedulerHandler", "dispatchMessage error " + msg + " , " + error);
        }
    }

    public SafeSchedulerHandler() {}
}
