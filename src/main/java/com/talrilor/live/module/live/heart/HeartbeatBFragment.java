/*
 * Shows a carousel of avatars that scrolls by itself, and runs heartbeat matching driven by the
 * view model's LiveData. The first onResume of each view calls setAvatar. That loads ten
 * placeholder entries, starts the three-second avatarRunnable loop and observes dreamLovers.
 * onDestroyView clears the handler and resets mFirstData, so the next view does this again. A tap
 * on mBinding.d posts "token_start_heart_match". limitDialogEvent, limitState and limitReached
 * start matching, swap in the daily countdown, or show the match-limit countdown, and all of these
 * overlays are built on mBinding.e. onConnected hands the matched RandomMatchEntity to
 * HeartMatchFragment in a container activity.
 */
package com.talrilor.live.module.live.heart;

import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.talrilor.live.R;
import com.talrilor.live.app.AppViewModelFactory;
import com.talrilor.live.data.source.http.response.DreamLoverResponseData;
import com.talrilor.live.data.source.http.response.RandomMatchEntity;
import com.talrilor.live.data.source.local.LocalDataSourceImpl;
import com.talrilor.live.databinding.FragmentLiveBMatchBinding;
import com.talrilor.live.module.common.mvvm.fragment.CommonMvvmFragment;
import com.talrilor.live.module.match.heart.HeartMatchFragment;
import com.talrilor.live.module.member.MemberActivity;
import com.mig35.carousellayoutmanager.CarouselLayoutManager;
import com.mig35.carousellayoutmanager.CarouselZoomPostLayoutListener;
import com.mig35.carousellayoutmanager.CenterScrollListener;
import com.zego.utils.DeviceInfoManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.Analytics;
import unnamed.CarouselHelper;
import unnamed.EventBusManager;
import unnamed.EventTracker;
import unnamed.HeartMatchLimitHelper;
import unnamed.Logger2;
import unnamed.MatchingView;
import unnamed.MatchingViewHolder;
import unnamed.StatusBarHelper;

/**
 * Carousel variant of the heartbeat page. Avatars scroll by themselves on a timer. The daily
 * countdown, matching and match-limit overlays are all built on mBinding.e.
 */
