/*
 * Abstract binding for dialog_moment_send_comment that exposes a single CommentsInputView as a
 * final field; inflate builds the concrete binding from that layout using the default component.
 */
package com.talrilor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.talrilor.live.module.moments.widget.CommentsInputView;

import androidx.databinding.ViewDataBinding;

import com.talrilor.live.R;

import static androidx.databinding.DataBindingUtil.getDefaultComponent;

public abstract class DialogMomentSendCommentBinding extends ViewDataBinding {
    public final CommentsInputView commentInput;

    /**
     * localFieldCount passes straight to ViewDataBinding; the input view is stored as received,
     * null included.
     */
    protected DialogMomentSendCommentBinding(Object component, View root, int localFieldCount, CommentsInputView commentInput) {
        super(component, root, localFieldCount);
        this.commentInput = commentInput;
    }

    public static DialogMomentSendCommentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.dialog_moment_send_comment, root, attachToRoot, getDefaultComponent());
    }
}
