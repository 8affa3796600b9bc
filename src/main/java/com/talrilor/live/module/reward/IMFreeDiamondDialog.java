/*
 * Shows a full-width dialog that cannot be cancelled and that offers a free diamond award, passed
 * in as a serialized GetAwardResponse. The user can claim the award directly, or watch a rewarded
 * ad for a doubled claim. initParam reads the award. initData and initView fill in the text and
 * pick one of two layout variants, chosen by the award's ad flag and the view model's style flags.
 * initListener and initViewObservable wire clicks to view model calls and react to its LiveData
 * results. The flags adLoading, claiming and watchingAd are shared by click handlers, ad callbacks
 * and observers to keep the claim flow and the ad flow from overlapping.
 */
package com.talrilor.live.module.reward;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.talrilor.live.R;
import com.talrilor.live.app.AppViewModelFactory;
import com.talrilor.live.data.source.http.response.AwardResponse;
import com.talrilor.live.data.source.http.response.GetAwardResponse;
import com.talrilor.live.databinding.DialogFreeDiamondBinding;
import com.talrilor.live.module.common.mvvm.dialog.CommonMvvmDialogFragment;

import unnamed.ActionCounter;
import unnamed.CardEventTracker;
import unnamed.DeviceUtils;
import unnamed.DimenUtils;
import unnamed.EventBusManager;
import unnamed.RewardAdListener;
import unnamed.RewardAdManager;
import unnamed.ScreenUtils;
import unnamed.ThreadUtils;
import unnamed.ToastUtils;

public class IMFreeDiamondDialog extends CommonMvvmDialogFragment<DialogFreeDiamondBinding, FreeDiamondViewModel> {

    /**
     * Created once in initView and cancelled in onDestroyView; the null check keeps a repeated
     * initView from starting a second animator.
     */
    public ObjectAnimator rotateAnimator;

    /**
     * Copied from award.getGold() in initData and used for the title text and for every analytics
     * event.
     */
    public long diamondCount;

    public GetAwardResponse award;

    /**
     * Set by loadAd so further load requests are dropped until the ad loads, fails or a claim
     * result arrives.
     */
    public boolean adLoading;

    /**
     * Set when a direct claim is sent; while it is true, the b and c click handlers ignore taps.
     */
    public boolean claiming;

    /**
     * Set when an ad flow starts; while it is true, the g and h click handlers ignore taps, and
     * analyticsResult reads it when it builds the click event.
     */
    public boolean watchingAd;

    /**
     * Computed in analyticsShow from the award's click and close actions; it stays null when
     * either action is outside the handled values.
     */
    public String popupStyle;

    /**
     * Uses the full screen width (factor 1.0) and a slide animation, and blocks cancelling by back
     * press or outside touch. The award is stored in the arguments under "key" so initParam can
     * read it back.
     */
    public static IMFreeDiamondDialog getInstance(String className, GetAwardResponse award) {
        IMFreeDiamondDialog fragment = new IMFreeDiamondDialog(className);
        fragment.setAnimStyle(R.style.right_to_left_animate_style);
        fragment.setWidth((int) (ScreenUtils.getScreenWidth() * 1.0));
        fragment.setIsCancelable(false);
        fragment.setIsCanceledOnTouchOutside(false);
        fragment.setTransparent(true);
        Bundle args = new Bundle();
        args.putSerializable("key", award);
        fragment.setArguments(args);
        return fragment;
    }

    public IMFreeDiamondDialog(String className) {
        super(className);
    }

    @Override
    public int initVariableId() {
        return 4;
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_free_diamond;
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }

