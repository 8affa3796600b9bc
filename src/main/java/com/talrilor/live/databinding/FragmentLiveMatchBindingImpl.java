/*
 * Builds the live match binding from an inflated view tree. Seven view ids map to slots 1 to 7,
 * mapBindings collects eight slots with the root in slot 0, and the private constructor casts them
 * into FragmentLiveMatchBinding's parameter order. It then tags the root and marks the binding
 * dirty, so one executeBindings pass runs. That pass only clears the flag, and setVm only stores
 * the field.
 */
package com.talrilor.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentLiveMatchBindingImpl extends FragmentLiveMatchBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slot numbers in this table are used as cast indices below, so renumbering an entry
        // means changing both places.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362491, 1);
        sViewsWithIds.put(2131361984, 2);
        sViewsWithIds.put(2131362853, 3);
        sViewsWithIds.put(2131362851, 4);
        sViewsWithIds.put(2131363890, 5);
        sViewsWithIds.put(2131363503, 6);
        sViewsWithIds.put(2131363980, 7);
    }

    public FragmentLiveMatchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentLiveMatchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root, slot 0, is passed as contentLayout, the fifth view, which is why its tag is
        // the one cleared next.
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.talrilor.live.ui.widget.SquircleImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.talrilor.live.ui.widget.shimmer.fb.ShimmerFrameLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial value, so hasPendingBindings reports true until
                // executeBindings clears it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 4 leaves the binding unchanged and returns false. A non-null value of
        // another type throws ClassCastException.
        if (4 == variableId) {
            setVm((com.talrilor.live.module.live.heart.HeartMatchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.talrilor.live.module.live.heart.HeartMatchViewModel Vm) {
        this.mVm = Vm;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, because the local field count passed to the parent
        // is 0.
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
