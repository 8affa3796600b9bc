/*
 * Abstract binding for dialog_moment_delete that exposes four child views as final fields; inflate
 * creates the concrete binding from that layout with the default component, and the subclass
 * supplies the already located views to the protected constructor.
 */
package com.talrilor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.talrilor.live.R;

import static androidx.databinding.DataBindingUtil.getDefaultComponent;

public abstract class DialogMomentDeleteBinding extends ViewDataBinding {
    public final View cancel;
    public final View close;
    public final View confirm;
    public final TextView content;

    /**
     * Each view argument is stored as given; nothing here checks for null, so a null argument
     * becomes a null field.
     */
    protected DialogMomentDeleteBinding(Object component, View root, int localFieldCount, View cancel, View close, View confirm, TextView content) {
        super(component, root, localFieldCount);
        this.cancel = cancel;
        this.close = close;
        this.confirm = confirm;
        this.content = content;
    }

    public static DialogMomentDeleteBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.dialog_moment_delete, root, attachToRoot, getDefaultComponent());
    }
}
