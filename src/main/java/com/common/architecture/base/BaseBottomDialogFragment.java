/*
 * Shows a Material bottom sheet whose content is a data-binding layout. onCreateView inflates
 * getResId() into mBinding, onViewCreated then calls bindData(), and each onStart clears the sheet
 * container's background. Show and dismiss listeners may be set before or after the dialog exists:
 * the show listener is kept and attached when the dialog is built, and the dismiss listener is
 * called from onDismiss. On destroy, the fragment is unregistered from the event bus.
 */
package com.common.architecture.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import unnamed.EventBusManager;

/**
 * A bottom sheet built from a data-binding layout (getResId()). Subclasses set their sheet style
 * in onCreate and fill the views in bindData(), which runs once the dialog holds the view.
 */
public abstract class BaseBottomDialogFragment<B extends ViewDataBinding> extends BottomSheetDialogFragment {

    /** The two answers a bottom dialog reports; the listener decides on dismissal. */
    public interface DialogActionListener {
        void confirm();

        void cancel();
    }

    protected String pageNode;
    /**
     * Null until onCreateView; it is set before bindData() runs, so bindData can use it.
     */
    protected B mBinding;
    protected DialogActionListener dialogActionListener;
    /**
     * Kept so that a listener set before the dialog is built is still attached in onCreateDialog.
     */
    private DialogInterface.OnShowListener onShowListener;
    private DialogInterface.OnDismissListener onDismissListener;

    /**
     * There is no no-arg constructor, so a fragment manager that rebuilds this sheet needs a
     * factory that calls this one, as ContainerActivity's factory does.
     */
    public BaseBottomDialogFragment(String pageNode) {
        this.pageNode = pageNode;
    }

    @LayoutRes
    public abstract int getResId();

    public abstract void bindData();

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (onShowListener != null) {
            dialog.setOnShowListener(onShowListener);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, getResId(), container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, after the dialog's content is in place, so the sheet container can
        // be found.
        setDialogSize(getDialog());
    }

    /** Clears the sheet's own background, so the layout's background (e.g. rounded corners) shows. */
    public void setDialogSize(Dialog dialog) {
        if (dialog == null) {
            return;
        }
        View sheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (sheet != null) {
            sheet.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    public BaseBottomDialogFragment<B> setDialogActionListener(DialogActionListener listener) {
        dialogActionListener = listener;
        return this;
    }

    public BaseBottomDialogFragment<B> setOnShowListener(DialogInterface.OnShowListener listener) {
        onShowListener = listener;
        // Also attaches the listener to a live dialog, since onCreateDialog has already run and
        // won't read the field again.
        if (getDialog() != null) {
            getDialog().setOnShowListener(listener);
        }
        return this;
    }

    public BaseBottomDialogFragment<B> setOnDisMissListener(DialogInterface.OnDismissListener listener) {
        onDismissListener = listener;
        return this;
    }

    public boolean isDialogShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    /** Shows the sheet tagged with its class name. */
    public void show(FragmentManager manager) {
        show(manager, getClass().getName());
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The fragment's own dismissal handling runs before the caller's listener.
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusManager.getDefault().unregister(this);
    }
}
