/*
 * Concrete comment-row binding that fills a fourteen-slot array from the root and thirteen
 * id-mapped views. It then passes the slots to the parent by parameter position, with slot 0 going
 * straight in as container. It has no variables and no observed fields, so it keeps only a dirty
 * flag that invalidateAll sets, hasPendingBindings tests and executeBindings clears.
 */
package com.talrilor.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemMomentCommentBindingImpl extends ItemMomentCommentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is not listed because it is the root; the thirteen entries fill slots 1 to 13.
        sViewsWithIds.put(2131362796, 1);
        sViewsWithIds.put(2131363274, 2);
        sViewsWithIds.put(2131363823, 3);
        sViewsWithIds.put(2131362816, 4);
        sViewsWithIds.put(2131363766, 5);
        sViewsWithIds.put(2131363734, 6);
        sViewsWithIds.put(2131363887, 7);
        sViewsWithIds.put(2131363763, 8);
        sViewsWithIds.put(2131362245, 9);
        sViewsWithIds.put(2131362932, 10);
        sViewsWithIds.put(2131363202, 11);
        sViewsWithIds.put(2131363822, 12);
        sViewsWithIds.put(2131362857, 13);
    }

    public ItemMomentCommentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemMomentCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: slot 9 becomes commentsLayout, slot 0 becomes
        // container and slot 13 becomes replyIcon.
        super(bindingComponent, root, 0
            , (com.talrilor.live.module.moments.widget.CommentsLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.talrilor.live.ui.widget.AvatarWithFrame) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[13]
            , (android.view.View) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (com.talrilor.live.module.moments.widget.MomentsTextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            )
        ;
        // No separate root field exists, so the tag is cleared on container, the parent field that
        // already holds slot 0, before setRootTag ties this binding to root.
        this.container.setTag(null);
        setRootTag(root);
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
        // Reads under the same lock that executeBindings writes under. A value of 0x1 after
        // invalidateAll returns true, and 0 after a pass returns false.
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
        // Nothing is observed, which matches the zero local field count passed to super, so every
        // change notice is reported as unhandled.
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
