/*
 * Holds the views of heart_match_item as public final fields, two of which are nested bindings
 * built over parts of the layout rather than plain views. The subclass fills them through the
 * protected constructor, and inflate creates the concrete binding.
 */
package com.talrilor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.talrilor.live.R;

import static androidx.databinding.DataBindingUtil.getDefaultComponent;

public abstract class HeartMatchItemBinding extends ViewDataBinding {
    public final View ctlDailyLimit;
    /**
     * cUnlock is typed as SwitchCompat, so callers reach its checked state without a cast.
     */
    public final SwitchCompat cUnlock;
    public final ImageView ivAvatar;
    /**
     * lHeartMacthing and lHeartMatched are bindings of their own; their inner views are reached
     * through them, not through this class.
     */
    public final LayoutHeartMatchingBinding lHeartMacthing;
    public final LayoutHeartMatchSuccessBinding lHeartMatched;
    public final View vClose;
    public final View vReport;
    public final View vStatusBarHeight;

    protected HeartMatchItemBinding(Object component, View root, int localFieldCount, View ctlDailyLimit, SwitchCompat cUnlock, ImageView ivAvatar, LayoutHeartMatchingBinding lHeartMacthing, LayoutHeartMatchSuccessBinding lHeartMatched, View vClose, View vReport, View vStatusBarHeight) {
        super(component, root, localFieldCount);
        this.ctlDailyLimit = ctlDailyLimit;
        this.cUnlock = cUnlock;
        this.ivAvatar = ivAvatar;
        this.lHeartMacthing = lHeartMacthing;
        this.lHeartMatched = lHeartMatched;
        this.vClose = vClose;
        this.vReport = vReport;
        this.vStatusBarHeight = vStatusBarHeight;
    }

    /**
     * Inflates heart_match_item with the default DataBindingComponent; with attachToRoot true the
     * view is added to root.
     */
    public static HeartMatchItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.heart_match_item, root, attachToRoot, getDefaultComponent());
    }
}
