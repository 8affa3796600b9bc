/*
 * Runs heartbeat matching from the view model's LiveData on a static page, and shows the current
 * user's avatar cropped to a circle with Glide. A tap on mBinding.container posts
 * "token_start_heart_match". limitDialogEvent starts matching, limitState shows the daily
 * countdown and limitReached shows the match-limit countdown, each as an overlay built on
 * mBinding.contentLayout. isCountDownShowing stops the autoMatching observer from showing the
 * start container again while the daily countdown runs. onDestroyView stops and drops all three
 * overlay holders, so the next view builds them fresh.
 */
package com.talrilor.live.module.live.heart;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.talrilor.live.R;
import com.talrilor.live.app.AppViewModelFactory;
import com.talrilor.live.app.VideoChatApp;
import com.talrilor.live.data.ShopPayViewModel;
import com.talrilor.live.data.source.http.response.RandomMatchEntity;
import com.talrilor.live.data.source.local.LocalDataSourceImpl;
import com.talrilor.live.databinding.FragmentLiveMatchBinding;
import com.talrilor.live.module.common.mvvm.fragment.CommonMvvmFragment;
import com.talrilor.live.module.match.heart.HeartMatchFragment;
import com.talrilor.live.module.member.MemberActivity;

import org.json.JSONObject;

import unnamed.Analytics;
import unnamed.CircleCropTransform;
import unnamed.EventBusManager;
import unnamed.EventTracker;
import unnamed.HeartMatchLimitHelper;
import unnamed.Logger2;
import unnamed.MatchingView;
import unnamed.MatchingViewHolder;
import unnamed.StatusBarHelper;

/**
 * Static variant of the heartbeat page. The daily countdown, match-limit and matching overlays are
 * all built on mBinding.contentLayout.
 */
