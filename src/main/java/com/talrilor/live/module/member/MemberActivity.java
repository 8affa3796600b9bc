/*
 * Shows the VIP purchase page: three subscription packages loaded through the shared
 * ShopPayViewModel, four VIP toggles stored through the page view model, a daily reward claim
 * button, and an optional exit prompt that shows a per-day price before the page closes. Setup
 * runs through the base class hooks. initViewObservable assigns mBillingPayViewModel and registers
 * the LiveData and event bus observers, and initData and initListener use that view model, so it
 * must be assigned before they run. When the product list updates, the three cards are filled, and
 * a card click stores its index in mClickPosition, which getCurrentShopInfo, the price texts and
 * the continue button all read. Payment results arrive as events: a VIP purchase unlocks the
 * toggles, while a cancel or failure sets isCancelOrFailed, which decides which event finish
 * sends.
 */
package com.talrilor.live.module.member;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.SkuDetails;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.talrilor.live.R;
import com.talrilor.live.app.AppViewModelFactory;
import com.talrilor.live.app.VideoChatApp;
import com.talrilor.live.data.ShopPayViewModel;
import com.talrilor.live.data.eventbus.InterstitialAdEvent;
import com.talrilor.live.data.eventbus.UpdateAvatarEvent;
import com.talrilor.live.data.source.http.response.ShopProductInfo;
import com.talrilor.live.data.source.http.response.UserConfigResponse;
import com.talrilor.live.data.source.http.response.VipDailyRewardResponse;
import com.talrilor.live.databinding.ActivityMemberBinding;
import com.talrilor.live.module.common.dialog.PayRetryDialog;
import com.talrilor.live.module.common.mvvm.activity.CommonMvvmActivity;
import com.talrilor.live.module.deeplink.WebViewActivity;
import com.talrilor.live.module.member.discount.VipDiscountEvent;
import com.talrilor.live.module.pay.PayDialog;
import com.talrilor.live.module.pay.event.PayResultEvent;
import com.talrilor.live.module.pay.event.ShopPayEvent;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionCounter;
import unnamed.BitmapFrameTransform;
import unnamed.CircleCropTransform;
import unnamed.CountdownFormatter;
import unnamed.CountdownListener;
import unnamed.CountdownTimer;
import unnamed.DeviceUtils;
import unnamed.DimenUtils;
import unnamed.EventBusManager;
import unnamed.Logger2;
import unnamed.MarginUtils;
import unnamed.PulseInterpolator;
import unnamed.ScreenUtils;
import unnamed.StatusBarHelper;
import unnamed.ToastUtils;
import unnamed.TransformWrapper;
import unnamed.UserUtils;
import unnamed.CardEventTracker;
import unnamed.PriceFormatUtils;

public class MemberActivity extends CommonMvvmActivity<ActivityMemberBinding, MemberViewModel> {

    private static final String KEY_AUTO_LOOP = "auto_loop";

    private static final String KEY_PAGE = "page";
    private static final String KEY_FROM = "from";

    /**
     * Index of the selected card in the VIP product list: 0 for f0, 1 for Z, 2 for g0. It starts
     * at 1, so the middle entry is used until a card is clicked. Only 0 to 2 are ever assigned,
     * and getCurrentShopInfo reads it only when the list holds at least three entries.
     */
    private int mClickPosition = 1;
    /**
     * Measured height of h0. getLeaveLayoutHeight fills it after a layout pass, and startLeaveAnim
     * uses it as the travel distance of Y. While it is still 0, startLeaveAnim closes the page
     * instead of animating.
     */
    private int mTranslationY;

    /**
     * Obtained from the application-level provider in VideoChatApp rather than from this
     * activity's own factory, and assigned in initViewObservable.
     */
    private ShopPayViewModel mBillingPayViewModel;

    /**
     * Both values are read from the launch intent in initParam and passed to the analytics calls.
     * mFrom is also passed to pay and to the retry dialog events.
     */
    private int page = 0;
    private int mFrom = 0;

    private CountdownTimer mTimer;

    /**
     * Holds the infinite pulse animators started by startLoadingAnim. cancelLoadingAnims cancels
     * and empties it, so each loading cycle starts from an empty list.
     */
    private final List<Animator> mLoadingAnimators = new ArrayList<>();
    /**
     * Set only once the ripple has started after layout. It stays null when the ripple never ran
     * (VIP user or button variant 1), which is why onDestroy checks it.
     */
    private AnimatorSet mRippleAnimator;

    /**
     * True from the programmatic preselection click until analytics() consumes it, so that one
     * click is not reported as a user choice.
     */
    private boolean isPerformClick;
    /**
     * Guards startLeaveAnim against overlapping runs: set when an animation starts and cleared in
     * onAnimationEnd.
     */
    private boolean isPerformAnim;

    /**
     * One flag per card, so each setup method logs its page-show event at most once per activity
     * instance, even when the product list LiveData emits again.
     */
    private boolean isLogLeftEvent;
    private boolean isLogCenterEvent;
    private boolean isLogRightEvent;
    /**
     * Set when the user cancels payment or when a VIP ShopPayEvent reports failure, and cleared by
     * any other ShopPayEvent. finish reads it to choose which event to send.
     */
    private boolean isCancelOrFailed;

    /**
     * Set in initData. showVipAvPrice is on when the day-price notice config is "1". showVipLeave
     * is on when the keep-window config is "1" and the user is not VIP, and it is cleared after a
     * VIP purchase so the close button finishes directly.
     */
    private boolean showVipAvPrice;
    private boolean showVipLeave;


