/*
 * Exposes the single btnLogin view of activity_login as a final field and builds the layout
 * through the static inflate.
 */
package com.talrilor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.talrilor.live.R;

import static androidx.databinding.DataBindingUtil.getDefaultComponent;

public abstract class ActivityLoginBinding extends ViewDataBinding {
    public final TextView btnLogin;

    protected ActivityLoginBinding(Object component, View root, int localFieldCount, TextView btnLogin) {
        super(component, root, localFieldCount);
        this.btnLogin = btnLogin;
    }

    /**
     * Returns the binding built for activity_login, using DataBindingUtil's default component;
     * attachToRoot follows LayoutInflater semantics.
     */
    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, getDefaultComponent());
    }
}
