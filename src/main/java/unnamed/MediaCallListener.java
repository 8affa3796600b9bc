package unnamed;

import com.android.im.model.mediacall.IMMediaCallPreparedInfo;

/** A media-call handler that also hears that the callee is reachable (prepared). */
public abstract class MediaCallListener implements MediaCallPermissionListener {
    public void onPrepared(IMMediaCallPreparedInfo info) {
    }
}
