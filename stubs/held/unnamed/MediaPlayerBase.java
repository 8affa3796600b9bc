// Minimal stand-in for a class of the dream-lover issue (H13 writes it in src/main/java/unnamed, same shape);
// delete when its area brings the real one in.
package unnamed;

/** The player callbacks a VideoPlayer reports, on the main thread. */
public abstract class MediaPlayerBase {

    public interface OnPreparedListener {
        void onPrepared(MediaPlayerBase player);
    }

    public interface OnPauseListener {
        void onPlayPause();
    }

    public interface OnPlayStartListener {
        void onPlayStart();
    }
}
