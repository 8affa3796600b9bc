package com.talrilor.live.module.common.mvvm.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.common.architecture.base.BaseBottomDialogFragment;
import com.common.architecture.base.mvvm.viewmodel.BaseViewModel;

/**
 * A bottom sheet with a view model scoped to it: once the view exists the view model is made,
 * bound to initVariableId() and set to follow this fragment's lifecycle, then bindData() and
 * initViewObservable() run.
 */
public abstract class CommonMvvmBottomDialogFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseBottomDialogFragment<V> {

    protected VM mViewModel;
    protected AppCompatActivity mActivity;

    public CommonMvvmBottomDialogFragment(String pageNode) {
        super(pageNode);
    }

    /** The binding variable id that receives the view model. */
    public abstract int initVariableId();

    public abstract Class<VM> onBindViewModel();

    /** The factory for the view model, or null for the default one. */
    public abstract ViewModelProvider.Factory onBindViewModelFactory();

    public void initViewObservable() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = (AppCompatActivity) context;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ViewModelProvider.Factory factory = onBindViewModelFactory();
        ViewModelProvider provider = factory != null ? new ViewModelProvider(this, factory) : new ViewModelProvider(this);
        mViewModel = provider.get(onBindViewModel());
        mBinding.setVariable(initVariableId(), mViewModel);
        mBinding.setLifecycleOwner(getViewLifecycleOwner());
        getLifecycle().addObserver(mViewModel);
        // Runs bindData().
        super.onViewCreated(view, savedInstanceState);
        initViewObservable();
    }
}
