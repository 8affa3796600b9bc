package com.talrilor.live.module.common.mvvm.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.common.architecture.base.ContainerActivity;
import com.common.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.common.architecture.base.mvvm.viewmodel.BaseViewModel.ParameterField;

import unnamed.EventBusManager;

/**
 * The base of the app's fragments: the binding is inflated in onCreateView; onViewCreated makes
 * the view model (scoped to this fragment and following its lifecycle), binds it and shows its UI
 * events, then runs initParam, initView, initViewObservable, initListener and initData. With
 * enableLazyData() true, initData waits for the next onResume.
 */
public abstract class CommonMvvmFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends Fragment {

    protected V mBinding;
    protected VM mViewModel;
    protected String pageNode;
    protected AppCompatActivity mActivity;
    private boolean lazyDataPending;

    public CommonMvvmFragment() {
    }

    public CommonMvvmFragment(String pageNode) {
        this.pageNode = pageNode;
    }

    public abstract int initContentView();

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
        super.onViewCreated(view, savedInstanceState);
        ViewModelProvider.Factory factory = onBindViewModelFactory();
        ViewModelProvider provider = factory != null ? new ViewModelProvider(this, factory) : new ViewModelProvider(this);
        mViewModel = provider.get(onBindViewModel());
        LifecycleOwner viewOwner = getViewLifecycleOwner();
        mBinding.setVariable(initVariableId(), mViewModel);
        mBinding.setLifecycleOwner(viewOwner);
        getLifecycle().addObserver(mViewModel);
        BaseViewModel.UIChangeLiveData uc = mViewModel.getCommonUC();
        uc.getShowLoadingViewEvent().observe(viewOwner, this::showLoadingView);
        uc.getShowNetWorkErrViewEvent().observe(viewOwner, this::showNetWorkErrView);
        uc.getShowNoDataViewEvent().observe(viewOwner, this::showNoDataView);
        uc.getFinishActivityEvent().observe(viewOwner, v -> finishActivity());
        initParam();
        initView();
        initViewObservable();
        initListener();
        if (enableLazyData()) {
            lazyDataPending = true;
        } else {
            initData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (lazyDataPending) {
            lazyDataPending = false;
            initData();
        }
    }

    /** Bus receivers registered from the view hooks go with the view. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusManager.getDefault().unregister(this);
    }

    public void initParam() {
    }

    public void initView() {
    }

    public void initViewObservable() {
    }

    public void initListener() {
    }

    public void initData() {
    }

    /** True defers initData to the first onResume after the view is created. */
    public boolean enableLazyData() {
        return false;
    }

    /** Called by the hosting container on a back press; true consumes it. */
    public boolean handleOnBackPressed() {
        return false;
    }

    public void showLoadingView(boolean isShow) {
    }

    public void showNetWorkErrView(boolean isShow) {
    }

    public void showNoDataView(boolean isShow) {
    }

    public void finishActivity() {
        mActivity.finish();
    }

    public void startActivity(Class<?> clz) {
        startActivity(new Intent(mActivity, clz));
    }

    public void startContainerActivity(String fragmentName) {
        startContainerActivity(fragmentName, null);
    }

    /** Opens the fragment named fragmentName in a ContainerActivity, with bundle as its arguments. */
    public void startContainerActivity(String fragmentName, Bundle bundle) {
        Intent intent = new Intent(mActivity, ContainerActivity.class);
        intent.putExtra(ParameterField.FRAGMENT, fragmentName);
        if (bundle != null) {
            intent.putExtra(ParameterField.BUNDLE, bundle);
        }
        intent.putExtra(ParameterField.PAGE_NODE, pageNode);
        startActivity(intent);
    }

    /** The log tag: the screen's class name. */
    protected final String TAG = getClass().getSimpleName();
}
