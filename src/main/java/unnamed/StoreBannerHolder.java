/*
 * Drives a store banner whose card is reshaped as its page is swiped. transformPage turns the page
 * offset into progress, then widens the store card, rounds its corners, fades an overlay and
 * shrinks its padding by that progress. updateDiscount and heartbeatMatchPageShow write the same
 * card width, corner radii and progress. setupDiscountView switches between a discount look with a
 * countdown and the normal look. showSelectAnim plays a gender-switch animation on the filter
 * button, and the lifecycle callbacks pause, resume, show, hide and stop the animations.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrilor.live.R;
import com.talrilor.live.data.source.http.response.UserInfoEntity;
import com.talrilor.live.databinding.LayoutHomeStoreTestBBinding;
import com.talrilor.live.module.live.LiveViewModel;
import com.talrilor.live.module.shop.ShopActivity;

public class StoreBannerHolder extends BaseHolder {

    public LayoutHomeStoreTestBBinding binding;
    /**
     * Corner radii in GradientDrawable order, as an x and y pair per corner: top-left, top-right,
     * bottom-right, bottom-left. The same array is reused for every update.
     */
    public float[] cornerRadii = new float[8];
    /**
     * Swipe progress set by transformPage, or 1 after heartbeatMatchPageShow. Above 0.8, all
     * corners of the round layout are enabled.
     */
    public float progress;
    public boolean rtl = DeviceUtils.isRtl();
    /**
     * Resting width fraction of the store card: 0.493 normally and 0.55 during a discount. Swiping
     * moves it toward 0.986.
     */
    public float widthPercent = 0.493f;
    /**
     * Leading padding of the card content at rest.
     */
    public int pagePaddingPx = DimenUtils.dp2px(32);

    /**
     * Inflates the layout straight into parent and wires the clicks. Each click is ignored unless
     * ClickGuard allows it.
     */
    public StoreBannerHolder(@NonNull final ViewGroup parent, LiveViewModel viewModel, StoreBannerContract.Listener callback) {
        super(parent, viewModel, callback);
        binding = LayoutHomeStoreTestBBinding.inflate(LayoutInflater.from(parent.getContext()), parent, true);
        binding.storeEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isCanClick()) {
                    Analytics.getInstance().sendEvent("click_store");
                    ShopActivity.start(parent.getContext(), 2);
                }
            }
        });
        binding.genderFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isCanClick()) {
                    listener.onGenderClick();
                }
            }
        });
        // The discount area opens the shop the same way as the store entry and sends the same
        // event.
        binding.discountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isCanClick()) {
                    Analytics.getInstance().sendEvent("click_store");
                    ShopActivity.start(parent.getContext(), 2);
                }
            }
        });


        // The shine runs for the holder's whole life until onDestroy stops it.
        binding.shineView.startAnim();
        binding.roundLayout.setRadius(DimenUtils.dp2px(1000));

    }

    /**
     * Position 2 shows the generic filter title, 1 shows the girl label and icon, and every other
     * value shows the boy ones.
     */
    @Override
    public void updateGenderFilterSelect() {
        int select = viewModel.getGenderSelectPosition();
        if (select == 2) {
            binding.tvGender.setText(R.string.filter_title);
            binding.ivGender.setImageResource(R.drawable.ic_television);
        } else if (select == 1) {
            binding.tvGender.setText(R.string.girl);
            binding.ivGender.setImageResource(R.drawable.ic_textbox_girl);
        } else {
            binding.tvGender.setText(R.string.boy);
            binding.ivGender.setImageResource(R.drawable.ic_textbox_boy);
        }

    }

    /**
     * Rechecked on every resume. While a discount runs, the countdown text follows each tick. On
     * finish, the discount area is hidden and the normal look is restored through applyDiscount.
     */
    @Override
    public void setupDiscountView() {
        if (DiscountManager.get().isStart()) {
            binding.discountLayout.setVisibility(View.VISIBLE);
            DiscountManager.get().registerTickTimer(StoreBannerContract.TIMER_KEY, new DiscountManager.TickListener() {
                @Override
                public void onTick(long timeSecond) {
                    String s = CountdownFormatter.getCountTimeFromLong(timeSecond);
                    getBinding(StoreBannerHolder.this).tvCountdown.setText(s);
                }

                @Override
                public void onFinish() {
                    getBinding(StoreBannerHolder.this).discountLayout.setVisibility(View.GONE);
                    applyDiscount(StoreBannerHolder.this, false);
                }
            });
            updateDiscount(true);
        } else {
            updateDiscount(false);
        }
    }

    /**
     * Applies the discount look or the normal look, then resets the card width to widthPercent
     * unless the card is already at full width.
     */
    private void updateDiscount(boolean discount) {
        if (discount) {
            binding.storeAnim.setAnimation(R.raw.lottie_store_animation_discount);
            widthPercent = 0.55f;
            binding.discountTag.setVisibility(View.VISIBLE);
            binding.storeCard.setBackgroundResource(R.drawable.bg_home_store_discount_card);
            binding.roundLayout.setCornerEnabled(true, true, true, true);

        } else {
            binding.discountLayout.setVisibility(View.GONE);
            binding.discountTag.setVisibility(View.GONE);
            binding.storeAnim.setAnimation(R.raw.lottie_store_animation);
            widthPercent = 0.493f;
            binding.storeCard.setBackgroundResource(R.drawable.bg_home_store_card);
            // Without a discount, which corners the round layout enables depends on swipe
            // progress, the same way transformPage decides it.
            if (progress > 0.8f) {
                binding.roundLayout.setCornerEnabled(true, true, true, true);
            } else {
                if (rtl) {
                    binding.roundLayout.setCornerEnabled(false, true, false, true);
                } else {
                    binding.roundLayout.setCornerEnabled(true, false, true, false);
                }
            }
            // In left-to-right layouts the left corners (indices 0, 1, 6, 7) stay at 100dp, and
            // the right corners are evaluated between 30dp and 100dp by progress; RTL mirrors
            // this. The cast requires the card background to be a GradientDrawable.
            GradientDrawable drawable = (GradientDrawable) binding.storeCard.getBackground();
            int cornerSize = DimenUtils.dp2px(100);
            int corner1Size = DimenUtils.dp2px(30);
            float finalCorner1Size = animationEvaluator.evaluate(progress, corner1Size, cornerSize);
            cornerRadii[1] = cornerRadii[0] = rtl ? finalCorner1Size : cornerSize;
            cornerRadii[7] = cornerRadii[6] = rtl ? finalCorner1Size : cornerSize;
            cornerRadii[3] = cornerRadii[2] = rtl ? cornerSize : finalCorner1Size;
            cornerRadii[5] = cornerRadii[4] = rtl ? cornerSize : finalCorner1Size;
            drawable.setCornerRadii(cornerRadii);
        }
        try {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.storeCard.getLayoutParams();
            // A card already at 0.986, as after heartbeatMatchPageShow, keeps its full width.
            if (params.matchConstraintPercentWidth < 0.986f) {
                params.matchConstraintPercentWidth = widthPercent;
                binding.storeCard.setLayoutParams(params);
            }
        } catch (Exception e) {
            AppLogger.e(e);
        }
    }

    /**
     * Negating position in left-to-right layouts makes progress grow in the same swipe direction
     * for both layout directions. Each value is evaluated by progress from a resting value toward
     * an expanded one: width from widthPercent to 0.986, the right-hand corners (left-hand in RTL)
     * from 30dp to 100dp, and overlay alpha from 1 to 0.
     */
    @Override
    public void transformPage(@NonNull View page, float position, int pageIndex, float totalPage) {
        try {
            if (!rtl) {
                progress = -position;
            } else {
                progress = position;
            }
            int newWidth = binding.genderFilter.getMeasuredWidth();
            // Skips everything until the gender filter has been measured, so nothing is applied
            // before the first layout.
            if (newWidth > 0) {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.storeCard.getLayoutParams();
                params.matchConstraintPercentWidth = animationEvaluator.evaluate(progress, widthPercent, 0.986f);
                binding.storeCard.setLayoutParams(params);
                GradientDrawable drawable = (GradientDrawable) binding.storeCard.getBackground();
                int cornerSize = DimenUtils.dp2px(100);
                int corner1Size = DimenUtils.dp2px(30);
                float finalCorner1Size = animationEvaluator.evaluate(progress, corner1Size, cornerSize);
                cornerRadii[1] = cornerRadii[0] = rtl ? finalCorner1Size : cornerSize;
                cornerRadii[7] = cornerRadii[6] = rtl ? finalCorner1Size : cornerSize;
                cornerRadii[3] = cornerRadii[2] = rtl ? cornerSize : finalCorner1Size;
                cornerRadii[5] = cornerRadii[4] = rtl ? cornerSize : finalCorner1Size;
                drawable.setCornerRadii(cornerRadii);
                float alpha = animationEvaluator.evaluate(progress, 1f, 0f);
                binding.fadeView.setAlpha(alpha);
                // While the discount area shows, the all-corner rounding set by updateDiscount is
                // left alone.
                if (binding.discountLayout.getVisibility() != View.VISIBLE) {
                    if (progress > 0.8f) {
                        binding.roundLayout.setCornerEnabled(true, true, true, true);
                    } else {
                        if (rtl) {
                            binding.roundLayout.setCornerEnabled(false, true, false, true);
                        } else {
                            binding.roundLayout.setCornerEnabled(true, false, true, false);
                        }
                    }
                }

                // Padding on the leading side goes from pagePaddingPx toward 1, and on the
                // trailing side from the discount tag's width toward 0. Which side is left or
                // right depends on the layout direction.
                if (rtl) {
                    binding.cardContent.setPadding(animationEvaluator.evaluate(progress, binding.discountTag.getWidth(), 0).intValue(), 0, animationEvaluator.evaluate(progress, pagePaddingPx, 1).intValue(), 0);
                } else {
                    binding.cardContent.setPadding(animationEvaluator.evaluate(progress, pagePaddingPx, 1).intValue(), 0, animationEvaluator.evaluate(progress, binding.discountTag.getWidth(), 0).intValue(), 0);
                }
            }
        } catch (Exception e) {
            AppLogger.e(e);
        }
    }

    /**
     * Snaps the banner to its fully expanded state and hides the page tip. Setting progress to 1
     * makes a later updateDiscount(false) enable all corners instead of one side.
     */
    @Override
    public void heartbeatMatchPageShow() {
        binding.pageTip.setVisibility(View.GONE);
        binding.pageTipIcon.setVisibility(View.GONE);
        try {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.storeCard.getLayoutParams();
            params.matchConstraintPercentWidth = 0.986f;
            binding.storeCard.setLayoutParams(params);
            binding.cardContent.setPadding(0, 0, 0, 0);
            GradientDrawable drawable = (GradientDrawable) binding.storeCard.getBackground();
            int cornerSize = DimenUtils.dp2px(100);
            cornerRadii[1] = cornerRadii[0] = cornerSize;
            cornerRadii[7] = cornerRadii[6] = cornerSize;
            cornerRadii[3] = cornerRadii[2] = cornerSize;
            cornerRadii[5] = cornerRadii[4] = cornerSize;
            drawable.setCornerRadii(cornerRadii);
            progress = 1f;
        } catch (Exception e) {
            AppLogger.e(e);
        }
    }


    /**
     * The tip is hidden only on page 1.
     */
    @Override
    public void onPageSelected(int page) {
        if (page == 1) {
            binding.pageTip.setVisibility(View.GONE);
            binding.pageTipIcon.setVisibility(View.GONE);
        } else {
            binding.pageTip.setVisibility(View.VISIBLE);
            binding.pageTipIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Refreshes the discount state before resuming the store animation, so a discount that began
     * or ended while paused is reflected.
     */
    @Override
    public void onResume() {
        setupDiscountView();
        binding.storeAnim.resumeAnimation();
    }

    @Override
    public void onAssetChanged(int total) {
        binding.tvAsset.setText(String.valueOf(total));
    }

    /**
     * Runs only when user info exists and the filter is on the user's own gender or on position 2.
     * It then switches the filter to the other gender: gender 0 selects position 1 and gender 1
     * selects position 0. Any other gender keeps the selection but still animates.
     */
    @Override
    public void showSelectAnim() {

        UserInfoEntity userInfoEntity = viewModel.getUserInfo();
        if (userInfoEntity == null) {
            return;
        }
        int currentGender = userInfoEntity.getGender();
        int select = viewModel.getGenderSelectPosition();

        if (currentGender != select && select != 2) {
            return;
        }

        if (currentGender == 0) {
            viewModel.setSelectPosition(1);
        } else if (currentGender == 1) {
            viewModel.setSelectPosition(0);
        }

        int endX = binding.ivGender.getWidth();
        // Fades the icon and label out over 350ms first, and shows the gender animation view as
        // the fade starts.
        AnimatorSet hide = new AnimatorSet();
        ObjectAnimator alpha1 = ObjectAnimator.ofFloat(binding.ivGender,
                "alpha", 1.0f, 0.0f);
        ObjectAnimator alpha2 = ObjectAnimator.ofFloat(binding.tvGender,
                "alpha", 1.0f, 0.0f);
        ObjectAnimator alpha3 = ObjectAnimator.ofFloat(binding.tvGender,
                "alpha", 1.0f, 0.0f);
        hide.setDuration(350);
        hide.playTogether(alpha3, alpha1, alpha2);
        hide.addListener(new AnimatorListenerAdapter() {
            // Parks the icon one icon-width to the right, then plays the animation and sets the
            // text matching the newly selected gender.
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                getBinding(StoreBannerHolder.this).ivGender.setTranslationX(endX);
                if (currentGender == 0) {
                    getBinding(StoreBannerHolder.this).genderAnim.setAnimation(R.raw.lottie_ahpla_girl);
                    getBinding(StoreBannerHolder.this).tvGender.setText(R.string.girl);
                } else if (currentGender == 1) {
                    getBinding(StoreBannerHolder.this).genderAnim.setAnimation(R.raw.lottie_ahpla_boy);
                    getBinding(StoreBannerHolder.this).tvGender.setText(R.string.boy);
                }

                getBinding(StoreBannerHolder.this).genderAnim.setAlpha(1f);
                getBinding(StoreBannerHolder.this).genderAnim.playAnimation();
                getBinding(StoreBannerHolder.this).genderAnim.addAnimatorListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Removes itself so that later plays of the same view do not rerun this
                        // chain.
                        getBinding(StoreBannerHolder.this).genderAnim.removeAnimatorListener(this);
                        getBinding(StoreBannerHolder.this).genderAnim.animate().alpha(0).setDuration(350).setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                getBinding(StoreBannerHolder.this).genderAnim.setVisibility(View.GONE);
                            }
                        }).start();
                        // Slides the icon back from endX to 0 while fading the icon and label in
                        // over one second. Meanwhile the gender animation fades out and is then
                        // hidden.
                        AnimatorSet show = new AnimatorSet();
                        ObjectAnimator alpha1 = ObjectAnimator.ofFloat(getBinding(StoreBannerHolder.this).ivGender,
                                "translationX", endX, 0.0f);
                        ObjectAnimator alpha2 = ObjectAnimator.ofFloat(getBinding(StoreBannerHolder.this).ivGender,
                                "alpha", 0.0f, 1.0f);
                        ObjectAnimator alpha3 = ObjectAnimator.ofFloat(getBinding(StoreBannerHolder.this).tvGender,
                                "alpha", 0.0f, 1.0f);
                        show.setDuration(1000);
                        show.playTogether(alpha1, alpha2, alpha3);
                        show.start();
                    }
                });
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                getBinding(StoreBannerHolder.this).genderAnim.setVisibility(View.VISIBLE);
            }
        });
        hide.start();

    }

    @Override
    public void onPause() {
        binding.storeAnim.pauseAnimation();
    }

    /**
     * Hides the store views. onShow restores them, showing the discount area only while a discount
     * still runs.
     */
    @Override
    public void onHide() {
        binding.storeRoot.setVisibility(View.GONE);
        binding.discountLayout.setVisibility(View.GONE);
        binding.storeAnim.setVisibility(View.GONE);
    }

    @Override
    public void onShow() {
        binding.storeRoot.setVisibility(View.VISIBLE);
        if (DiscountManager.get().isStart()) {
            binding.discountLayout.setVisibility(View.VISIBLE);
        }
        binding.storeAnim.setVisibility(View.VISIBLE);
    }

    /**
     * Stops the shine animation started in the constructor.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.shineView.stopAnim();
    }

    /**
     * Static accessors the anonymous listeners use to reach the binding and updateDiscount.
     */
    public static LayoutHomeStoreTestBBinding getBinding(StoreBannerHolder holder) {
        return holder.binding;
    }

    public static void applyDiscount(StoreBannerHolder holder, boolean discount) {
        holder.updateDiscount(discount);
    }
}