public class HeartbeatFragment extends CommonMvvmFragment<FragmentLiveMatchBinding, HeartMatchViewModel>
    implements MatchingView.MatchingListener, DailyCountDownView.DailyCountDownListener {

  /**
   * Used only to queue the start of the match-limit countdown. Its callbacks are cleared in
   * onDestroyView.
   */
  private final Handler mHandler = new Handler();
  private DailyCountDownView mHeartCountDownViewHolder;
  private MatchLimitCountDownView mHeartMatchLimitViewHolder;
  private MatchingViewHolder mMatchingViewHolder;
  private ShopPayViewModel mShopPayViewModel;

  public HeartbeatFragment(String pageName) {
    super(pageName);
  }

  public static HeartbeatFragment create(String pageName) {
    return new HeartbeatFragment(pageName);
  }

  private void hideMatchLimit() {
    if (mHeartMatchLimitViewHolder != null) {
      mHeartMatchLimitViewHolder.stopCountDown();
    }
    mBinding.container.setVisibility(View.VISIBLE);
    HeartMatchLimitHelper.turnToNextRound();
  }

  /**
   * The overlay and its finish listener are created once per view. Any running match is stopped
   * before the container is hidden. The countdown starts from a posted runnable, which runs after
   * this method returns.
   */
  private void showMatchLimit() {
    if (mHeartMatchLimitViewHolder == null) {
      mHeartMatchLimitViewHolder = new MatchLimitCountDownView(mBinding.contentLayout);
      mHeartMatchLimitViewHolder.setCountDownListener(() -> {
        hideMatchLimit();
      });
    }
    if (mMatchingViewHolder != null) {
      mMatchingViewHolder.stopMatch();
    }
    mBinding.container.setVisibility(View.INVISIBLE);
    mHandler.post(() -> mHeartMatchLimitViewHolder.startCountDown());
  }

  /**
   * Sets the container to GONE rather than INVISIBLE, so it gives up its layout space while the
   * daily countdown shows. It stays hidden until onFinish.
   */
  private void startCountDown() {
    if (mHeartCountDownViewHolder == null) {
      mHeartCountDownViewHolder = new DailyCountDownView(mBinding.contentLayout);
      mHeartCountDownViewHolder.setConnectedListener(this);
    }
    mHeartCountDownViewHolder.startCountDown();
    mBinding.container.setVisibility(View.GONE);
  }

  /**
   * The matching overlay is created lazily and reused until onDestroyView drops it. A failure in
   * building or sending the tracking event is only logged, so matching still goes ahead.
   */
  private void startMatch() {
    if (mMatchingViewHolder == null) {
      mMatchingViewHolder = new MatchingViewHolder(mBinding.contentLayout);
      mMatchingViewHolder.setOnBackPressListener(() -> mMatchingViewHolder.stopMatch());
      mMatchingViewHolder.setConnectedListener(this);
    }
    mMatchingViewHolder.startMatch();
    mViewModel.startAutoMatch();

    try {
      JSONObject data = new JSONObject();
      data.put("diamond", mViewModel.getGold());
      data.put("match_index", LocalDataSourceImpl.getInstance().getHeartMatchIndex());
      EventTracker.getInstance().sendEvent("heartbeat_click", data);
    } catch (Exception e) {
      Logger2.e(e);
    }
  }

  private void stopCountDown() {
    if (mHeartCountDownViewHolder != null) {
      mHeartCountDownViewHolder.stopCountDown();
    }
    mBinding.container.setVisibility(View.VISIBLE);
  }

  @Override
  public int initContentView() {
    return R.layout.fragment_live_match;
  }


  @Override
  public int initVariableId() {
    return 4;
  }

  /**
   * The matching overlay gets the back press first. The default handling runs only if the overlay
   * does not consume it.
   */
  @Override
  public boolean handleOnBackPressed() {
    if (mMatchingViewHolder != null
        && mMatchingViewHolder.handleOnBackPressed()) {
      return true;
    }
    return super.handleOnBackPressed();
  }


  @Override
  public void initListener() {
    super.initListener();
    mBinding.container.setOnClickListener(v -> {
      EventBusManager.getDefault().sendNoMsg("token_start_heart_match");
      Analytics.getInstance().sendEvent("start_hearbeat");
    });
    EventBusManager.getDefault()
        .register(this, "token_check_stop_match", () -> {
          if (mMatchingViewHolder != null) {
            mMatchingViewHolder.handleOnBackPressed();
          }
        });
  }


  @Override
  public void initViewObservable() {
    super.initViewObservable();
    mShopPayViewModel = VideoChatApp.get().getAppViewModelProvider().get(ShopPayViewModel.class);
    mViewModel.loadStatus.observe(this, matchStatus -> {
      if (mMatchingViewHolder != null) {
        mMatchingViewHolder.setMatchStatus(matchStatus);
      }
    });
    mViewModel.matchData.observe(this, userInfo -> {
      if (userInfo != null && mMatchingViewHolder != null) {
        mMatchingViewHolder.setMatchedUser(userInfo);
      }
    });

    // When auto-matching ends while the daily countdown is running, the container stays hidden.
    // Without this check it would appear on top of the countdown.
    mViewModel.autoMatching.observe(this, show -> {
      if (show) {
        mBinding.container.setVisibility(View.INVISIBLE);
      } else if (!isCountDownShowing()) {
        mBinding.container.setVisibility(View.VISIBLE);
      }
    });

    mViewModel.limitDialogEvent.observe(this, show -> {
      if (show) {
        startMatch();
      }
    });

    mViewModel.limitState.observe(this, count -> {
      // 1: today's matches are used up, so matching stops and the daily countdown shows.
      if (count == 1) {
        if (mMatchingViewHolder != null) {
          mMatchingViewHolder.stopMatch();
        }
        startCountDown();
      }
    });

    // Both the loading placeholder and the error image are default_image. A null user sets that
    // image directly without a load.
    mViewModel.getUserInfoEntity().observe(this, user -> {
      if (user != null) {
        Glide.with(this).load(user.getAvatar()).placeholder(R.drawable.default_image)
            .error(R.drawable.default_image)
            .transform(new CircleCropTransform())
            .into(mBinding.avatarView);
      } else {
        mBinding.avatarView.setImageResource(R.drawable.default_image);
      }
    });

    mViewModel.limitReached.observe(this, show -> {
      if (show) {
        if (mHeartMatchLimitViewHolder == null || !mHeartMatchLimitViewHolder.isRunning()) {
          showMatchLimit();
        }
      }
    });
  }

  /**
   * Returns true only when the daily countdown overlay exists and reports that it is running.
   */
  public boolean isCountDownShowing() {
    return mHeartCountDownViewHolder != null && mHeartCountDownViewHolder.isRunning();
  }

  @Override
  public Class<HeartMatchViewModel> onBindViewModel() {
    return HeartMatchViewModel.class;
  }

  @Override
  public ViewModelProvider.Factory onBindViewModelFactory() {
    return AppViewModelFactory.getInstance(mActivity.getApplication());
  }

  @Override
  public void onConnected(RandomMatchEntity response, long suitableUid) {
    Bundle bundle = new Bundle();
    bundle.putSerializable("bundle_data", response);
    startContainerActivity(HeartMatchFragment.class.getCanonicalName(), bundle);
  }

  /**
   * Stops each countdown and clears every overlay holder, so each one is rebuilt on the next
   * view's contentLayout. It then removes any pending countdown start from the handler.
   */
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (mMatchingViewHolder != null) {
      mMatchingViewHolder.onDestroy();
      mMatchingViewHolder = null;
    }
    if (mHeartCountDownViewHolder != null) {
      mHeartCountDownViewHolder.stopCountDown();
      mHeartCountDownViewHolder = null;
    }
    if (mHeartMatchLimitViewHolder != null) {
      mHeartMatchLimitViewHolder.stopCountDown();
      mHeartMatchLimitViewHolder = null;
    }
    mHandler.removeCallbacksAndMessages(null);
  }

  /**
   * Called when the daily countdown ends. It shows the container again, releases the overlay and
   * reports the end to the view model.
   */
  @Override
  public void onFinish() {
    mBinding.container.setVisibility(View.VISIBLE);
    mHeartCountDownViewHolder.onDestroy();
    mViewModel.finishCountDown();
  }

  /**
   * The Lottie animation and the shimmer are paused here and resumed in onResume.
   */
  @Override
  public void onPause() {
    super.onPause();
    mBinding.lottieView.pauseAnimation();
    mBinding.shimmerLayout.hideShimmer();
  }

  @Override
  public void onResume() {
    super.onResume();
    StatusBarHelper.with(this)
        .statusBarDarkFont(false)
        .init();
    mBinding.lottieView.resumeAnimation();
    mBinding.shimmerLayout.showShimmer(true);
    EventTracker.getInstance().sendEvent("home_heatbeat_show");
  }

  @Override
  public void onStart() {
    super.onStart();
    if (mMatchingViewHolder != null) {
      mMatchingViewHolder.onStart();
    }
  }

  /**
   * Stops any match when the fragment is no longer visible, then passes onStop to the overlay.
   */
  @Override
  public void onStop() {
    super.onStop();
    if (mMatchingViewHolder != null) {
      mMatchingViewHolder.stopMatch();
      mMatchingViewHolder.onStop();
    }
  }

  @Override
  public void startVipPage() {
    startActivity(MemberActivity.class);
  }


}
