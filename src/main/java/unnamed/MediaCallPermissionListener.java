/*
 * Each step of a media call has its own callback and info type: permission, acceptance,
 * connection, error and finish. MediaCallListener implements this and adds onPrepared.
 * MessageDispatcher calls onError only after it has stopped the manager's permission and calling
 * timers and cleared its calling flag.
 */
package unnamed;

import com.android.im.model.mediacall.IMMediaCallAcceptedInfo;
import com.android.im.model.mediacall.IMMediaCallConnectInfo;
import com.android.im.model.mediacall.IMMediaCallErrorInfo;
import com.android.im.model.mediacall.IMMediaCallFinishInfo;
import com.android.im.model.mediacall.IMMediaCallPermissionInfo;

/** Media-call events of the IM connection, on the main thread (IMManager.addMediaCallHandler). */
public interface MediaCallPermissionListener {
    void onPermission(IMMediaCallPermissionInfo info);

    void onAccepted(IMMediaCallAcceptedInfo info);

    void onConnected(IMMediaCallConnectInfo info);

    void onError(IMMediaCallErrorInfo info);

    void onFinished(IMMediaCallFinishInfo info);
}
