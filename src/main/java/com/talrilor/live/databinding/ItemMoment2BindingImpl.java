/*
 * Builds the moment item binding. mapBindings fills a twelve-slot array from the root and eleven
 * id-mapped views, the slots go to the parent constructor by position, and slot 0 is kept as the
 * LinearLayout root. There are no variables or observable fields, so rebinding comes down to
 * setting and clearing a dirty flag under the object lock.
 */
package com.talrilor.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zego.R;

public class ItemMoment2BindingImpl extends ItemMoment2Binding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // R here is the imported class, unlike the numeric ids on the following lines. Slot 1 ends
        // up as contentLayout, the ConstraintLayout argument.
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(2131362796, 2);
        sViewsWithIds.put(2131363273, 3);
        sViewsWithIds.put(2131363823, 4);
        sViewsWithIds.put(2131362816, 5);
        sViewsWithIds.put(2131363766, 6);
        sViewsWithIds.put(2131363734, 7);
        sViewsWithIds.put(2131363761, 8);
        sViewsWithIds.put(2131362701, 9);
        sViewsWithIds.put(2131362892, 10);
        sViewsWithIds.put(2131362124, 11);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ItemMoment2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 12 counts the eleven mapped ids plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemMoment2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in the parent's parameter order, not in slot order. For example, slot 11,
        // the last mapped id, becomes background, and slot 2 becomes avatarView.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.talrilor.live.ui.widget.MomentsImageLayoutBck) bindings[9]
            , (com.talrilor.live.ui.widget.SquircleImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initializers run once super returns, so the flags are all ones at this point.
        // invalidateAll narrows them to 0x1 and schedules the first pass.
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
