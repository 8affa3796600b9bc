/*
 * Declares the banner block's binding, with the Banner, its container view and a CircleIndicator
 * as fields set once by the constructor. Two inflate factories build the layout, one of them a
 * detached shortcut.
 */
package com.talrilor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.talrilor.live.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import static androidx.databinding.DataBindingUtil.getDefaultComponent;

public abstract class CommonBannerBinding extends ViewDataBinding {
    public final Banner banner;
    public final View bannerContainer;
    public final CircleIndicator indicator;

    protected CommonBannerBinding(Object component, View root, int localFieldCount, Banner banner, View bannerContainer, CircleIndicator indicator) {
        super(component, root, localFieldCount);
        this.banner = banner;
        this.bannerContainer = bannerContainer;
        this.indicator = indicator;
    }

    /**
     * Passes a null parent and false, so the view is inflated without parent layout params and
     * stays detached until the caller adds it.
     */
    public static CommonBannerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CommonBannerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.common_banner, root, attachToRoot, getDefaultComponent());
    }
}
