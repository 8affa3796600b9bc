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

    public interface OnErrorListener {
        boolean onError(MediaPlayerBase player, int what, int extra);
    }
}
