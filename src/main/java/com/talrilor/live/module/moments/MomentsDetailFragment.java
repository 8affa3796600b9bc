/*
 * Shows one user's moments detail page: a looping video or an image banner with the user's avatar,
 * name, country and call price, gated behind an unlock state. initView reads the arguments that
 * create packed and fills the views through setInfo and startVideo. The observers in
 * initViewObservable then react to the view model's unlock, VIP and hello results by changing the
 * shared lock flag and the views. While locked, each video frame is blurred into an overlay, the
 * avatar is blurred, and taps on the call button, avatar, name and country all go to clickLock.
 * Once unlocked, the call button requests a price and compares it with the gold balance, then
 * confirms, starts the call screen or opens a top-up dialog, while lifecycle callbacks pause and
 * resume the player and banner.
 */
package com.talrilor.live.module.moments;

import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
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
import com.talrilor.live.BR;
import com.talrilor.live.R;
import com.talrilor.live.app.AppViewModelFactory;
import com.talrilor.live.app.VideoChatApp;
import com.talrilor.live.data.im.IMLiveUserWrapper;
import com.talrilor.live.data.im.IMUserFactory;
import com.talrilor.live.data.source.http.ServerProtocol;
import com.talrilor.live.data.source.http.response.DreamLoverResponseData;
import com.talrilor.live.data.source.http.response.UserInfoEntity;
import com.talrilor.live.databinding.FragmentMomentsDetailBinding;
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
import unnamed.ActionCounter;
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

/**
 * Implements the player's prepare, pause and start callbacks for its own VideoPlayer, and the
 * texture listener, which is attached to the player only while locked so each new frame can be
 * blurred.
 */
public class MomentsDetailFragment extends CommonMvvmFragment<FragmentMomentsDetailBinding, MomentsDetailViewModel> implements MediaPlayerBase.OnPreparedListener, MediaPlayerBase.OnPauseListener, MediaPlayerBase.OnPlayStartListener, TextureView.SurfaceTextureListener {
    /**
     * True while the user has expanded the image banner into full-screen browsing; while set, auto
     * loop does not start and hello updates are ignored in non-embedded mode.
     */
    private boolean isBannerProfile;
    /**
     * Number of banner images built in setInfo; stays 0 when a video is shown, and the page
     * indicator and image count appear only when it is above 1.
     */
    private int count;
    private boolean hideBackIcon;
    private int mTopPadding;
    private DreamBannerAdapter mBannerMediaAdapter;
    /**
     * When fromType equals this value, moments mode applies: the avatar is left out of the banner,
     * the banner opens at fromPosition, and startProfile returns without opening a profile.
     */
    private static final int FROM_MOMENTS = 1;
    private DreamLoverResponseData.DreamLoverResponse mLoverResponse;
    private int fromType;
    private int fromPosition;
    /**
     * Holds the value stored under bundle_from; 1 and 0 map to their own profile source and call
     * scene, and any other value maps to a default.
     */
    private int fromDreamType;
    /**
     * Delay in milliseconds between progress bar refreshes.
     */
    private static final long TIME_UPDATE = 300L;
    private VideoPlayer videoPlayer;
    private Handler mHandler;
    private Runnable mVideoProgress;
    /**
     * True while the user's content is hidden; startVideo sets it from isShow, and only an unlock
     * result for this user clears it. Frame callbacks and clickVideoCall read it.
     */
    private boolean lock;
    /**
     * Stays 0 until the player reports prepared, then becomes 1; each resume sends it with an
     * analytics event.
     */
    private int loadStatus;
    /**
     * Whether the player should resume when the fragment resumes; a tap on the root view toggles
     * it along with playback.
     */
    private boolean autoResume;
    /**
     * Shows the loading spinner; startVideo posts it 500 ms late and onPrepared removes it, so
     * videos that load quickly never flash the spinner.
     */
    private Runnable mPendingLoading;
    /**
     * Created in onCreate and released in onDestroy, so it outlives each view; it blurs the cover,
     * the avatar and the video frames.
     */
    private BitmapBlurHelper bitmapBlurHelper;
    /**
     * Non-null only while a preview guide view is attached to the root; handleOnBackPressed
     * removes it before any other back handling.
     */
    private LayoutDreamLoverPreviewGuideBinding mGuideBinding;

    /**
     * The fromType string becomes the page node used for dialogs and tracking, not the int
     * fromType field; from is stored under bundle_from and position under bundle_position.
     */
    public static MomentsDetailFragment create(DreamLoverResponseData.DreamLoverResponse loverResponse, int from, String fromType,boolean hideBackIcon,int position) {
        MomentsDetailFragment fragment = new MomentsDetailFragment(fromType);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_data", loverResponse);
        bundle.putInt("bundle_from", from);
        bundle.putBoolean("source", hideBackIcon);
        bundle.putInt("bundle_position",position);
        fragment.setArguments(bundle);
        return fragment;
    }

