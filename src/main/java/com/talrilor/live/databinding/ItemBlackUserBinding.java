/*
 * Declares the item_black_user binding: two TextViews fixed at construction and one bindable
 * BlackPO whose setter the subclass implements. That setter also schedules a rebind, and inflate
 * creates the concrete binding.
 */
package com.talrilor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.talrilor.live.R;

import unnamed.BlackPO;

import static androidx.databinding.DataBindingUtil.getDefaultComponent;

/** A blocked user's row; the variable blockUserEntity (BR 1) is the BlackPO it shows. */
public abstract class ItemBlackUserBinding extends ViewDataBinding {
    public final TextView tvName;
    public final TextView tvUnblock;

    @Bindable
    protected BlackPO mBlockUserEntity;

    protected ItemBlackUserBinding(Object component, View root, int localFieldCount, TextView tvName, TextView tvUnblock) {
        super(component, root, localFieldCount);
        this.tvName = tvName;
        this.tvUnblock = tvUnblock;
    }

    /**
     * Abstract so the subclass can mark itself dirty and request a rebind along with storing the
     * value.
     */
    public abstract void setBlockUserEntity(BlackPO blockUserEntity);

    public static ItemBlackUserBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_black_user, root, attachToRoot, getDefaultComponent());
    }
}
