/*
 * Inflates initContentView() with DataBindingUtil and hands the binding's root to
 * BaseDialogFragment, which still runs initView(root) on it, so subclasses can use mBinding from
 * initView on.
 */
package com.common.architecture.base;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * A BaseDialogFragment whose layout is a data-binding layout, reached through mBinding.
 */
public abstract class BaseDialogBindingFragment<B extends ViewDataBinding> extends BaseDialogFragment {

    protected B mBinding;

    public BaseDialogBindingFragment() {
    }

    public BaseDialogBindingFragment(String pageNode) {
        super(pageNode);
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        // Always null, so the base shows the layout in DialogFragment's plain dialog.
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, initContentView(), container, false);
        return mBinding.getRoot();
    }
}
