/*
 * Holds references to the views of the activity_settings layout and to bindings of its included
 * rows, all public final and set once by the subclass constructor. A static inflate builds the
 * layout and returns its binding.
 */
package com.talrilor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.talrilor.live.R;

import static androidx.databinding.DataBindingUtil.getDefaultComponent;

public abstract class ActivitySettingsBinding extends ViewDataBinding {
    /**
     * The include fields are child bindings, not views: five rows use ItemSettingTextBinding and
     * six use ItemSettingSwitchBinding, so code reaches a row's inner views through these objects.
     */
    public final ItemSettingTextBinding includeBlacklist;
    public final ItemSettingSwitchBinding includeBlurEffect;
    public final ItemSettingSwitchBinding includeCallNotification;
    public final ItemSettingTextBinding includeFeedback;
    public final ItemSettingSwitchBinding includeFriendOnline;
    public final ItemSettingTextBinding includeLanguage;
    public final ItemSettingSwitchBinding includeLikedNotification;
    public final ItemSettingSwitchBinding includeMessageNotification;
    public final ItemSettingTextBinding includeRateUs;
    public final ItemSettingSwitchBinding includeSnackBar;
    public final ItemSettingTextBinding includeVersion;
    /**
     * The remaining seven fields are direct views. Any of them is null when the layout has no view
     * with its mapped id.
     */
    public final ImageView ivBack;
    public final View layoutDestroyUser;
    public final View layoutInvitation;
    public final View statusBarView;
    public final TextView tvLogout;
    public final TextView tvPrivacyPolicy;
    public final TextView tvTermsOfService;

    /**
     * Parameter order matches the impl's slots 1 to 18. Because the eleven child bindings share
     * only two types, mixing up two switch rows or two text rows compiles but binds the wrong row.
     */
    protected ActivitySettingsBinding(Object component, View root, int localFieldCount, ItemSettingTextBinding includeBlacklist, ItemSettingSwitchBinding includeBlurEffect, ItemSettingSwitchBinding includeCallNotification, ItemSettingTextBinding includeFeedback, ItemSettingSwitchBinding includeFriendOnline, ItemSettingTextBinding includeLanguage, ItemSettingSwitchBinding includeLikedNotification, ItemSettingSwitchBinding includeMessageNotification, ItemSettingTextBinding includeRateUs, ItemSettingSwitchBinding includeSnackBar, ItemSettingTextBinding includeVersion, ImageView ivBack, View layoutDestroyUser, View layoutInvitation, View statusBarView, TextView tvLogout, TextView tvPrivacyPolicy, TextView tvTermsOfService) {
        super(component, root, localFieldCount);
        this.includeBlacklist = includeBlacklist;
        this.includeBlurEffect = includeBlurEffect;
        this.includeCallNotification = includeCallNotification;
        this.includeFeedback = includeFeedback;
        this.includeFriendOnline = includeFriendOnline;
        this.includeLanguage = includeLanguage;
        this.includeLikedNotification = includeLikedNotification;
        this.includeMessageNotification = includeMessageNotification;
        this.includeRateUs = includeRateUs;
        this.includeSnackBar = includeSnackBar;
        this.includeVersion = includeVersion;
        this.ivBack = ivBack;
        this.layoutDestroyUser = layoutDestroyUser;
        this.layoutInvitation = layoutInvitation;
        this.statusBarView = statusBarView;
        this.tvLogout = tvLogout;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvTermsOfService = tvTermsOfService;
    }

    /**
     * Uses the default DataBindingComponent; attachToRoot decides whether the inflated tree is
     * added to root.
     */
    public static ActivitySettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.activity_settings, root, attachToRoot, getDefaultComponent());
    }
}