    /**
     * Builds the launch intent with the three extras. A context that is not an Activity has no
     * task to start into, so Android requires FLAG_ACTIVITY_NEW_TASK in that case.
     */
    public static void start(Context context, boolean autoLoop, int page, int from) {
        Intent intent = new Intent(context, MemberActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(KEY_AUTO_LOOP, autoLoop);
        intent.putExtra(KEY_PAGE, page);
        intent.putExtra(KEY_FROM, from);
        context.startActivity(intent);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_member;
    }

    @Override
    public int initVariableId() {
        return 4;
    }

    @Override
    public void initParam() {
        super.initParam();
        Intent intent = getIntent();
        if (intent != null) {
            // getIntExtra falls back to 0 when an extra is missing, so page and mFrom stay 0 for
            // intents not built by start.
            this.page = intent.getIntExtra(KEY_PAGE, 0);
            this.mFrom = intent.getIntExtra(KEY_FROM, 0);
        }
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarHelper.with(this).statusBarDarkFont(true).init();

        mBinding.o0.setMovementMethod(LinkMovementMethod.getInstance());
        String userAgreement = getString(R.string.user_agreement);
        String privacyPolicy = getString(R.string.privacy_policy);
        // Both document titles are inserted by the format string, so their positions are searched
        // in the formatted result instead of being fixed offsets.
        String content = getString(R.string.fragment_vip_tips, userAgreement, privacyPolicy);
        SpannableString spannableString = new SpannableString(content);

        // indexOf finds only the first occurrence and returns -1 when a title is absent. The
        // checks below then skip that span instead of passing an invalid range to setSpan.
        int index1 = content.indexOf(userAgreement);
        int index2 = content.indexOf(privacyPolicy);

        if (index1 >= 0) {
            spannableString.setSpan(new UnderlineSpan(), index1, index1 + userAgreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Each ClickableSpan opens WebViewActivity with the matching title. It covers the same
            // range as the underline, so the underlined words are the tappable part.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    WebViewActivity.start(MemberActivity.this, "https://www.app.example/terms.html", getString(R.string.user_agreement));
                }
            }, index1, index1 + userAgreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (index2 >= 0) {
            spannableString.setSpan(new UnderlineSpan(), index2, index2 + privacyPolicy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    WebViewActivity.start(MemberActivity.this, "https://www.app.example/policy.html", getString(R.string.privacy_policy));
                }
            }, index2, index2 + privacyPolicy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // LinkMovementMethod routes touches on o0 to the ClickableSpans. The transparent highlight
        // colour stops the tapped range from being tinted.
        mBinding.o0.setText(spannableString);
        mBinding.o0.setMovementMethod(LinkMovementMethod.getInstance());
        mBinding.o0.setHighlightColor(Color.TRANSPARENT);

        // The user config drives the button treatment and the preselected card here; initData
        // reads it again for the two prompt flags.
        UserConfigResponse config = mViewModel.getUserConfig();
        // With variant 1, B plays the tips drawable. optionalTransform applies the frame transform
        // only when Glide decodes it as a WebpDrawable, and p is shown. Any other value hides p
        // but keeps its space, and starts the ripple for non-VIP users only.
        if (config.getAbTestButton() == 1) {
            Glide.with(mBinding.B).load(R.drawable.abb_tips).optionalTransform(WebpDrawable.class, new TransformWrapper(new BitmapFrameTransform())).into(mBinding.B);
            mBinding.p.setVisibility(View.VISIBLE);
        } else {
            mBinding.p.setVisibility(View.INVISIBLE);
            if (!UserUtils.isVipUser()) {
                startRippleAnim();
            }
        }

        if (UserUtils.isVipUser()) {
            // VIP users see the stored switch values. hideVipLayout(false) attaches the change
            // listeners only after these setChecked calls, so restoring the state does not write
            // the manual switch values back.
            mBinding.F.setChecked(mViewModel.isVipBadgeSwitchOn());
            mBinding.G.setChecked(mViewModel.isVipCameraSwitchOn());
            mBinding.E.setChecked(mViewModel.isVipNoAdsSwitchOn());
            mBinding.H.setChecked(mViewModel.isVipTranslationSwitchOn());
            hideVipLayout(false);
        } else {
            // Non-VIP users get all four unchecked with switching disabled. Each gets an intercept
            // listener that shows the buy-first toast.
            mBinding.F.setChecked(false);
            mBinding.G.setChecked(false);
            mBinding.E.setChecked(false);
            mBinding.H.setChecked(false);
            mBinding.F.setSwitchingEnabled(false);
            mBinding.G.setSwitchingEnabled(false);
            mBinding.E.setSwitchingEnabled(false);
            mBinding.H.setSwitchingEnabled(false);
            mBinding.F.setInterceptListener(() -> ToastUtils.showShort(getString(R.string.vip_buy_first)));
            mBinding.G.setInterceptListener(() -> ToastUtils.showShort(getString(R.string.vip_buy_first)));
            mBinding.E.setInterceptListener(() -> ToastUtils.showShort(getString(R.string.vip_buy_first)));
            mBinding.H.setInterceptListener(() -> ToastUtils.showShort(getString(R.string.vip_buy_first)));

            mBinding.e0.setVisibility(View.VISIBLE);
            mBinding.R.setVisibility(View.GONE);
            // Preselect the configured package without logging it as a user click
            mBinding.Z.i.post(() -> {
                // Posting defers the click until Z.i has been attached and the current frame has
                // been handled. The flag is set first so analytics() skips this one event. "1"
                // selects f0, "3" selects g0, and any other value, including null (the literal's
                // equals is used), selects Z.
                isPerformClick = true;
                String position = config.getVipSelectPosition();
                if ("1".equals(position)) {
                    mBinding.f0.i.performClick();
                } else if ("3".equals(position)) {
                    mBinding.g0.i.performClick();
                } else {
                    mBinding.Z.i.performClick();
                }
            });

            // Non-VIP layout gives q a 6dp top margin. dp2px keeps it density-independent, for
            // example 12px on a screen with density 2.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.q.getLayoutParams();
            layoutParams.topMargin = DimenUtils.dp2px(6);
            mBinding.q.setLayoutParams(layoutParams);
        }

        if (DeviceUtils.isRtl()) {
            // S is tilted by 12 degrees, and the sign flips for right-to-left layouts so the tilt
            // mirrors with the text direction.
            mBinding.S.setRotation(12);
        } else {
            mBinding.S.setRotation(-12);
        }
    }

    @Override
    public void initData() {
        super.initData();

        // Both requests are asynchronous. Their results arrive through dailyRewardLiveData and
        // getVipProductList, which were observed in initViewObservable, so that hook has to have
        // run first.
        mViewModel.getVipDailyReward();
        mBillingPayViewModel.getShopList(1);

        UserConfigResponse config = mViewModel.getUserConfig();
        // The "1".equals form treats a missing config value as off.
        showVipAvPrice = "1".equals(config.getVipDayPriceNotice());
        showVipLeave = "1".equals(config.getVipKeepWindow()) && !UserUtils.isVipUser();

        if (showVipAvPrice) {
            mBinding.S.setVisibility(View.VISIBLE);
        }

        // Paired with the two decrements in onDestroy.
        ActionCounter.getInstance().pushIncrease();
        ActionCounter.getInstance().vipDiscountIncrease();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // Must be assigned before any observer below, and before initData or initListener use it.
        mBillingPayViewModel = VideoChatApp.get().getAppViewModelProvider().get(ShopPayViewModel.class);

        mViewModel.getUserInfoEntity().observe(this, userInfoEntity -> {
            if (userInfoEntity != null) {
                // The avatar is circle-cropped into h, with the same fallback image used while
                // loading and on error.
                Glide.with(this).load(userInfoEntity.getAvatar()).transform(new CircleCropTransform()).placeholder(R.drawable.service_image).error(R.drawable.service_image).into(mBinding.h.getAvatarView());
                mBinding.h.showAvatarFrame();

                // The name and second avatar are filled only while R is visible, which
                // hideVipLayout ensures. O's frame follows the user's VIP flag.
                if (mBinding.R.getVisibility() == View.VISIBLE) {
                    mBinding.P.setText(userInfoEntity.getName());
                    Glide.with(this).load(userInfoEntity.getAvatar()).placeholder(R.drawable.service_image).error(R.drawable.service_image).transform(new CircleCropTransform()).into(mBinding.O.getAvatarView());
                    mBinding.O.setAvatarFrameVisible(userInfoEntity.getIsVip() == 1);
                }
            }
        });

        mBillingPayViewModel.getVipProductList().observe(this, products -> {
            // Needs at least three products. The loop calls the left, centre and right setup once
            // each with indexes 0, 1 and 2, and any extra entries are ignored. The centre and
            // right cards receive entry 0 as the base for their discount text.
            // updateVipAveragePrice runs afterwards because the setups may overwrite prices with
            // store prices. Fewer than three products shows the empty state.
            if (products.size() >= 3) {
                for (int i = 0; i < products.size(); i++) {
                    if (i == 0) {
                        setupLeftItem(products.get(0));
                    } else if (i == 1) {
                        setupCenterItem(products.get(1), products.get(0));
                    } else if (i == 2) {
                        setupRightItem(products.get(2), products.get(0));
                    }
                }
                updateVipAveragePrice();
            } else {
                mBinding.D.showEmpty();
            }
        });

        mBillingPayViewModel.getCommonUC().getShowLoadingViewEvent().observe(this, aBoolean -> {
            // While loading, each card's e view pulses and its i view is hidden but keeps its
            // size.
            if (aBoolean) {
                mBinding.f0.e.setVisibility(View.VISIBLE);
                mBinding.f0.i.setVisibility(View.INVISIBLE);
                mBinding.Z.e.setVisibility(View.VISIBLE);
                mBinding.Z.i.setVisibility(View.INVISIBLE);
                mBinding.g0.e.setVisibility(View.VISIBLE);
                mBinding.g0.i.setVisibility(View.INVISIBLE);
                startLoadingAnim(mBinding.f0.e);
                startLoadingAnim(mBinding.Z.e);
                startLoadingAnim(mBinding.g0.e);
            } else {
                // When loading ends, the pulses are cancelled. D shows content only if more than
                // two products are present, which matches the three-card requirement of the list
                // observer.
                cancelLoadingAnims();
                mBinding.f0.e.setVisibility(View.GONE);
                mBinding.f0.i.setVisibility(View.VISIBLE);
                mBinding.Z.e.setVisibility(View.GONE);
                mBinding.Z.i.setVisibility(View.VISIBLE);
                mBinding.g0.e.setVisibility(View.GONE);
                mBinding.g0.i.setVisibility(View.VISIBLE);
                List<ShopProductInfo> products = mBillingPayViewModel.getVipProductList().getValue();
                if (products != null && products.size() > 2) {
                    mBinding.D.showContent();
                } else {
                    mBinding.D.showEmpty();
                }
            }
        });

        mBillingPayViewModel.getCommonUC().getShowNetWorkErrViewEvent().observe(this, aBoolean -> {
            // A network error switches D to retry, and clearing the error returns it to content.
            // The no-data observer below works the same way with the empty state.
            if (aBoolean) {
                mBinding.D.showRetry();
            } else {
                mBinding.D.showContent();
            }
        });

        mBillingPayViewModel.getCommonUC().getShowNoDataViewEvent().observe(this, aBoolean -> {
            if (aBoolean) {
                mBinding.D.showEmpty();
            } else {
                mBinding.D.showContent();
            }
        });

        mViewModel.postRewardLiveData.observe(this, response -> {
            // Fires after a claim posted by C. The button loses its background and is disabled,
            // and the countdown starts from the response, which is given in seconds: 3600 becomes
            // 3,600,000 ms. The claim event reports the amount from the last daily reward response
            // and is skipped if none has arrived.
            if (UserUtils.isVipUser()) {
                mBinding.C.setBackground(null);
                mBinding.C.setEnabled(false);
                mBinding.C.setTextColor(getResources().getColor(R.color.color_66FFFFFF));
                startTimer(response.getCountdown() * 1000L);
                VipDailyRewardResponse rewardResponse = mViewModel.dailyRewardLiveData.getValue();
                if (rewardResponse != null) {
                    CardEventTracker.vipDiamondReceiveEvent("2", rewardResponse.getEdRewardGoldNum());
                }
            }
        });

        mViewModel.dailyRewardLiveData.observe(this, response -> {
            // Status 0 disables C and shows either the countdown or the claim text on the unable
            // background. Status 1 enables the claim. Status 2 shows the countdown or the claimed
            // text and reveals n0. Any other status leaves C untouched, but the reward rows below
            // are still updated.
            if (UserUtils.isVipUser()) {
                if (response.getDailyRewardReceiveStatus() == 0) {
                    mBinding.C.setEnabled(false);
                    if (response.getCountdown() > 0) {
                        mBinding.C.setBackground(null);
                        mBinding.C.setTextColor(getResources().getColor(R.color.color_66FFFFFF));
                        startTimer(response.getCountdown() * 1000L);
                    } else {
                        mBinding.C.setTextColor(getResources().getColor(R.color.color_FFFFFF));
                        mBinding.C.setBackgroundResource(R.drawable.bg_item_button_claim_unable);
                        mBinding.C.setText(R.string.claim);
                    }
                } else if (response.getDailyRewardReceiveStatus() == 1) {
                    mBinding.C.setBackgroundResource(R.drawable.bg_item_button_claim_enable);
                    mBinding.C.setTextColor(getResources().getColor(R.color.color_FFFFFF));
                    mBinding.C.setEnabled(true);
                    mBinding.C.setText(R.string.claim);
                } else if (response.getDailyRewardReceiveStatus() == 2) {
                    mBinding.C.setBackground(null);
                    mBinding.C.setTextColor(getResources().getColor(R.color.color_66FFFFFF));
                    if (response.getCountdown() > 0) {
                        startTimer(response.getCountdown() * 1000L);
                    } else {
                        mBinding.C.setText(R.string.claimed);
                    }
                    mBinding.n0.setVisibility(View.VISIBLE);
                }

                // y and z show the presented amount only when it is positive. n0 is hidden with
                // them, even if status 2 has just shown it.
                if (response.getPresentedGoldNum() > 0) {
                    mBinding.y.setVisibility(View.VISIBLE);
                    mBinding.z.setText(String.valueOf(response.getPresentedGoldNum()));
                } else {
                    mBinding.y.setVisibility(View.GONE);
                    mBinding.n0.setVisibility(View.GONE);
                }

                if (response.getEdRewardGoldNum() > 0) {
                    mBinding.t.setVisibility(View.VISIBLE);
                    // The daily reward amount is placed into the diamonds_daily_reward format.
                    mBinding.r.setText(getString(R.string.diamonds_daily_reward, String.valueOf(response.getEdRewardGoldNum())));
                } else {
                    mBinding.t.setVisibility(View.GONE);
                }
            }
        });

        // Offer a retry when the user cancels the payment
        EventBusManager.getDefault().register(this, "token_user_pay_cancel", () -> {
            // The dialog takes 82% of the screen width (885px on a 1080px screen) and is marked
            // not cancelable. Confirm re-runs T's click handler, so the retry uses the currently
            // selected card. Both buttons report their choice before dismissing, and
            // dismissAllowingStateLoss avoids an exception if the state has already been saved.
            PayRetryDialog payRetryDialog = new PayRetryDialog(pageNode);
            payRetryDialog.setAnimStyle(R.style.CenterScaleDialogAnim);
            payRetryDialog.setWidth((int) (ScreenUtils.getScreenWidth() * 0.82));
            payRetryDialog.setIsCancelable(false);
            payRetryDialog.setIsCanceledOnTouchOutside(false);
            payRetryDialog.setTransparent(true);
            payRetryDialog.setDialogDismissListener(v -> {
                CardEventTracker.payFailedPopupClickEvent("6", mFrom + "", "1");
                payRetryDialog.dismissAllowingStateLoss();
            });
            payRetryDialog.setDialogConfirmListener(v -> {
                mBinding.T.performClick();
                CardEventTracker.payFailedPopupClickEvent("6", mFrom + "", "2");
                payRetryDialog.dismissAllowingStateLoss();
            });
            payRetryDialog.showDialog(this, getSupportFragmentManager());
            CardEventTracker.payFailedPopupShowEvent("6", mFrom + "");
            // Marks the session so finish sends the discount event.
            isCancelOrFailed = true;
        });

        EventBusManager.getDefault().register(this, ShopPayEvent.class, ShopPayEvent.class, event -> {
            // Only a failed VIP purchase sets the flag. A success or a non-VIP event clears it,
            // including a flag that the cancel handler just set.
            if (!event.isSuccess() && event.isVip()) {
                isCancelOrFailed = true;
            } else {
                isCancelOrFailed = false;
            }
        });

        EventBusManager.getDefault().register(this, PayResultEvent.class, PayResultEvent.class, event -> {
            // A VIP purchase turns all four toggles on and stores the values directly. For a user
            // who was not VIP at start, the listeners are attached only by the hideVipLayout(true)
            // call that follows, which also re-enables switching.
            if (event.isVip()) {
                mBinding.F.setChecked(true);
                mBinding.G.setChecked(true);
                mBinding.E.setChecked(true);
                mBinding.H.setChecked(true);
                mViewModel.setVipCameraSwitch(true);
                mViewModel.setVipTranslationSwitch(true);
                mViewModel.setVipBadgeSwitch(true);
                mViewModel.setVipNoAdsSwitch(true);
                hideVipLayout(true);
                mViewModel.getVipDailyReward();
                // Cleared so the close button and back press no longer open the exit prompt.
                showVipLeave = false;
                mBinding.M.setVisibility(View.VISIBLE);
                // The SKU is read once, when the purchase result arrives. An empty value falls
                // back to the unsubscribe call without a SKU.
                String subSKu = mBillingPayViewModel.getSubSKu();
                mBinding.M.setOnClickListener(v -> {
                    if (TextUtils.isEmpty(subSKu)) {
                        mBillingPayViewModel.unsubscribe(this);
                    } else {
                        mBillingPayViewModel.unsubscribe(this, subSKu);
                    }
                });
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();

        mBinding.V.setOnClickListener(v -> {
            // With showVipLeave on, the close button opens the exit prompt instead of finishing.
            // startLeaveAnim itself finishes when the prompt height is still unknown.
            if (showVipLeave) {
                startLeaveAnim(true);
            } else {
                CardEventTracker.vipCloseEvent(mFrom);
                finishActivity();
            }
        });

        mBinding.j0.setOnClickListener(v -> {
            // j0 closes the page from the prompt, and l0 below hides the prompt again. Each
            // reports its own exit-confirm event.
            finishActivity();
            CardEventTracker.vipExitConfirmCloseEvent();
        });

        mBinding.l0.setOnClickListener(v -> {
            startLeaveAnim(false);
            CardEventTracker.vipExitConfirmThinkEvent();
        });

        mBinding.f0.i.setOnClickListener(v -> {
            // Each card click sets mClickPosition and gives only that card the selected border and
            // accent text colour. It scales that card to 1.05 while the others return to 1,
            // refreshes the price and reward rows from the new selection, and reports the click
            // through analytics().
            mClickPosition = 0;
            mBinding.f0.c.setBackgroundResource(R.drawable.vip_selected_border);
            mBinding.Z.c.setBackgroundResource(R.drawable.vip_unselected_border);
            mBinding.g0.c.setBackgroundResource(R.drawable.vip_unselected_border);
            mBinding.f0.h.setTextColor(getResources().getColor(R.color.color_FF2F80));
            mBinding.Z.h.setTextColor(Color.BLACK);
            mBinding.g0.h.setTextColor(Color.BLACK);
            scaleAnim(mBinding.f0.c, 1.05f);
            scaleAnim(mBinding.Z.c, 1f);
            scaleAnim(mBinding.g0.c, 1f);
            updateVipAveragePrice();
            updateContentItem();
            analytics();
        });

        mBinding.Z.i.setOnClickListener(v -> {
            // Same steps for index 1, the default selection.
            mClickPosition = 1;
            mBinding.f0.c.setBackgroundResource(R.drawable.vip_unselected_border);
            mBinding.Z.c.setBackgroundResource(R.drawable.vip_selected_border);
            mBinding.g0.c.setBackgroundResource(R.drawable.vip_unselected_border);
            mBinding.f0.h.setTextColor(Color.BLACK);
            mBinding.Z.h.setTextColor(getResources().getColor(R.color.color_FF2F80));
            mBinding.g0.h.setTextColor(Color.BLACK);
            scaleAnim(mBinding.f0.c, 1f);
            scaleAnim(mBinding.Z.c, 1.05f);
            scaleAnim(mBinding.g0.c, 1f);
            updateVipAveragePrice();
            updateContentItem();
            analytics();
        });

        mBinding.g0.i.setOnClickListener(v -> {
            // Same steps for index 2. getCurrentShopInfo returns null until three products exist,
            // so a click before loading only changes borders and scale.
            mClickPosition = 2;
            mBinding.f0.c.setBackgroundResource(R.drawable.vip_unselected_border);
            mBinding.Z.c.setBackgroundResource(R.drawable.vip_unselected_border);
            mBinding.g0.c.setBackgroundResource(R.drawable.vip_selected_border);
            mBinding.f0.h.setTextColor(Color.BLACK);
            mBinding.Z.h.setTextColor(Color.BLACK);
            mBinding.g0.h.setTextColor(getResources().getColor(R.color.color_FF2F80));
            scaleAnim(mBinding.f0.c, 1f);
            scaleAnim(mBinding.Z.c, 1f);
            scaleAnim(mBinding.g0.c, 1.05f);
            updateVipAveragePrice();
            updateContentItem();
            analytics();
        });


        mBinding.T.setOnClickListener(v -> {
            // Buys the selected package. Nothing happens when the list is missing, has no entry at
            // mClickPosition, or the package has no channels. With store billing available, a
            // single channel pays directly and several channels open PayDialog. The continue event
            // is logged whenever channels exist, even when the availability check fails.
            List<ShopProductInfo> list = mBillingPayViewModel.getVipProductList().getValue();
            if (list != null && mClickPosition < list.size()) {
                ShopProductInfo vipInfo = list.get(mClickPosition);
                if (vipInfo.getProductChannels() != null && vipInfo.getProductChannels().size() > 0) {
                    if (mBillingPayViewModel.isGooglePlayAvailable(getContext(), vipInfo)) {
                        if (vipInfo.getProductChannels().size() == 1) {
                            mBillingPayViewModel.pay(this, vipInfo.getProductChannels().get(0), false, mFrom, 6, "-1", pageNode);
                        } else {
                            PayDialog.create(vipInfo, false, 5, 6, 0, vipInfo.getIsHot(), "-1", pageNode, true).show(getSupportFragmentManager());
                            CardEventTracker.vipPaymentChannelShowEvent(vipInfo.getProductChannels(), mFrom);
                        }
                    }

                    CardEventTracker.vipContinueClickEvent(vipInfo.getPackageId(), vipInfo.getSubTime(), vipInfo.getProductChannels().size(), mFrom, vipInfo.getOriginalPrice() > 0 ? 1 : 0, vipInfo.getOriginalPrice(), vipInfo.getPrice());
                }
            }
        });

        mBinding.X.setOnClickListener(v -> {
            // X reacts only while the prompt i0 is visible, and then hides it.
            if (mBinding.i0.getVisibility() == View.VISIBLE) {
                startLeaveAnim(false);
            }
        });

        mBinding.C.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the claim; the result arrives in postRewardLiveData.
                mViewModel.postVipDailyReward(2);
            }
        });

        // M is shown for VIP users or whenever a subscription SKU is already known. The SKU is
        // read only once here, so a later purchase rewires M in the PayResultEvent handler.
        String subSKu = mBillingPayViewModel.getSubSKu();
        if (mViewModel.isVipUser() || !TextUtils.isEmpty(subSKu)) {
            mBinding.M.setVisibility(View.VISIBLE);
            mBinding.M.setOnClickListener(v -> {
                if (TextUtils.isEmpty(subSKu)) {
                    mBillingPayViewModel.unsubscribe(this);
                } else {
                    mBillingPayViewModel.unsubscribe(this, subSKu);
                }
            });
        }
    }

    /**
     * Switches the page to the member layout. showAnim only decides whether switching is
     * re-enabled, which is needed on the purchase path because the non-VIP setup disabled it. The
     * listeners persist each toggle, and F also sets O's frame and broadcasts UpdateAvatarEvent. E
     * stores only the plain switch, with no manual variant. Finally e0 and k are removed, and R
     * and n0 are shown.
     */
    private void hideVipLayout(boolean showAnim) {
        if (showAnim) {
            mBinding.F.setSwitchingEnabled(true);
            mBinding.G.setSwitchingEnabled(true);
            mBinding.E.setSwitchingEnabled(true);
            mBinding.H.setSwitchingEnabled(true);
        }

        mBinding.F.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mViewModel.setVipBadgeSwitch(isChecked);
            mBinding.O.setAvatarFrameVisible(isChecked);
            EventBusManager.getDefault().send(new UpdateAvatarEvent(true), UpdateAvatarEvent.class);
            mViewModel.setManualVipBadgeSwitch(isChecked);
        });

