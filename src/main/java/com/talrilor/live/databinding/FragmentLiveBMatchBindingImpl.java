/*
 * Wires up the views of a layout for a binding typed on HeartMatchViewModel. The static table
 * gives each view id a slot, and the public constructor collects the views into those slots
 * through mapBindings. The private constructor then casts each slot to its view type and hands the
 * views to the parent constructor. Finally it tags the root and marks the binding dirty, so the
 * framework schedules one executeBindings pass, and that pass only clears the flags.
 */
package com.talrilor.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentLiveBMatchBindingImpl extends FragmentLiveBMatchBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // View ids map to slots 1 through 6, and mapBindings puts the layout root in slot 0. That
        // is why the array size passed below is 7, one more than the number of entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362491, 1);
        sViewsWithIds.put(2131362032, 2);
        sViewsWithIds.put(2131363890, 3);
        sViewsWithIds.put(2131362363, 4);
        sViewsWithIds.put(2131363503, 5);
        sViewsWithIds.put(2131363980, 6);
    }

    public FragmentLiveBMatchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentLiveBMatchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must equal the slot assigned above, and the arguments must follow the
        // parent constructor's order. Slot 0, the root, goes in as the fourth view, and it is the
        // view whose tag is cleared next.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.talrilor.live.ui.widget.shimmer.fb.ShimmerFrameLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field initializer runs right after super returns and sets every bit. This
                // call replaces that value during construction, so only the 0x2 bit remains until
                // executeBindings clears it.
                mDirtyFlags = 0x2L;
        }
        // requestRebind schedules executeBindings for later instead of running it now, so
        // hasPendingBindings reports true in the meantime.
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
