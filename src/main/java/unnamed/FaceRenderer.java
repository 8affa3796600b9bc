package unnamed;

/** The camera's face-beauty renderer, which also tracks faces in the own picture. */
public interface FaceRenderer {
    int getTrackedFaceCount();

    /** Tracking updates; type 1024 is face tracking, status above 0 means a face is seen. */
    interface TrackingStatusListener {
        void onTrackStatusChanged(int type, int status);
    }
}
