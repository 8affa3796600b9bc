/*
 * Declares the conversation banner binding, whose only field is the BannerAdLimitViewGroup
 * container. The static factories inflate the layout either detached or under a given parent,
 * using the default component.
 */
package com.talrilor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.talrilor.live.module.message.BannerAdLimitViewGroup;

import androidx.databinding.ViewDataBinding;

import com.talrilor.live.R;

import static androidx.databinding.DataBindingUtil.getDefaultComponent;

public abstract class ConversationBannerBinding extends ViewDataBinding {
    public final BannerAdLimitViewGroup bannerAdContainer;

    protected ConversationBannerBinding(Object component, View root, int localFieldCount, BannerAdLimitViewGroup bannerAdContainer) {
        super(component, root, localFieldCount);
        this.bannerAdContainer = bannerAdContainer;
    }

    /**
     * Shortcut for a detached inflate: with no parent, the returned root gets no parent layout
     * params and the caller must add it to a view group itself.
     */
    public static ConversationBannerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ConversationBannerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.conversation_banner, root, attachToRoot, getDefaultComponent());
    }
}
