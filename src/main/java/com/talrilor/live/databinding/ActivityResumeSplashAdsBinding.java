/*
 * Binding for activity_resume_splash_ads without view fields. The static inflate builds that
 * layout with the default DataBindingComponent and returns its binding, attaching to root only
 * when attachToRoot is true.
 */
package com.talrilor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.talrilor.live.R;

import static androidx.databinding.DataBindingUtil.getDefaultComponent;

public abstract class ActivityResumeSplashAdsBinding extends ViewDataBinding {
    protected ActivityResumeSplashAdsBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }

    public static ActivityResumeSplashAdsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.activity_resume_splash_ads, root, attachToRoot, getDefaultComponent());
    }
}
