/*
 * Hosts a pager of heart-match pages that the user cannot swipe. Each match entity the view model
 * emits is appended to the adapter and scrolled to, so pages are only ever added here. Initial
 * match data from the arguments is pushed into the view model. While started, the fragment is the
 * friend-request listener and raises a set of ActionCounter counters, which onStop lowers again to
 * keep them balanced. Each new entity also triggers a feed-exposure report when user info is
 * available.
 */
package com.talrilor.live.module.match.heart;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.android.im.model.newmsg.IMMessage;
import com.talrilor.live.R;
import com.talrilor.live.app.AppViewModelFactory;
import com.talrilor.live.app.VideoChatApp;
import com.talrilor.live.data.IMViewModel;
import com.talrilor.live.data.im.listener.FriendRequestListener;
import com.talrilor.live.data.source.http.request.FeedExposureRequest;
import com.talrilor.live.data.source.http.response.HeartMatchData;
import com.talrilor.live.databinding.FragmentHeartMatchBinding;
import com.talrilor.live.module.common.mvvm.fragment.CommonMvvmFragment;

import unnamed.ServerTimeManager;
import unnamed.Logger2;
import unnamed.ActionCounter;
import unnamed.EventBusManager;
import unnamed.LiveManager;

public class HeartMatchFragment extends CommonMvvmFragment<FragmentHeartMatchBinding, HeartMatchViewModel> implements FriendRequestListener {
    private final static String TAG = HeartMatchFragment.class.getSimpleName();
    private HeartPageAdapter heartAdapter;
    private IMViewModel imViewModel;
    private boolean enableMediaCallPassive;

    public HeartMatchFragment(String pageNode) {
        super(pageNode);
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_heart_match;
    }

    @Override
    public int initVariableId() {
        return 4;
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
    public void initView() {
        super.initView();
        // With swiping off, pages change only through setCurrentItem in the match observer.
        mBinding.vpHeartMatch.setUserInputEnabled(false);
        heartAdapter = new HeartPageAdapter(this, pageNode);
        mBinding.vpHeartMatch.setAdapter(heartAdapter);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The pattern-matching instanceof skips both a missing value and a value of another
            // type.
            if (bundle.getSerializable("bundle_data") instanceof HeartMatchData data) {
                mViewModel.pushNewEntity(data);
            }
        }
        imViewModel = VideoChatApp.get().getAppViewModelProvider().get(IMViewModel.class);
        // Read once so that onStart and onStop branch on the same value, keeping the media-call
        // scene increase and decrease paired.
        enableMediaCallPassive = mViewModel.isEnableMediaCallPassive();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        mViewModel.matchData.observe(this, entity -> {
            if (entity != null) {
                try {
                    heartAdapter.addData(entity);
                    // After the append, the new page is the last index; for example, the third
                    // entity lands at position 2 and is scrolled to smoothly. The camera pause
                    // token is broadcast afterwards.
                    int position = heartAdapter.getData().size() - 1;
                    heartAdapter.notifyItemInserted(position);
                    mBinding.vpHeartMatch.setCurrentItem(position, true);
                    EventBusManager.getDefault().sendNoMsg("token_pause_heart_camera");

                    // Exposure is reported only when user info exists. The same scene code is used
                    // for the request and for the anchor info.
                    if (mViewModel.getUserInfo() != null) {
                        FeedExposureRequest request = new FeedExposureRequest("7");
                        request.getAnchors().add(FeedExposureRequest.Info.buildDreamLoverInfo(entity.getContextId(),
                                mViewModel.getUserInfo().getUid(), entity.getMatchedUid(),
                                entity.getAnchorLevel(), entity.getCountry(), ServerTimeManager.get().getRealTime(),
                                entity.getBoardVideoPrice(), entity.getRuleId(),
                                "7"));
                        VideoChatApp.get().getAppViewModelProvider().get(IMViewModel.class).sendFeedExposure(request);
                    }
                } catch (Exception e) {
                    Logger2.e(e);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The random live uid is reset to 0 when this view goes away.
        LiveManager.INSTANCE.setRandomLiveUid(0L);
    }

    @Override
    public void onStart() {
        super.onStart();
        imViewModel.setFriendRequestListener(this);
        ActionCounter.getInstance().increase();
        ActionCounter.getInstance().imIncrease();
        ActionCounter.getInstance().pushIncrease();
        ActionCounter.getInstance().vipDiscountIncrease();
        ActionCounter.getInstance().increaseGemGold();
        if (!enableMediaCallPassive) {
            ActionCounter.getInstance().increaseMediaCallDisableScene(getClass());
        }
        ActionCounter.getInstance().increaseSimulationCallDisableScene(getClass());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing the listener stops friend-request callbacks reaching a stopped fragment. Each
        // counter below mirrors an increase in onStart.
        imViewModel.setFriendRequestListener(null);
        ActionCounter.getInstance().decrease();
        ActionCounter.getInstance().imDecrease();
        ActionCounter.getInstance().pushDecrease();
        ActionCounter.getInstance().vipDiscountDecrease();
        ActionCounter.getInstance().decreaseGemGold();
        if (!enableMediaCallPassive) {
            ActionCounter.getInstance().decreaseMediaCallDisableScene(getClass());
        }
        ActionCounter.getInstance().decreaseSimulationCallDisableScene(getClass());
    }

    @Override
    public void onFriendRequest(IMMessage message, int code) {

    }


}
