/*
 * Fills one host's full-screen preview from the host serialized by createBundle(). Its name, or
 * its uid when there is no name, and its price go into the labels, and its cover, or its avatar
 * when there is no cover, goes into the image. The call button runs the board's shared call flow.
 * When the host has a video, a looping player starts on it and hides the cover once playback
 * begins. The fragment's resume, pause and view teardown are forwarded to the player.
 */
package com.talrilor.live.module.fairyboard.im;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.talrilor.live.R;
import com.talrilor.live.app.AppViewModelFactory;
import com.talrilor.live.data.source.http.response.FairyBoardResponseData.FairyBoardResponse;
import com.talrilor.live.module.common.mvvm.fragment.CommonMvvmFragment;
import com.talrilor.live.module.fairyboard.FairyBoardFragment;
import com.talrilor.live.module.fairyboard.FairyBoardViewModel;

import unnamed.VideoPlayer;

/**
 * One fiery-video host full screen (opened with createBundle(host), from the fiery videos or a
 * push): its video (its cover until the video plays), with name, price and a call button.
 */
public class FairyBoardIMPreviewFragment extends CommonMvvmFragment<ViewDataBinding, FairyBoardViewModel> {

    /** The call source of a fiery-video preview. */
    private static final int FROM_FIERY_VIDEO = 47;

    /**
     * One player per fragment. It is paused and resumed with the fragment and released with its
     * view.
     */
    private final VideoPlayer videoPlayer = new VideoPlayer();

    public FairyBoardIMPreviewFragment(String pageNode) {
        super(pageNode);
    }

    public static Bundle createBundle(FairyBoardResponse host) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_data", host);
        return bundle;
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_fairy_board_video_im_preview;
    }

    @Override
    public int initVariableId() {
        return 4;
    }

    @Override
    public Class<FairyBoardViewModel> onBindViewModel() {
        return FairyBoardViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }

    @Override
    public void initView() {
        View root = mBinding.getRoot();
        // Uses the same key as createBundle. Without arguments, requireArguments throws.
        FairyBoardResponse host = (FairyBoardResponse) requireArguments().getSerializable("bundle_data");
        ((TextView) root.findViewById(R.id.fbp_name)).setText(TextUtils.isEmpty(host.getName()) ? String.valueOf(host.getUid()) : host.getName());
        ((TextView) root.findViewById(R.id.fbp_price)).setText(getString(R.string.fairy_board_price, host.getPrice()));
        ImageView cover = root.findViewById(R.id.fbp_cover);
        // The cover shows from the start and is the only picture when the host has no video.
        Glide.with(cover).load(TextUtils.isEmpty(host.getCover()) ? host.getAvatar() : host.getCover()).into(cover);
        root.findViewById(R.id.fbp_back).setOnClickListener(v -> mActivity.onBackPressed());
        // Uses the board's shared call flow, tagged with this page's source.
        root.findViewById(R.id.fbp_call).setOnClickListener(v -> FairyBoardFragment.callHost(this, pageNode, host, FROM_FIERY_VIDEO));
        // With no video the player is never started, yet it still receives the resume, pause and
        // release calls below.
        if (!TextUtils.isEmpty(host.getVideo())) {
            videoPlayer.setLooping(true);
            // Resumes as soon as the video is prepared, so playback begins without a further step.
            videoPlayer.setOnPreparedListener(player -> videoPlayer.resume());
            // The cover stays over the video until it plays.
            videoPlayer.setOnPlayStartListener(() -> cover.setVisibility(View.GONE));
            videoPlayer.startPlayVideo(root.findViewById(R.id.fbp_video), host.getVideo());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lets the player pick up again when the page returns to the foreground.
        videoPlayer.activityResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the video whenever the page leaves the foreground.
        videoPlayer.activityPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Frees the player once the view it draws into is gone.
        videoPlayer.release();
    }
}