        mBinding.G.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mViewModel.setVipCameraSwitch(isChecked);
            mViewModel.setManualVipCameraSwitch(isChecked);
        });

        mBinding.H.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mViewModel.setVipTranslationSwitch(isChecked);
            mViewModel.setManualVipTranslationSwitch(isChecked);
        });

        mBinding.E.setOnCheckedChangeListener((buttonView, isChecked) -> mViewModel.setVipNoAdsSwitch(isChecked));

        mBinding.e0.setVisibility(View.GONE);
        mBinding.R.setVisibility(View.VISIBLE);
        mBinding.n0.setVisibility(View.VISIBLE);
        mBinding.k.setVisibility(View.GONE);
    }

    /**
     * Fills f0 from entry 0. On the store-only path the price text is the store's formatted price,
     * and the product's price is overwritten from micros (4,990,000 becomes 4.99) so later
     * averages use the store amount. Without SkuDetails the server price is shown rounded half up.
     * Otherwise the server price is shown, and an original price above 0 marks a discount whose
     * old price appears in g.
     */
    private void setupLeftItem(ShopProductInfo shopProductInfo) {
        boolean isDiscount = false;
        mBinding.f0.f.setText(String.valueOf(shopProductInfo.getSubTime()));
        // This card never shows d and always keeps 16dp above and 24dp below h.
        mBinding.f0.d.setVisibility(View.GONE);
        MarginUtils.setMargins(mBinding.f0.h, 0, DimenUtils.dp2px(16), 0, DimenUtils.dp2px(24));

        if (mBillingPayViewModel.isItemShowGpOnly(shopProductInfo)) {
            mBinding.f0.b.setVisibility(View.GONE);
            SkuDetails skuDetails = mBillingPayViewModel.getItemProductSku(shopProductInfo.getProductChannels().get(0));
            if (skuDetails != null) {
                mBinding.f0.j.setText(skuDetails.getPrice());
                shopProductInfo.setPrice(skuDetails.getPriceAmountMicros() / 1000000d);
                // Precondition: getSubUnit is non-null, because equals is called on it. Any value
                // other than "week" takes the monthly suffix and text.
                if (shopProductInfo.getSubUnit().equals("week")) {
                    mBinding.f0.k.setText(getString(R.string.week));
                    mBinding.f0.h.setText(String.format(getResources().getString(R.string.vip_average_week_price), String.format("%s%s", mBillingPayViewModel.getGpCurrency(skuDetails), getAverageWeekDyaPrice(shopProductInfo))));
                } else {
                    mBinding.f0.k.setText(getString(R.string.month));
                    mBinding.f0.h.setText(String.format(getResources().getString(R.string.vip_average_month_price), String.format("%s%s", mBillingPayViewModel.getGpCurrency(skuDetails), getAverageMonthPrice(shopProductInfo))));
                }
            } else {
                mBinding.f0.j.setText(String.format("%s%s", shopProductInfo.getCurrencySymbol(), PriceFormatUtils.getRoundHalfUpDoubleStr(String.valueOf(shopProductInfo.getPrice()))));
                if (shopProductInfo.getSubUnit().equals("week")) {
                    mBinding.f0.h.setText(String.format(getResources().getString(R.string.vip_average_week_price), String.format("%s%s", shopProductInfo.getCurrencySymbol(), getAverageWeekDyaPrice(shopProductInfo))));
                    mBinding.f0.k.setText(getString(R.string.week));
                } else {
                    mBinding.f0.h.setText(String.format(getResources().getString(R.string.vip_average_month_price), String.format("%s%s", shopProductInfo.getCurrencySymbol(), getAverageMonthPrice(shopProductInfo))));
                    mBinding.f0.k.setText(getString(R.string.month));
                }
            }
        } else {
            if (shopProductInfo.getOriginalPrice() > 0) {
                isDiscount = true;
            }
            mBinding.f0.j.setText(String.format("%s%s", shopProductInfo.getCurrencySymbol(), PriceFormatUtils.getRoundHalfUpDoubleStr(String.valueOf(shopProductInfo.getPrice()))));
            if (shopProductInfo.getSubUnit().equals("week")) {
                mBinding.f0.h.setText(String.format(getResources().getString(R.string.vip_average_week_price), String.format("%s%s", shopProductInfo.getCurrencySymbol(), getAverageWeekDyaPrice(shopProductInfo))));
                mBinding.f0.k.setText(getString(R.string.week));
            } else {
                mBinding.f0.h.setText(String.format(getResources().getString(R.string.vip_average_month_price), String.format("%s%s", shopProductInfo.getCurrencySymbol(), getAverageMonthPrice(shopProductInfo))));
                mBinding.f0.k.setText(getString(R.string.month));
            }

            if (isDiscount) {
                mBinding.f0.b.setVisibility(View.VISIBLE);
                mBinding.f0.g.setText(String.format("%s%s", shopProductInfo.getCurrencySymbol(), PriceFormatUtils.getRoundHalfUpDoubleStr(String.valueOf(shopProductInfo.getOriginalPrice()))));
            } else {
                mBinding.f0.b.setVisibility(View.GONE);
            }

            // Only the server-priced path logs the show event, and only once per activity, even
            // though the observer may run again.
            if (!isLogLeftEvent) {
                isLogLeftEvent = true;
                CardEventTracker.showVipPageEvent(mFrom, page, isDiscount ? 1 : 0, shopProductInfo.getOriginalPrice(), shopProductInfo.getPrice());
            }
        }

        // With a discount, j gets a 0dp top margin, otherwise 12dp, with 4dp below in both cases.
        if (isDiscount) {
            MarginUtils.setMargins(mBinding.f0.j, 0, DimenUtils.dp2px(0), 0, DimenUtils.dp2px(4));
        } else {
            MarginUtils.setMargins(mBinding.f0.j, 0, DimenUtils.dp2px(12), 0, DimenUtils.dp2px(4));
        }
    }

    /**
     * Same pricing steps as setupLeftItem, but for Z. It adds a d text from getDiscountPrice,
     * which compares this package with baseProductInfo (entry 0 of the list).
     */
    private void setupCenterItem(ShopProductInfo shopProductInfo, ShopProductInfo baseProductInfo) {
        boolean isDiscount = false;
        mBinding.Z.f.setText(String.valueOf(shopProductInfo.getSubTime()));

        if (mBillingPayViewModel.isItemShowGpOnly(shopProductInfo)) {
            mBinding.Z.b.setVisibility(View.GONE);
            SkuDetails skuDetails = mBillingPayViewModel.getItemProductSku(shopProductInfo.getProductChannels().get(0));
            if (skuDetails != null) {
                mBinding.Z.j.setText(skuDetails.getPrice());
                shopProductInfo.setPrice(skuDetails.getPriceAmountMicros() / 1000000d);
                if (shopProductInfo.getSubUnit().equals("week")) {
                    mBinding.Z.k.setText(getString(R.string.week));
                    mBinding.Z.h.setText(String.format(getResources().getString(R.string.vip_average_week_price), String.format("%s%s", mBillingPayViewModel.getGpCurrency(skuDetails), getAverageWeekDyaPrice(shopProductInfo))));
                } else {
                    mBinding.Z.k.setText(getString(R.string.month));
                    mBinding.Z.h.setText(String.format(getResources().getString(R.string.vip_average_month_price), String.format("%s%s", mBillingPayViewModel.getGpCurrency(skuDetails), getAverageMonthPrice(shopProductInfo))));
                }
            } else {
                mBinding.Z.j.setText(String.format("%s%s", shopProductInfo.getCurrencySymbol(), PriceFormatUtils.getRoundHalfUpDoubleStr(String.valueOf(shopProductInfo.getPrice()))));
                if (shopProductInfo.getSubUnit().equals("week")) {
                    mBinding.Z.k.setText(getString(R.string.week));
                    mBinding.Z.h.setText(String.format(getResources().getString(R.string.vip_average_week_price), String.format("%s%s", shopProductInfo.getCurrencySymbol(), getAverageWeekDyaPrice(shopProductInfo))));
                } else {
                    mBinding.Z.k.setText(getString(R.string.month));
                    mBinding.Z.h.setText(String.format(getResources().getString(R.string.vip_average_month_price), String.format("%s%s", shopProductInfo.getCurrencySymbol(), getAverageMonthPrice(shopProductInfo))));
                }
            }
        } else {
            if (shopProductInfo.getOriginalPrice() > 0) {
                isDiscount = true;
            }
            mBinding.Z.j.setText(String.format("%s%s", shopProductInfo.getCurrencySymbol(), PriceFormatUtils.getRoundHalfUpDoubleStr(String.valueOf(shopProductInfo.getPrice()))));
            if (shopProductInfo.getSubUnit().equals("week")) {
                mBinding.Z.h.setText(String.format(getResources().getString(R.string.vip_average_week_price), String.format("%s%s", shopProductInfo.getCurrencySymbol(), getAverageWeekDyaPrice(shopProductInfo))));
                mBinding.Z.k.setText(getString(R.string.week));
            } else {
                mBinding.Z.h.setText(String.format(getResources().getString(R.string.vip_average_month_price), String.format("%s%s", shopProductInfo.getCurrencySymbol(), getAverageMonthPrice(shopProductInfo))));
                mBinding.Z.k.setText(getString(R.string.month));
            }

            if (isDiscount) {
                mBinding.Z.b.setVisibility(View.VISIBLE);
                mBinding.Z.g.setText(String.format("%s%s", shopProductInfo.getCurrencySymbol(), PriceFormatUtils.getRoundHalfUpDoubleStr(String.valueOf(shopProductInfo.getOriginalPrice()))));
            } else {
                mBinding.Z.b.setVisibility(View.GONE);
            }

            if (!isLogCenterEvent) {
                isLogCenterEvent = true;
                CardEventTracker.showVipPageEvent(mFrom, page, isDiscount ? 1 : 0, shopProductInfo.getOriginalPrice(), shopProductInfo.getPrice());
            }
        }

        String availableDiscount = mViewModel.getDiscountPrice(this, shopProductInfo, baseProductInfo);

        // TextUtils.isEmpty covers both null and empty, and either one hides d. When d shows, the
        // margins around h and j shrink to leave room, and the amount depends on whether the
        // original price row is also visible.
        if (!TextUtils.isEmpty(availableDiscount)) {
            mBinding.Z.d.setVisibility(View.VISIBLE);
            mBinding.Z.d.setText(availableDiscount);

            if (isDiscount) {
                MarginUtils.setMargins(mBinding.Z.h, 0, DimenUtils.dp2px(2), 0, DimenUtils.dp2px(4));
                MarginUtils.setMargins(mBinding.Z.j, 0, DimenUtils.dp2px(0), 0, DimenUtils.dp2px(4));
            } else {
                MarginUtils.setMargins(mBinding.Z.h, 0, DimenUtils.dp2px(8), 0, DimenUtils.dp2px(10));
                MarginUtils.setMargins(mBinding.Z.j, 0, DimenUtils.dp2px(6), 0, DimenUtils.dp2px(4));
            }
        } else {
            if (isDiscount) {
                MarginUtils.setMargins(mBinding.Z.j, 0, DimenUtils.dp2px(0), 0, DimenUtils.dp2px(4));
            } else {
                MarginUtils.setMargins(mBinding.Z.j, 0, DimenUtils.dp2px(12), 0, DimenUtils.dp2px(4));
            }
            MarginUtils.setMargins(mBinding.Z.h, 0, DimenUtils.dp2px(16), 0, DimenUtils.dp2px(24));
            mBinding.Z.d.setVisibility(View.GONE);
        }
    }

    /**
     * Mirrors setupCenterItem for g0. In the server-priced branch without a discount, b becomes
     * INVISIBLE rather than GONE, so it keeps its space in the layout.
     */
    private void setupRightItem(ShopProductInfo shopProductInfo, ShopProductInfo baseProductInfo) {
        boolean isDiscount = false;
        mBinding.g0.f.setText(String.valueOf(shopProductInfo.getSubTime()));

        if (mBillingPayViewModel.isItemShowGpOnly(shopProductInfo)) {
            mBinding.g0.b.setVisibility(View.GONE);
            SkuDetails skuDetails = mBillingPayViewModel.getItemProductSku(shopProductInfo.getProductChannels().get(0));
            if (skuDetails != null) {
                mBinding.g0.j.setText(skuDetails.getPrice());
                shopProductInfo.setPrice(skuDetails.getPriceAmountMicros() / 1000000d);
                if (shopProductInfo.getSubUnit().equals("week")) {
                    mBinding.g0.k.setText(getString(R.string.week));
                    mBinding.g0.h.setText(String.format(getResources().getString(R.string.vip_average_week_price), String.format("%s%s", mBillingPayViewModel.getGpCurrency(skuDetails), getAverageWeekDyaPrice(shopProductInfo))));
                } else {
                    mBinding.g0.k.setText(getString(R.string.month));
                    mBinding.g0.h.setText(String.format(getResources().getString(R.string.vip_average_month_price), String.format("%s%s", mBillingPayViewModel.getGpCurrency(skuDetails), getAverageMonthPrice(shopProductInfo))));
                }
            } else {
                mBinding.g0.j.setText(String.format("%s%s", shopProductInfo.getCurrencySymbol(), PriceFormatUtils.getRoundHalfUpDoubleStr(String.valueOf(shopProductInfo.getPrice()))));
                if (shopProductInfo.getSubUnit().equals("week")) {
                    mBinding.g0.h.setText(String.format(getResources().getString(R.string.vip_average_week_price), String.format("%s%s", shopProductInfo.getCurrencySymbol(), getAverageWeekDyaPrice(shopProductInfo))));
                    mBinding.g0.k.setText(getString(R.string.week));
                } else {
                    mBinding.g0.h.setText(String.format(getResources().getString(R.string.vip_average_month_price), String.format("%s%s", shopProductInfo.getCurrencySymbol(), getAverageMonthPrice(shopProductInfo))));
                    mBinding.g0.k.setText(getString(R.string.month));
                }
            }
        } else {
            if (shopProductInfo.getOriginalPrice() > 0) {
                isDiscount = true;
            }
            mBinding.g0.j.setText(String.format("%s%s", shopProductInfo.getCurrencySymbol(), PriceFormatUtils.getRoundHalfUpDoubleStr(String.valueOf(shopProductInfo.getPrice()))));
            if (shopProductInfo.getSubUnit().equals("week")) {
                mBinding.g0.h.setText(String.format(getResources().getString(R.string.vip_average_week_price), String.format("%s%s", shopProductInfo.getCurrencySymbol(), getAverageWeekDyaPrice(shopProductInfo))));
                mBinding.g0.k.setText(getString(R.string.week));
            } else {
                mBinding.g0.h.setText(String.format(getResources().getString(R.string.vip_average_month_price), String.format("%s%s", shopProductInfo.getCurrencySymbol(), getAverageMonthPrice(shopProductInfo))));
                mBinding.g0.k.setText(getString(R.string.month));
            }

            if (isDiscount) {
                mBinding.g0.b.setVisibility(View.VISIBLE);
                mBinding.g0.g.setText(String.format("%s%s", shopProductInfo.getCurrencySymbol(), PriceFormatUtils.getRoundHalfUpDoubleStr(String.valueOf(shopProductInfo.getOriginalPrice()))));
            } else {
                mBinding.g0.b.setVisibility(View.INVISIBLE);
            }

            if (!isLogRightEvent) {
                isLogRightEvent = true;
                CardEventTracker.showVipPageEvent(mFrom, page, isDiscount ? 1 : 0, shopProductInfo.getOriginalPrice(), shopProductInfo.getPrice());
            }
        }

        String availableDiscount = mViewModel.getDiscountPrice(this, shopProductInfo, baseProductInfo);

        if (!TextUtils.isEmpty(availableDiscount)) {
            mBinding.g0.d.setVisibility(View.VISIBLE);
            mBinding.g0.d.setText(availableDiscount);
            if (isDiscount) {
                MarginUtils.setMargins(mBinding.g0.h, 0, DimenUtils.dp2px(2), 0, DimenUtils.dp2px(4));
                MarginUtils.setMargins(mBinding.g0.j, 0, DimenUtils.dp2px(0), 0, DimenUtils.dp2px(4));
            } else {
                MarginUtils.setMargins(mBinding.g0.h, 0, DimenUtils.dp2px(8), 0, DimenUtils.dp2px(10));
                MarginUtils.setMargins(mBinding.g0.j, 0, DimenUtils.dp2px(6), 0, DimenUtils.dp2px(4));
            }
        } else {
            mBinding.g0.d.setVisibility(View.GONE);
            if (isDiscount) {
                MarginUtils.setMargins(mBinding.g0.j, 0, DimenUtils.dp2px(0), 0, DimenUtils.dp2px(4));
            } else {
                MarginUtils.setMargins(mBinding.g0.j, 0, DimenUtils.dp2px(12), 0, DimenUtils.dp2px(4));
            }
            MarginUtils.setMargins(mBinding.g0.h, 0, DimenUtils.dp2px(16), 0, DimenUtils.dp2px(24));
        }
    }

    /**
     * Fades between full and 60% opacity over 3 seconds. Repeat count -1 is
     * ValueAnimator.INFINITE, so the animator runs until cancelled and is therefore kept for
     * cancelLoadingAnims.
     */
    private void startLoadingAnim(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0.6f);
        animator.setDuration(3000);
        animator.setInterpolator(new PulseInterpolator());
        animator.setRepeatCount(-1);
        animator.start();
        mLoadingAnimators.add(animator);
    }

    private void cancelLoadingAnims() {
        for (Animator animator : mLoadingAnimators) {
            animator.cancel();
        }
        mLoadingAnimators.clear();
    }

    /**
     * Per-day price of a weekly package: price divided by weeks and by 7 in float, formatted to
     * two decimals in the default locale. For example, 9.99 for 1 week gives 1.427… and then
     * "1.43". A subTime of 0 yields Infinity or NaN in float division instead of an exception.
     */
    private String getAverageWeekDyaPrice(ShopProductInfo shopProductInfo) {
        return String.format("%.2f", ((float) shopProductInfo.getPrice()) / shopProductInfo.getSubTime() / 7);
    }

    /**
     * Per-week price: price divided by subTime. For example, 11.97 for 3 weeks gives "3.99".
     */
    private String getAverageWeekPrice(ShopProductInfo shopProductInfo) {
        return String.format("%.2f", ((float) shopProductInfo.getPrice()) / shopProductInfo.getSubTime());
    }

    /**
     * Per-day price of a monthly package, counting 30-day months. For example, 29.99 for 1 month
     * gives 0.9997 and then "1.00".
     */
    private String getAverageMonthDyaPrice(ShopProductInfo shopProductInfo) {
        return String.format("%.2f", ((float) shopProductInfo.getPrice()) / shopProductInfo.getSubTime() / 30);
    }

    /**
     * Per-month price: price divided by months. For example, 59.99 for 6 months gives 9.998 and
     * then "10.00".
     */
    private String getAverageMonthPrice(ShopProductInfo shopProductInfo) {
        return String.format("%.2f", ((float) shopProductInfo.getPrice()) / shopProductInfo.getSubTime());
    }

    private void startRippleAnim() {
        // Waits for the first layout so U has a size, then removes the listener so the animation
        // is built only once.
        mBinding.U.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mBinding.U.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int width = mBinding.U.getWidth();
                int height = mBinding.U.getHeight();

                // Grow the view by 50px in each direction while fading it out
                ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(mBinding.U, "scaleX", 1f, 1f + (50f / width));
                scaleXAnim.setInterpolator(new LinearInterpolator());
                scaleXAnim.setRepeatCount(ValueAnimator.INFINITE);

                // Scale is relative to the measured size: a 200px-wide view ends at 1.25, which is
                // 250px. The added width is therefore always 50px regardless of size, and height
                // works the same way. All three animators share a 1.5 second cycle and repeat
                // forever.
                ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(mBinding.U, "scaleY", 1f, 1f + (50f / height));
                scaleYAnim.setInterpolator(new LinearInterpolator());
                scaleYAnim.setRepeatCount(ValueAnimator.INFINITE);

                ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(mBinding.U, "alpha", 1f, 0f);
                alphaAnim.setInterpolator(new LinearInterpolator());
                alphaAnim.setRepeatCount(ValueAnimator.INFINITE);

                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(scaleXAnim, scaleYAnim, alphaAnim);
                animatorSet.setDuration(1500);
                animatorSet.start();
                // Stored so onDestroy can cancel the infinite set.
                mRippleAnimator = animatorSet;
            }
        });
    }

    /**
     * Refreshes the reward rows from the selected package rather than from the reward response,
     * and does nothing until three products exist. C is enabled only for VIP users and is left
     * unchanged when the package has no daily reward.
     */
    private void updateContentItem() {
        ShopProductInfo info = getCurrentShopInfo();
        if (info != null) {
            if (info.getPresentedGoldNum() > 0) {
                mBinding.y.setVisibility(View.VISIBLE);
                mBinding.z.setText(String.valueOf(info.getPresentedGoldNum()));
            } else {
                mBinding.y.setVisibility(View.GONE);
                mBinding.n0.setVisibility(View.GONE);
            }

            if (info.getEdRewardGoldNum() > 0) {
                mBinding.t.setVisibility(View.VISIBLE);
                if (mViewModel.isVipUser()) {
                    mBinding.C.setBackgroundResource(R.drawable.bg_item_button_claim_enable);
                    mBinding.C.setEnabled(true);
                } else {
                    mBinding.C.setBackgroundResource(R.drawable.bg_item_button_claim_unable);
                    mBinding.C.setEnabled(false);
                }
                mBinding.r.setText(getString(R.string.diamonds_daily_reward, String.valueOf(info.getEdRewardGoldNum())));
            } else {
                mBinding.t.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the per-day price for the selected package, month-based by default and week-based for
     * "week", so an unknown unit is still computed as monthly. The same string feeds S when
     * showVipAvPrice is on and the prompt text k0 when showVipLeave is on. The store currency is
     * used if the package is store-only and its SkuDetails exist. Any exception, such as a null
     * unit, is logged instead of thrown.
     */
    private void updateVipAveragePrice() {
        try {
            ShopProductInfo shopProductInfo = getCurrentShopInfo();
            if (shopProductInfo != null) {
                String price = getAverageMonthDyaPrice(shopProductInfo);
                if (shopProductInfo.getSubUnit().equals("month")) {
                    price = getAverageMonthDyaPrice(shopProductInfo);
                } else if (shopProductInfo.getSubUnit().equals("week")) {
                    price = getAverageWeekDyaPrice(shopProductInfo);
                }
                if (showVipAvPrice) {
                    if (mBillingPayViewModel.isItemShowGpOnly(shopProductInfo)) {
                        SkuDetails skuDetails = mBillingPayViewModel.getItemProductSku(shopProductInfo.getProductChannels().get(0));
                        if (skuDetails != null) {
                            mBinding.S.setText(String.format(getString(R.string.vip_average_week_price), String.format("%s%s", mBillingPayViewModel.getGpCurrency(skuDetails), price)));
                        } else {
                            mBinding.S.setText(String.format(getString(R.string.vip_average_week_price), String.format("%s%s", shopProductInfo.getCurrencySymbol(), price)));
                        }
                    } else {
                        mBinding.S.setText(String.format(getString(R.string.vip_average_week_price), String.format("%s%s", shopProductInfo.getCurrencySymbol(), price)));
                    }
                }
                if (showVipLeave) {
                    String discountPrice;
                    if (mBillingPayViewModel.isItemShowGpOnly(shopProductInfo)) {
                        SkuDetails skuDetails = mBillingPayViewModel.getItemProductSku(shopProductInfo.getProductChannels().get(0));
                        if (skuDetails != null) {
                            discountPrice = String.format("%s%s", mBillingPayViewModel.getGpCurrency(skuDetails), price);
                        } else {
                            discountPrice = String.format("%s%s", shopProductInfo.getCurrencySymbol(), price);
                        }
                    } else {
                        discountPrice = String.format("%s%s", shopProductInfo.getCurrencySymbol(), price);
                    }
                    String priceStr = String.format(getString(R.string.vip_leave_price), discountPrice);
                    // The price is located inside the formatted sentence. If it is not found,
                    // start is -1 and the text is shown without styling.
                    int start = priceStr.indexOf(discountPrice);
                    int end = start + discountPrice.length();

                    // Emphasize the price inside the leave prompt
                    SpannableString spannableString = new SpannableString(priceStr);
                    if (start >= 0) {
                        spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // AbsoluteSizeSpan(64) without the dip flag means 64 pixels, so its
                        // apparent size varies with screen density.
                        spannableString.setSpan(new AbsoluteSizeSpan(64), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    mBinding.k0.setText(spannableString);
                    // The new text may change the prompt's height, so Y is laid out again and the
                    // next layout pass records h0's height into mTranslationY.
                    mBinding.Y.requestLayout();
                    getLeaveLayoutHeight();
                }
            }
        } catch (Exception e) {
            Logger2.e(e);
        }
    }

    /**
     * Returns the selected product only once at least three products exist, which keeps the index
     * 0 to 2 in range. Otherwise it returns null, and each of its callers checks for that.
     */
    private ShopProductInfo getCurrentShopInfo() {
        List<ShopProductInfo> shopProductInfoList = mBillingPayViewModel.getVipProductList().getValue();
        if (shopProductInfoList != null && shopProductInfoList.size() >= 3) {
            return shopProductInfoList.get(mClickPosition);
        }
        return null;
    }

    private void scaleAnim(View view, float scale) {
        // ViewPropertyAnimator replaces a running scale animation on the same view, so quick card
        // switches do not stack.
        view.animate().scaleX(scale).scaleY(scale).start();
    }

    /**
     * Stops any running countdown first, so two timers never write to C. It ticks every 1000 ms
     * with the remaining time formatted by CountdownFormatter. Updates are skipped once the
     * activity is finishing or destroyed. On finish the reward state is fetched again, and the
     * dailyRewardLiveData observer decides the next state of the button.
     */
    private void startTimer(long time) {
        if (mTimer != null) {
            mTimer.stop();
        }
        mTimer = new CountdownTimer(time, 1000);
        mTimer.setOnCountDownTimerListener(new CountdownListener() {

            @Override
            public void onTick(long millisUntilFinished) {
                if (!isFinishing() && !isDestroyed()) {
                    String time = CountdownFormatter.getCountTimeByLong(millisUntilFinished);
                    mBinding.C.setText(time);
                }
            }

            @Override
            public void onFinish() {
                if (!isFinishing() && !isDestroyed()) {
                    mViewModel.getVipDailyReward();
                }
            }

            @Override
            public void onCancel() {
            }
        });
        mTimer.start();
    }

    /**
     * Consumes the preselection flag: the first card click after the flag is set is not reported,
     * and the reset lets later clicks be reported.
     */
    private void analytics() {
        if (isPerformClick) {
            isPerformClick = false;
        } else {
            ShopProductInfo shopProductInfo = getCurrentShopInfo();
            if (shopProductInfo != null) {
                CardEventTracker.vipItemClickEvent(shopProductInfo.getPackageId(), shopProductInfo.getSubTime(), mFrom, shopProductInfo.getOriginalPrice() > 0 ? 1 : 0, shopProductInfo.getOriginalPrice(), shopProductInfo.getPrice());
            }
        }
    }

    /**
     * Shows (enter) or hides the exit prompt. Enter scales h0 from 0 to 1 with overshoot over 600
     * ms while Y moves by mTranslationY in 350 ms, and leave runs the reverse. The prompt views
     * become visible at the start of an enter but are hidden only at the end of a leave, so they
     * stay on screen while animating out.
     */
    private void startLeaveAnim(boolean enter) {
        if (isPerformAnim) return;

        // Without a measured prompt height there is nothing to slide, so the page closes instead.
        // This also covers a close before the product list, and thus updateVipAveragePrice, has
        // run.
        if (mTranslationY <= 0) {
            finishActivity();
            return;
        }

        isPerformAnim = true;

        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(mBinding.h0, "scaleX", enter ? 0f : 1f, enter ? 1f : 0f);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(mBinding.h0, "scaleY", enter ? 0f : 1f, enter ? 1f : 0f);
        scaleXAnim.setDuration(600);
        scaleXAnim.setInterpolator(new OvershootInterpolator());
        scaleYAnim.setDuration(600);
        scaleYAnim.setInterpolator(new OvershootInterpolator());

        // For example, with h0 240px tall, Y goes from 0 to 240 on enter and from 240 back to 0 on
        // leave.
        ObjectAnimator translateYAnim = ObjectAnimator.ofFloat(mBinding.Y, "translationY", enter ? 0f : mTranslationY, enter ? mTranslationY : 0f);
        translateYAnim.setInterpolator(new DecelerateInterpolator());
        translateYAnim.setDuration(350);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleXAnim, scaleYAnim, translateYAnim);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (enter) {
                    mBinding.i0.setVisibility(View.VISIBLE);
                    mBinding.V.setVisibility(View.GONE);
                    mBinding.X.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Cleared only at the end, so clicks during the 600 ms run are ignored by the
                // guard.
                isPerformAnim = false;
                if (!enter) {
                    mBinding.i0.setVisibility(View.INVISIBLE);
                    mBinding.V.setVisibility(View.VISIBLE);
                    mBinding.X.setVisibility(View.GONE);
                }
            }
        });
        animatorSet.start();

        // The show event is logged when the enter animation starts, not when it ends.
        if (enter) {
            CardEventTracker.vipExitConfirmShowEvent();
        }
    }

    /**
     * A one-shot layout listener that measures h0 after the next pass and then removes itself, so
     * listeners do not pile up. Each updateVipAveragePrice call with showVipLeave on adds a new
     * one, which refreshes mTranslationY.
     */
    private void getLeaveLayoutHeight() {
        mBinding.h0.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mBinding.h0.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mTranslationY = mBinding.h0.getMeasuredHeight();
            }
        });
    }

    @Override
    public Class<MemberViewModel> onBindViewModel() {
        return MemberViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(getApplication());
    }

    @Override
    public void onBackPressed() {
        // With the exit prompt enabled, the first back press opens it, and a back press while i0
        // is visible performs the normal back. Otherwise back behaves normally.
        if (showVipLeave) {
            if (mBinding.i0.getVisibility() == View.VISIBLE) {
                super.onBackPressed();
            } else {
                startLeaveAnim(true);
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // Releases what this activity started: the counters raised in initData, the countdown, and
        // both kinds of infinite animation.
        ActionCounter.getInstance().pushDecrease();
        ActionCounter.getInstance().vipDiscountDecrease();
        if (mTimer != null) {
            mTimer.stop();
        }
        cancelLoadingAnims();
        if (mRippleAnimator != null) {
            mRippleAnimator.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the decrease in onStop, so this counter follows the page's started state.
        ActionCounter.getInstance().increase();
    }


    @Override
    public void onStop() {
        super.onStop();
        ActionCounter.getInstance().decrease();
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish, so it sets this page's exit transition: the next screen fades
        // in while this one uses bottom_push_out.
        overridePendingTransition(android.R.anim.fade_in, R.anim.bottom_push_out);
        // Exactly one of the two events is sent: the discount event after a cancelled or failed
        // VIP purchase, otherwise InterstitialAdEvent(2).
        if (isCancelOrFailed) {
            EventBusManager.getDefault().send(new VipDiscountEvent("AFTER_BUY_VIP", 0), VipDiscountEvent.class);
        } else {
            EventBusManager.getDefault().send(new InterstitialAdEvent(2), InterstitialAdEvent.class);
        }
    }
}
