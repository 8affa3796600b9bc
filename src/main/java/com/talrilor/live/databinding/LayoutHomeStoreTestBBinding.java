/*
 * Abstract binding for a second home store layout with eighteen final view references: ten plain
 * views, one image view, three text views, two animation views, and one view each of two custom
 * widget types from the project's ui package. A subclass constructor sets them once; callers reach
 * it only by inflating the layout.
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
import com.talrilor.live.ui.widget.RoundLayout;
import com.talrilor.live.ui.widget.ShineView;

import static androidx.databinding.DataBindingUtil.getDefaultComponent;

public abstract class LayoutHomeStoreTestBBinding extends ViewDataBinding {
    /**
     * Final fields copied once from the same-named constructor parameters; they are never
     * reassigned.
     */
    public final View cardContent;
    public final View discountLayout;
    public final View discountTag;
    public final View fadeView;
    public final View genderFilter;
    public final ImageView ivGender;
    public final View pageTip;
    public final View pageTipIcon;
    /**
     * Typed as project widgets rather than View, so the subclass's casts for these two slots fail
     * with ClassCastException if the layout holds a different class.
     */
    public final RoundLayout roundLayout;
    public final ShineView shineView;
    public final LottieAnimationView storeAnim;
    public final View storeCard;
    public final View storeEntry;
    public final View storeRoot;
    public final TextView tvAsset;
    public final TextView tvGender;
    public final LottieAnimationView genderAnim;
    public final TextView tvCountdown;

    /**
     * Parameter order is the contract: tvCountdown is last, after genderAnim, and the subclass
     * passes slots in exactly this sequence.
     */
    protected LayoutHomeStoreTestBBinding(Object component, View root, int localFieldCount, View cardContent, View discountLayout, View discountTag, View fadeView, View genderFilter, ImageView ivGender, View pageTip, View pageTipIcon, RoundLayout roundLayout, ShineView shineView, LottieAnimationView storeAnim, View storeCard, View storeEntry, View storeRoot, TextView tvAsset, TextView tvGender, LottieAnimationView genderAnim, TextView tvCountdown) {
        super(component, root, localFieldCount);
        this.cardContent = cardContent;
        this.discountLayout = discountLayout;
        this.discountTag = discountTag;
        this.fadeView = fadeView;
        this.genderFilter = genderFilter;
        this.ivGender = ivGender;
        this.pageTip = pageTip;
        this.pageTipIcon = pageTipIcon;
        this.roundLayout = roundLayout;
        this.shineView = shineView;
        this.storeAnim = storeAnim;
        this.storeCard = storeCard;
        this.storeEntry = storeEntry;
        this.storeRoot = storeRoot;
        this.tvAsset = tvAsset;
        this.tvGender = tvGender;
        this.genderAnim = genderAnim;
        this.tvCountdown = tvCountdown;
    }

    /**
     * Inflates with the default component; when attachToRoot is false the caller adds the returned
     * root itself.
     */
    public static LayoutHomeStoreTestBBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.layout_home_store_test_b, root, attachToRoot, getDefaultComponent());
    }
}
