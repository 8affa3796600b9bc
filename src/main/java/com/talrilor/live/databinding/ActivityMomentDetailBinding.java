/*
 * Exposes ten views of activity_moment_detail as public final fields, set once in the constructor,
 * and inflates that layout through a static factory that returns the binding.
 */
package com.talrilor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talrilor.live.R;
import com.talrilor.live.ui.widget.AvatarWithFrame;

import static androidx.databinding.DataBindingUtil.getDefaultComponent;

public abstract class ActivityMomentDetailBinding extends ViewDataBinding {
    /**
     * A field is null when the layout has no view for the id mapped to it. Nothing reassigns these
     * fields after construction.
     */
    public final AvatarWithFrame avatarView;
    public final View backButton;
    public final TextView constellationText;
    public final ImageView countryFlag;
    public final TextView countryText;
    public final View deleteButton;
    public final TextView nameText;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final View statusBarView;

    /**
     * Arguments must come in the order given by the impl's slots, from avatarView at slot 1
     * through statusBarView at slot 10. backButton, deleteButton and statusBarView are all plain
     * View, so swapping any of them would still compile.
     */
    protected ActivityMomentDetailBinding(Object component, View root, int localFieldCount, AvatarWithFrame avatarView, View backButton, TextView constellationText, ImageView countryFlag, TextView countryText, View deleteButton, TextView nameText, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, View statusBarView) {
        super(component, root, localFieldCount);
        this.avatarView = avatarView;
        this.backButton = backButton;
        this.constellationText = constellationText;
        this.countryFlag = countryFlag;
        this.countryText = countryText;
        this.deleteButton = deleteButton;
        this.nameText = nameText;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.statusBarView = statusBarView;
    }

    /**
     * Uses the default DataBindingComponent; root and attachToRoot act as they do in
     * LayoutInflater.inflate.
     */
    public static ActivityMomentDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.activity_moment_detail, root, attachToRoot, getDefaultComponent());
    }
}