    public MomentsDetailFragment(String pageNode) {
        super(pageNode);
        isBannerProfile = false;
        // A handler bound to the creating thread's looper; its runnables touch views, so the
        // fragment must be built on the main thread.
        mHandler = new Handler();
        mVideoProgress = new Runnable() {
            @Override
            public void run() {
                try {
                    // Percentage of playback, e.g. 15000 ms out of 60000 ms gives 15000 * 100 /
                    // 60000 = 25. A zero duration or an unprepared player throws here; the error
                    // is logged and the loop still reschedules.
                    mBinding.progressBar.setProgress(videoPlayer.getCurrentPosition() * 100 / videoPlayer.getDuration());
                } catch (Exception e) {
                    Logger2.e(TAG, e);
                }
                // Reschedules itself every TIME_UPDATE; the loop only ends through
                // cancelVideoProgress.
                mHandler.postDelayed(mVideoProgress, TIME_UPDATE);
            }
        };
        // Starts true so the first resume plays the video.
        autoResume = true;
        mPendingLoading = () -> mBinding.loadingView.setVisibility(VISIBLE);
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_moments_detail;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public void initView() {
        super.initView();
        // Paired with the two decrease calls in onDestroyView; the counters stay balanced only if
        // each created view is destroyed.
        ActionCounter.getInstance().pushIncrease();
        ActionCounter.getInstance().vipDiscountIncrease();
        // A new player per view, released in onDestroyView; the listeners and looping must be set
        // before startVideo begins playback further down.
        videoPlayer = new VideoPlayer();
        videoPlayer.setOnPreparedListener(this);
        videoPlayer.setOnPauseListener(this);
        videoPlayer.setOnPlayStartListener(this);
        videoPlayer.setLooping(true);
        mBinding.ivBack.setOnClickListener(view -> mActivity.onBackPressed());
        Bundle bundle = getArguments();
        // With no arguments, or with a null record, no info or video is loaded and the content
        // layout keeps its layout visibility.
        if (bundle != null) {
            mLoverResponse = (DreamLoverResponseData.DreamLoverResponse) bundle.getSerializable("bundle_data");
            fromType = bundle.getInt("bundle_kind");
            fromPosition = bundle.getInt("bundle_position");
            fromDreamType = bundle.getInt("bundle_from");
            hideBackIcon = bundle.getBoolean("source");
            mTopPadding = bundle.getInt("bundle_position");

            if (mLoverResponse != null) {
                // setInfo starts image loads whose callback reads lock, and startVideo sets lock
                // just after, so covers that arrive later go to the blur view while locked.
                setInfo(mLoverResponse);
                startVideo(mLoverResponse);
                mViewModel.setLoverResponse(mLoverResponse);
                mBinding.contentLayout.setVisibility(VISIBLE);
            }
        }

        // Embedded mode hides the back icon, moves the call button to 91 percent vertical bias and
        // shows the preview and cover views; setInfo builds no banner in this mode.
        if (hideBackIcon) {
            mBinding.ivBack.setVisibility(INVISIBLE);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mBinding.btnVideoCall.getLayoutParams();
            params.verticalBias = 0.91f;
            mBinding.btnVideoCall.setLayoutParams(params);
            mBinding.previewLayout.setVisibility(VISIBLE);
            mBinding.ivSmallCover.setVisibility(VISIBLE);
            mBinding.ivCover.setVisibility(VISIBLE);
        }

        // The report icon appears only when user config enables it; confirming a report posts this
        // record on the event bus so other listeners can act on it.
        if (mViewModel.getUserConfig().isVideoDetailReport()) {
            mBinding.ivReport.setOnClickListener(view -> {
                // A failure while building or showing the dialog is logged instead of crashing the
                // click.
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
        } else {
            mBinding.ivReport.setVisibility(GONE);
        }
        // Tapping the lock overlay either requests an unlock or sends users past the limit to the
        // membership page, as decided in clickLock.
        mBinding.lockLayout.setOnClickListener(view -> clickLock(view));

        showPlaceWithAnimator();
        mBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles first, then reads the new state; preparing counts as playing, so a tap
                // during loading hides the play icon and keeps autoResume on.
                videoPlayer.playPause();
                PlayStateEnum playState = videoPlayer.getPlayState();
                if (playState == PlayStateEnum.STATE_PLAYING || playState == PlayStateEnum.STATE_PREPARING) {
                    mBinding.ivPlay.setVisibility(GONE);
                    autoResume = true;
                } else {
                    mBinding.ivPlay.setVisibility(VISIBLE);
                    autoResume = false;
                }
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //解锁成功
        mViewModel.unlockResult.observe(this, id -> {
            // Only a result for this fragment's user reveals content: it clears lock, detaches the
            // frame blur, hides the overlay and switches the handlers through setUserUnlocked. Ids
            // of 0 or below are ignored.
            if (id > 0 && mLoverResponse != null && mLoverResponse.getUid() == id) {
                lock = false;
                stopBlur();
                hidePlaceWithAnimator();
                mBinding.lockLayout.setVisibility(GONE);
                mLoverResponse.setShow(true);
                setUserUnlocked();
            }
            // Any positive id refreshes the remaining count, because unlocking another user also
            // uses the shared quota.
            if (id > 0) {
                updateLockCount();
            }
        });
        mViewModel.autoUnlock.observe(this, helloShow -> {
            // A true value runs the same path as a tap on the lock.
            if (helloShow) {
                clickLock(mBinding.ivLock);
            }
        });
        mViewModel.getVipLiveResult().observe(this, vipStatusResponse -> {
            if (vipStatusResponse != null) {
                // A VIP status of 1 marks the record shown and hides the lock overlay; a null
                // response or any other status changes nothing.
                if (vipStatusResponse.getIsVip() == 1) {
                    if (mLoverResponse != null) {
                        mLoverResponse.setShow(true);
                        mBinding.lockLayout.setVisibility(GONE);
                    }
                }
            }
        });

        mViewModel.helloState.observe(this, helloShow -> {
            // -1 leaves the pill unchanged, 0 hides it, 1 shows the call style, and any other
            // value shows the hi style. In non-embedded browse mode the pill stays hidden, since
            // browsing hid it.
            if (helloShow == -1) {
                return;
            } else if (helloShow == 0) {
                mBinding.llHello.setVisibility(GONE);
            } else {
                if (isBannerProfile && !hideBackIcon) {
                    return;
                }
                if (helloShow == 1) {
                    mBinding.tvHello.setText(R.string.call_match_hello_call);
                    mBinding.ivHello.setImageResource(R.drawable.call_icon_hello_call);
                    mBinding.llHello.setBackgroundResource(R.drawable.ic_dream_back_ground_text_shape);
                } else {
                    mBinding.tvHello.setText(R.string.call_match_Hi);
                    mBinding.ivHello.setImageResource(R.drawable.call_icon_hi);
                    mBinding.llHello.setBackgroundResource(R.drawable.ic_dream_back_ground_shape);
                }
                mBinding.llHello.setVisibility(VISIBLE);
            }
        });
    }


    @Override
    public Class<MomentsDetailViewModel> onBindViewModel() {
        return MomentsDetailViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }

    @Override
    public boolean handleOnBackPressed() {
        // An open guide consumes the back press and is only removed; the page stays.
        if (mGuideBinding != null) {
            dismissGuide();
            return true;
        }
        return super.handleOnBackPressed();
    }

    private void dismissGuide() {
        // Safe to call repeatedly; both back handling and the event bus token call it.
        if (mGuideBinding != null) {
            ViewGroup parent = (ViewGroup) mBinding.getRoot();
            parent.removeView(mGuideBinding.getRoot());
            mGuideBinding = null;
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // Other screens can close the guide by sending this token.
        EventBusManager.getDefault().register(this, "token_dismiss_dream_lover_preview_guide", () -> dismissGuide());
        mBinding.btnBannerProfile.setOnClickListener(v -> {
            // Enters browse mode: stops auto loop, allows swiping, swaps the info overlay for the
            // page indicator and close button, and tells the host to disable scrolling so swipes
            // stay in the banner.
            if (ClickGuard.isCanClick()) {
                isBannerProfile = true;
                stopBanner();

                mBinding.imageBanner.setUserInputEnabled(true);
                // A single image needs no page indicator.
                if (count > 1) mBinding.llPageIndicator.setVisibility(VISIBLE);
                mBinding.btnCloseBanner.setVisibility(VISIBLE);
                mBinding.ivBack.setVisibility(INVISIBLE);
                mBinding.llHello.setVisibility(INVISIBLE);
                mBinding.llImageCount.setVisibility(INVISIBLE);
                mBinding.btnBannerProfile.setVisibility(INVISIBLE);
                mBinding.ivReport.setVisibility(GONE);
                mBinding.userAvatar.setVisibility(INVISIBLE);
                mBinding.ivCountry.setVisibility(INVISIBLE);
                mBinding.tvName.setVisibility(INVISIBLE);
                mBinding.tvCountry.setVisibility(INVISIBLE);
                EventBusManager.getDefault().sendNoMsg("token_dis_enable_scroll");
            }
        });
        mBinding.btnCloseBanner.setOnClickListener(view -> hideBannerProfile());
        mBinding.imageBanner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages are numbered from 0 but the label counts from 1, e.g. position 2 shows
                // "3".
                mBinding.tvCurrentPage.setText(String.valueOf(position + 1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Reverses browse mode: restarts auto loop, locks swiping, brings back the info overlay and
     * re-enables host scrolling. The report icon returns only when config allows it, as in
     * initView. The adapter is refreshed at the end.
     */
    private void hideBannerProfile() {
        isBannerProfile = false;
        startBanner();
        mBinding.imageBanner.setUserInputEnabled(false);
        mBinding.llPageIndicator.setVisibility(INVISIBLE);
        mBinding.btnCloseBanner.setVisibility(INVISIBLE);
        mBinding.ivBack.setVisibility(VISIBLE);
        // Asks the view model to subscribe to online status again after browsing ends.
        mViewModel.subscribeOnline();
        if (count > 1) mBinding.llImageCount.setVisibility(VISIBLE);
        mBinding.btnBannerProfile.setVisibility(VISIBLE);
        if (mViewModel.getUserConfig().isVideoDetailReport()) {
            mBinding.ivReport.setVisibility(VISIBLE);
        }
        mBinding.userAvatar.setVisibility(VISIBLE);
        mBinding.ivCountry.setVisibility(VISIBLE);
        mBinding.tvName.setVisibility(VISIBLE);
        mBinding.tvCountry.setVisibility(VISIBLE);
        EventBusManager.getDefault().sendNoMsg("token_enable_scroll");
        if (mBannerMediaAdapter != null) mBannerMediaAdapter.notifyDataSetChanged();
    }

    private void updateLockCount() {
        // The free limit is 3 unlocks: a stored count of 1 shows 2 remaining, and a count of 3 or
        // more shows the limit text.
        int count = DreamLoverUnlockStore.get().getDreamLoverUnlockCount();
        if (count >= 3) {
            mBinding.tvCallTip.setText(R.string.unmatch_unlock);
        } else {
            mBinding.tvCallTip.setText(getString(R.string.moments_locked_desc, 3 - count));
        }
    }

    private void setInfo(DreamLoverResponseData.DreamLoverResponse response) {
        mBinding.tvCountry.setText(String.format("国家：%s", response.getCountry()));
        // The target is sized to the screen. It takes one still bitmap from the loaded drawable,
        // blurs it while locked, and posts it to the blur view or the cover view.
        ScaledDrawableTarget target = new ScaledDrawableTarget<Drawable>(DeviceInfoManager.getScreenWidth(getContext()), DeviceInfoManager.getScreenHeight(getContext())) {

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable ResourceTransition<? super Drawable> transition) {
                Bitmap bitmap = null;
                try {
                    // An animated WebP is stopped and its first frame is used; drawables that are
                    // neither WebP nor bitmap give null and are dropped.
                    if (resource instanceof WebpDrawable) {
                        ((WebpDrawable) resource).stop();
                        bitmap = ((WebpDrawable) resource).getFirstFrame();
                    } else if (resource instanceof BitmapDrawable) {
                        bitmap = ((BitmapDrawable) resource).getBitmap();
                    }
                    if (bitmap == null) {
                        return;
                    }
                    if (lock) {
                        // Blurred at full scale on the callback thread before the view update is
                        // posted.
                        bitmap = bitmapBlurHelper.scaleAndBlur(bitmap, 1.0f);
                    }
                    final Bitmap b = bitmap;
                    // Posted through the handler so the view is set on its thread; lock is read
                    // again when the post runs.
                    mHandler.post(() -> {
                        if (lock) {
                            mBinding.ivBlur.setImageBitmap(b);
                        } else {
                            mBinding.ivCover.setImageBitmap(b);
                        }
                    });
                } catch (Exception e) {
                    Logger2.e(e);
                }
            }
        };

        // With no GIF URL the static cover goes to the target and a second copy goes to the small
        // cover, both circle cropped. With a GIF only the large cover loads, with the crop applied
        // to WebP frames through the wrapper.
        if (TextUtils.isEmpty(response.getGif())) {
            Glide.with(mBinding.ivCover)
                    .load(response.getDisplayCover(true))
                    .transition(CrossFadeTransitions.withCrossFade())
                    .placeholder(R.drawable.ic_def_user_cover)
                    .transform(new CircleCropTransform())
                    .into(target);

            Glide.with(mBinding.ivSmallCover).load(response.getDisplayCover(mViewModel.getUserConfig().useOrganicAvatar()))
                    .transition(CrossFadeTransitions.withCrossFade())
                    .transform(new CircleCropTransform())
                    .into(mBinding.ivSmallCover);
        } else {
            Glide.with(mBinding.ivCover)
                    .load(response.getGif())
                    .optionalTransform(WebpDrawable.class, new TransformWrapper(new CircleCropTransform()))
                    .transition(CrossFadeTransitions.withCrossFade())
                    .placeholder(R.drawable.ic_def_user_cover)
                    .into(target);
        }

        // This literal is a marker placed into the price text; its position is then covered with
        // the price icon span. If the formatted text lacks the marker, the text shows without an
        // icon.
        final String end = "R.drawable.icon_dream_lover_price";
        String unFormat = getString(R.string.dream_lover_preview_price, response.getPrice(), end);
        int iconStart = unFormat.indexOf(end);
        SpannableString ss = new SpannableString(unFormat);
        CenteredImageSpan imageSpan = new CenteredImageSpan(getContext(), R.drawable
                .icon_dream_lover_price, DynamicDrawableSpan.ALIGN_BASELINE);
        if (iconStart >= 0) {
            // The span covers exactly the marker, e.g. a marker at index 10 spans from 10 to 10
            // plus its length, with exclusive bounds.
            int iconEnd = iconStart + end.length();
            ss.setSpan(imageSpan, iconStart, iconEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ClickableSpan() {

                @Override
                public void onClick(@NonNull View widget) {
                }
            }, iconStart, iconEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mBinding.tvPrice.setText(ss);
        // A banner is built only in non-embedded mode and only when the record has no video.
        if (!hideBackIcon) {
            if (TextUtils.isEmpty(response.getVideo())) {

                ArrayList<String> list = new ArrayList<>();
                // The avatar leads the list in every mode except moments mode.
                if (fromType != FROM_MOMENTS) list.add(response.getAvatar());
                ArrayList<UserInfoEntity.Image> images = response.getImages();

                if (images != null && images.size() > 0) {
                    for (int i = 0; i < images.size(); i++) {
                        UserInfoEntity.Image image = images.get(i);
                        // Null entries and empty URLs are skipped, so count can be smaller than
                        // the image list size.
                        if (image != null && !TextUtils.isEmpty(image.getImage())) {
                            list.add(image.getImage());
                        }
                    }
                }
                count = list.size();
                if (count > 1) {
                    mBinding.llImageCount.setVisibility(VISIBLE);
                }

                mBinding.imageBanner.setVisibility(VISIBLE);
                mBinding.btnBannerProfile.setVisibility(VISIBLE);
                mBinding.imageBanner.setUserInputEnabled(false);
                mBinding.tvImageCount.setText(String.valueOf(count));
                mBinding.tvTotalPage.setText(String.format(" / %s", String.valueOf(count)));
                mBannerMediaAdapter = new DreamBannerAdapter(list, fromType);
                mBinding.imageBanner.setAdapter(mBannerMediaAdapter);
                mBinding.tvCurrentPage.setText(String.valueOf(1));
                // Moments mode opens straight into swipeable browsing at the chosen image and
                // hides the profile button and count chip; fromPosition + 1 is used both as the
                // banner item and as the page label.
                if (fromType == FROM_MOMENTS) {
                    mBinding.imageBanner.setUserInputEnabled(true);
                    Logger2.d("imageBanner " + mBinding.imageBanner.getCurrentItem());
                    mBinding.imageBanner.setCurrentItem(fromPosition + 1, false);
                    mBinding.btnBannerProfile.setVisibility(INVISIBLE);
                    mBinding.llImageCount.setVisibility(INVISIBLE);
                    mBinding.llPageIndicator.setVisibility(count > 1 ? VISIBLE : INVISIBLE);
                    mBinding.tvCurrentPage.setText(String.valueOf(fromPosition + 1));
                }
            }
        }
    }

    private void startBanner() {
        // Runs 50 ms later and checks the conditions when it fires, so entering browse mode or
        // embedded mode in that window keeps the loop off.
        mHandler.postDelayed(() -> {
            if (count > 1 && !isBannerProfile && !hideBackIcon) {
                mBinding.imageBanner.isAutoLoop(true);
                mBinding.imageBanner.start();
            }
        }, 50);
    }

    private void stopBanner() {
        // Embedded mode never set up the banner, so it is left alone there.
        if (!hideBackIcon) {
            mBinding.imageBanner.stop();
        }
    }

    private void startProfile(View v) {
        // Moments mode never opens a profile. The source is 3 when fromDreamType is 1, 1 when it
        // is 0, and 2 otherwise.
        if (fromType == FROM_MOMENTS) return;
        int from = 2;
        if (fromDreamType == 1) {
            from = 3;
        } else if (fromDreamType == 0) {
            from = 1;
        }
        startContainerActivity(OnlineProfileFragment.class.getCanonicalName(), ProfileFragment.createBundle(IMUserFactory.createIMUser(mLoverResponse), from,
                pageNode, ServerProtocol.LiveVideoType.MEDIA_CALL_GIRL));
    }

    private void startVideo(DreamLoverResponseData.DreamLoverResponse response) {
        // Plays only when a video URL exists; the spinner is deferred, and the screen stays on
        // until pause or release clears the flag.
        if (!TextUtils.isEmpty(response.getVideo())) {
            videoPlayer.startPlayVideo(mBinding.videoContainer, response.getVideo());
            mBinding.loadingView.postDelayed(mPendingLoading, 500);
            mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // A VIP user or a record already shown gets the unlocked handlers; anyone else gets the
        // locked setup below.
        if (mViewModel.isVipUser()) {
            setUserUnlocked();
        } else if (response.isShow()) {
            setUserUnlocked();
        } else {
            // Locked setup: the price is hidden, the tip shows the remaining unlocks, and the call
            // button, avatar, name and country all lead to clickLock.
            mBinding.tvPrice.setVisibility(GONE);
            updateLockCount();
            mBinding.btnVideoCall.setOnClickListener(new DebouncedClickListener(this::clickLock));

            // 设置用户头像模糊处理
            mBinding.userAvatar.setOnClickListener(v -> {
                clickLock(v);
            });
            mBinding.tvName.setOnClickListener(v -> {
                clickLock(v);
            });

            mBinding.tvCountry.setOnClickListener(v -> {
                clickLock(v);
            });

            // Loaded through submit rather than into a view, at 20 dp square, so the listener
            // blurs the bitmap at half scale and sets it on the avatar itself.
            Glide.with(mBinding.userAvatar.getAvatarView()).asBitmap()
                    .load(AvatarUrlUtil.getSmallAvatar(response.getAvatar())).placeholder(R.drawable.default_avatar_trilateral)
                    .error(R.drawable.default_avatar_trilateral)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, ImageTarget<Bitmap> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, ImageTarget<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            try {
                                resource = bitmapBlurHelper.blur(resource, 0.5f);
                                Bitmap finalResource = resource;
                                mHandler.post(() -> mBinding.userAvatar.getAvatarView().setImageBitmap(finalResource));
                            } catch (Exception e) {
                                Logger2.e(e);
                            }
                            return false;
                        }

                    }).transform(new CircleCropTransform()).placeholder(R.drawable.default_avatar_trilateral)
                    .
                    submit(DimenUtils.dp2px(20.0f), DimenUtils.dp2px(20.0f));
        }

        SquircleImageView avatarView = mBinding.userAvatar.getAvatarView();
        avatarView.setBorderColor(Color.WHITE);
        avatarView.setBorderWidth(DensityUtils.dip2px(1.0f));
        // The avatar frame shows only for a VIP flag of 1.
        mBinding.userAvatar.setAvatarFrameVisible(response.getIsVip() == 1);
        if (TextUtils.isEmpty(response.getName())) {
            // Fallback name, e.g. uid 1234 shows "USER ID:1234"; Locale.US keeps the digits ASCII.
            mBinding.tvName.setText(String.format(Locale.US, "USER ID:%d", response.getUid()));
        } else {
            mBinding.tvName.setText(response.getName());
        }
        String country = response.getCountry();
        mBinding.tvCountry.setText(AvatarUrlUtil.getCountryNameSafety(getContext(), country));
        mBinding.ivCountry.setImageBitmap(AvatarUrlUtil.getCountryBitmapSafety(getContext(), country));

        // Sets lock and attaches the texture listener so each frame is blurred into ivBlur; shown
        // records just hide the lock overlay.
        if (!response.isShow()) {
            lock = true;
            startBlur();
        } else {
            mBinding.lockLayout.setVisibility(GONE);
        }
        // Hidden here; onPrepared and onStart show it again while still locked.
        mBinding.ivLock.setVisibility(GONE);
    }

    /**
     * Loads the sharp avatar, shows the price and call tip, and points the call button at
     * clickVideoCall. When profiles are disabled, the info taps become no-ops that replace the
     * clickLock handlers, and the progress bar is hidden.
     */
    private void setUserUnlocked() {
        Glide.with(mBinding.userAvatar.getAvatarView()).load(AvatarUrlUtil.getSmallAvatar(mLoverResponse.getAvatar())).transform(new CircleCropTransform()).placeholder(R.drawable.ic_def_user_avatar_square).error(R.drawable.ic_def_user_avatar_square).into(mBinding.userAvatar.getAvatarView());
        mBinding.tvPrice.setVisibility(VISIBLE);
        mBinding.tvCallTip.setText(R.string.video_attract_call);
        if (mViewModel.getUserConfig().isVideoDetailProfileEnable()) {
            mBinding.userAvatar.setOnClickListener(this::startProfile);
            mBinding.tvName.setOnClickListener(this::startProfile);
            mBinding.tvCountry.setOnClickListener(this::startProfile);
        } else {
            mBinding.userAvatar.setOnClickListener(v -> {
            });
            mBinding.tvName.setOnClickListener(v -> {
            });
            mBinding.tvCountry.setOnClickListener(v -> {
            });
            mBinding.progressBar.setVisibility(GONE);
        }
        mBinding.btnVideoCall.setOnClickListener(new DebouncedClickListener(this::clickVideoCall));
    }

    private void clickVideoCall(View view) {
        if (mLoverResponse == null) return;
        // A second guard: even with the call handler attached, a locked record only shows a toast.
        if (lock) {
            Toast.makeText(VideoChatApp.get(), "Unlock or Vip can use", Toast.LENGTH_SHORT).show();
            return;
        }
        IMUser user = IMUserFactory.createIMUser(mLoverResponse);
        ServerProtocol.LiveVideoType type = ServerProtocol.LiveVideoType.MEDIA_CALL_GIRL;
        IMLiveUserWrapper wrapper = IMUserFactory.createLiveWrapperUser(user, type);
        wrapper.setVideoCallExposureParams(mLoverResponse.buildParams());
        // The price dialog reports the gold cost and duration for this call, or reports failure,
        // which does nothing here.
        RequestCallPriceDialog priceDialog = RequestCallPriceDialog.create(this.pageNode, wrapper, type, getFrom());
        priceDialog.setPriceListener(new RequestCallPriceDialog.PriceListener() {
            @Override
            public void onPriceSuccess(int gold, int duration) {
                // E.g. a balance of 100 against a price of 120 is not enough and opens the top-up
                // dialog; a balance of 150 opens the confirm dialog when config requires it, or
                // starts the call directly.
                boolean notEnoughFlag = mViewModel.getGold() < gold;
                if (!notEnoughFlag) {
                    if (mViewModel.isVideoCallConfirmPrice()) {
                        showVideoCallConfirmPrice(wrapper, gold, duration);
                    } else {
                        startMediaCallDirect(wrapper, gold, duration);
                    }
                } else {
                    showVideoCallNotEnough(wrapper, gold);
                }
            }

            @Override
            public void onPriceFailure() {

            }
        });
        priceDialog.show(getFragmentManager(), "RequestCallPriceDialog");
    }


    private void showVideoCallNotEnough(IMLiveUserWrapper wrapper, int gold) {
        int itemScene;
        // Scene follows fromDreamType: 1 gives 15, 0 gives 16, any other value gives 14; the
        // confirm dialog uses the same mapping.
        if (fromDreamType == 1) {
            itemScene = 15;
        } else if (fromDreamType == 0) {
            itemScene = 16;
        } else {
            itemScene = 14;
        }
        OtherSceneCallConfirmDialog.create(this.pageNode, itemScene, ServerProtocol.LiveVideoType.MEDIA_CALL_GIRL, wrapper.getImUser(), gold).show(getFragmentManager(), "VideoCallNotEnoughDialog");
    }


    private void showVideoCallConfirmPrice(IMLiveUserWrapper wrapper, int gold, int duration) {
        int itemScene;
        if (fromDreamType == 1) {
            itemScene = 15;
        } else if (fromDreamType == 0) {
            itemScene = 16;
        } else {
            itemScene = 14;
        }
        // The same dialog class serves as the confirm step; confirming starts the call with the
        // quoted gold and duration.
        BaseDialogFragment dialog = OtherSceneCallConfirmDialog.create(this.pageNode, itemScene, ServerProtocol.LiveVideoType.MEDIA_CALL_GIRL, wrapper.getImUser(), gold);
        dialog.setDialogConfirmListener(d -> MomentsDetailFragment.this.startMediaCallDirect(wrapper, gold, duration));
        dialog.show(getFragmentManager(), "VideoCallNotEnoughDialog");
    }

    private void startMediaCallDirect(IMLiveUserWrapper wrapper, int gold, int duration) {
        // The call screen gets the wrapper and a tracker built from the fixed source value, gold
        // and duration.
        Bundle bundle = CallFragment.createBundle(wrapper, new VideoCallTrackerInfo(getFrom(), gold, duration));
        startContainerActivity(CallFragment.class.getCanonicalName(), bundle);
    }

    private void clickLock(View v) {
        // VIP users may always unlock, and other users until the stored count reaches 3; the
        // result comes back through unlockResult. Past the limit, a toast shows and the membership
        // page opens.
        if (mViewModel.isVipUser() || DreamLoverUnlockStore.get().getDreamLoverUnlockCount() < 3) {
            mViewModel.unlockDreamUser(mLoverResponse.getUid());
        } else {
            Toast.makeText(VideoChatApp.get(), R.string.dream_user_unlocked, Toast.LENGTH_SHORT).show();
            MemberActivity.start(getActivity(), true, MemberData.GIRL.ordinal(), 9);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The play icon stays hidden when playback will resume on its own, so it shows only for a
        // user pause.
        videoPlayer.activityPause();
        showPlaceWithAnimator();
        if (autoResume) mBinding.ivPlay.setVisibility(GONE);
        stopBanner();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Status bar setup can throw; the error is logged and resuming continues.
        try {
            StatusBarHelper.with(this).statusBarView(mBinding.statusBarView).statusBarDarkFont(false).init();
        } catch (Exception e) {
            Logger2.e(e);
        }
        // Resumes playback only when autoResume is set, so a video the user paused stays paused.
        videoPlayer.activityResume(autoResume);
        startBanner();
        try {
            // Sends load_status 0 before the player is prepared and 1 after, once on each resume.
            JSONObject obj = new JSONObject();
            obj.put("source", "7");
            obj.put("load_status", String.valueOf(loadStatus));
            EventTracker.getInstance().sendEvent("discover_video_loaded", obj);
        } catch (Exception e) {
            Logger2.e();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (lock) {
            // The lock icon shows only once the player has moved past idle and preparing;
            // otherwise onPrepared shows it later.
            if (videoPlayer.getPlayState() != PlayStateEnum.STATE_PREPARING && videoPlayer.getPlayState() != PlayStateEnum.STATE_IDLE) {
                mBinding.ivLock.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hidden while stopped; onStart decides again on return.
        mBinding.ivLock.setVisibility(GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The blur is detached and the progress loop cancelled before the player is released, so
        // neither touches a released player.
        stopBlur();
        mViewModel.getVipLiveResult().removeObservers(this);
        cancelVideoProgress();
        releaseMediaPlayer();
        ActionCounter.getInstance().pushDecrease();
        ActionCounter.getInstance().vipDiscountDecrease();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bitmapBlurHelper != null) {
            bitmapBlurHelper.release();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // One blur helper per fragment instance, kept across view recreation until onDestroy.
        bitmapBlurHelper = new BitmapBlurHelper(getContext());
    }

    private void cancelVideoProgress() {
        mHandler.removeCallbacks(mVideoProgress);
    }

    @Override
    public void onPrepared(MediaPlayerBase baseMediaPlayer) {
        // Marks the video loaded, starts playback and the progress loop, and cancels the pending
        // spinner or hides it if it already showed.
        loadStatus = 1;
        videoPlayer.resume();
        timerVideoProgress();
        mBinding.loadingView.removeCallbacks(mPendingLoading);
        mBinding.loadingView.setVisibility(GONE);
        if (lock) {
            mBinding.ivLock.setVisibility(VISIBLE);
        }
    }

    private void timerVideoProgress() {
        // Removing first keeps a single progress loop even when prepare fires more than once.
        mHandler.removeCallbacks(mVideoProgress);
        mHandler.postDelayed(mVideoProgress, TIME_UPDATE);
    }

    private void releaseMediaPlayer() {
        videoPlayer.release();
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onPlayPause() {
        // Lets the screen sleep while playback is paused.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onPlayStart() {
        // Playing hides the play icon and keeps the screen on again.
        mBinding.ivPlay.setVisibility(GONE);
        hidePlaceWithAnimator();
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private int getFrom() {
        // A fixed source value used by the price dialog and the call tracker.
        return 38;
    }

    private void hidePlaceWithAnimator() {
    }

    private void showPlaceWithAnimator() {
    }

    private void startBlur() {
        // Attaches this fragment as the player's texture listener, so onSurfaceTextureUpdated runs
        // for every frame.
        videoPlayer.setSurfaceTextureListener(this);
    }

    private void stopBlur() {
        videoPlayer.setSurfaceTextureListener(null);
        // Also clears the last blurred frame from the overlay.
        mBinding.ivBlur.setImageBitmap(null);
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

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        try {
            TextureView textureView = videoPlayer.getTextureView();
            // Copies each frame into a pooled bitmap at 1/16 size to keep the per-frame cost low,
            // e.g. a 1080 by 1920 view gives 67 by 120 after integer division. The copy is blurred
            // at half scale, shown, and the bitmap goes back to the pool.
            Bitmap cacheBitmap = BitmapPool.getBitmap(textureView.getWidth() / 16, textureView.getHeight() / 16, Bitmap.Config.ARGB_8888);
            Bitmap bitmap = textureView.getBitmap(cacheBitmap);
            if (bitmap != null) {
                mBinding.ivBlur.setImageBitmap(bitmapBlurHelper.blur(bitmap, 0.5f));
            }
            BitmapPool.putBitmap(bitmap);
        } catch (Exception e) {
            Logger2.e(e);
        }
    }
}
