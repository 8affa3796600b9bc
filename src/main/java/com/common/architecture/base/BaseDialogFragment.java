/*
 * Builds a no-title dialog fragment from a layout, optionally wrapped by a subclass's
 * AlertDialog.Builder, and lets a DialogController queue, show, dismiss and watch it. The window
 * setters (width, height, animation, dim, transparency) only store values; setDialogSize() pushes
 * them onto the window in each onStart, so they must be set before the dialog starts to take
 * effect on that showing. Cancel and dismiss are forwarded to the fragment-level listeners, and
 * dismissal is also forwarded to the controller's window dismiss listener.
 */
package com.common.architecture.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import unnamed.DialogController;
import unnamed.DismissListener;
import unnamed.EventBusManager;

/**
 * A dialog built from a layout (initContentView()) that can be queued as a DialogController.
 * The window settings (size, animation, dim, transparency) are set before showing and applied
 * by setDialogSize() each time the dialog starts; initView(root) runs once the view is created.
 */
public abstract class BaseDialogFragment extends DialogFragment implements DialogController {

    public interface DialogConfirmListener {
        void onConfirm(BaseDialogFragment dialogFragment);
    }

    public interface DialogCancelListener {
        void onCancel(DialogFragment dialogFragment);
    }

    public interface DialogDismissListener {
        void onDismiss(DialogFragment dialogFragment);
    }

    protected String pageNode;
    protected DialogConfirmListener dialogConfirmListener;
    protected DialogCancelListener dialogCancelListener;
    protected DialogDismissListener dialogDismissListener;
    @StyleRes
    protected int animStyle;
    private int width;
    private int height;
    /**
     * -1 means keep the theme's dim; any value from 0 up is applied, so 0 turns dimming off.
     */
    private float dimAmount = -1f;
    private boolean transparent;
    /**
     * Read when the dialog is built, and pushed to a live dialog by setIsCanceledOnTouchOutside.
     */
    private boolean canceledOnTouchOutside = true;
    private DialogInterface.OnShowListener mOnShowListener;
    /**
     * Set by the controller through setOnWindowDismissListener and called with no arguments after
     * every dismissal.
     */
    private DismissListener windowDismissListener;

    public BaseDialogFragment() {
        // No title bar and the default theme, set here so each subclass starts from them before
        // any dialog is made.
        setStyle(STYLE_NO_TITLE, 0);
    }

    public BaseDialogFragment(String pageNode) {
        this();
        this.pageNode = pageNode;
    }

    @LayoutRes
    public abstract int initContentView();

    /** A builder for the dialog, or null to show the layout in a plain dialog. */
    public abstract AlertDialog.Builder getDialogBuilder();

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = getDialogBuilder();
        // A null builder falls back to DialogFragment's own dialog, built with the style set in
        // the constructor.
        Dialog dialog = builder != null ? builder.create() : super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        if (mOnShowListener != null) {
            dialog.setOnShowListener(mOnShowListener);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(initContentView(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    /** Finds and sets up the views of the dialog's layout; the dialog exists by now. */
    public void initView(View root) {
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on each start, after the window exists, so settings changed while the dialog was
        // stopped apply when it comes back.
        setDialogSize();
    }

    /** Applies the window settings to the shown dialog. */
    public void setDialogSize() {
        Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (transparent) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        if (animStyle != 0) {
            window.setWindowAnimations(animStyle);
        }
        // Skips the -1 default and leaves the theme's dim; for example, 0.5f sets half dimming and
        // 0f sets none.
        if (dimAmount >= 0) {
            window.setDimAmount(dimAmount);
        }
        WindowManager.LayoutParams attributes = window.getAttributes();
        // 0 means keep the theme's size; ViewGroup.LayoutParams.MATCH_PARENT (-1) and WRAP_CONTENT
        // (-2) are nonzero, so they are applied like pixel sizes.
        if (width != 0) {
            attributes.width = width;
        }
        if (height != 0) {
            attributes.height = height;
        }
        // Setting the attributes back is what makes the size change take effect on the window.
        window.setAttributes(attributes);
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // A dialog cancel (back press or outside touch) is followed by a dismissal, so the cancel
        // listener fires first and the dismiss listeners after it.
        super.onCancel(dialog);
        if (dialogCancelListener != null) {
            dialogCancelListener.onCancel(this);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dialogDismissListener != null) {
            dialogDismissListener.onDismiss(this);
        }
        if (windowDismissListener != null) {
            windowDismissListener.onDismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusManager.getDefault().unregister(this);
    }

    public void setDialogConfirmListener(DialogConfirmListener listener) {
        dialogConfirmListener = listener;
    }

    public void setDialogCancelListener(DialogCancelListener listener) {
        dialogCancelListener = listener;
    }

    public void setDialogDismissListener(DialogDismissListener listener) {
        dialogDismissListener = listener;
    }

    public void setOnShowListener(DialogInterface.OnShowListener listener) {
        // Kept for onCreateDialog, and also attached directly when the dialog already exists.
        mOnShowListener = listener;
        if (getDialog() != null) {
            getDialog().setOnShowListener(listener);
        }
    }

    public void setAnimStyle(@StyleRes int animStyle) {
        this.animStyle = animStyle;
    }

    /** Window width in pixels, or a ViewGroup.LayoutParams constant. */
    public void setWidth(int width) {
        this.width = width;
    }

    /** Window height in pixels, or a ViewGroup.LayoutParams constant. */
    public void setHeight(int height) {
        this.height = height;
    }

    public void setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
    }

    /** True drops the window background, so only the layout's own background shows. */
    public void setTransparent(boolean transparent) {
        this.transparent = transparent;
    }

    /**
     * Delegates to DialogFragment.setCancelable, which also governs the back key; touch-outside is
     * set separately below.
     */
    public void setIsCancelable(boolean cancelable) {
        setCancelable(cancelable);
    }

    public void setIsCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(canceledOnTouchOutside);
        }
    }

    @Override
    public void showDialog(Activity activity, FragmentManager fragmentManager) {
        // Skips a null or finishing activity, and a fragment that is already added to a manager.
        if (activity == null || activity.isFinishing() || isAdded()) {
            return;
        }
        show(fragmentManager, getClassName());
    }

    @Override
    public void dismissDialog() {
        if (isAdded()) {
            // Allows state loss, so the dismissal also goes through after the host has saved its
            // state; skipped when the fragment is not added.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public boolean isDialogShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    @Override
    public void setOnWindowDismissListener(DismissListener dismissListener) {
        windowDismissListener = dismissListener;
    }
}
