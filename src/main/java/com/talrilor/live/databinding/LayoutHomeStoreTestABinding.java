/*
 * Abstract binding for a home store layout that keeps thirteen final view references, three text
 * views, one image view, two animation views and seven plain views, set once by a subclass
 * constructor. Callers obtain it only by inflating the layout with the default component.
 */
package com.talrilor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.talrilor.live.R;

import static androidx.databinding.DataBindingUtil.getDefaultComponent;

public abstract class LayoutHomeStoreTestABinding extends ViewDataBinding {
    /**
     * Each field is final and copied once from the constructor parameter of the same name; the
     * parameter order is the contract the subclass's casts must follow.
     */
    public final TextView assetText;
    public final View discountLayout;
    public final TextView discountTimeText;
    public final View genderFilterLayout;
    public final ImageView genderIcon;
    public final TextView genderText;
    public final View rightBox;
    public final View secondaryEntry;
    public final View secondaryEntryDivider;
    public final LottieAnimationView storeAnimView;
    public final View storeButton;
    public final View storeContainer;
    public final LottieAnimationView genderAnimView;

    /**
     * Stores each argument as given with no null checks, so a view absent from the layout shows up
     * later as a null field.
     */
    protected LayoutHomeStoreTestABinding(Object component, View root, int localFieldCount, TextView assetText, View discountLayout, TextView discountTimeText, View genderFilterLayout, ImageView genderIcon, TextView genderText, View rightBox, View secondaryEntry, View secondaryEntryDivider, LottieAnimationView storeAnimView, View storeButton, View storeContainer, LottieAnimationView genderAnimView) {
        super(component, root, localFieldCount);
        this.assetText = assetText;
        this.discountLayout = discountLayout;
        this.discountTimeText = discountTimeText;
        this.genderFilterLayout = genderFilterLayout;
        this.genderIcon = genderIcon;
        this.genderText = genderText;
        this.rightBox = rightBox;
        this.secondaryEntry = secondaryEntry;
        this.secondaryEntryDivider = secondaryEntryDivider;
        this.storeAnimView = storeAnimView;
        this.storeButton = storeButton;
        this.storeContainer = storeContainer;
        this.genderAnimView = genderAnimView;
    }

    /**
     * Inflates with the default component; root provides layout params, and is the parent only
     * when attachToRoot is true.
     */
    public static LayoutHomeStoreTestABinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.layout_home_store_test_a, root, attachToRoot, getDefaultComponent());
    }
}
