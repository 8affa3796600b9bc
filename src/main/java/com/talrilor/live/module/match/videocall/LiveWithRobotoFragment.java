/*
 * Base page for calls, showing a robot's video until a subclass switches livingType. initView
 * stamps pageStartTime and fetches the shared IMViewModel and user config. startPlayVideo creates
 * a RobotVideoPlayer whose TextureView drives the platform MediaPlayer. When the player is
 * prepared, onPrepared starts the one-second ticker, which reports the playing position to
 * onVideoProgress. finishByReason records close reasons in order. onDestroyView removes every
 * handler callback and releases the player.
 */
package com.talrilor.live.module.match.videocall;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.common.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.talrilor.live.app.VideoChatApp;
import com.talrilor.live.data.IMViewModel;
import com.talrilor.live.data.source.http.response.UserConfigResponse;
import com.talrilor.live.data.source.local.LocalDataSourceImpl;
import com.talrilor.live.module.common.mvvm.fragment.CommonMvvmFragment;
import com.talrilor.live.ui.widget.AppTextureView;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger2;
import unnamed.MediaPlayerBase;
import unnamed.ServerTimeManager;

/**
 * Base of the call page: a robot's video (ROBOTO) until a subclass makes it a live call. Keeps the
 * reasons the page closed for (the first one is the cause), a one-second time ticker, and the
 * player of the robot's video.
 */
public abstract class LiveWithRobotoFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends CommonMvvmFragment<V, VM> {
    public LivingType livingType = LivingType.ROBOTO;
    /**
     * Main-looper handler for the ticker and subclass posts; onDestroyView clears all of its
     * callbacks and messages.
     */
    public final Handler mHandler = new Handler(Looper.getMainLooper());
    public IMViewModel imViewModel;
    public RobotVideoPlayer videoPlayer;
    public UserConfigResponse mUserConfig;
    public long pageStartTime;
    /**
     * In arrival order; the first entry is the cause reported by getPageCloseReason.
     */
    private final List<Integer> closeReasons = new ArrayList<>();

    private final Runnable timeTicker = new Runnable() {
        @Override
        public void run() {
            // The ticker reposts itself every 1 000 ms until the handler's callbacks are cleared.
            onTimeTicker();
            mHandler.postDelayed(this, 1000);
        }
    };

    public LiveWithRobotoFragment(String pageNode) {
        super(pageNode);
    }

    @Override
    public void initView() {
        super.initView();
        // Server time when the view was set up, a reference for subclasses timing the page.
        pageStartTime = ServerTimeManager.get().getRealTime();
        imViewModel = VideoChatApp.get().getAppViewModelProvider().get(IMViewModel.class);
        mUserConfig = LocalDataSourceImpl.getInstance().getUserConfig();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the ticker before the player is released.
        mHandler.removeCallbacksAndMessages(null);
        if (videoPlayer != null) {
            videoPlayer.release();
        }
    }

    /** Records why the page closes and closes it; later reasons are only recorded. */
    public void finishByReason(int reason) {
        // Recorded even when the activity is already finishing, so a second call adds a reason
        // without finishing twice.
        addFinishReason(reason);
        if (mActivity != null && !mActivity.isFinishing()) {
            finishActivity();
        }
    }

    public void addFinishReason(int reason) {
        closeReasons.add(reason);
    }

    /** The first recorded reason ("" when none): what closed the page. */
    public String getPageCloseReason() {
        // Reasons 3 then 7 give "3" here and "3,7" from getPageCloseReasons.
        return closeReasons.isEmpty() ? "" : String.valueOf(closeReasons.get(0));
    }

    /** All recorded reasons in order, comma separated. */
    public String getPageCloseReasons() {
        StringBuilder sb = new StringBuilder();
        for (Integer r : closeReasons) {
            if (sb.length() > 0) sb.append(',');
            sb.append(r);
        }
        return sb.toString();
    }

    public void startTimeTicker() {
        // Removing first means a second start, e.g. from a new video's prepare, still leaves a
        // single ticker running.
        mHandler.removeCallbacks(timeTicker);
        mHandler.post(timeTicker);
    }

    /** Each second: the robot video's position. */
    public void onTimeTicker() {
        if (videoPlayer != null) {
            onVideoProgress(videoPlayer.getCurrentPosition());
        }
    }

    /**
     * Empty hook for subclasses, called with the player's position on each tick.
     */
    public void onVideoProgress(long elapsedTime) {
    }

    public void onPrepared(MediaPlayerBase mp) {
        // The ticker starts only once a video is prepared.
        startTimeTicker();
    }

    /** Plays the robot's video from url into a TextureView added to parent. */
    public void startPlayVideo(ViewGroup parent, String url) {
        // The old player is released and its view removed first; otherwise two TextureViews would
        // stack in the parent.
        if (videoPlayer != null) {
            videoPlayer.release();
            ViewGroup oldParent = (ViewGroup) videoPlayer.getTextureView().getParent();
            if (oldParent != null) {
                oldParent.removeView(videoPlayer.getTextureView());
            }
        }
        // Playback starts only when the new TextureView's surface becomes available.
        videoPlayer = new RobotVideoPlayer(parent, url);
    }

    /** The robot's video on the platform player. */
    public class RobotVideoPlayer extends MediaPlayerBase implements TextureView.SurfaceTextureListener {
        private final AppTextureView textureView;
        private final MediaPlayer player = new MediaPlayer();
        private final String url;
        private Surface videoSurface;

        RobotVideoPlayer(ViewGroup parent, String url) {
            this.url = url;
            textureView = new AppTextureView(parent.getContext(), null);
            textureView.addSurfaceTextureListener(this);
            parent.addView(textureView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            player.setOnPreparedListener(mp -> {
                // Playback begins as soon as the player is prepared, and then the page is told.
                mp.start();
                onPrepared(this);
            });
        }

        public AppTextureView getTextureView() {
            return textureView;
        }

        public long getDuration() {
            try {
                // Returns 0 when the player's state rejects the call with IllegalStateException,
                // e.g. before prepare.
                return player.getDuration();
            } catch (IllegalStateException e) {
                return 0;
            }
        }

        public long getCurrentPosition() {
            try {
                return player.getCurrentPosition();
            } catch (IllegalStateException e) {
                return 0;
            }
        }

        public Bitmap getFrameBitmap() {
            return textureView.getBitmap();
        }

        void release() {
            // The player goes first, then the surface it was drawing into.
            player.release();
            releaseVideoSurface();
        }

        private void releaseVideoSurface() {
            if (videoSurface != null) {
                videoSurface.release();
                videoSurface = null;
            }
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            try {
                // Each time the surface becomes available, the old Surface is dropped and the
                // current SurfaceTexture is wrapped.
                releaseVideoSurface();
                videoSurface = new Surface(surface);
                player.setSurface(videoSurface);
                player.setDataSource(url);
                player.prepareAsync();
            } catch (Exception e) {
                // Failures in setup or data source are only logged, so no video plays and the
                // ticker never starts.
                Logger2.e(e);
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // Returning true lets the TextureView release the SurfaceTexture itself.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    }
}
