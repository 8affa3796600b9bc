/*
 * Drives a store entry header on a paged home screen through a view binding inflated straight into
 * the parent. Click handlers open ShopActivity or report a gender-filter tap to the listener. The
 * host calls the overridden hooks as pages scroll, assets change, the discount timer ticks, or the
 * screen pauses and resumes. Shared state lives in the view model handed to the base constructor,
 * which supplies the user info and the selected gender position that the gender methods read and
 * write.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrilor.live.data.source.http.response.UserInfoEntity;
import com.talrilor.live.databinding.LayoutHomeStoreTestABinding;
import com.talrilor.live.module.live.LiveViewModel;
import com.talrilor.live.module.shop.ShopActivity;

public class HomeStoreEntry extends BaseHolder {

    public LayoutHomeStoreTestABinding binding;

    public HomeStoreEntry(ViewGroup parent, LiveViewModel mLiveViewModel, StoreBannerContract.Listener mListener) {
        super(parent, mLiveViewModel, mListener);
        // Passing true attaches the inflated layout to parent at once, so no separate addView is
        // needed.
        binding = LayoutHomeStoreTestABinding.inflate(LayoutInflater.from(parent.getContext()), parent, true);


        binding.storeButton.setOnClickListener(views -> {
            if (!ClickGuard.isCanClick()) {
                return;
            }
            Analytics.getInstance().sendEvent("click_store");
            ShopActivity.start(parent.getContext(), 2);
        });


        binding.genderFilterLayout.setOnClickListener(view -> {
            if (!ClickGuard.isCanClick()) {
                return;
            }
            listener.onGenderClick();
        });

        //折扣打开商店
        binding.discountLayout.setOnClickListener(view -> {
            if (!ClickGuard.isCanClick()) {
                return;
            }
            Analytics.getInstance().sendEvent("click_store");
            ShopActivity.start(parent.getContext(), 2);
        });
    }

    public static LayoutHomeStoreTestABinding getBinding(HomeStoreEntry entry) {
        return entry.binding;
    }

    @Override
    public void onPageSelected(int position) {
        // Page 1 hides the secondary entry and its divider, and every other page shows them again,
        // so the visibility follows the current page.
        if (position == 1) {
            binding.secondaryEntry.setVisibility(View.GONE);
            binding.secondaryEntryDivider.setVisibility(View.GONE);
        } else {
            binding.secondaryEntry.setVisibility(View.VISIBLE);
            binding.secondaryEntryDivider.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void transformPage(@NonNull View page, float position, int pos, float positionOffsetPixels) {
        //跟着左右划还右边盒子
        if (binding.genderFilterLayout.getMeasuredWidth() > 0) {
            // The branch is skipped until the filter has been measured. The end value uses integer
            // division, so a 201 px filter gives -100, and evaluator receives the scroll position
            // with 0 as the start value.
            binding.rightBox.setTranslationX(evaluator.evaluate(position, 0, -binding.genderFilterLayout.getMeasuredWidth() / 2));
        }
    }

    @Override
    public void onAssetChanged(int asset) {
        binding.assetText.setText(String.valueOf(asset));
    }

    @Override
    public void heartbeatMatchPageShow() {
        binding.secondaryEntry.setVisibility(View.GONE);
        binding.secondaryEntryDivider.setVisibility(View.GONE);
        try {
            // Re-anchors the right box to the parent's end: -1 unsets the end-to-start constraint
            // and 0 is ConstraintLayout's parent id. A cast failure, when the box is not in a
            // ConstraintLayout, is caught and logged.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.rightBox.getLayoutParams();
            layoutParams.endToStart = -1;
            layoutParams.endToEnd = 0;
            binding.rightBox.setLayoutParams(layoutParams);
        } catch (Exception e) {
            AppLogger.e(e);
        }
    }

    /**
     * 更新性别选择框
     */
    @Override
    public void updateGenderFilterSelect() {

        // Positions 2 and 1 each pick their own text and icon, and any other value, including 0,
        // falls to the last pair.
        int pos = viewModel.getGenderSelectPosition();
        if (pos == 2) {
            binding.genderText.setText(2131887688);
            binding.genderIcon.setImageResource(2131231433);
        } else if (pos == 1) {
            binding.genderText.setText(2131886338);
            binding.genderIcon.setImageResource(2131231484);
        } else {
            binding.genderText.setText(2131886357);
            binding.genderIcon.setImageResource(2131231542);
        }
    }

    @Override
    public void onShow() {
        binding.storeContainer.setVisibility(View.VISIBLE);
        // The discount row reappears only while a discount is running, whereas onHide hides it
        // unconditionally.
        if (DiscountManager.get().isStart()) {
            binding.discountLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHide() {
        binding.storeContainer.setVisibility(View.GONE);
        binding.discountLayout.setVisibility(View.GONE);
    }

    /**
     * 注册折扣段的timer
     */
    @Override
    public void setupDiscountView() {
        // With no running discount the row is just hidden. Otherwise the countdown text's bias is
        // set to 0.6 in right-to-left layouts and 0.3 otherwise, and a tick listener is registered
        // under TIMER_KEY.
        if (DiscountManager.get().isStart()) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.discountTimeText.getLayoutParams();
            if (DeviceUtils.isRtl()) {
                layoutParams.horizontalBias = 0.6F;
            } else {
                layoutParams.horizontalBias = 0.3F;
            }
            binding.discountTimeText.setLayoutParams(layoutParams);

            binding.discountLayout.setVisibility(View.VISIBLE);
            DiscountManager.get().registerTickTimer(StoreBannerContract.TIMER_KEY, new DiscountManager.TickListener() {
                @Override
                public void onTick(long millisUntilFinished) {
                    String countTimeFromLong = CountdownFormatter.getCountTimeFromLong(millisUntilFinished);
                    // Each tick shows the remaining time formatted by CountdownFormatter, and
                    // onFinish hides the whole discount row.
                    getBinding(HomeStoreEntry.this).discountTimeText.setText(countTimeFromLong);
                }

                @Override
                public void onFinish() {
                    getBinding(HomeStoreEntry.this).discountLayout.setVisibility(View.GONE);
                }
            });
        } else {
            binding.discountLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        binding.storeAnimView.pauseAnimation();
    }

    @Override
    public void onResume() {
        binding.storeAnimView.resumeAnimation();
    }

    @Override
    public void showSelectAnim() {
        UserInfoEntity userInfo = viewModel.getUserInfo();
        if (userInfo == null) {
            return;
        }
        int gender = userInfo.getGender();
        int select = viewModel.getGenderSelectPosition();
        // Continues only when the selection equals the user's gender or is 2. For example, gender
        // 0 with selection 1 returns without animating.
        if (gender != select && select != 2)
            return;
        // Flips the selection away from the user's gender, so gender 0 selects 1 and gender 1
        // selects 0. Any other gender keeps the selection but still runs the fade.
        if (gender == 0) {
            viewModel.setSelectPosition(1);
        } else if (gender == 1) {
            viewModel.setSelectPosition(0);
        }
        // The icon width is captured up front and used below as the offset the icon slides in
        // from.
        int b = binding.genderIcon.getWidth();
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator imageIconAnim = ObjectAnimator.ofFloat(binding.genderIcon, "alpha", 1.0f, 0f);
        ObjectAnimator appNameAnim = ObjectAnimator.ofFloat(binding.genderText, "alpha", 1.0f, 0f);
        ObjectAnimator alphaInTextAnim = ObjectAnimator.ofFloat(binding.genderText, "alpha", 1.0f, 0f);

        animatorSet.setDuration(350);
        animatorSet.playTogether(alphaInTextAnim, imageIconAnim, appNameAnim);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Moves the faded-out icon one width to the right, which is the start point of the
                // slide-in.
                getBinding(HomeStoreEntry.this).genderIcon.setTranslationX(b);

                if (gender == 0) {
                    // The label chosen for each gender matches what updateGenderFilterSelect shows
                    // for the new selection: position 1 for gender 0 and position 0 for gender 1.
                    getBinding(HomeStoreEntry.this).genderAnimView.setAnimation(2131820581);
                    getBinding(HomeStoreEntry.this).genderText.setText(2131886338);
                } else if (gender == 1) {
                    getBinding(HomeStoreEntry.this).genderAnimView.setAnimation(2131820582);
                    getBinding(HomeStoreEntry.this).genderText.setText(2131886357);
                }

                getBinding(HomeStoreEntry.this).genderAnimView.setAlpha(1);
                getBinding(HomeStoreEntry.this).genderAnimView.playAnimation();

                // This listener removes itself on its first call, so a later playback of the view
                // does not rerun the slide-in.
                getBinding(HomeStoreEntry.this).genderAnimView.addAnimatorListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        getBinding(HomeStoreEntry.this).genderAnimView.removeAnimatorListener(this);
                        // Fades the gender animation view out over 350 ms and then sets it to
                        // GONE.
                        getBinding(HomeStoreEntry.this).genderAnimView.animate().alpha(0).setDuration(350).setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                getBinding(HomeStoreEntry.this).genderAnimView.setVisibility(View.GONE);
                            }
                        }).start();

                        AnimatorSet inAnim = new AnimatorSet();
                        // At the same time, the icon slides from b back to 0 while the icon and
                        // text fade in over 1000 ms, reversing the fade-out.
                        ObjectAnimator translationX = ObjectAnimator.ofFloat(getBinding(HomeStoreEntry.this).genderIcon, "translationX", b, 0);
                        ObjectAnimator imageIconAnim = ObjectAnimator.ofFloat(getBinding(HomeStoreEntry.this).genderIcon, "alpha", 0f, 1f);
                        ObjectAnimator textAnim = ObjectAnimator.ofFloat(getBinding(HomeStoreEntry.this).genderText, "alpha", 0f, 1f);

                        inAnim.setDuration(1000);
                        inAnim.playTogether(translationX, imageIconAnim, textAnim);
                        inAnim.start();
                    }
                });
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Made visible at the start of every run, because the previous run left this view
                // GONE.
                getBinding(HomeStoreEntry.this).genderAnimView.setVisibility(View.VISIBLE);
            }
        });
        animatorSet.start();
    }
}
