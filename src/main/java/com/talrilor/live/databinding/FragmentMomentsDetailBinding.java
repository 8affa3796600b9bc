/*
 * Exposes the views of the moments detail layout as typed public fields, so fragment code can use
 * them without looking each one up by id. The static inflate inflates
 * R.layout.fragment_moments_detail through the data binding library and returns the binding tied
 * to that layout. The subclass locates every view and passes them to the protected constructor,
 * which stores each one once. Because every field is final, the references stay fixed for the life
 * of the binding.
 */
package com.talrilor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.talrilor.live.R;
import com.talrilor.live.ui.widget.AvatarWithFrame;
import com.youth.banner.Banner;

import static androidx.databinding.DataBindingUtil.getDefaultComponent;

public abstract class FragmentMomentsDetailBinding extends ViewDataBinding {
    /**
     * Several entries are typed only as View. Code that needs a subclass API must cast them, and
     * that cast throws if the layout uses another element type for the id.
     */
    public final View btnBannerProfile;
    public final View btnCloseBanner;
    public final View btnVideoCall;
    public final View contentLayout;
    public final Banner imageBanner;
    public final ImageView ivBack;
    public final ImageView ivBlur;
    public final ImageView ivCountry;
    public final ImageView ivCover;
    public final ImageView ivHello;
    public final ImageView ivLock;
    public final ImageView ivPlay;
    public final ImageView ivReport;
    public final ImageView ivSmallCover;
    public final View llHello;
    public final View llImageCount;
    public final View llPageIndicator;
    public final View loadingView;
    public final View lockLayout;
    public final View previewLayout;
    public final ProgressBar progressBar;
    public final View statusBarView;
    public final TextView tvCallTip;
    public final TextView tvCountry;
    public final TextView tvCurrentPage;
    public final TextView tvHello;
    public final TextView tvImageCount;
    public final TextView tvName;
    public final TextView tvPrice;
    public final TextView tvTotalPage;
    public final AvatarWithFrame userAvatar;
    public final FrameLayout videoContainer;

    /**
     * Parameters follow the field order. The subclass passes views in slot order 1 to 32 from its
     * id table, so reordering a parameter here without changing that table and its casts would put
     * views in the wrong fields or throw ClassCastException. localFieldCount is handed to
     * ViewDataBinding unchanged.
     */
    protected FragmentMomentsDetailBinding(Object component, View root, int localFieldCount, View btnBannerProfile, View btnCloseBanner, View btnVideoCall, View contentLayout, Banner imageBanner, ImageView ivBack, ImageView ivBlur, ImageView ivCountry, ImageView ivCover, ImageView ivHello, ImageView ivLock, ImageView ivPlay, ImageView ivReport, ImageView ivSmallCover, View llHello, View llImageCount, View llPageIndicator, View loadingView, View lockLayout, View previewLayout, ProgressBar progressBar, View statusBarView, TextView tvCallTip, TextView tvCountry, TextView tvCurrentPage, TextView tvHello, TextView tvImageCount, TextView tvName, TextView tvPrice, TextView tvTotalPage, AvatarWithFrame userAvatar, FrameLayout videoContainer) {
        super(component, root, localFieldCount);
        this.btnBannerProfile = btnBannerProfile;
        this.btnCloseBanner = btnCloseBanner;
        this.btnVideoCall = btnVideoCall;
        this.contentLayout = contentLayout;
        this.imageBanner = imageBanner;
        this.ivBack = ivBack;
        this.ivBlur = ivBlur;
        this.ivCountry = ivCountry;
        this.ivCover = ivCover;
        this.ivHello = ivHello;
        this.ivLock = ivLock;
        this.ivPlay = ivPlay;
        this.ivReport = ivReport;
        this.ivSmallCover = ivSmallCover;
        this.llHello = llHello;
        this.llImageCount = llImageCount;
        this.llPageIndicator = llPageIndicator;
        this.loadingView = loadingView;
        this.lockLayout = lockLayout;
        this.previewLayout = previewLayout;
        this.progressBar = progressBar;
        this.statusBarView = statusBarView;
        this.tvCallTip = tvCallTip;
        this.tvCountry = tvCountry;
        this.tvCurrentPage = tvCurrentPage;
        this.tvHello = tvHello;
        this.tvImageCount = tvImageCount;
        this.tvName = tvName;
        this.tvPrice = tvPrice;
        this.tvTotalPage = tvTotalPage;
        this.userAvatar = userAvatar;
        this.videoContainer = videoContainer;
    }

    /**
     * When attachToRoot is true, the inflated view is added to root. When it is false, root only
     * supplies layout params. getRoot on the returned binding gives the top view of the layout.
     */
    public static FragmentMomentsDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_moments_detail, root, attachToRoot, getDefaultComponent());
    }
}
