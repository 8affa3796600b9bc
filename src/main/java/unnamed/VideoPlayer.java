package unnamed;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;

/**
 * Plays one video url into a TextureView it adds to a container. Preparing starts at once; the
 * picture attaches when the surface becomes available. After onPrepared the owner calls resume()
 * to start; activityPause/activityResume follow the screen.
 */
public class VideoPlayer implements MediaPlayerBase {

    private MediaPlayer player;
    private TextureView textureView;
    private boolean looping;
    private boolean prepared;
    private OnPreparedListener onPreparedListener;
    private OnPauseListener onPauseListener;
    private OnPlayStartListener onPlayStartListener;
    private OnErrorListener onErrorListener;

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnPauseListener(OnPauseListener listener) {
        onPauseListener = listener;
    }

    public void setOnPlayStartListener(OnPlayStartListener listener) {
        onPlayStartListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    /** Replaces any earlier video with url, shown in container. */
    public void startPlayVideo(ViewGroup container, String url) {
        release();
        textureView = new TextureView(container.getContext());
        container.addView(textureView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        MediaPlayer mp = new MediaPlayer();
        player = mp;
        mp.setLooping(looping);
        mp.setOnPreparedListener(p -> {
            prepared = true;
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(this);
            }
        });
        mp.setOnErrorListener((p, what, extra) -> onErrorListener != null && onErrorListener.onError(this, what, extra));
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                if (player == mp) {
                    mp.setSurface(new Surface(surface));
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
        try {
            mp.setDataSource(url);
            mp.prepareAsync();
        } catch (Exception e) {
            if (onErrorListener != null) {
                onErrorListener.onError(this, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    /** Starts or continues a prepared video. */
    public void resume() {
        if (player != null && prepared && !player.isPlaying()) {
            player.start();
            if (onPlayStartListener != null) {
                onPlayStartListener.onPlayStart();
            }
        }
    }

    /** The video's length in ms, 0 before it is prepared. */
    public int getDuration() {
        return player != null && prepared ? player.getDuration() : 0;
    }

    public void activityPause() {
        if (player != null && prepared && player.isPlaying()) {
            player.pause();
            if (onPauseListener != null) {
                onPauseListener.onPlayPause();
            }
        }
    }

    public void activityResume() {
        resume();
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
        if (textureView != null && textureView.getParent() instanceof ViewGroup) {
            ((ViewGroup) textureView.getParent()).removeView(textureView);
        }
        textureView = null;
    }
}
