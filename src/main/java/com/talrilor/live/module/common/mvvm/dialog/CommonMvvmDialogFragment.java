package com.talrilor.live.module.common.mvvm.dialog;

import androidx.databinding.ViewDataBinding;

import com.common.architecture.base.mvvm.BaseMvvmDialogFragment;
import com.common.architecture.base.mvvm.viewmodel.BaseViewModel;

/**
 * The app's data-binding dialog with a view model; see BaseMvvmDialogFragment for the hook order.
 */
public abstract class CommonMvvmDialogFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseMvvmDialogFragment<V, VM> {

    /** Log tag: the dialog's class name. */
    protected final String TAG = getClass().getSimpleName();

    public CommonMvvmDialogFragment() {
    }

    public CommonMvvmDialogFragment(String pageNode) {
        super(pageNode);
    }
}
