/*
 * Renders one BlackPO into the item_black_user row. Setting the entity, directly or through
 * setVariable with id 1, stores it, marks the binding dirty under a lock and requests a rebind.
 * executeBindings then clears the flags and writes the name text from a contact lookup.
 */
package com.talrilor.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.talrilor.live.R;

import unnamed.BlackPO;
import unnamed.ContactRepository;

public class ItemBlackUserBindingImpl extends ItemBlackUserBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.tv_unblock, 2);
    }

    /**
     * Starts at 1, so a freshly built binding reports pending bindings and its first pass runs
     * even before any entity is set.
     */
    private long mDirtyFlags = 0x1L;

    public ItemBlackUserBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
    }

    private ItemBlackUserBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (TextView) bindings[1], (TextView) bindings[2]);
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 1 is accepted and any other id returns false; a non-BlackPO value
        // throws ClassCastException here, while null is passed through.
        if (variableId == 1) {
            setBlockUserEntity((BlackPO) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setBlockUserEntity(@Nullable BlackPO blockUserEntity) {
        mBlockUserEntity = blockUserEntity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /** The row shows the blocked user's name where the contacts know it, else the id. */
    @Override
    public void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the views are written, and the name is recomputed on every
            // pass whichever flag was set.
            mDirtyFlags = 0;
        }
        // With a null entity the name keeps its previous text; tvUnblock is not written here.
        if (mBlockUserEntity != null) {
            com.android.im.model.IMUser user = ContactRepository.getInstance().queryUser(mBlockUserEntity.userId);
            tvName.setText(user != null ? user.getNickname()
                    : getRoot().getContext().getString(R.string.app_text_user_id, mBlockUserEntity.userId));
        }
    }
}
