package com.talrilor.live.module.common.mvvm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.common.architecture.base.ContainerActivity;
import com.common.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.common.architecture.base.mvvm.viewmodel.BaseViewModel.ParameterField;

import unnamed.EventBusManager;

/**
 * The base of the app's screens: a data-binding layout (initContentView()) with its view model.
 * onCreate makes the binding and the view model, binds it to initVariableId(), lets it follow
 * this activity's lifecycle and shows its UI events, then runs initParam, initView,
 * initViewObservable, initListener and initData.
 */
public abstract class CommonMvvmActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity {

    protected V mBinding;
    protected VM mViewModel;
    protected String pageNode;

    public abstract int initContentView();

    /** The binding variable id that receives the view model. */
    public abstract int initVariableId();

    public abstract Class<VM> onBindViewModel();

    /** The factory for the view model, or null for the default one. */
    public abstract ViewModelProvider.Factory onBindViewModelFactory();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageNode = getIntent().getStringExtra(ParameterField.PAGE_NODE);
        mBinding = DataBindingUtil.setContentView(this, initContentView());
        ViewModelProvider.Factory factory = onBindViewModelFactory();
        ViewModelProvider provider = factory != null ? new ViewModelProvider(this, factory) : new ViewModelProvider(this);
        mViewModel = provider.get(onBindViewModel());
        mBinding.setVariable(initVariableId(), mViewModel);
        mBinding.setLifecycleOwner(this);
        getLifecycle().addObserver(mViewModel);
        BaseViewModel.UIChangeLiveData uc = mViewModel.getCommonUC();
        uc.getShowLoadingViewEvent().observe(this, this::showLoadingView);
        uc.getShowNetWorkErrViewEvent().observe(this, this::showNetWorkErrView);
        uc.getShowNoDataViewEvent().observe(this, this::showNoDataView);
        uc.getFinishActivityEvent().observe(this, v -> finish());
        initParam();
        initView();
        initViewObservable();
        initListener();
        initData();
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

    public void showLoadingView(boolean isShow) {
    }

    public void showNetWorkErrView(boolean isShow) {
    }

    public void showNoDataView(boolean isShow) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusManager.getDefault().unregister(this);
        if (isFinishing()) {
            onNormalDestroy();
        }
    }

    /** Runs from onDestroy when the screen was finished (not recreated). */
    public void onNormalDestroy() {
    }

    public Context getContext() {
        return this;
    }

    public void finishActivity() {
        finish();
    }

    /** Shows title on the toolbar, whose navigation button goes back. */
    public void initToolbar(Toolbar toolbar, String title) {
        toolbar.setTitle(title);
        toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    public void showLongToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    public void startActivity(Class<?> clz) {
        startActivity(new Intent(this, clz));
    }

    /** Starts clz with the bundle as its extras. */
    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> clz, int requestCode) {
        startActivityForResult(new Intent(this, clz), requestCode);
    }

    public void startContainerActivity(String fragmentName) {
        startContainerActivity(fragmentName, null);
    }

    /** Opens the fragment named fragmentName in a ContainerActivity, with bundle as its arguments. */
    public void startContainerActivity(String fragmentName, Bundle bundle) {
        Intent intent = new Intent(this, ContainerActivity.class);
        intent.putExtra(ParameterField.FRAGMENT, fragmentName);
        if (bundle != null) {
            intent.putExtra(ParameterField.BUNDLE, bundle);
        }
        intent.putExtra(ParameterField.PAGE_NODE, pageNode);
        startActivity(intent);
    }
}
