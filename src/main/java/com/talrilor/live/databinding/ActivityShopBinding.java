/*
 * Declares 53 public final view references for the activity_shop layout, assigned once by the
 * subclass constructor and never changed. A static inflate builds the layout with the default
 * DataBindingComponent and returns its binding. The fields cover text views, image views, two
 * LottieAnimationView, a StateView, a RecyclerView, a NestedScrollView, a Toolbar, two ShineView
 * and plain View containers. Only the constructor ties them to the views the impl collects, so the
 * field order there and the slot order in the impl must stay in step.
 */
package com.talrilor.live.databinding;

import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.common.architecture.ui.widget.statelayout.StateView;
import com.talrilor.live.R;
import com.talrilor.live.ui.widget.ShineView;

import static androidx.databinding.DataBindingUtil.getDefaultComponent;

public abstract class ActivityShopBinding extends ViewDataBinding {
    /**
     * A field is null when the inflated layout has no view with its mapped id; nothing here checks
     * for that.
     */
    public final TextView diamondCountTv;
    /**
     * diamondImgLeft and diamondImgRight share a type, so the compiler cannot catch an exchange of
     * their constructor arguments. The same holds for imageLottieLeft and imageLottieRight, and
     * for vfDiscount and vfDiscountLeft.
     */
    public final LottieAnimationView diamondImgLeft;
    public final LottieAnimationView diamondImgRight;
    public final StateView diamondStateview;
    /**
     * Plain View fields expose only View methods. A caller that needs a subclass must cast, which
     * fails if the layout uses a different class.
     */
    public final View discountLayoutDefault;
    public final View discountLayoutLandscape;
    public final View extraGoldContainer;
    public final View fyberContainer;
    public final View fyberContainerSmall;
    public final View fyberDivider;
    public final View fyberLayout;
    public final View fyberLayoutSmall;
    public final View fyberResourceHub;
    public final View fyberResourceHubSmall;
    public final TextView fyberResTv;
    public final TextView fyberResTvBig;
    public final TextView fyberResTvLandscape;
    public final ImageView imageLottieLeft;
    public final ImageView imageLottieRight;
    public final ImageView ivFyberRes;
    public final ImageView ivFyberResSmall;
    /**
     * nestedScrollView is the only NestedScrollView field. Because fields are final, the reference
     * stays bound to the original view even if that view is later removed from the tree.
     */
    public final NestedScrollView nestedScrollView;
    public final TextView originPriceLeft;
    public final TextView originPriceRight;
    public final View rewardInfoLayout;
    public final View rewardInfoTitleDefault;
    public final View rewardInfoTitleLayout;
    public final RecyclerView rvDiamond;
    public final View sixUiContainer;
    public final TextView textLottieRight;
    /**
     * titleBar is typed as the AndroidX Toolbar, so the view behind title_bar must be that class
     * or a subclass.
     */
    public final Toolbar titleBar;
    /**
     * From tvBuy to userGoldValue there is an unbroken run of 18 TextView fields, so a misordered
     * argument within that run compiles silently.
     */
    public final TextView tvBuy;
    public final TextView tvDiamond;
    public final TextView tvDiamondRight;
    public final TextView tvDiscountRight;
    public final TextView tvExtraGold;
    public final TextView tvExtraGoldRight;
    public final TextView tvFistPay;
    public final TextView tvFistPayBgLandscape;
    public final TextView tvGoldLeft;
    public final TextView tvPayReward;
    public final TextView tvPrice;
    public final TextView tvRewardInfoTitle;
    public final TextView tvSaleLeft;
    public final TextView tvSaleRight;
    public final TextView tvTimeHours;
    public final TextView tvTimeHoursDefault;
    public final TextView tvTips;
    public final TextView userGoldValue;
    /**
     * vfDiscount and vfDiscountLeft are typed ShineView from the app's own widget package, so
     * their views in the layout must be ShineView instances.
     */
    public final ShineView vfDiscount;
    public final ShineView vfDiscountLeft;
    public final View vipCircleTv;
    public final View vipRewardLayout;

