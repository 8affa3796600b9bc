/*
 * Holds typed references to the four named views of activity_invitation_code; inflate builds the
 * layout and returns the concrete binding, whose constructor sets each final field once.
 */
package com.talrilor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.talrilor.live.R;

import static androidx.databinding.DataBindingUtil.getDefaultComponent;

public abstract class ActivityInvitationCodeBinding extends ViewDataBinding {
    public final View statusBarView;
    public final ImageView ivBack;
    public final EditText etCode;
    public final TextView btnSubmit;

    /**
     * localFieldCount is forwarded unchanged to ViewDataBinding, which sizes its observed-field
     * tracking from it; the Impl passes 0.
     */
    protected ActivityInvitationCodeBinding(Object component, View root, int localFieldCount, View statusBarView, ImageView ivBack, EditText etCode, TextView btnSubmit) {
        super(component, root, localFieldCount);
        this.statusBarView = statusBarView;
        this.ivBack = ivBack;
        this.etCode = etCode;
        this.btnSubmit = btnSubmit;
    }

    /**
     * Uses the default component from DataBindingUtil.
     */
    public static ActivityInvitationCodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.activity_invitation_code, root, attachToRoot, getDefaultComponent());
    }
}
