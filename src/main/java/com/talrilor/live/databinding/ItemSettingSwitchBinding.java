/*
 * Exposes the switch and title text of item_setting_switch. inflate builds a new tree and bind
 * wraps one already inflated from this layout; either way the subclass finds both views and the
 * constructor stores them once.
 */
package com.talrilor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.talrilor.live.R;

import static androidx.databinding.DataBindingUtil.getDefaultComponent;

public abstract class ItemSettingSwitchBinding extends ViewDataBinding {
    public final SwitchCompat switchButton;
    public final TextView tvTitle;

    protected ItemSettingSwitchBinding(Object component, View root, int localFieldCount, SwitchCompat switchButton, TextView tvTitle) {
        super(component, root, localFieldCount);
        this.switchButton = switchButton;
        this.tvTitle = tvTitle;
    }

    public static ItemSettingSwitchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_setting_switch, root, attachToRoot, getDefaultComponent());
    }

    /**
     * The layout id tells data binding which binding class to build for view, which is why the
     * result can be cast to this type.
     */
    public static ItemSettingSwitchBinding bind(View view) {
        return (ItemSettingSwitchBinding) bind(getDefaultComponent(), view, R.layout.item_setting_switch);
    }
}