    /**
     * Takes the 53 views in the exact order of the impl's slots 1 to 53 and stores each in the
     * field of the same name. localFieldCount is handed to ViewDataBinding, which sizes its
     * observed-field storage from it.
     */
    protected ActivityShopBinding(Object component, View root, int localFieldCount, TextView diamondCountTv, LottieAnimationView diamondImgLeft, LottieAnimationView diamondImgRight, StateView diamondStateview, View discountLayoutDefault, View discountLayoutLandscape, View extraGoldContainer, View fyberContainer, View fyberContainerSmall, View fyberDivider, View fyberLayout, View fyberLayoutSmall, View fyberResourceHub, View fyberResourceHubSmall, TextView fyberResTv, TextView fyberResTvBig, TextView fyberResTvLandscape, ImageView imageLottieLeft, ImageView imageLottieRight, ImageView ivFyberRes, ImageView ivFyberResSmall, NestedScrollView nestedScrollView, TextView originPriceLeft, TextView originPriceRight, View rewardInfoLayout, View rewardInfoTitleDefault, View rewardInfoTitleLayout, RecyclerView rvDiamond, View sixUiContainer, TextView textLottieRight, Toolbar titleBar, TextView tvBuy, TextView tvDiamond, TextView tvDiamondRight, TextView tvDiscountRight, TextView tvExtraGold, TextView tvExtraGoldRight, TextView tvFistPay, TextView tvFistPayBgLandscape, TextView tvGoldLeft, TextView tvPayReward, TextView tvPrice, TextView tvRewardInfoTitle, TextView tvSaleLeft, TextView tvSaleRight, TextView tvTimeHours, TextView tvTimeHoursDefault, TextView tvTips, TextView userGoldValue, ShineView vfDiscount, ShineView vfDiscountLeft, View vipCircleTv, View vipRewardLayout) {
        super(component, root, localFieldCount);
        this.diamondCountTv = diamondCountTv;
        this.diamondImgLeft = diamondImgLeft;
        this.diamondImgRight = diamondImgRight;
        this.diamondStateview = diamondStateview;
        this.discountLayoutDefault = discountLayoutDefault;
        this.discountLayoutLandscape = discountLayoutLandscape;
        this.extraGoldContainer = extraGoldContainer;
        this.fyberContainer = fyberContainer;
        this.fyberContainerSmall = fyberContainerSmall;
        this.fyberDivider = fyberDivider;
        this.fyberLayout = fyberLayout;
        this.fyberLayoutSmall = fyberLayoutSmall;
        this.fyberResourceHub = fyberResourceHub;
        this.fyberResourceHubSmall = fyberResourceHubSmall;
        this.fyberResTv = fyberResTv;
        this.fyberResTvBig = fyberResTvBig;
        this.fyberResTvLandscape = fyberResTvLandscape;
        this.imageLottieLeft = imageLottieLeft;
        this.imageLottieRight = imageLottieRight;
        this.ivFyberRes = ivFyberRes;
        this.ivFyberResSmall = ivFyberResSmall;
        this.nestedScrollView = nestedScrollView;
        this.originPriceLeft = originPriceLeft;
        this.originPriceRight = originPriceRight;
        this.rewardInfoLayout = rewardInfoLayout;
        this.rewardInfoTitleDefault = rewardInfoTitleDefault;
        this.rewardInfoTitleLayout = rewardInfoTitleLayout;
        this.rvDiamond = rvDiamond;
        this.sixUiContainer = sixUiContainer;
        this.textLottieRight = textLottieRight;
        this.titleBar = titleBar;
        this.tvBuy = tvBuy;
        this.tvDiamond = tvDiamond;
        this.tvDiamondRight = tvDiamondRight;
        this.tvDiscountRight = tvDiscountRight;
        this.tvExtraGold = tvExtraGold;
        this.tvExtraGoldRight = tvExtraGoldRight;
        this.tvFistPay = tvFistPay;
        this.tvFistPayBgLandscape = tvFistPayBgLandscape;
        this.tvGoldLeft = tvGoldLeft;
        this.tvPayReward = tvPayReward;
        this.tvPrice = tvPrice;
        this.tvRewardInfoTitle = tvRewardInfoTitle;
        this.tvSaleLeft = tvSaleLeft;
        this.tvSaleRight = tvSaleRight;
        this.tvTimeHours = tvTimeHours;
        this.tvTimeHoursDefault = tvTimeHoursDefault;
        this.tvTips = tvTips;
        this.userGoldValue = userGoldValue;
        this.vfDiscount = vfDiscount;
        this.vfDiscountLeft = vfDiscountLeft;
        this.vipCircleTv = vipCircleTv;
        this.vipRewardLayout = vipRewardLayout;
    }

    /**
     * Inflates activity_shop; when attachToRoot is false, root only supplies layout parameters and
     * may be null.
     */
    public static ActivityShopBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.activity_shop, root, attachToRoot, getDefaultComponent());
    }
}
