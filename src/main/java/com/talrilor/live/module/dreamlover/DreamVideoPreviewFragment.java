/*
 * Shows one dream-lover entry full screen: a looping video with a progress bar, a cover image or
 * animated webp, and, when there is no video outside feed mode, a banner of the avatar plus
 * profile images. startVideo sets lock when the viewer is not VIP and the entry is not yet shown;
 * a locked entry blurs the cover, avatar and video frames and sends every tap to clickLock. When
 * the view model reports the unlocked uid, the observer clears the blur and calls setUserUnlocked,
 * which points the call button at clickVideoCall. A call goes from the price dialog to a gold
 * check, then to a confirm dialog or straight to CallFragment. Lifecycle callbacks pause and
 * resume the player and banner, and onDestroyView stops the progress ticks and releases the
 * player.
 */
package com.talrilor.live.module.dreamlover;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.android.im.model.IMUser;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.common.architecture.base.BaseBottomDialogFragment;
import com.common.architecture.base.BaseDialogFragment;
import com.talrilor.live.R;
import com.talrilor.live.app.AppViewModelFactory;
import com.talrilor.live.app.VideoChatApp;
import com.talrilor.live.data.im.IMLiveUserWrapper;
import com.talrilor.live.data.im.IMUserFactory;
import com.talrilor.live.data.source.http.ServerProtocol;
import com.talrilor.live.data.source.http.response.DreamLoverResponseData;
import com.talrilor.live.data.source.http.response.UserInfoEntity;
import com.talrilor.live.databinding.FragmentDreamVideoPreviewBinding;
import com.talrilor.live.databinding.LayoutDreamLoverPreviewGuideBinding;
import com.talrilor.live.module.common.mvvm.fragment.CommonMvvmFragment;
import com.talrilor.live.module.main.DreamBannerAdapter;
import com.talrilor.live.module.match.connect.CallFragment;
import com.talrilor.live.module.member.MemberActivity;
import com.talrilor.live.module.member.MemberData;
import com.talrilor.live.module.pay.OtherSceneCallConfirmDialog;
import com.talrilor.live.module.price.RequestCallPriceDialog;
import com.talrilor.live.module.profile.detail.OnlineProfileFragment;
import com.talrilor.live.module.profile.detail.ProfileFragment;
import com.talrilor.live.module.report.UserReportDialog;
import com.talrilor.live.player.PlayStateEnum;
import com.talrilor.live.ui.widget.SquircleImageView;
import com.module.common.analytics.tga.VideoCallTrackerInfo;
import com.youth.banner.listener.OnPageChangeListener;
import com.zego.utils.DeviceInfoManager;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

import unnamed.BitmapBlurHelper;
import unnamed.Logger2;
import unnamed.StatusBarHelper;
import unnamed.AvatarUrlUtil;
import unnamed.DensityUtils;
import unnamed.MediaPlayerBase;
import unnamed.ScaledDrawableTarget;
import unnamed.ClickGuard;
import unnamed.CenteredImageSpan;
import unnamed.VideoPlayer;
import unnamed.DebouncedClickListener;
import unnamed.EventTracker;
import unnamed.DreamLoverUnlockStore;
import unnamed.CircleCropTransform;
import unnamed.ResourceTransition;
import unnamed.TransformWrapper;
import unnamed.EventBusManager;
import unnamed.RequestListener;
import unnamed.DimenUtils;
import unnamed.CrossFadeTransitions;
import unnamed.ImageTarget;
import unnamed.BitmapPool;