public class HeartbeatBFragment extends CommonMvvmFragment<FragmentLiveBMatchBinding, HeartMatchViewModel>
    implements MatchingView.MatchingListener, DailyCountDownView.DailyCountDownListener {

  /**
   * The no-argument Handler is bound to the looper of the thread that constructs the fragment.
   * Everything posted to it is removed in onDestroyView.
   */
  private final Handler mHandler = new Handler();
  private MatchAvatarAdapter avatarAdapter;
  private boolean mFirstData;
  /**
   * Starts at 2 to match scrollToPosition(2) in setAvatar. The dreamLovers observer resets it to 2
   * whenever the list is replaced, so the timer always moves one step on from the item shown.
   */
  private int avatarPosition = 2;
  /**
   * Moves one item ahead and wraps at the end. With 10 items, 9 becomes 10, which is not below 10,
   * so it goes back to 0. It then queues itself again, so a single post keeps the loop running
   * until the handler's callbacks are removed. avatarAdapter must already be set, which setAvatar
   * does before the first post.
   */
  private final Runnable avatarRunnable = () -> {
    avatarPosition++;
    if (avatarPosition >= avatarAdapter.getItemCount()) {
      avatarPosition = 0;
    }
    mBinding.b.smoothScrollToPosition(avatarPosition);
    scrollAvatar();
  };
  private DailyCountDownView mHeartCountDownViewHolder;
  private MatchLimitCountDownView mHeartMatchLimitViewHolder;
  private MatchingViewHolder mMatchingViewHolder;

  public HeartbeatBFragment(String pageName) {
    super(pageName);
  }

  public static HeartbeatBFragment create(String pageName) {
    return new HeartbeatBFragment(pageName);
  }

  /**
   * Called when the match-limit countdown finishes. It stops that overlay, shows mBinding.d again
   * and moves HeartMatchLimitHelper to its next round.
   */
  private void hideMatchLimit() {
    if (mHeartMatchLimitViewHolder != null) {
      mHeartMatchLimitViewHolder.stopCountDown();
    }
    mBinding.d.setVisibility(View.VISIBLE);
    HeartMatchLimitHelper.turnToNextRound();
  }

  /**
   * Each call queues one more run. A second caller would double the scroll rate, which is why
   * setAvatar() runs only once per view.
   */
  private void scrollAvatar() {
    mHandler.postDelayed(avatarRunnable, 3000L);
  }

  /**
   * Sets the width to 1.1 times the screen width, truncated to an int; for example, a 1080 px
   * screen gives 1188. Because mFirstData guards it, this runs once per view and so never adds a
   * second timer loop, observer or touch listener.
   */
  private void setAvatar() {
    mBinding.b.getLayoutParams().width =
        (int) (DeviceInfoManager.getScreenWidth(getContext()) * 1.1f);
    avatarAdapter = new MatchAvatarAdapter();

    // 初始化轮播管理器
    CarouselLayoutManager manager = new HeartCarouselLayoutManager(
        CarouselLayoutManager.HORIZONTAL);
    // 设置缩小效果
    CarouselZoomPostLayoutListener carouselZoomPostLayoutListener = new CarouselZoomPostLayoutListener(0.25F);
    manager.setPostLayoutListener(carouselZoomPostLayoutListener);
    manager.setCircleLayout(true);
    manager.setMaxVisibleItems(2);

    // Asks for more avatars with loadAvatarData(false) when the selected item is the fifth from
    // the end; with 10 items that is position 5. The check is for equality, so the request fires
    // only when that exact index is selected.
    manager.addOnItemSelectionListener(adapterPosition -> {
      if (adapterPosition == avatarAdapter.getItemCount() - 5) {
        mViewModel.loadAvatarData(false);
      }
    });
    mBinding.b.setLayoutManager(manager);
    mBinding.b.setHasFixedSize(true);
    mBinding.b.setAdapter(avatarAdapter);
    mBinding.b.addOnScrollListener(new CenterScrollListener());
    // onInterceptTouchEvent returns true for every event and onTouchEvent does nothing, so touches
    // are taken and dropped. The user can't drag or tap items, and only the timer moves the
    // carousel.
    mBinding.b.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
      @Override
      public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        return true;
      }

      @Override
      public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

      }

      @Override
      public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

      }
    });
    CarouselHelper.initCenterItemListener((recyclerView, layoutManager, centerView) -> {
      // nothing to do when the centre item changes
    }, mBinding.b, manager);

    // Ten empty entries give the carousel something to show and make position 2 valid before any
    // real data arrives.
    List<DreamLoverResponseData.DreamLoverResponse> list = new ArrayList<>();
    for (int i = 0; i < 10; i++) {
      list.add(new DreamLoverResponseData.DreamLoverResponse());
    }
    avatarAdapter.setNewData(list);
    mBinding.b.scrollToPosition(2);
    scrollAvatar();
    // Observes with the view's lifecycle owner, so the observer is removed with the view and a
    // fresh one is added by the next setAvatar. When isAvatarStart() is true the list is replaced
    // and reset to position 2; otherwise new avatars are appended and the current position is
    // kept.
    mViewModel.dreamLovers.observe(getViewLifecycleOwner(), newData -> {
      if (mViewModel.isAvatarStart()) {
        avatarAdapter.setNewData(newData);
        avatarPosition = 2;
        mBinding.b.scrollToPosition(2);
      } else {
        avatarAdapter.addData(newData);
      }
    });
    mViewModel.loadAvatarData(true);

  }

  /**
   * The overlay and its finish listener are created only once per fragment instance. Any running
   * match is stopped first. The countdown starts from a runnable posted to mBinding.e, so it runs
   * later on the UI thread, after this method returns.
   */
  private void showMatchLimit() {
    if (mHeartMatchLimitViewHolder == null) {
      mHeartMatchLimitViewHolder = new MatchLimitCountDownView(mBinding.e);
      mHeartMatchLimitViewHolder.setCountDownListener(() -> {
        hideMatchLimit();
      });
    }
    if (mMatchingViewHolder != null) {
      mMatchingViewHolder.stopMatch();
    }
    mBinding.d.setVisibility(View.INVISIBLE);
    mBinding.e.post(() -> mHeartMatchLimitViewHolder.startCountDown());
  }

  /**
   * The matching overlay is created lazily and reused until onDestroyView drops it; a back press
   * inside it stops the match. If building the JSON or sending the event fails, the error is
   * logged and not thrown, so matching still starts.
   */
  private void startMatch() {
    if (mMatchingViewHolder == null) {
      mMatchingViewHolder = new MatchingViewHolder(mBinding.e);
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

  @Override
  public int initContentView() {
    return R.layout.fragment_live_b_match;
  }


  @Override
  public int initVariableId() {
    return 4;
  }

  /**
   * The matching overlay gets the back press first. Only if it does not consume the press does the
   * default handling run.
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
    mBinding.d.setOnClickListener(v -> {
      EventBusManager.getDefault().sendNoMsg("token_start_heart_match");
      Analytics.getInstance().sendEvent("start_hearbeat");
    });
    // Routes the "token_check_stop_match" event to the matching overlay's back handling. Nothing
    // happens if no match overlay exists yet.
    EventBusManager.getDefault()
        .register(this, "token_check_stop_match", () -> {
          if (mMatchingViewHolder != null) {
            mMatchingViewHolder.handleOnBackPressed();
          }
        });
  }

  @Override
  public void initView() {
    super.initView();
  }

  @Override
  public void initViewObservable() {
    super.initViewObservable();
    // These observers use the fragment as lifecycle owner rather than the view. Their callbacks
    // check that the matching overlay exists before they touch it.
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

    mViewModel.autoMatching.observe(this, show -> {
      if (show) {
        mBinding.d.setVisibility(View.INVISIBLE);
      } else {
        mBinding.d.setVisibility(View.VISIBLE);
      }
    });

    mViewModel.limitDialogEvent.observe(this, show -> {
      if (show) {
        startMatch();
      }
    });
    // When the count is 1, the button is set to GONE so it gives up its layout space. It stays
    // hidden until onFinish shows it again.
    mViewModel.limitState.observe(this, count -> {
      // 1: today's matches are used up, so matching stops and the time left until the next server
      // day shows in place of the start button.
      if (count == 1) {
        if (mMatchingViewHolder != null) {
          mMatchingViewHolder.stopMatch();
        }
        if (mHeartCountDownViewHolder == null) {
          mHeartCountDownViewHolder = new DailyCountDownView(mBinding.e);
          mHeartCountDownViewHolder.setConnectedListener(this);
        }
        mHeartCountDownViewHolder.startCountDown();
        mBinding.d.setVisibility(View.GONE);
      }
    });
    // Shows the overlay only when none exists or the current one has stopped, so repeated true
    // values don't restart a running countdown.
    mViewModel.limitReached.observe(this, show -> {
      if (show) {
        if (mHeartMatchLimitViewHolder == null || !mHeartMatchLimitViewHolder.isRunning()) {
          showMatchLimit();
        }
      }
    });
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
   * Dropping the matching overlay makes startMatch build a new one on the next view's binding.
   * Removing all handler callbacks ends the avatar loop. Resetting mFirstData lets the next
   * onResume run setAvatar again.
   */
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (mMatchingViewHolder != null) {
      mMatchingViewHolder.onDestroy();
      mMatchingViewHolder = null;
    }
    mHandler.removeCallbacksAndMessages(null);
    mFirstData = false;
  }

  /**
   * Called when the daily countdown ends. It shows the start button again, releases the countdown
   * overlay and reports the end to the view model.
   */
  @Override
  public void onFinish() {
    mBinding.d.setVisibility(View.VISIBLE);
    mHeartCountDownViewHolder.onDestroy();
    mViewModel.finishCountDown();
  }

  /**
   * Sets mBinding.b fully opaque when show is true, and to oldAlpha otherwise; for example, show
   * false with oldAlpha 0.4 gives 0.4. It does nothing when the binding is null, and any exception
   * is logged.
   */
  public void onPageScrolled(boolean show, float oldAlpha) {
    try {
      if (mBinding != null) {
        float alpha = show ? 1f : oldAlpha;
        mBinding.b.setAlpha(alpha);
      }
    } catch (Exception e) {
      Logger2.e(e);
    }
  }

  /**
   * The shimmer is paused here and turned back on in onResume.
   */
  @Override
  public void onPause() {
    super.onPause();
    mBinding.f.hideShimmer();
  }

  @Override
  public void onResume() {
    super.onResume();
    StatusBarHelper.with(this)
        .statusBarDarkFont(false)
        .init();
    mBinding.f.showShimmer(true);
    EventTracker.getInstance().sendEvent("home_heatbeat_show");
    // Runs in the first onResume of each view, so the observer, the touch listener and the timer
    // are registered once per view.
    if (!mFirstData) {
      setAvatar();
      mFirstData = true;
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    if (mMatchingViewHolder != null) {
      mMatchingViewHolder.onStart();
    }
  }

  /**
   * Stops any match when the fragment is no longer visible, so matching doesn't carry on in the
   * background.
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
