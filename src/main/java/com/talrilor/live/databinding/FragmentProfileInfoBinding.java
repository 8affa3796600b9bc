/*
 * Exposes six views of the fragment_profile_info layout, an avatar image and five text views, as
 * final fields. The subclass fills them once after inflation, and inflate inflates the layout with
 * the default component.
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

public abstract class FragmentProfileInfoBinding extends ViewDataBinding {
    public final ImageView avatarView;
    public final TextView nameText;
    public final TextView ageText;
    public final TextView countryText;
    public final TextView bioText;
    public final TextView momentsCountText;

    /**
     * The parameter order, avatarView first and then the five text views, must match slots 1 to 6
     * in the subclass. The five TextView slots share one type, so swapping two of them would
     * compile yet show text in the wrong view.
     */
    protected FragmentProfileInfoBinding(Object component, View root, int localFieldCount, ImageView avatarView, TextView nameText, TextView ageText, TextView countryText, TextView bioText, TextView momentsCountText) {
        super(component, root, localFieldCount);
        this.avatarView = avatarView;
        this.nameText = nameText;
        this.ageText = ageText;
        this.countryText = countryText;
        this.bioText = bioText;
        this.momentsCountText = momentsCountText;
    }

    public static FragmentProfileInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_profile_info, root, attachToRoot, getDefaultComponent());
    }
}
