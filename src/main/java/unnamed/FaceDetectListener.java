/*
 * Callback that receives one FaceDiscoverInfo per onFaceDetect call.
 */
package unnamed;

import com.android.im.model.notify.FaceDiscoverInfo;

public interface FaceDetectListener {
    void onFaceDetect(FaceDiscoverInfo faceDiscoverInfo);
}
