/*
 * Abstract binding for the fragment_dream_video_preview layout that holds final references to
 * thirty-one child views, so callers reach them directly instead of searching the tree. The fields
 * mix a library Banner, a custom AvatarWithFrame, platform widgets and plain Views. The
 * constructor assigns each field from its matching argument, and inflate builds the binding from
 * the layout.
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

public abstract class FragmentDreamVideoPreviewBinding extends ViewDataBinding {
    public final AvatarWithFrame avatarLayout;
    public final Banner banner;
    /**
     * The button and layout fields are typed as plain View, so only View methods such as
     * setVisibility or setOnClickListener work on them without a cast.
     */
    public final View btnShowProfile;
    public final View btnVideoCall;
    public final View callStatusLayout;
    public final View feedModeView;
    public final View indicatorLayout;
    public final ImageView ivBack;
    public final ImageView ivBlur;
    public final ImageView ivCallStatus;
    public final ImageView ivCloseProfile;
    public final ImageView ivCountryFlag;
    public final ImageView ivCover;
    public final ImageView ivPlay;
    /**
     * Unlike the other iv fields, this one is typed as View rather than ImageView, so image
     * setters need a cast.
     */
    public final View ivReport;
    public final ImageView ivSmallCover;
    public final View loadingView;
    public final View lockLayer;
    public final View profileIndicatorLayout;
    public final ProgressBar progressBar;
    public final View statusBarView;
    public final TextView tvCallStatus;
    public final TextView tvCountry;
    public final TextView tvImageCount;
    public final TextView tvIndex;
    public final TextView tvName;
    public final TextView tvPrice;
    public final TextView tvTotal;
    public final TextView tvUnlockTip;
    public final View unlockTip;
    /**
     * Typed as FrameLayout, which is a ViewGroup, so child views can be added to it at run time
     * with addView.
     */
    public final FrameLayout videoContainer;

    /**
     * The thirty-one views follow the root in the order in which the subclass casts bindings slots
     * 1 to 31; adding or moving a view means changing both lists together.
     */
    protected FragmentDreamVideoPreviewBinding(Object component, View root, int localFieldCount, AvatarWithFrame avatarLayout, Banner banner, View btnShowProfile, View btnVideoCall, View callStatusLayout, View feedModeView, View indicatorLayout, ImageView ivBack, ImageView ivBlur, ImageView ivCallStatus, ImageView ivCloseProfile, ImageView ivCountryFlag, ImageView ivCover, ImageView ivPlay, View ivReport, ImageView ivSmallCover, View loadingView, View lockLayer, View profileIndicatorLayout, ProgressBar progressBar, View statusBarView, TextView tvCallStatus, TextView tvCountry, TextView tvImageCount, TextView tvIndex, TextView tvName, TextView tvPrice, TextView tvTotal, TextView tvUnlockTip, View unlockTip, FrameLayout videoContainer) {
        // localFieldCount comes from the subclass, which passes 0.
        super(component, root, localFieldCount);
        this.avatarLayout = avatarLayout;
        this.banner = banner;
        this.btnShowProfile = btnShowProfile;
        this.btnVideoCall = btnVideoCall;
        this.callStatusLayout = callStatusLayout;
        this.feedModeView = feedModeView;
        this.indicatorLayout = indicatorLayout;
        this.ivBack = ivBack;
        this.ivBlur = ivBlur;
        this.ivCallStatus = ivCallStatus;
        this.ivCloseProfile = ivCloseProfile;
        this.ivCountryFlag = ivCountryFlag;
        this.ivCover = ivCover;
        this.ivPlay = ivPlay;
        this.ivReport = ivReport;
        this.ivSmallCover = ivSmallCover;
        this.loadingView = loadingView;
        this.lockLayer = lockLayer;
        this.profileIndicatorLayout = profileIndicatorLayout;
        this.progressBar = progressBar;
        this.statusBarView = statusBarView;
        this.tvCallStatus = tvCallStatus;
        this.tvCountry = tvCountry;
        this.tvImageCount = tvImageCount;
        this.tvIndex = tvIndex;
        this.tvName = tvName;
        this.tvPrice = tvPrice;
        this.tvTotal = tvTotal;
        this.tvUnlockTip = tvUnlockTip;
        this.unlockTip = unlockTip;
        this.videoContainer = videoContainer;
    }

    /**
     * Inflates R.layout.fragment_dream_video_preview through inflateInternal with the default
     * component; root and attachToRoot follow the rules of LayoutInflater.inflate.
     */
    public static FragmentDreamVideoPreviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_dream_video_preview, root, attachToRoot, getDefaultComponent());
    }
}
