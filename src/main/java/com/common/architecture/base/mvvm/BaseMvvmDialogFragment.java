/*
 * Fetches a view model scoped to this dialog, binds it into the layout and feeds it the fragment's
 * lifecycle events. Its loading, network-error and no-data events go to the show* hooks, which do
 * nothing until overridden, and its finish event dismisses the dialog.
 */
package com.common.architecture.base.mvvm;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.common.architecture.base.BaseDialogFragment;
import com.common.architecture.base.mvvm.viewmodel.BaseViewModel;

/**
 * A BaseDialogFragment with a data-binding layout and a view model scoped to the dialog. Once the
 * view exists: view model, binding variable, lifecycle observer and UI events, then
 * initParam, initView(root), initViewObservable, initListener and initData.
 */
public abstract class BaseMvvmDialogFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseDialogFragment {

    protected V mBinding;
    protected VM mViewModel;
    /**
     * Set in onAttach; the host must be an AppCompatActivity, or the cast throws
     * ClassCastException.
     */
    protected AppCompatActivity mActivity;

    public BaseMvvmDialogFragment() {
    }

    public BaseMvvmDialogFragment(String pageNode) {
        super(pageNode);
    }

    /** The binding variable id that receives the view model. */
    public abstract int initVariableId();

    public abstract Class<VM> onBindViewModel();

    /** The factory for the view model, or null for the default one. */
    public abstract ViewModelProvider.Factory onBindViewModelFactory();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = (AppCompatActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, initContentView(), container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ViewModelProvider.Factory factory = onBindViewModelFactory();
        // The provider is keyed on this fragment, so the same view model instance comes back when
        // the dialog is re-created after a configuration change.
        ViewModelProvider provider = factory != null ? new ViewModelProvider(this, factory) : new ViewModelProvider(this);
        mViewModel = provider.get(onBindViewModel());
        mBinding.setVariable(initVariableId(), mViewModel);
        // Lets LiveData read by binding expressions update the views while the view is alive.
        mBinding.setLifecycleOwner(getViewLifecycleOwner());
        // Adding the observer here replays ON_CREATE at once, so the view model's onCreate() runs
        // before initParam.
        getLifecycle().addObserver(mViewModel);
        BaseViewModel.UIChangeLiveData uc = mViewModel.getCommonUC();
        // Observed with the view's lifecycle, so these observers go away with the view and are
        // added again if the view is re-created.
        uc.getShowLoadingViewEvent().observe(getViewLifecycleOwner(), this::showLoadingView);
        uc.getShowNetWorkErrViewEvent().observe(getViewLifecycleOwner(), this::showNetWorkErrView);
        uc.getShowNoDataViewEvent().observe(getViewLifecycleOwner(), this::showNoDataView);
        // Allows state loss, so a finish posted while the host is saving state still closes the
        // dialog.
        uc.getFinishActivityEvent().observe(getViewLifecycleOwner(), v -> dismissAllowingStateLoss());
        initParam();
        // Runs initView(view).
        super.onViewCreated(view, savedInstanceState);
        initViewObservable();
        initListener();
        initData();
    }

    public void initParam() {
    }

    public void initViewObservable() {
    }

    public void initListener() {
    }

    public void initData() {
    }

    public void showLoadingView(boolean isShow) {
    }

    public void showNetWorkErrView(boolean isShow) {
    }

    public void showNoDataView(boolean isShow) {
    }
}
