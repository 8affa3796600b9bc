/*
 * Drives one heart-match card. setUserInfo fills in the matched user and then either starts their
 * video or, when the user is locked, loads a blurred avatar with an unlock prompt. Finishing that
 * load (onPrepared, or the Glide callbacks) starts a countdown that drives binding.q and binding.p
 * from 100 to 0. The end of the countdown, the fallback timeout, a player error or a tap on
 * binding.v all call next, which either publishes a HeartMatchEvent or finishes the activity when
 * the match limit applies. The host must forward onResume, onPause and onDestroy, because the
 * timer only runs while the flags checked in isTimerEnable all hold.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.im.model.imstatus.SubOnlineStatusInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import unnamed.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.talrilor.live.R;
import com.talrilor.live.constants.LoadStatus;
import com.talrilor.live.data.eventbus.HeartMatchEvent;
import com.talrilor.live.data.im.IMUserFactory;
import com.talrilor.live.data.source.http.response.HeartMatchData;
import com.talrilor.live.data.source.http.response.HeartMatchEntity;
import com.talrilor.live.data.source.local.LocalDataSourceImpl;
import com.talrilor.live.databinding.LayoutHeartMatchingBinding;
import com.talrilor.live.manager.UserOnlineStatusManager;
import com.talrilor.live.module.match.heart.HeartConnectFragment;
import com.talrilor.live.module.member.MemberActivity;
import com.zego.helper.ZGBaseHelper;

import java.util.ArrayList;

import org.json.JSONObject;

public class HeartMatchingView implements MediaPlayerBase.OnPreparedListener,
        MediaPlayerBase.OnPauseListener, MediaPlayerBase.OnPlayStartListener, OnlineStatusHandler {

    public LayoutHeartMatchingBinding binding;
    public ObjectAnimator pulseAnimator;
    public ValueAnimator timerAnimator;
    public HeartMatchData matchData;
    public BitmapBlurHelper imageProcessor;
    public VideoPlayer videoPlayer;
    public HeartConnectFragment fragment;
    /**
     * Set by onResume and cleared by onPause; isShow and isTimerEnable both require it.
     */
    public boolean resumed;
    /**
     * Mirrors matchData.isLock(). It decides whether the avatar or the video path is used, and
     * whether imageLoaded or prepared gates the countdown.
     */
    public boolean locked;
    public boolean online;
    /**
     * Starts true, so the first countdown can begin before any resumeTimer call; pauseTimer clears
     * it.
     */
    public boolean timerActive = true;
    public boolean prepared;
    public boolean imageLoaded;
    /**
     * Countdown length in ms. setUserInfo sets it to 20000 when locked and 15000 otherwise, and
     * onPrepared replaces it with a value derived from the video duration.
     */
    public long timerDuration = 15000L;
    /**
     * Both times stay at -1 until recorded; getLoadTime needs both of them.
     */
    public long playStartTime = -1;
    public long playReadyTime = -1;
    /**
     * Bound to the looper of the constructing thread. It carries the timeout and the delayed next
     * and success steps, and onDestroy clears all of them.
     */
    public Handler handler = new Handler();
    public Context context;

    public HeartMatchingView(HeartConnectFragment fragment, LayoutHeartMatchingBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
        context = binding.getRoot().getContext();
        initView();
    }

    /**
     * onPrepared posts this with the same delay as the countdown, so whichever fires first
     * advances the card. next and setLike remove it.
     */
    public Runnable timeoutRunnable = () -> next(5);

    private void initView() {
        imageProcessor = new BitmapBlurHelper(binding.getRoot().getContext());
        videoPlayer = new VideoPlayer();
        videoPlayer.setOnPreparedListener(this);
        videoPlayer.setOnPauseListener(this);//播放暂停，清除屏幕常量
        videoPlayer.setOnPlayStartListener(this);
        videoPlayer.setLooping(false);
        // A player error advances the card with type 5, the same type the timeout uses.
        videoPlayer.setOnErrorListener((mp, what, extra) -> {
            next(5);
            return false;
        });

        // The scale goes 1.2, 1.1, 1.2 over 1500 ms and repeats indefinitely, so binding.h pulses
        // until onDestroy cancels it.
        float[] vals = {1.20f, 1.1f, 1.2f};
        pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(binding.h,
                PropertyValuesHolder.ofFloat(View.SCALE_X, vals),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, vals));
        pulseAnimator.setInterpolator(new LinearInterpolator());
        pulseAnimator.setDuration(1500);
        pulseAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        pulseAnimator.start();

        binding.l.setOnClickListener(v -> clickLike());
        binding.m.setOnClickListener(v -> clickLike());

        // Hides binding.c again after each play. clickLike and setLike make it visible before
        // starting it.
        binding.c.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                binding.c.setVisibility(View.INVISIBLE);
            }
        });

        binding.v.setOnClickListener(v -> next(1));
        // When the limit event arrives, o and n are shown, h is hidden, and a tap on i opens
        // MemberActivity.
        EventBusManager.getDefault().register(this, "token_heart_match_limit",
                () -> {
                    binding.o.setVisibility(View.VISIBLE);
                    binding.n.setVisibility(View.VISIBLE);
                    binding.h.setVisibility(View.GONE);
                    binding.i.setOnClickListener(v1 -> MemberActivity.start(fragment.getActivity(), true, 0, 6));
                });
    }

    public void onStart() {

    }

    /**
     * resumed is set before the isShow check because isShow reads it. A hidden card only records
     * the flag.
     */
    public void onResume() {
        resumed = true;
        if (!isShow()) return;
        resumeTimerAnim();
        resumeVideo();
        ZGBaseHelper.sharedInstance().startPreview(binding.r);
        // Covers a load that finished while the card was paused: startTimerAnim returned early
        // then, so resumeTimer creates the animator now.
        resumeTimer();
    }

    /**
     * isShow is read before resumed is cleared. pauseTimer runs even when the card is hidden, so
     * the countdown cannot start until resumeTimer is called.
     */
    public void onPause() {
        if (isShow()) {
            pauseTimerAnim();
            pauseVideo();
        }
        resumed = false;
        pauseTimer();
    }

    public void onStop() {

    }

    /**
     * Clearing the handler also drops any pending timeout, delayed next(2) or success-page step,
     * so none of them runs after teardown.
     */
    public void onDestroy() {
        pulseAnimator.cancel();
        cancelTimerAnim();
        releaseMediaPlayer();
        EventBusManager.getDefault().unregister(this);
        if (imageProcessor != null) {
            imageProcessor.release();
        }
        UserOnlineStatusManager.get().unSubscribeByScene(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onPrepared(MediaPlayerBase mp) {
        prepared = true;
        videoPlayer.resume();
        // The countdown is recomputed from the video length and the configured play range through
        // TimeCompute, replacing the 15 s default.
        timerDuration = TimeCompute.getEndDuration(videoPlayer.getDuration(), LocalDataSourceImpl.getInstance().getUserConfig().getHeartPlayRange());
        // The fallback next(5) fires after the same delay as the countdown, in case the countdown
        // never ends, for example while the card is paused.
        handler.postDelayed(timeoutRunnable, timerDuration);
        binding.f.setVisibility(View.GONE);
        keepScreenOn();
        // This returns early unless the card is resumed and timerActive is set; otherwise
        // resumeTimer starts the countdown later.
        startTimerAnim();
        fragment.calculateLike();
        if (locked) {
            binding.i.setVisibility(View.VISIBLE);
        }
        // Paired with playStartTime from startPlayVideo to measure how long the video took to get
        // ready.
        playReadyTime = ServerTimeManager.get().getRealTime();
        if (LocalDataSourceImpl.getInstance().isShowHeartLikeGuide()) {
            binding.b.setVisibility(View.VISIBLE);
            binding.b.playAnimation();
            binding.b.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    binding.b.animate().alpha(0f).start();
                }
            });
        }

        // Fades guide view t in, then out again after guideDuration ms. This is skipped when
        // guideDuration is zero or negative, or longer than the video.
        final int guideDuration = LocalDataSourceImpl.getInstance().getHeartLikeGuideDuration();
        if (guideDuration > 0 && guideDuration <= videoPlayer.getDuration()) {
            binding.t.animate()
                    .alpha(1f)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            binding.t.animate().alpha(0f).setStartDelay(guideDuration).start();
                        }
                    })
                    .start();
        }
    }

    @Override
    public void onPlayStart() {
        fragment.getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onPlayPause() {
        fragment.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Only the first entry whose uid matches the matched user is used, and type 1 means online.
     * Updates that arrive before setUserInfo are ignored.
     */
    @Override
    public void onlineStatusChanged(ArrayList<SubOnlineStatusInfo> subOnlineStatusInfos) {
        if (matchData == null) return;
        for (SubOnlineStatusInfo info : subOnlineStatusInfos) {
            if (info.uid == matchData.getMatchedUid()) {
                this.online = info.getType() == 1;
                break;
            }
        }
    }

    /**
     * Clearing timerActive also blocks startTimerAnim until resumeTimer sets it again.
     */
    public void pauseTimer() {
        timerActive = false;
        if (timerAnimator != null) {
            timerAnimator.pause();
        }
    }

    /**
     * Resumes an existing animator. If none exists yet, it creates one, provided isTimerEnable
     * passes.
     */
    public void resumeTimer() {
        timerActive = true;
        if (!isTimerEnable()) return;
        if (timerAnimator != null) {
            timerAnimator.resume();
        } else {
            startTimerAnim();
        }
    }

    public boolean isShow() {
        return binding.getRoot().getVisibility() == View.VISIBLE && resumed;
    }

    /**
     * Setting GONE first makes isShow false, so onPause only clears resumed and timerActive before
     * onDestroy tears down the animators, the player and the subscriptions.
     */
    public void hide() {
        binding.getRoot().setVisibility(View.GONE);
        onPause();
        onDestroy();
    }

    public void show() {
        binding.getRoot().setVisibility(View.VISIBLE);
    }

    /**
     * Example: a start time of 1000 and a ready time of 1350 give 350 ms. A locked card has no
     * playStartTime, so the result stays -1 until after an unlock.
     */
    public long getLoadTime() {
        if (playReadyTime != -1 && playStartTime != -1) {
            return playReadyTime - playStartTime;
        }
        return -1;
    }

    public boolean isOnline() {
        return online;
    }

    /**
     * Only one animator exists at a time. It goes linearly from 100 to 0 over timerDuration; with
     * 15000 ms, that is one step about every 150 ms. When it ends, next(2) is posted 50 ms later.
     */
    private void startTimerAnim() {
        if (!isTimerEnable()) return;
        if (timerAnimator != null) return;
        timerAnimator = ValueAnimator.ofInt(100, 0).setDuration(timerDuration);
        timerAnimator.setInterpolator(new LinearInterpolator());
        timerAnimator.addUpdateListener(animation -> {
            int progress = (int) animation.getAnimatedValue();
            binding.q.setProgress(progress);
            binding.p.setProgress(progress);
        });
        timerAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                handler.postDelayed(() -> next(2), 50);
            }
        });
        timerAnimator.start();
    }

    private void pauseTimerAnim() {
        if (timerAnimator != null) {
            timerAnimator.pause();
        }
    }

    private void resumeTimerAnim() {
        if (timerAnimator != null && timerAnimator.isPaused()) {
            timerAnimator.resume();
        }
    }

    private void cancelTimerAnim() {
        if (timerAnimator != null) {
            // Listeners are removed before cancel so that cancelling does not fire onAnimationEnd
            // and trigger next(2). Setting the field to null lets startTimerAnim build a fresh
            // animator.
            timerAnimator.removeAllListeners();
            timerAnimator.removeAllUpdateListeners();
            timerAnimator.cancel();
            timerAnimator = null;
        }
    }

    /**
     * A locked card waits for the avatar load; an unlocked card waits for the video to be
     * prepared. In both cases the card must also be resumed and timerActive must be set.
     */
    private boolean isTimerEnable() {
        boolean loadMask;
        if (locked) {
            loadMask = imageLoaded;
        } else {
            loadMask = prepared;
        }
        return resumed && loadMask && timerActive;
    }

    private void pauseVideo() {
        videoPlayer.activityPause();
    }

    private void resumeVideo() {
        videoPlayer.activityResume();
    }

    private void releaseMediaPlayer() {
        videoPlayer.release();
        clearScreenOn();
    }

    /**
     * Type 1 comes from tapping v, type 2 from the end of the countdown, and type 5 from the
     * timeout or a player error. When the match limit is open and the current time falls within
     * the limit, the activity finishes and the limit event is sent instead. The event's boolean is
     * true when the load time is unknown.
     */
    private void next(int type) {
        if (HeartMatchLimitHelper.isHeartbeatMatchLimitOpen()
                && HeartMatchLimitHelper.isInLimitTime()) {
            handler.removeCallbacks(timeoutRunnable);
            fragment.finishActivity();
            EventBusManager.getDefault()
                    .sendNoMsg("token_heart_match_limit_new");
        } else {
            handler.removeCallbacks(timeoutRunnable);
            HeartMatchEvent heartMatchEvent = new HeartMatchEvent(type, getLoadTime() < 0);
            EventBusManager.getDefault().send(heartMatchEvent, HeartMatchEvent.class);
        }
    }

    private void startPlayVideo(String uri) {
        videoPlayer.startPlayVideo(binding.z, uri);
        // Recorded after playback starts, on the server clock, so it matches playReadyTime.
        playStartTime = ServerTimeManager.get().getRealTime();
    }

    /**
     * Returns quietly if the fragment or its activity is gone.
     */
    private void keepScreenOn() {
        Fragment fragment = this.fragment;
        if (fragment == null) return;
        Activity activity = fragment.getActivity();
        if (activity == null) return;
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void clearScreenOn() {
        Fragment fragment = this.fragment;
        if (fragment == null) return;
        Activity activity = fragment.getActivity();
        if (activity == null) return;
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Ignored without match data or while the user is locked. An analytics failure is only logged
     * and does not stop the like.
     */
    private void clickLike() {
        if (matchData == null || matchData.isLock()) return;

        try {
            Analytics.getInstance()
                    .sendEvent("click_hearbeat_like", IMUserFactory.createIMUser(matchData).getUid());
        } catch (Exception e) {
            Logger2.e(e);
        }

        fragment.setLike(1);
        fragment.sendTGALikeEvent();
        binding.c.setVisibility(View.VISIBLE);
        binding.c.playAnimation();
        // Disabling both l and m limits the card to one like. Completing the guide and hiding b
        // and t keeps the guide from showing again.
        binding.l.setEnabled(false);
        binding.m.setEnabled(false);
        if (binding.b.getVisibility() == View.VISIBLE) {
            binding.b.setVisibility(View.GONE);
        }
        LocalDataSourceImpl.getInstance().completeHeartLikeGuide();
        binding.t.setVisibility(View.GONE);
    }

    /**
     * Ignored unless the card is shown. The like value becomes the image level of binding.h.
     */
    public void setLike(int like) {
        if (!isShow()) return;
        binding.h.setImageLevel(like);
        binding.c.setVisibility(View.VISIBLE);
        binding.c.playAnimation();

        // A value of 3 or more stops both the timeout and the countdown without calling next,
        // hides the bars, and after 1 s opens the success page with the current online status.
        if (like >= 3) {
            handler.removeCallbacks(timeoutRunnable);
            cancelTimerAnim();
            binding.q.setVisibility(View.INVISIBLE);
            binding.p.setVisibility(View.INVISIBLE);
            handler.postDelayed(() -> {
                online = UserOnlineStatusManager.get().getUserStatus(matchData.getMatchedUid()) == 1;
                Logger2.d("HeartMatching, onlineState =  " + online);
                fragment.startSuccessPage(online);
                pauseVideo();
            }, 1000);
        }
    }

    public void setUserInfo(HeartMatchData entity) {
        matchData = entity;
        // Reset to offline until the subscription for the newly matched user reports a status.
        online = false;

        //获取当前被匹配的人的在线状态
        UserOnlineStatusManager.get().subscribe(entity.getMatchedUid(), this);

        locked = matchData.isLock();
        if (locked) {
            timerDuration = 20 * 1000;
        } else {
            timerDuration = 15 * 1000;
        }

        binding.u.setText(entity.getName());
        final String country = entity.getCountry();
        binding.s.setText(AvatarUrlUtil.getCountryNameSafety(binding.getRoot().getContext(), country));
        binding.g.setImageBitmap(AvatarUrlUtil.getCountryBitmapSafety(binding.getRoot().getContext(), country));

        // The placeholder text and the unlock price are formatted into unlock_hint. The
        // placeholder is then located, and 34 is its length, so both spans cover exactly that
        // text. If the placeholder is not found, the hint stays plain text.
        String total = context.getString(R.string.unlock_hint, "R.drawable.ic_shop_toolbar_diamond",
                LocalDataSourceImpl.getInstance().getHeartUserUnlockPrice());
        int diamondIdx = total.indexOf("R.drawable.ic_shop_toolbar_diamond");
        SpannableString result = new SpannableString(total);
        if (diamondIdx >= 0) {
            CenteredImageSpan imageSpan = new CenteredImageSpan(context, 2131231602, 1);
            result.setSpan(imageSpan, diamondIdx, diamondIdx + 34, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                }
            };
            result.setSpan(clickableSpan, diamondIdx, diamondIdx + 34, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        binding.w.setText(result);
        // For a locked user, n is shown only when auto-unlock is off, and i stays hidden until the
        // avatar request finishes either way. Tapping n asks the fragment to unlock this user.
        if (locked) {
            if (!LocalDataSourceImpl.getInstance().isAutoUnlockHeartbeatUser()) {
                binding.n.setVisibility(View.VISIBLE);
            }

            binding.i.setVisibility(View.GONE);
            binding.o.setVisibility(View.VISIBLE);
            binding.h.setVisibility(View.GONE);

            binding.n.setOnClickListener(v -> fragment.unLockUser(entity));

            Glide.with(binding.d)
                    .asBitmap()
                    .load(entity.getAvatar())
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            // A failed load still sets imageLoaded, so the countdown runs without
                            // an avatar. The start is posted through the handler because these
                            // callbacks run outside the view code.
                            imageLoaded = true;
                            handler.post(() -> startTimerAnim());
                            binding.f.setVisibility(View.GONE);
                            binding.i.setVisibility(View.VISIBLE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            imageLoaded = true;
                            handler.post(() -> {
                                if (bitmap != null) {
                                    // The avatar is replaced by the result of scaleAndBlur with
                                    // the argument 0.4.
                                    binding.d.setImageBitmap(imageProcessor.scaleAndBlur(bitmap, 0.4f));
                                    binding.f.setVisibility(View.GONE);
                                }
                                startTimerAnim();
                                binding.i.setVisibility(View.VISIBLE);
                            });
                            return false;
                        }
                    }).submit();
        } else {
            startPlayVideo(entity.getVideo());
        }

        // Tracking only; any exception, including one from building the JSON, is logged and
        // ignored.
        try {
            JSONObject jsonObject = new JSONObject(entity.buildParams());
            jsonObject.put("diamond", LocalDataSourceImpl.getInstance().getUserAsset());
            jsonObject.put("status", locked ? "1" : "0");
            jsonObject.put("auto_unlock_status", LocalDataSourceImpl.getInstance().isAutoUnlockHeartbeatUser() ? "1" : "0");
            jsonObject.put("match_index", LocalDataSourceImpl.getInstance().getHeartMatchIndex());
            jsonObject.put("online_status", String.valueOf(UserOnlineStatusManager.get().getUserStatus(entity.getMatchedUid())));
            jsonObject.put("to_uid", String.valueOf(entity.getMatchedUid()));
            EventTracker.getInstance().sendEvent("heartbeat_receive", jsonObject);
        } catch (Exception e) {
            Logger2.e(e);
        }
    }

    public void setUnLockStatus(LoadStatus status, HeartMatchEntity data) {
        // Acts only while overlay o is visible, meaning the card is still showing the locked
        // state.
        if (binding.o.getVisibility() == View.VISIBLE) {
            if (status == LoadStatus.SUCCESS) {
                binding.o.setVisibility(View.GONE);
                binding.n.setVisibility(View.GONE);
                binding.h.setVisibility(View.VISIBLE);
                binding.f.setVisibility(View.VISIBLE);
                // On success the card switches to the video path: the bars reset to 100, and the
                // avatar-based countdown is cancelled so that onPrepared can start a new one sized
                // to the video.
                startPlayVideo(data.getVideo());
                binding.p.setProgress(100);
                binding.q.setProgress(100);

                cancelTimerAnim();
                matchData.setLock(false);
                // Clearing locked makes isTimerEnable wait on prepared instead of imageLoaded.
                locked = false;
            } else if (status == LoadStatus.FAILURE) {
                binding.n.setVisibility(View.VISIBLE);
            }

            // x is shown and w hidden while the unlock is running; any other status reverses them.
            if (status == LoadStatus.RUNNING) {
                binding.x.setVisibility(View.VISIBLE);
                binding.w.setVisibility(View.GONE);
            } else {
                binding.x.setVisibility(View.GONE);
                binding.w.setVisibility(View.VISIBLE);
            }
        }
    }
}
