/*
 * Fills the live fragment binding from its inflated view tree. The static table gives each view id
 * a slot, mapBindings collects 33 slots, and the private constructor casts each slot to the type
 * FragmentLiveBinding expects, in that class's parameter order. The constructor then tags the root
 * and marks the binding dirty, which schedules one executeBindings pass. That pass only clears the
 * flag and setVm only stores the field, so a new view model changes no view by itself.
 */
package com.talrilor.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.sdk.R;

public class FragmentLiveBindingImpl extends FragmentLiveBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The first slot uses a named id from the imported R class, and the rest use raw ids. Each
        // one must match an id in the inflated layout for its view to reach that slot.
        sViewsWithIds.put(R.id.texture_view, 1);
        sViewsWithIds.put(2131362802, 2);
        sViewsWithIds.put(2131363690, 3);
        sViewsWithIds.put(2131362125, 4);
        sViewsWithIds.put(2131363975, 5);
        sViewsWithIds.put(2131362586, 6);
        sViewsWithIds.put(2131363978, 7);
        sViewsWithIds.put(2131363580, 8);
        sViewsWithIds.put(2131362268, 9);
        sViewsWithIds.put(2131362042, 10);
        sViewsWithIds.put(2131362943, 11);
        sViewsWithIds.put(2131362946, 12);
        sViewsWithIds.put(2131362713, 13);
        sViewsWithIds.put(2131363392, 14);
        sViewsWithIds.put(2131362827, 15);
        sViewsWithIds.put(2131362533, 16);
        sViewsWithIds.put(2131364004, 17);
        sViewsWithIds.put(2131362629, 18);
        sViewsWithIds.put(2131362980, 19);
        sViewsWithIds.put(2131362593, 20);
        sViewsWithIds.put(2131362830, 21);
        sViewsWithIds.put(2131362212, 22);
        sViewsWithIds.put(2131362175, 23);
        sViewsWithIds.put(2131362060, 24);
        sViewsWithIds.put(2131362211, 25);
        sViewsWithIds.put(2131362394, 26);
        sViewsWithIds.put(2131362406, 27);
        sViewsWithIds.put(2131363686, 28);
        sViewsWithIds.put(2131363687, 29);
        sViewsWithIds.put(2131363561, 30);
        sViewsWithIds.put(2131362396, 31);
        sViewsWithIds.put(2131362839, 32);
    }

    public FragmentLiveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 33 covers slot 0 for the root plus slots 1 through 32 from the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private FragmentLiveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers do not follow parameter order: the root, slot 0, is passed as
        // infoContainer, and slot 1 becomes videoView. Check each index against the table, not
        // against its position in this list.
        super(bindingComponent, root, 0
            , (com.talrilor.live.ui.widget.AvatarWithFrame) bindings[10]
            , (com.youth.banner.Banner) bindings[24]
            , (android.view.View) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[23]
            , (com.youth.banner.indicator.CircleIndicator) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[26]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.LinearLayout) bindings[27]
            , (com.airbnb.lottie.LottieAnimationView) bindings[16]
            , (android.view.View) bindings[6]
            , (android.widget.FrameLayout) bindings[20]
            , (com.airbnb.lottie.LottieAnimationView) bindings[18]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[21]
            , (com.airbnb.lottie.LottieAnimationView) bindings[32]
            , (android.widget.FrameLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.ogaclejapan.smarttablayout.SmartTabLayout) bindings[12]
            , (com.airbnb.lottie.LottieAnimationView) bindings[19]
            , (android.view.View) bindings[14]
            , (com.talrilor.live.ui.widget.SquareProgressBar) bindings[30]
            , (android.view.View) bindings[8]
            , (com.talrilor.live.ui.widget.AppTextureView) bindings[1]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[5]
            , (com.common.architecture.ui.widget.SlideLimitViewPager) bindings[7]
            , (android.widget.FrameLayout) bindings[17]
            );
        // The root's layout tag is cleared after mapping. setRootTag then stores this binding on
        // the root view, so later bind calls on the same view find this instance.
        this.infoContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones value that the field initializer set just after super
                // returned. 0x2 is the only bit this class sets.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the scheduled executeBindings pass clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 is accepted, and the object is cast without a type check, so a
        // non-null value of another type throws ClassCastException. Any other id returns false.
        if (4 == variableId) {
            setVm((com.talrilor.live.module.live.LiveViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.talrilor.live.module.live.LiveViewModel Vm) {
        this.mVm = Vm;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable fields are registered and there is never
        // anything to rebind here.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
