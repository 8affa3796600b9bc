/*
 * Concrete binding for the richer moment item. mapBindings walks the root and seventeen id-mapped
 * views into an eighteen-slot array, and the private constructor casts each slot to the type the
 * parent expects. Slot 0 becomes the LinearLayout root; its tag is cleared before setRootTag ties
 * the binding to the root view. With no variables and no observed fields, its binding cycle only
 * sets, tests and clears one dirty flag.
 */
package com.talrilor.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zego.R;

public class ItemMomentBindingImpl extends ItemMomentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The id at slot 2 is the same one ItemMoment2BindingImpl maps to slot 2, and in both
        // classes that slot feeds avatarView.
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(2131362796, 2);
        sViewsWithIds.put(2131363823, 3);
        sViewsWithIds.put(2131362816, 4);
        sViewsWithIds.put(2131363766, 5);
        sViewsWithIds.put(2131363734, 6);
        sViewsWithIds.put(2131362820, 7);
        sViewsWithIds.put(2131363763, 8);
        sViewsWithIds.put(2131363164, 9);
        sViewsWithIds.put(2131362701, 10);
        sViewsWithIds.put(2131363887, 11);
        sViewsWithIds.put(2131363801, 12);
        sViewsWithIds.put(2131362922, 13);
        sViewsWithIds.put(2131362923, 14);
        sViewsWithIds.put(2131363756, 15);
        sViewsWithIds.put(2131362124, 16);
        sViewsWithIds.put(2131362128, 17);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ItemMomentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eighteen slots: seventeen mapped ids plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ItemMomentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter list. background takes slot 16 and divider takes
        // slot 17, the last two mapped ids, while bodyText takes slot 8 as a MomentsTextView.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.talrilor.live.ui.widget.MomentsImageLayout) bindings[10]
            , (com.talrilor.live.ui.widget.AvatarWithFrame) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[13]
            , (com.airbnb.lottie.LottieAnimationView) bindings[14]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (com.talrilor.live.module.moments.widget.MomentsTextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so that every field is assigned before a rebind is requested. It replaces the
        // all-ones initial flags with 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // No variable is stored, so any id and value are accepted and true is returned.
        boolean variableSet = true;
            return variableSet;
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
    public long mDirtyFlags = 0xffffffffffffffffL;
}