    @Override
    public void initParam() {
        // Without arguments the dialog closes itself; dismissAllowingStateLoss does not throw if
        // state has already been saved.
        super.initParam();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // award stays null if nothing is stored under "key", and initData then dismisses the
            // dialog.
            award = (GetAwardResponse) bundle.getSerializable("key");
        } else {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void initData() {
        super.initData();
        if (award != null) {
            diamondCount = award.getGold();
            setDiamondText(diamondCount);
            // When the award carries a discount, the view model is asked to post it; its
            // discountToStart result is handled in initViewObservable.
            if (award.isShowDiscount()) {
                mViewModel.postReward(award);
            }
            // With ads enabled, the new-ad-style flag decides whether b or c is made visible. With
            // ads disabled, the new-style flag decides which of the two is hidden. Example:
            // isEnabledAd false and isShowNewStyle true hides b and leaves c as laid out.
            if (award.isEnabledAd()) {
                if (mViewModel.isShowNewAdStyle()) {
                    mBinding.b.setVisibility(View.VISIBLE);
                } else {
                    mBinding.c.setVisibility(View.VISIBLE);
                }
            } else {
                if (mViewModel.isShowNewStyle()) {
                    mBinding.b.setVisibility(View.GONE);
                } else {
                    mBinding.c.setVisibility(View.GONE);
                }
            }
            // Besides sending the show event, this sets popupStyle, which every later click and
            // result event reuses.
            analyticsShow(diamondCount);
        } else {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // f is enlarged 1.3 times and spun from 0 to 360 degrees over 5000 ms with a linear
        // interpolator, restarting forever, so it makes one full turn every 5 seconds at constant
        // speed.
        if (rotateAnimator == null) {
            mBinding.f.setScaleX(1.3f);
            mBinding.f.setScaleY(1.3f);
            rotateAnimator = ObjectAnimator.ofFloat(mBinding.f,
                    View.ROTATION, 0.0f, 360.0f);
            rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
            rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
            rotateAnimator.setInterpolator(new LinearInterpolator());
            rotateAnimator.setDuration(5000);
            rotateAnimator.start();
        }
        // SRC_IN keeps the shape of each indeterminate drawable and replaces only its color.
        mBinding.v.getIndeterminateDrawable().setColorFilter(getResources().getColor(2131100187),
                PorterDuff.Mode.SRC_IN);
        mBinding.e.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.black),
                PorterDuff.Mode.SRC_IN);
        // The same label, the free gems string followed by " x 2", goes on both x and w, so
        // whichever variant is shown carries it.
        String value = getString(R.string.free_gems) + " x 2";
        mBinding.x.setText(value);
        mBinding.w.setText(value);
        // When award is present, exactly one of m and n is visible: n when the relevant new-style
        // flag is true, m otherwise.
        if (award != null) {
            if (award.isEnabledAd()) {
                if (mViewModel.isShowNewAdStyle()) {
                    mBinding.m.setVisibility(View.GONE);
                    mBinding.n.setVisibility(View.VISIBLE);
                } else {
                    mBinding.m.setVisibility(View.VISIBLE);
                    mBinding.n.setVisibility(View.GONE);
                }

            } else {
                if (mViewModel.isShowNewStyle()) {
                    mBinding.m.setVisibility(View.GONE);
                    mBinding.n.setVisibility(View.VISIBLE);
                } else {
                    mBinding.m.setVisibility(View.VISIBLE);
                    mBinding.n.setVisibility(View.GONE);
                }
            }
        }
        // The left margin of r is 2 dp in right-to-left layouts and 1 dp otherwise; the edited
        // params are set back so the view is laid out again.
        ConstraintLayout.LayoutParams rlp =
                (ConstraintLayout.LayoutParams) mBinding.r.getLayoutParams();
        if (DeviceUtils.isRtl()) {
            rlp.leftMargin = DimenUtils.dp2px(2);
        } else {
            rlp.leftMargin = DimenUtils.dp2px(1);
        }
        mBinding.r.setLayoutParams(rlp);
    }

