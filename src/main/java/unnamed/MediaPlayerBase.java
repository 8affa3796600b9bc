package unnamed;

/** A video player's callbacks. */
public interface MediaPlayerBase {

    interface OnPreparedListener {
        void onPrepared(MediaPlayerBase player);
    }

    interface OnPauseListener {
        void onPlayPause();
    }

    interface OnPlayStartListener {
        void onPlayStart();
    }

    interface OnErrorListener {
        boolean onError(MediaPlayerBase player, int what, int extra);
    }
}
