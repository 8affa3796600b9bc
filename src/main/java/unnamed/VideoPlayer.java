/*
 * Wraps DKPlayer's AndroidMediaPlayer around a TextureView that it adds to the caller's container
 * and removes on release. startPlayVideo tears down any earlier playback, builds both the view and
 * the player, and starts an async prepare. onPrepared leaves the video paused, and playback starts
 * only through resume. The texture's surface goes to the player once it is available. Texture
 * callbacks are passed on to an optional frame listener, which also decides when the surface is
 * released.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.talrilor.live.player.PlayStateEnum;
import xyz.doikki.videoplayer.player.AbstractPlayer;
import xyz.doikki.videoplayer.player.AndroidMediaPlayer;

/**
 * Plays one video into a TextureView added to a container, on DKPlayer's AndroidMediaPlayer.
 * States: IDLE until startPlayVideo, PREPARING until the player is prepared, then PLAYING or
 * PAUSED (playPause toggles, activityPause/activityResume follow the screen).
 */
public class VideoPlayer extends MediaPlayerBase implements AbstractPlayer.PlayerEventListener, TextureView.SurfaceTextureListener {

    private AndroidMediaPlayer player;
    private TextureView textureView;
    private SurfaceTexture surfaceTexture;
    /**
     * The Surface that wraps surfaceTexture and that the player draws into; this class creates and
     * releases it.
     */
    private Surface videoSurface;
    private PlayStateEnum state = PlayStateEnum.STATE_IDLE;
    /**
     * Kept so the setting also applies to a player that startPlayVideo creates later.
     */
    private boolean looping;
    private OnPreparedListener preparedListener;
    private OnPauseListener pauseListener;
    private OnPlayStartListener playStartListener;
    /**
     * Optional listener for the texture callbacks; its answer on destroy decides whether the
     * surface is freed.
     */
    private TextureView.SurfaceTextureListener frameListener;

    public void setOnPreparedListener(OnPreparedListener l) {
        preparedListener = l;
    }

    public void setOnPauseListener(OnPauseListener l) {
        pauseListener = l;
    }

    public void setOnPlayStartListener(OnPlayStartListener l) {
        playStartListener = l;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (player != null) {
            player.setLooping(looping);
        }
    }

    /** Frame updates of the video surface go to this listener too (null stops them). */
    public void setSurfaceTextureListener(TextureView.SurfaceTextureListener l) {
        frameListener = l;
    }

    public TextureView getTextureView() {
        return textureView;
    }

    public PlayStateEnum getPlayState() {
        return state;
    }

    public void startPlayVideo(ViewGroup container, String url) {
        // Drops any earlier player and texture first, so one instance plays only one video at a
        // time.
        release();
        textureView = new TextureView(container.getContext());
        // The texture callbacks give the surface to the player once it exists.
        textureView.setSurfaceTextureListener(this);
        container.addView(textureView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        player = new AndroidMediaPlayer(container.getContext());
        player.setPlayerEventListener(this);
        player.initPlayer();
        player.setLooping(looping);
        // Set before prepare so resume does nothing until onPrepared. A data-source failure is
        // only logged and leaves the state at PREPARING.
        state = PlayStateEnum.STATE_PREPARING;
        try {
            player.setDataSource(url, null);
            player.prepareAsync();
        } catch (RuntimeException e) {
            Logger2.e(e);
        }
    }

    /** Starts or continues playback once prepared. */
    public void resume() {
        // resume is ignored until preparation finishes; a call after onPrepared is what starts
        // playback.
        if (player != null && state != PlayStateEnum.STATE_IDLE && state != PlayStateEnum.STATE_PREPARING) {
            player.start();
            // The start listener fires only on a change into PLAYING, not when the video is
            // already playing.
            if (state != PlayStateEnum.STATE_PLAYING) {
                state = PlayStateEnum.STATE_PLAYING;
                if (playStartListener != null) {
                    playStartListener.onPlayStart();
                }
            }
        }
    }

    /**
     * Only a playing video pauses, so the pause listener fires once per change.
     */
    private void pause() {
        if (player != null && state == PlayStateEnum.STATE_PLAYING) {
            player.pause();
            state = PlayStateEnum.STATE_PAUSED;
            if (pauseListener != null) {
                pauseListener.onPlayPause();
            }
        }
    }

    /**
     * IDLE and PREPARING fall through to resume, which ignores them.
     */
    public void playPause() {
        if (state == PlayStateEnum.STATE_PLAYING) {
            pause();
        } else {
            resume();
        }
    }

    public void activityPause() {
        pause();
    }

    /** Back on screen: playback continues when play is true. */
    public void activityResume(boolean play) {
        if (play) {
            resume();
        }
    }

    public int getCurrentPosition() {
        return player == null ? 0 : (int) player.getCurrentPosition();
    }

    public int getDuration() {
        return player == null ? 0 : (int) player.getDuration();
    }

    public void release() {
        if (player != null) {
            player.setPlayerEventListener(null);
            player.release();
            player = null;
        }
        releaseVideoSurface();
        // The texture view leaves whatever parent it was added to. The state goes back to IDLE so
        // a new startPlayVideo can follow.
        if (textureView != null && textureView.getParent() instanceof ViewGroup) {
            ((ViewGroup) textureView.getParent()).removeView(textureView);
        }
        textureView = null;
        surfaceTexture = null;
        state = PlayStateEnum.STATE_IDLE;
    }

    @Override
    public void onError() {
        Logger2.i("video error");
        if (onErrorListener != null) {
            // The player's error brings no codes here, so the listener gets 0 for both.
            onErrorListener.onError(this, 0, 0);
        }
    }

    @Override
    public void onCompletion() {
    }

    @Override
    public void onInfo(int what, int extra) {
    }

    @Override
    public void onPrepared() {
        // A prepared video waits in PAUSED; playback begins only when resume is called, for
        // example from the prepared listener.
        state = PlayStateEnum.STATE_PAUSED;
        if (preparedListener != null) {
            preparedListener.onPrepared(this);
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        surfaceTexture = surface;
        if (player != null) {
            // Any earlier Surface is released before a new one wraps this texture, so only one is
            // held at a time.
            releaseVideoSurface();
            videoSurface = new Surface(surface);
            player.setSurface(videoSurface);
        }
        if (frameListener != null) {
            frameListener.onSurfaceTextureAvailable(surface, width, height);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (frameListener != null) {
            frameListener.onSurfaceTextureSizeChanged(surface, width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // With no frame listener, the surface is released and true is returned, which lets the
        // TextureView free its texture. A listener that returns false keeps both.
        boolean destroyed = frameListener == null || frameListener.onSurfaceTextureDestroyed(surface);
        if (destroyed) {
            releaseVideoSurface();
        }
        return destroyed;
    }

    private void releaseVideoSurface() {
        if (videoSurface != null) {
            videoSurface.release();
            videoSurface = null;
        }
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        if (frameListener != null) {
            frameListener.onSurfaceTextureUpdated(surface);
        }
    }

    private OnErrorListener onErrorListener;

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    /**
     * The form of activityResume with no argument: it always tries resume.
     */
    public void activityResume() {
        resume();
    }
}