    @Override
    public void initListener() {
        super.initListener();
        // j and i both report a close click with action "0" and show count 0, then dismiss. The
        // last field is 1 only when an award exists and has ads enabled.
        mBinding.j.setOnClickListener(v -> {
            CardEventTracker.freeDiamondPopupClickEvent(diamondCount, "0", popupStyle, 0,
                    award == null || !award.isEnabledAd() ? 0 : 1);
            dismissAllowingStateLoss();
        });
        mBinding.i.setOnClickListener(v -> {
            CardEventTracker.freeDiamondPopupClickEvent(diamondCount, "0", popupStyle, 0,
                    award == null || !award.isEnabledAd() ? 0 : 1);
            dismissAllowingStateLoss();
        });
        // h and g request a direct claim that is not doubled, unless an ad flow is running.
        // claiming then blocks the ad handlers until a result observer clears it.
        mBinding.h.setOnClickListener(v -> {
            if (award != null && !watchingAd) {
                claiming = true;
                mViewModel.getFreeDiamond(award, false);
            }
        });

        mBinding.g.setOnClickListener(v -> {
            if (award != null && !watchingAd) {
                claiming = true;
                mViewModel.getFreeDiamond(award, false);
            }
        });
        // c and b start the ad flow unless a direct claim is pending; loadAd itself ignores the
        // call if a load is already running.
        mBinding.c.setOnClickListener(v -> {
            if (!claiming) {
                watchingAd = true;
                loadAd();
            }
        });

        mBinding.b.setOnClickListener(v -> {
            if (!claiming) {
                watchingAd = true;
                loadAd();
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Success of a direct claim. The flags are reset, "token_get_user_gold" is posted through
        // EventBusManager, the result is reported as not doubled, and the dialog closes.
        mViewModel.claimed.observe(this, freeDiamondEntity -> {
            claiming = false;
            watchingAd = false;
            adLoading = false;
            EventBusManager.getDefault().sendNoMsg("token_get_user_gold");
            analyticsResult(true, false, true);
            dismissDialog();
        });
        // Success of a doubled claim; the toast appears only when the award has ads enabled, and
        // the result is reported as doubled.
        mViewModel.doubleClaimed.observe(this, freeDiamondEntity -> {
            adLoading = false;
            claiming = false;
            watchingAd = false;
            if (award.isEnabledAd()) {
                ToastUtils.showShort(getString(R.string.pop_ad_success));
            }
            EventBusManager.getDefault().sendNoMsg("token_get_user_gold");
            analyticsResult(true, true, true);
            dismissDialog();
        });
        // Both limit codes reset the three flags and report a failure. Code 20006 disables the claim
        // button by clearing its listener; code 20005 disables the ad button the same way and
        // relabels it. Any other code only resets the flags and the button state.
        mViewModel.claimFailed.observe(this, freeGemsResult -> {
            if (freeGemsResult != null) {
                adLoading = false;
                claiming = false;
                watchingAd = false;
                updateButtonState(false);
                if (freeGemsResult.getCode() == 20006) {
                    ToastUtils.showShort(getString(R.string.claim_exceed_limit_toast));
                    if (award.isEnabledAd()) {
                        if (mViewModel.isShowNewAdStyle()) {
                            mBinding.g.setBackgroundResource(R.drawable.bg_free_gems_button_disable);
                            mBinding.g.setOnClickListener(null);
                        } else {
                            mBinding.h.setBackgroundResource(R.drawable.bg_free_gems_button_disable);
                            mBinding.h.setOnClickListener(null);
                        }
                    } else {
                        if (mViewModel.isShowNewStyle()) {
                            mBinding.g.setBackgroundResource(R.drawable.bg_free_gems_button_disable);
                            mBinding.g.setOnClickListener(null);
                        } else {
                            mBinding.h.setBackgroundResource(R.drawable.bg_free_gems_button_disable);
                            mBinding.h.setOnClickListener(null);
                        }
                    }
                    // Failure is reported with the doubled flag from the failure object; its
                    // isResult value decides whether analyticsResult also sends the result event.
                    analyticsResult(false, freeGemsResult.isDouble(), freeGemsResult.isResult());
                } else if (freeGemsResult.getCode() == 20005) {
                    ToastUtils.showShort(getString(R.string.watch_ad_exceed_limit_toast));
                    if (award.isEnabledAd()) {
                        if (mViewModel.isShowNewAdStyle()) {
                            mBinding.b.setBackgroundResource(R.drawable.bg_free_gems_button_disable);
                            mBinding.b.setOnClickListener(null);
                            mBinding.w.setText(R.string.pop_btn_ad_max);
                        } else {
                            mBinding.c.setBackgroundResource(R.drawable.bg_free_gems_button_disable);
                            mBinding.c.setOnClickListener(null);
                            mBinding.x.setText(R.string.pop_btn_ad_max);
                        }
                    } else {
                        if (mViewModel.isShowNewStyle()) {
                            mBinding.b.setBackgroundResource(R.drawable.bg_free_gems_button_disable);
                            mBinding.b.setOnClickListener(null);
                            mBinding.w.setText(R.string.pop_btn_ad_max);
                        } else {
                            mBinding.c.setBackgroundResource(R.drawable.bg_free_gems_button_disable);
                            mBinding.c.setOnClickListener(null);
                            mBinding.x.setText(R.string.pop_btn_ad_max);
                        }
                    }
                    analyticsResult(false, freeGemsResult.isDouble(), freeGemsResult.isResult());
                }
            }
        });
        // The variant follows the same flags as elsewhere. While sending, u or v is shown, and k
        // or l becomes INVISIBLE so it keeps its layout space. Afterwards u or v is GONE and k or
        // l is visible again. Example: ads enabled and new ad style, true shows u and hides k.
        mViewModel.claimSending.observe(this, aBoolean -> {
            if (aBoolean) {
                if (award.isEnabledAd()) {
                    if (mViewModel.isShowNewAdStyle()) {
                        mBinding.u.setVisibility(View.VISIBLE);
                        mBinding.k.setVisibility(View.INVISIBLE);
                    } else {
                        mBinding.v.setVisibility(View.VISIBLE);
                        mBinding.l.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (mViewModel.isShowNewStyle()) {
                        mBinding.u.setVisibility(View.VISIBLE);
                        mBinding.k.setVisibility(View.INVISIBLE);
                    } else {
                        mBinding.v.setVisibility(View.VISIBLE);
                        mBinding.l.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                if (award.isEnabledAd()) {
                    if (mViewModel.isShowNewAdStyle()) {
                        mBinding.u.setVisibility(View.GONE);
                        mBinding.k.setVisibility(View.VISIBLE);
                    } else {
                        mBinding.v.setVisibility(View.GONE);
                        mBinding.l.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (mViewModel.isShowNewStyle()) {
                        mBinding.u.setVisibility(View.GONE);
                        mBinding.k.setVisibility(View.VISIBLE);
                    } else {
                        mBinding.v.setVisibility(View.GONE);
                        mBinding.l.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // The discount starts only when the emitted value is true and an award exists.
        mViewModel.discountToStart.observe(this, aBoolean -> {
            if (aBoolean && award != null) {
                mViewModel.startDiscount(award);
            }
        });
    }


    @Override
    public Class<FreeDiamondViewModel> onBindViewModel() {
        return FreeDiamondViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        // The factory is built from the hosting activity's Application, so mActivity must be set
        // when this is called.
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }

    @Override
    public String getClassName() {
        return IMFreeDiamondDialog.class.getSimpleName();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops the infinite rotation from running on the destroyed view.
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
    }

    /**
     * Click action 0, 1 or 2 gives the first digit 1, 2 or 3, and close action 0 or 1 gives the
     * second digit 1 or 2. Example: click action 1 and close action 0 give "2-1". Other values
     * leave popupStyle unchanged.
     */
    private void analyticsShow(long count) {
        if (award.getClickAction() == 0) {
            if (award.getCloseAction() == 0) {
                popupStyle = "1-1";
            } else if (award.getCloseAction() == 1) {
                popupStyle = "1-2";
            }
        } else if (award.getClickAction() == 1) {
            if (award.getCloseAction() == 0) {
                popupStyle = "2-1";
            } else if (award.getCloseAction() == 1) {
                popupStyle = "2-2";
            }
        } else if (award.getClickAction() == 2) {
            if (award.getCloseAction() == 0) {
                popupStyle = "3-1";
            } else if (award.getCloseAction() == 1) {
                popupStyle = "3-2";
            }
        }
        CardEventTracker.freeDiamondPopupShowEvent(count, popupStyle,
                award == null ? 0 : award.getShowCount(),
                award == null || !award.isEnabledAd() ? 0 : 1);
    }

    /**
     * The click event reports "2" when watchingAd is set and "1" otherwise, reading the flag at
     * call time. The result event is sent only when resultSuccess is true. Its limit field is "1"
     * only when the latest value held by mViewModel.claimFailed has code 20006.
     */
    private void analyticsResult(boolean success, boolean isDouble, boolean resultSuccess) {
        CardEventTracker.freeDiamondPopupClickEvent(diamondCount, watchingAd ? "2" : "1",
                popupStyle,
                award == null ? 0 : award.getShowCount(),
                award == null || !award.isEnabledAd() ? 0 : 1);
        if (resultSuccess) {
            CardEventTracker.freeDiamondPopupResultEvent(diamondCount,
                    success ? "1" : "0",
                    mViewModel.claimFailed.getValue() != null && mViewModel.claimFailed.getValue().getCode() == 20006 ? "1"
                            : "0",
                    popupStyle,
                    award == null ? 0 : award.getShowCount(),
                    "1",
                    isDouble ? 1 : 0);
        }
    }

    /**
     * The flags reset at once so the ad button can be tapped again. The button reset and the toast
     * run on the UI thread 500 ms later, unless the dialog has been closed by then.
     */
    private void adError() {
        adLoading = false;
        watchingAd = false;
        ThreadUtils.runOnUIThread(() -> {
            if (!isAdded()) {
                return;
            }
            updateButtonState(false);
            ToastUtils.showShort(getString(R.string.ad_no_loaded));
        }, 500L);
    }

    private void loadAd() {
        // Repeated taps during a load do nothing. updateButtonState(true) swaps the label for the
        // progress view until the ad loads, which leads to showAd, or fails, which leads to
        // adError.
        if (adLoading) {
            return;
        }
        adLoading = true;
        updateButtonState(true);
        RewardAdManager.getInstance().cacheRewardAd("YOUR_REWARD_AD_UNIT_ID",
                new RewardAdListener() {
                    @Override
                    public void onFailed(boolean isLoaded) {
                        super.onFailed(isLoaded);
                        adError();
                    }

                    @Override
                    public void onLoaded() {
                        super.onLoaded();
                        CardEventTracker.freeDiamondRvLoadSuccessEvent();
                        showAd();
                    }
                });
    }

    /**
     * Returns the button to its normal state and counts the ad in ActionCounter, which onClosed
     * decreases again. When the ad closes, a doubled claim (true) is requested if an award exists.
     * adLoading and watchingAd are cleared as soon as showRewardAd returns, not in onClosed.
     */
    private void showAd() {
        updateButtonState(false);
        ActionCounter.getInstance().rewardAdIncrease();
        RewardAdManager.getInstance().showRewardAd("YOUR_REWARD_AD_UNIT_ID",
                new RewardAdListener() {
                    @Override
                    public void onClosed() {
                        ActionCounter.getInstance().rewardAdDecrease();
                        CardEventTracker.freeDiamondRvPlayCompleteEvent();
                        if (award != null) {
                            mViewModel.getFreeDiamond(award, true);
                        }
                    }
                }, false);
        adLoading = false;
        watchingAd = false;
    }

    /**
     * The variant follows the same flags as elsewhere. With loadingAd true, d or e is shown and w
     * or x becomes INVISIBLE, keeping its space. With false, d or e is GONE and w or x is visible.
     */
    private void updateButtonState(boolean loadingAd) {
        if (award.isEnabledAd()) {
            if (mViewModel.isShowNewAdStyle()) {
                mBinding.d.setVisibility(loadingAd ? View.VISIBLE : View.GONE);
                mBinding.w.setVisibility(!loadingAd ? View.VISIBLE : View.INVISIBLE);
            } else {
                mBinding.e.setVisibility(loadingAd ? View.VISIBLE : View.GONE);
                mBinding.x.setVisibility(!loadingAd ? View.VISIBLE : View.INVISIBLE);
            }
        } else {
            if (mViewModel.isShowNewStyle()) {
                mBinding.d.setVisibility(loadingAd ? View.VISIBLE : View.GONE);
                mBinding.w.setVisibility(!loadingAd ? View.VISIBLE : View.INVISIBLE);
            } else {
                mBinding.e.setVisibility(loadingAd ? View.VISIBLE : View.GONE);
                mBinding.x.setVisibility(!loadingAd ? View.VISIBLE : View.INVISIBLE);
            }
        }

    }

    /**
     * Formats claim_gems_title with the count, then colors the first occurrence of the count's
     * digits and enlarges it 1.5 times. Example: count 50 and a title "Claim 50 gems" give index 6
     * and a span from 6 to 8. If the digits are absent, index is -1 and no spans are added.
     */
    private void setDiamondText(long count) {
        String strCount = String.valueOf(count);
        String title = getString(R.string.claim_gems_title, strCount);
        int index = title.indexOf(strCount);
        int length = strCount.length();
        SpannableString ss = new SpannableString(title);
        if (index >= 0) {
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(2131099855)), index,
                    index + length,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            ss.setSpan(new RelativeSizeSpan(1.5f), index, index + length, 0);
        }
        // The new-style variants show just "+count" on p, for example "+50". The others show the
        // styled title on q.
        if (award.isEnabledAd()) {
            if (mViewModel.isShowNewAdStyle()) {
                mBinding.p.setText("+" + strCount);
            } else {
                mBinding.q.setText(ss);
            }
        } else {
            if (mViewModel.isShowNewStyle()) {
                mBinding.p.setText("+" + strCount);
            } else {
                mBinding.q.setText(ss);
            }
        }
    }

}