// 梦中情人预览
public class DreamVideoPreviewFragment extends CommonMvvmFragment<FragmentDreamVideoPreviewBinding, DreamVideoPreviewViewModel> implements MediaPlayerBase.OnPreparedListener,
        MediaPlayerBase.OnPauseListener, MediaPlayerBase.OnPlayStartListener, TextureView.SurfaceTextureListener {
    /**
     * Interval in milliseconds between progress-bar refreshes; 300 ms gives about three updates a
     * second while the loop runs.
     */
    private static final long TIME_UPDATE = 300L;
    /**
     * Created in initView before any argument is read, because startVideo needs it; released in
     * onDestroyView. The fragment listens for its prepared, pause and play-start events, and while
     * locked for its surface-texture updates.
     */
    private VideoPlayer videoPlayer;
    /**
     * Non-null exactly while the guide overlay is attached to the root view; handleOnBackPressed
     * uses this to consume the back press.
     */
    private LayoutDreamLoverPreviewGuideBinding mGuideBinding;
    /**
     * Only created when setInfo builds the image banner, so hideBannerProfile null-checks it.
     */
    private DreamBannerAdapter mBannerMediaAdapter;
    /**
     * Read from the "source" argument. True selects feed mode: the back icon is hidden, the call
     * button sits lower, both covers are shown, no banner is built, and banner start and stop are
     * skipped.
     */
    private boolean hideBackIcon;
    /**
     * Created in onCreate and released in onDestroy, so it outlives each view; used to blur the
     * cover, the small avatar and sampled video frames.
     */
    private BitmapBlurHelper bitmapBlurHelper;
    private DreamLoverResponseData.DreamLoverResponse mLoverResponse;
    /**
     * Read from "bundle_from". Each helper maps it on its own: getFrom gives 1→10, 0→8, other→9;
     * the dialog scene is 1→15, 0→16, other→14; startProfile gives 0→1, 1→3, other→2.
     */
    private int fromDreamType;
    /**
     * Number of banner entries, the avatar plus each non-empty image URL; a value above 1 enables
     * the indicators and auto loop.
     */
    private int count;
    /**
     * Read from the "bundle_position" argument, which create fills from its topPadding parameter.
     */
    private int mTopPadding;
    /**
     * True while the banner is in browsing mode opened by btnShowProfile; it blocks auto loop and
     * makes the online-status observer ignore non-zero codes in non-feed mode.
     */
    private boolean isBannerProfile = false;
    /**
     * Bound to the looper of the thread that constructs the fragment; carries progress ticks, the
     * delayed banner start, and bitmaps that Glide callbacks hand back to the views.
     */
    private Handler mHandler = new Handler();
    /**
     * Set in startVideo when the entry is not shown, cleared when the unlocked uid matches. It
     * blocks clickVideoCall, routes the cover to ivBlur in blurred form, and shows unlockTip once
     * the video is prepared.
     */
    private boolean lock = false;
    /**
     * Records whether the user left the video playing. Passing it to activityResume keeps a video
     * the user paused by tapping paused on return.
     */
    private boolean autoResume = true;

    /**
     * Set to 1 in onPrepared and never reset; each onResume reports it as load_status.
     */
    private int loadStatus; // 0 未加载，1 已加载


    /**
     * pageNode goes to the base class and is later passed to the dialogs and the profile bundle;
     * use create so the arguments are set as well.
     */
    public DreamVideoPreviewFragment(String pageNode) {
        super(pageNode);
    }

    /**
     * Removes any pending tick before posting, so calling this again (for example on a second
     * onPrepared) never runs two loops side by side.
     */
    private void timerVideoProgress() {
        mHandler.removeCallbacks(mVideoProgress);
        mHandler.postDelayed(mVideoProgress, TIME_UPDATE);
    }

    /**
     * Computes the percentage in int, multiplying before dividing so the result is not truncated
     * to 0. Example: position 4500 ms, duration 18000 ms → 450000 / 18000 = 25. Any exception,
     * such as from a zero duration, is logged and the tick still reposts itself, so the loop only
     * ends in cancelVideoProgress.
     */
    private Runnable mVideoProgress = new Runnable() {
        @Override
        public void run() {
            try {
                mBinding.progressBar.setProgress(videoPlayer.getCurrentPosition() * 100 / videoPlayer.getDuration());

            } catch (Exception e) {
                Logger2.e(TAG, e);
            }

            mHandler.postDelayed(mVideoProgress, TIME_UPDATE);
        }
    };

    /**
     * The only place the progress loop stops; called from onDestroyView.
     */
    private void cancelVideoProgress() {
        mHandler.removeCallbacks(mVideoProgress);
    }

    /**
     * Reads the number of free unlocks already used from the store. Example: 1 used → remaining 3
     * - 1 = 2 is passed as the format argument; 3 or more switches to the fixed text.
     */
    private void updateLockCount() {
        int dreamLoverUnlockCount = DreamLoverUnlockStore.get().getDreamLoverUnlockCount();
        if (dreamLoverUnlockCount >= 3) {  // 免费机会只有3次
            mBinding.tvUnlockTip.setText(2131886686);
        } else {
            mBinding.tvUnlockTip.setText(getString(2131886465, Integer.valueOf(3 - dreamLoverUnlockCount)));
        }
    }

    /**
     * Expects mLoverResponse to be set. A VIP, or a user with fewer than 3 used unlocks, sends an
     * unlock request whose outcome comes back through unlockedUid or limitReached. Otherwise a
     * toast is shown and the membership page opens.
     */
    private void clickLock(View view) {
        if (mViewModel.isVipUser() || DreamLoverUnlockStore.get().getDreamLoverUnlockCount() < 3) {
            mViewModel.unlockDreamUser(mLoverResponse.getUid());
        } else {
            Toast.makeText(VideoChatApp.get(), 2131886466, Toast.LENGTH_SHORT).show();
            MemberActivity.start(getActivity(), true, MemberData.GIRL.ordinal(), 9);
        }
    }

    /**
     * Does nothing without a response and only toasts while locked. Otherwise it builds the IM
     * user and live wrapper for a media call and asks the price dialog for the current price
     * before any call starts.
     */
    private void clickVideoCall(View view) {
        if (mLoverResponse == null) {
            return;
        }

        if (lock) {
            Toast.makeText(VideoChatApp.get(), "Unlock or Vip can use", Toast.LENGTH_SHORT).show();
            return;
        }

        IMUser user = IMUserFactory.createIMUser(mLoverResponse);
        ServerProtocol.LiveVideoType type = ServerProtocol.LiveVideoType.MEDIA_CALL_GIRL;
        IMLiveUserWrapper wrapper = IMUserFactory.createLiveWrapperUser(user, type);

        // Attaches the entry's exposure parameters so the call carries the same tracking data as
        // the feed item.
        wrapper.setVideoCallExposureParams(mLoverResponse.buildParams());

        RequestCallPriceDialog dialog = RequestCallPriceDialog.create(pageNode, wrapper, type, getFrom());
        dialog.setPriceListener(new RequestCallPriceDialog.PriceListener() {
            @Override
            public void onPriceSuccess(int price, int priceType) {
                // Example: gold 100, price 60 → the confirm dialog or a direct call, depending on
                // config; gold 50 → the not-enough dialog. Equal gold and price counts as enough.
                if (mViewModel.getGold() >= price) {
                    if (mViewModel.isVideoCallConfirmPrice()) {
                        showVideoCallConfirmPrice(wrapper, price, priceType);

                    } else {
                        startMediaCallDirect(wrapper, price, priceType);
                    }
                } else {
                    showVideoCallNotEnough(wrapper, price);
                }
            }

            @Override
            public void onPriceFailure() {

            }
        });

        dialog.show(getFragmentManager(), "RequestCallPriceDialog");
    }

    /**
     * Maps fromDreamType to the call-tracking source: 1→10, 0→8, any other value→9.
     */
    private int getFrom() {
        return fromDreamType == 1 ? 10 : fromDreamType == 0 ? 8 : 9;
    }

    /**
     * The "source" key holds hideBackIcon and "bundle_position" holds topPadding; initView reads
     * the same keys, so renaming one needs the other changed too.
     */
    public static DreamVideoPreviewFragment create(DreamLoverResponseData.DreamLoverResponse data, int from, String pageNode, boolean hideBackIcon, int topPadding) {
        DreamVideoPreviewFragment fragment = new DreamVideoPreviewFragment(pageNode);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_data", data);
        bundle.putInt("bundle_from", from);
        bundle.putBoolean("source", hideBackIcon);
        bundle.putInt("bundle_position", topPadding);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * While the guide overlay is up, back only removes it and reports the press as handled.
     */
    @Override
    public boolean handleOnBackPressed() {
        if (mGuideBinding != null) {
            dismissGuide();
            return true;
        }
        return super.handleOnBackPressed();
    }

    /**
     * Safe to call repeatedly: the null check makes later calls no-ops. It is reached from back,
     * from an overlay tap and from the event-bus token.
     */
    private void dismissGuide() {
        if (mGuideBinding != null) {
            ((ViewGroup) mBinding.getRoot()).removeView(mGuideBinding.getRoot());
            mGuideBinding = null;
        }
    }

    @Override
    public void initListener() {
        super.initListener();

        // Lets other screens close this guide by sending the token.
        EventBusManager.getDefault().register(this, "token_dismiss_dream_lover_preview_guide", this::dismissGuide);

        // Enters browsing mode: stops the auto loop, allows swipes, hides the overlays, and sends
        // a token asking other screens to stop scrolling; hideBannerProfile reverses each step.
        mBinding.btnShowProfile.setOnClickListener(v -> {
            if (ClickGuard.isCanClick()) {
                isBannerProfile = true;
                stopBanner();
                mBinding.banner.setUserInputEnabled(true); // 可滑动
                if (count > 1) {  // 只有一个资料也不能滑动
                    mBinding.profileIndicatorLayout.setVisibility(View.VISIBLE);
                }

                mBinding.ivCloseProfile.setVisibility(View.VISIBLE);
                mBinding.ivBack.setVisibility(View.INVISIBLE);
                mBinding.callStatusLayout.setVisibility(View.INVISIBLE);
                mBinding.indicatorLayout.setVisibility(View.INVISIBLE);
                mBinding.btnShowProfile.setVisibility(View.INVISIBLE);
                mBinding.ivReport.setVisibility(View.GONE);
                mBinding.avatarLayout.setVisibility(View.INVISIBLE);
                mBinding.ivCountryFlag.setVisibility(View.INVISIBLE);
                mBinding.tvName.setVisibility(View.INVISIBLE);
                mBinding.tvCountry.setVisibility(View.INVISIBLE);

                EventBusManager.getDefault().sendNoMsg("token_dis_enable_scroll");
            }
        });

        mBinding.ivCloseProfile.setOnClickListener(v -> {
            hideBannerProfile();
        });

        // Tapping any banner page leaves browsing mode.
        mBinding.banner.setOnBannerListener((data1, position) -> hideBannerProfile());
        mBinding.banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages are zero-based, so page 0 shows "1", matching the initial text set in
                // setInfo.
                mBinding.tvIndex.setText(String.valueOf(position + 1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initView() {
        super.initView();

        try {
            // Status-bar setup failures are logged so the view still builds.
            StatusBarHelper.with(this).statusBarView(mBinding.statusBarView).statusBarDarkFont(false).init();
        } catch (Exception e) {
            Logger2.e(e);
        }

        //设置播放回调
        videoPlayer = new VideoPlayer();
        // Listeners are registered before startVideo, so no prepared or start event is missed;
        // looping makes the video repeat.
        videoPlayer.setOnPreparedListener(this);
        videoPlayer.setOnPauseListener(this);
        videoPlayer.setOnPlayStartListener(this);
        videoPlayer.setLooping(true);

        mBinding.ivBack.setOnClickListener(v -> {
            mActivity.onBackPressed();
        });

        // With no arguments nothing is loaded and hideBackIcon stays false.
        Bundle data = getArguments();
        if (data != null) {
            mLoverResponse = (DreamLoverResponseData.DreamLoverResponse) data.getSerializable("bundle_data");
            fromDreamType = data.getInt("bundle_from");

            hideBackIcon = data.getBoolean("source");
            mTopPadding = data.getInt("bundle_position");

            if (mLoverResponse != null) {
                // setInfo fills the cover, price and banner; startVideo then starts playback and
                // decides the lock state and listeners.
                setInfo(mLoverResponse);
                startVideo(mLoverResponse);

                // Gives the view model the same entry this fragment shows.
                mViewModel.setLoverResponse(mLoverResponse);
            }
        }

        // Feed mode: a vertical bias of 0.91 places the call button at 91% of the free vertical
        // space, near the bottom.
        if (hideBackIcon) {
            mBinding.ivBack.setVisibility(View.INVISIBLE);

            ConstraintLayout.LayoutParams guideLayoutParam = (ConstraintLayout.LayoutParams) mBinding.btnVideoCall.getLayoutParams();
            guideLayoutParam.verticalBias = 0.91F;
            mBinding.btnVideoCall.setLayoutParams(guideLayoutParam);

            mBinding.feedModeView.setVisibility(View.VISIBLE);

            mBinding.ivSmallCover.setVisibility(View.VISIBLE);
            mBinding.ivCover.setVisibility(View.VISIBLE);
        } else {
            // Outside feed mode the report icon is anchored to the bottom of constraint_layout
            // with no top margin; a failed cast is logged.
            try {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.ivReport.getLayoutParams();
                layoutParams.bottomToBottom = R.id.constraint_layout;
                layoutParams.topMargin = 0;
                mBinding.ivReport.setLayoutParams(layoutParams);
            } catch (Exception e) {
                Logger2.e(e);
            }
        }


        // Report is offered only when config allows it; confirming sends the entry on the event
        // bus, keyed by its class.
        if (!mViewModel.getUserConfig().isVideoDetailReport()) {
            mBinding.ivReport.setVisibility(View.GONE);
        } else {
            mBinding.ivReport.setOnClickListener(v -> {
                try {
                    UserReportDialog.create(IMUserFactory.createIMUser(mLoverResponse), 4, pageNode).setDialogActionListener(new BaseBottomDialogFragment.DialogActionListener() {
                        @Override
                        public void confirm() {
                            EventBusManager.getDefault().send(mLoverResponse, DreamLoverResponseData.DreamLoverResponse.class);
                        }
                        @Override
                        public void cancel() {

                        }
                    }).show(getFragmentManager());
                } catch (Exception e) {
                    Logger2.e(e);
                }
            });
        }

        // Taps on the lock layer follow the same unlock path as the other locked targets.
        mBinding.lockLayer.setOnClickListener(this::clickLock);

        showPlaceWithAnimator();

        // The guide shows at most once per completeGuide: it fills the root, and a tap anywhere on
        // it dismisses it.
        if (mViewModel.isShowGuide()) {
            ViewGroup root = (ViewGroup) mBinding.getRoot();
            mGuideBinding = LayoutDreamLoverPreviewGuideBinding.inflate(getLayoutInflater(), root, false);
            root.addView(mGuideBinding.getRoot(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mGuideBinding.getRoot().setOnClickListener(v -> dismissGuide());
            mViewModel.completeGuide();
        }

        // Toggles play and pause, then reads the new state; preparing counts as playing.
        // autoResume keeps the user's choice for onPause and onResume.
        mBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoPlayer.playPause();
                PlayStateEnum type = videoPlayer.getPlayState();

                if (type == PlayStateEnum.STATE_PLAYING || type == PlayStateEnum.STATE_PREPARING) {
                    mBinding.ivPlay.setVisibility(View.GONE);
                    autoResume = true;
                } else {
                    mBinding.ivPlay.setVisibility(View.VISIBLE);
                    autoResume = false;
                }
            }
        });
    }

    /**
     * Also clears keep-screen-on, which startVideo and onPlayStart set.
     */
    private void releaseMediaPlayer() {
        videoPlayer.release();
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void setInfo(DreamLoverResponseData.DreamLoverResponse response) {
        // This label is overwritten when startVideo sets tvCountry through AvatarUrlUtil.
        mBinding.tvCountry.setText(String.format("\u56fd\u5bb6\uff1a%s", response.getCountry()));

        // Target sized to the screen. It takes the first frame of an animated webp (stopping the
        // animation) or the bitmap of a plain drawable, and gives up when neither yields a bitmap.
        // When locked the frame is blurred into ivBlur, otherwise it goes to ivCover; the result
        // is posted through mHandler.
        ScaledDrawableTarget<Drawable> coverTarget = new ScaledDrawableTarget<Drawable>(DeviceInfoManager.getScreenWidth(getContext()),
                DeviceInfoManager.getScreenHeight(getContext())) {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable ResourceTransition<? super Drawable> transition) {
                Bitmap bitmap = null;
                try {
                    // 取首帧作为封面，锁定时做模糊
                    if (resource instanceof WebpDrawable) {
                        WebpDrawable webpDrawable = (WebpDrawable) resource;
                        webpDrawable.stop();
                        bitmap = webpDrawable.getFirstFrame();
                    } else if (resource instanceof BitmapDrawable) {
                        bitmap = ((BitmapDrawable) resource).getBitmap();
                    }
                    if (bitmap == null) {
                        return;
                    }
                    // lock is read when Glide delivers, not when the load starts.
                    Bitmap result = lock ? bitmapBlurHelper.scaleAndBlur(bitmap, 1.0F) : bitmap;
                    mHandler.post(() -> {
                        if (lock) {
                            mBinding.ivBlur.setImageBitmap(result);
                        } else {
                            mBinding.ivCover.setImageBitmap(result);
                        }
                    });
                } catch (Exception e) {
                    Logger2.e(e);
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        };

        // Without a gif, the cover and the small cover load a static image, the small one
        // honouring the organic-avatar config. With a gif, optionalTransform applies the circle
        // crop to webp drawables through the wrapper.
        if (TextUtils.isEmpty(response.getGif())) {
            Glide.with(mBinding.ivCover)
                    .load(response.getDisplayCover(true))
                    .transition(CrossFadeTransitions.withCrossFade())
                    .placeholder(2131231534)
                    .transform(new CircleCropTransform())
                    .into(coverTarget);
            Glide.with(mBinding.ivSmallCover)
                    .load(response.getDisplayCover(mViewModel.getUserConfig().useOrganicAvatar()))
                    .transition(CrossFadeTransitions.withCrossFade())
                    .transform(new CircleCropTransform())
                    .into(mBinding.ivSmallCover);
        } else {
            Glide.with(mBinding.ivCover)
                    .load(response.getGif())
                    .optionalTransform(WebpDrawable.class, new TransformWrapper(new CircleCropTransform()))
                    .transition(CrossFadeTransitions.withCrossFade())
                    .placeholder(2131231534)
                    .into(coverTarget);
        }

        // 用价格图标替换文案中的占位文本
        String priceText = getString(2131886468, Integer.valueOf(response.getPrice()), "R.drawable.icon_dream_lover_price");
        // The placeholder literal is passed as the second format argument and then found in the
        // formatted text.
        int indexOf = priceText.indexOf("R.drawable.icon_dream_lover_price");
        SpannableString spannable = new SpannableString(priceText);
        CenteredImageSpan imageSpan = new CenteredImageSpan(getContext(), 2131231702, 1);
        if (indexOf >= 0) {
            // 33 is the length of "R.drawable.icon_dream_lover_price", so the span covers exactly
            // the placeholder; for example, index 5 gives the range 5 to 38. No span is set when
            // the placeholder is absent.
            int end = indexOf + 33;
            spannable.setSpan(imageSpan, indexOf, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {

                }
            }, indexOf, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mBinding.tvPrice.setText(spannable);

        // The banner exists only outside feed mode when there is no video. Example: avatar plus
        // three images, one of them empty → count 3, indicators shown, "3" and " / 3".
        if (!hideBackIcon && TextUtils.isEmpty(response.getVideo())) {
            ArrayList<String> list = new ArrayList<>();
            list.add(response.getAvatar());
            ArrayList<UserInfoEntity.Image> images = response.getImages();
            if (images != null && images.size() > 0) {
                for (int i = 0; i < images.size(); i++) {
                    UserInfoEntity.Image image = images.get(i);
                    if (image != null && !TextUtils.isEmpty(image.getImage())) {
                        list.add(image.getImage());
                    }
                }
            }
            count = list.size();
            if (count > 1) {
                mBinding.indicatorLayout.setVisibility(View.VISIBLE);
            }
            mBinding.banner.setVisibility(View.VISIBLE);
            mBinding.btnShowProfile.setVisibility(View.VISIBLE);
            mBinding.banner.setUserInputEnabled(false); // 不可以滑动
            mBinding.tvImageCount.setText(String.valueOf(count));
            mBinding.tvTotal.setText(String.format(" / %s", String.valueOf(count)));
            mBannerMediaAdapter = new DreamBannerAdapter(list, 0);
            mBinding.banner.setAdapter(mBannerMediaAdapter);
            mBinding.tvIndex.setText(String.valueOf(1));
        }
    }

    @Override
    public Class<DreamVideoPreviewViewModel> onBindViewModel() {
        return DreamVideoPreviewViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }

    @Override
    public int initContentView() {
        return 2131558642;
    }

    @Override
    public int initVariableId() {
        return 4;
    }

    private void hidePlaceWithAnimator() {
    }

    private void showPlaceWithAnimator() {
    }

    /**
     * The loading view appears only if the video is not prepared within 500 ms; onPrepared removes
     * the pending runnable. Without a video URL none of this runs.
     */
    private void startVideo(DreamLoverResponseData.DreamLoverResponse response) {
        if (!TextUtils.isEmpty(response.getVideo())) {
            videoPlayer.startPlayVideo(mBinding.videoContainer, response.getVideo());
            mBinding.loadingView.postDelayed(mPendingLoading, 500L);
            mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Locked path: every tap target goes to clickLock, and the call button is debounced. The
        // small avatar is fetched as a 20dp bitmap and blurred at 0.5, then posted to the avatar
        // view; returning false leaves Glide's normal handling in place.
        if (!mViewModel.isVipUser() && !response.isShow()) {
            mBinding.tvPrice.setVisibility(View.GONE);
            updateLockCount();
            mBinding.btnVideoCall.setOnClickListener(new DebouncedClickListener(this::clickLock));
            mBinding.avatarLayout.setOnClickListener(this::clickLock);
            mBinding.tvName.setOnClickListener(this::clickLock);
            mBinding.tvCountry.setOnClickListener(this::clickLock);

            // 未解锁时头像做模糊
            Glide.with(mBinding.avatarLayout.getAvatarView())
                    .asBitmap()
                    .load(AvatarUrlUtil.getSmallAvatar(response.getAvatar()))
                    .placeholder(2131231223)
                    .error(2131231223)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, ImageTarget<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            try {
                                Bitmap blurred = bitmapBlurHelper.blur(resource, 0.5F);
                                mHandler.post(() -> mBinding.avatarLayout.getAvatarView().setImageBitmap(blurred));
                            } catch (Exception e) {
                                Logger2.e(e);
                            }
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, ImageTarget<Bitmap> target, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .transform(new CircleCropTransform())
                    .placeholder(2131231223)
                    .submit(DimenUtils.dp2px(20.0F), DimenUtils.dp2px(20.0F));
        } else {
            // Already visible to this viewer, so it is shown as unlocked straight away.
            setUserUnlocked();
        }

        // -1 is the ARGB int 0xFFFFFFFF, a white 1dp border; the VIP frame appears only when isVip
        // is 1.
        SquircleImageView avatarView = mBinding.avatarLayout.getAvatarView();
        avatarView.setBorderColor(-1);
        avatarView.setBorderWidth(DensityUtils.dip2px(1.0F));
        mBinding.avatarLayout.setAvatarFrameVisible(response.getIsVip() == 1);

        // Falls back to the uid, e.g. uid 123 → "USER ID:123"; Locale.US keeps ASCII digits.
        if (TextUtils.isEmpty(response.getName())) {
            mBinding.tvName.setText(String.format(Locale.US, "USER ID:%d", Long.valueOf(response.getUid())));
        } else {
            mBinding.tvName.setText(response.getName());
        }

        String country = response.getCountry();
        mBinding.tvCountry.setText(AvatarUrlUtil.getCountryNameSafety(getContext(), country));
        mBinding.ivCountryFlag.setImageBitmap(AvatarUrlUtil.getCountryBitmapSafety(getContext(), country));

        // lock is set after the listeners are wired; startBlur makes each video frame refresh
        // ivBlur. unlockTip stays hidden until onPrepared or onStart shows it.
        if (!response.isShow()) {
            lock = true;
            startBlur();
        } else {
            mBinding.lockLayer.setVisibility(View.GONE);
        }
        mBinding.unlockTip.setVisibility(View.GONE);
    }

    /**
     * Called from startVideo and the unlock observer; it replaces the clickLock listeners. With
     * profiles disabled, empty listeners overwrite them and the progress bar is hidden.
     */
    private void setUserUnlocked() {
        Glide.with(mBinding.avatarLayout.getAvatarView())
                .load(AvatarUrlUtil.getSmallAvatar(mLoverResponse.getAvatar()))
                .transform(new CircleCropTransform())
                .placeholder(2131231533)
                .error(2131231533)
                .into(mBinding.avatarLayout.getAvatarView());
        mBinding.tvPrice.setVisibility(View.VISIBLE);
        mBinding.tvUnlockTip.setText(2131886467);

        if (mViewModel.getUserConfig().isVideoDetailProfileEnable()) {
            mBinding.avatarLayout.setOnClickListener(this::startProfile);
            mBinding.tvName.setOnClickListener(this::startProfile);
            mBinding.tvCountry.setOnClickListener(this::startProfile);
        } else {
            mBinding.avatarLayout.setOnClickListener(v -> {
            });
            mBinding.tvName.setOnClickListener(v -> {
            });
            mBinding.tvCountry.setOnClickListener(v -> {
            });
            mBinding.progressBar.setVisibility(View.GONE);
        }

        mBinding.btnVideoCall.setOnClickListener(new DebouncedClickListener(this::clickVideoCall));
    }

    /**
     * Scene mapping: 1→15, 0→16, other→14. Confirming starts the call with the already fetched
     * price.
     */
    private void showVideoCallConfirmPrice(IMLiveUserWrapper wrapper, int price, int priceType) {
        int scene = fromDreamType == 1 ? 15 : fromDreamType == 0 ? 16 : 14;
        BaseDialogFragment dialog = OtherSceneCallConfirmDialog.create(pageNode, scene,
                ServerProtocol.LiveVideoType.MEDIA_CALL_GIRL, wrapper.getImUser(), price);
        dialog.setDialogConfirmListener(fragment -> startMediaCallDirect(wrapper, price, priceType));
        dialog.show(getFragmentManager(), "VideoCallNotEnoughDialog");
    }

    /**
     * Same dialog and scene mapping, but without a confirm listener, so nothing here starts a
     * call.
     */
    private void showVideoCallNotEnough(IMLiveUserWrapper wrapper, int price) {
        int scene = fromDreamType == 1 ? 15 : fromDreamType == 0 ? 16 : 14;
        OtherSceneCallConfirmDialog.create(pageNode, scene, ServerProtocol.LiveVideoType.MEDIA_CALL_GIRL,
                wrapper.getImUser(), price).show(getFragmentManager(), "VideoCallNotEnoughDialog");
    }

    /**
     * Tracking info uses getFrom plus the price and price type from the price dialog.
     */
    private void startMediaCallDirect(IMLiveUserWrapper wrapper, int price, int priceType) {
        Bundle bundle = CallFragment.createBundle(wrapper, new VideoCallTrackerInfo(getFrom(), price, priceType));
        startContainerActivity(CallFragment.class.getCanonicalName(), bundle);
    }

    /**
     * Maps fromDreamType to the profile source: 0→1, 1→3, any other→2.
     */
    private void startProfile(View view) {
        int source = 1;
        if (fromDreamType == 1) {
            source = 3;
        } else if (fromDreamType != 0) {
            source = 2;
        }
        startContainerActivity(OnlineProfileFragment.class.getCanonicalName(),
                ProfileFragment.createBundle(IMUserFactory.createIMUser(mLoverResponse), source, pageNode,
                        ServerProtocol.LiveVideoType.MEDIA_CALL_GIRL));
    }

    /**
     * The conditions are checked when the 50 ms delay ends, so entering browsing mode in between
     * prevents the start.
     */
    private void startBanner() {
        mHandler.postDelayed(() -> {
            if (count > 1 && !isBannerProfile && !hideBackIcon) {
                mBinding.banner.isAutoLoop(true);
                mBinding.banner.start();
            }
        }, 50L);
    }

    /**
     * Feed mode never builds the banner.
     */
    private void stopBanner() {
        if (!hideBackIcon) {
            mBinding.banner.stop();
        }
    }

    /**
     * The surface-texture listener drives onSurfaceTextureUpdated; stopBlur removes it and clears
     * the blurred image.
     */
    private void startBlur() {
        videoPlayer.setSurfaceTextureListener(this);
    }

    private void stopBlur() {
        videoPlayer.setSurfaceTextureListener(null);
        mBinding.ivBlur.setImageBitmap(null);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // Unlocks only when the uid matches this entry. Any positive uid still refreshes the
        // remaining-count text, since another entry's unlock also changes the shared count.
        mViewModel.unlockedUid.observe(this, aLong -> {
            if (aLong > 0) {
                if (mLoverResponse != null) {
                    if (mLoverResponse.getUid() == aLong) {
                        lock = false;

                        stopBlur();

                        hidePlaceWithAnimator();
                        mBinding.lockLayer.setVisibility(View.GONE);
                        mLoverResponse.setShow(true);

                        setUserUnlocked();
                    }
                }
            }

            if (aLong > 0) {
                updateLockCount();
            }
        });


        // Re-runs clickLock, which checks VIP and the local count again and opens the membership
        // page when neither allows an unlock.
        mViewModel.limitReached.observe(this, aBoolean -> {
            if (aBoolean) {
                clickLock(mBinding.unlockTip);
            }
        });

        // Only the response flag and the lock layer change here; lock, blur and listeners stay as
        // they were.
        mViewModel.getVipLiveResult().observe(this, userVipLiveResponse -> {
            if (userVipLiveResponse != null) {
                if (userVipLiveResponse.getIsVip() == 1) {
                    if (mLoverResponse != null) {
                        mLoverResponse.setShow(true);
                        mBinding.lockLayer.setVisibility(View.GONE);
                    }
                }
            }
        });

        // -1 is ignored and 0 hides the badge. Other codes are dropped while browsing in non-feed
        // mode; 1 uses one style and any other code the second.
        mViewModel.onlineStatus.observe(this, statusCode -> {
            if (statusCode == -1) return;

            if (statusCode == 0) {
                mBinding.callStatusLayout.setVisibility(View.GONE);

            } else {
                if (isBannerProfile && !hideBackIcon) {
                    return;
                }
                if (statusCode == 1) {
                    mBinding.tvCallStatus.setText(2131886461);
                    mBinding.ivCallStatus.setImageResource(2131231707);
                    mBinding.callStatusLayout.setBackgroundResource(2131231839);

                } else {
                    mBinding.tvCallStatus.setText(2131886459);
                    mBinding.ivCallStatus.setImageResource(2131231705);
                    mBinding.callStatusLayout.setBackgroundResource(2131231678);
                }

                mBinding.callStatusLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs a context, so it is built here, before any view exists, and lives until onDestroy.
        bitmapBlurHelper = new BitmapBlurHelper(getContext());
    }

    /**
     * Detaches the blur listener before releasing the player, removes the VIP observer, stops the
     * progress loop, then releases playback.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        stopBlur();

        mViewModel.getVipLiveResult().removeObservers(this);

        cancelVideoProgress();

        releaseMediaPlayer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (bitmapBlurHelper != null) {
            bitmapBlurHelper.release();
        }
    }

    /**
     * Leaves browsing mode and restores the overlays. subscribeOnline asks for online status
     * again, because the observer ignored updates while browsing. The report icon comes back only
     * when config allows it.
     */
    private void hideBannerProfile() {
        isBannerProfile = false;
        startBanner();

        mBinding.banner.setUserInputEnabled(false); // 不可以滑动

        mBinding.profileIndicatorLayout.setVisibility(View.INVISIBLE);
        mBinding.ivCloseProfile.setVisibility(View.INVISIBLE);
        mBinding.ivBack.setVisibility(View.VISIBLE);

        mViewModel.subscribeOnline();

        if (count > 1) {  // 只有一个资料也不能滑动
            mBinding.indicatorLayout.setVisibility(View.VISIBLE);
        }
        mBinding.btnShowProfile.setVisibility(View.VISIBLE);
        if (mViewModel.getUserConfig().isVideoDetailReport()) {
            mBinding.ivReport.setVisibility(View.VISIBLE);
        }
        mBinding.avatarLayout.setVisibility(View.VISIBLE);
        mBinding.ivCountryFlag.setVisibility(View.VISIBLE);
        mBinding.tvName.setVisibility(View.VISIBLE);
        mBinding.tvCountry.setVisibility(View.VISIBLE);
        EventBusManager.getDefault().sendNoMsg("token_enable_scroll");

        // Rebinds the pages after the swipes made while browsing.
        if (mBannerMediaAdapter != null) {
            mBannerMediaAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Hides the play icon when the user had not paused it, so it does not show while the screen is
     * away; the banner loop stops here and restarts in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        videoPlayer.activityPause();

        showPlaceWithAnimator();

        if (autoResume) {
            mBinding.ivPlay.setVisibility(View.GONE);
        }

        stopBanner();
    }

    /**
     * Lets the screen sleep while the video is paused.
     */
    @Override
    public void onPlayPause() {
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onPlayStart() {
        mBinding.ivPlay.setVisibility(View.GONE);
        hidePlaceWithAnimator();
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Marks the load for tracking, starts playback and progress, cancels the delayed loading view,
     * and shows the unlock tip if locked.
     */
    @Override
    public void onPrepared(MediaPlayerBase player) {
        loadStatus = 1;
        videoPlayer.resume();
        timerVideoProgress();

        mBinding.loadingView.removeCallbacks(mPendingLoading);
        mBinding.loadingView.setVisibility(View.GONE);
        if (lock) {
            mBinding.unlockTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Posted with a 500 ms delay in startVideo and removed in onPrepared, so fast loads never show
     * the loading view.
     */
    private Runnable mPendingLoading = () -> mBinding.loadingView.setVisibility(View.VISIBLE);


    @Override
    public void onResume() {
        super.onResume();
        try {
            StatusBarHelper.with(this).statusBarDarkFont(false).init();
        } catch (Exception e) {
            Logger2.e(e);
        }

        // autoResume keeps a video the user paused paused.
        videoPlayer.activityResume(autoResume);

        // The exposure flag lives on the response object, so each entry is reported once even
        // across resumes.
        if (mLoverResponse != null && !mLoverResponse.isExposure()) {
            mLoverResponse.setExposure(true);

            mViewModel.sendFeedExposure(mLoverResponse, getExposureSource());
        }

        startBanner();

        try {
            JSONObject object = new JSONObject();
            // The source code here is 0→"1", 2→"2", other→"3", unlike getFrom, where 1 is the
            // special case.
            object.put("source", getFeedSourceType());
            object.put("load_status", String.valueOf(loadStatus));
            EventTracker.getInstance().sendEvent("discover_video_loaded", object);
        } catch (Exception e) {
            Logger2.e();
        }
    }

    /**
     * Exposure source: 0→"5", 2→"4", any other→"3".
     */
    private String getExposureSource() {
        if (fromDreamType == 0) {
            return "5";
        } else if (fromDreamType == 2) {
            return "4";
        }

        return "3";
    }

    private String getFeedSourceType() {
        if (fromDreamType == 0) {
            return "1";
        } else if (fromDreamType == 2) {
            return "2";
        }

        return "3";
    }

    /**
     * Restores the unlock tip hidden in onStop, but only once the player is past idle and
     * preparing; before that, onPrepared shows it.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (lock) {
            if (videoPlayer.getPlayState() != PlayStateEnum.STATE_PREPARING && videoPlayer.getPlayState() != PlayStateEnum.STATE_IDLE) {
                mBinding.unlockTip.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        mBinding.unlockTip.setVisibility(View.GONE);
    }




    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return false;
    }



    /**
     * Samples the frame at 1/16 of the view size, e.g. 1080x1920 → 67x120, blurs it at 0.5 into
     * ivBlur, then returns the sampled bitmap to the pool. Failures are logged and the next frame
     * tries again.
     */
    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        try {
            // 取缩小的视频帧做模糊背景
            TextureView textureView = videoPlayer.getTextureView();
            Bitmap bitmap = textureView.getBitmap(BitmapPool.getBitmap(textureView.getWidth() / 16, textureView.getHeight() / 16, Bitmap.Config.ARGB_8888));
            if (bitmap != null) {
                mBinding.ivBlur.setImageBitmap(bitmapBlurHelper.blur(bitmap, 0.5f));
            }
            BitmapPool.putBitmap(bitmap);
        } catch (Exception e) {
            Logger2.e(e);
        }
    }

}
