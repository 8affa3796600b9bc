/*
 * Shows the sign-in button and reacts to LoginViewModel's signedIn: the button stays disabled
 * while a sign-in runs, success opens MainActivity and closes this screen, and failure shows a
 * toast.
 */
package com.talrilor.live.module.login;

import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import com.talrilor.live.R;
import com.talrilor.live.app.AppViewModelFactory;
import com.talrilor.live.databinding.ActivityLoginBinding;
import com.talrilor.live.module.common.mvvm.activity.CommonMvvmActivity;
import com.talrilor.live.module.main.MainActivity;

import unnamed.ToastUtils;

/** The sign-in screen after a log out: signs this device in again and opens the home screen. */
public class LoginActivity extends CommonMvvmActivity<ActivityLoginBinding, LoginViewModel> {

    @Override
    public int initContentView() {
        return R.layout.activity_login;
    }

    @Override
    public int initVariableId() {
        return 4;
    }

    @Override
    public Class<LoginViewModel> onBindViewModel() {
        return LoginViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(getApplication());
    }

    @Override
    public void initViewObservable() {
        mViewModel.signedIn.observe(this, signedIn -> {
            // Re-enabled on either result so a failed sign-in can be tried again.
            mBinding.btnLogin.setEnabled(true);
            if (signedIn) {
                startActivity(new Intent(this, MainActivity.class));
                // Finished so that back from the home screen does not return here.
                finish();
            } else {
                ToastUtils.showShort(getString(R.string.app_text_failed));
            }
        });
    }

    @Override
    public void initListener() {
        mBinding.btnLogin.setOnClickListener(v -> {
            // Disabled before the request so repeated taps send no second sign-in.
            mBinding.btnLogin.setEnabled(false);
            mViewModel.signIn();
        });
    }
}
