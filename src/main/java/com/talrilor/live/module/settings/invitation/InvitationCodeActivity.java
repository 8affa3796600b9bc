/*
 * Screen where the user types a friend's invitation code and submits it through
 * InvitationCodeViewModel. A tap trims the input and ignores it when it is empty. Otherwise it
 * disables the submit button and calls submit, and the ViewModel's result LiveData re-enables the
 * button. An accepted code shows a confirmation toast and closes the screen. A refused code shows
 * an error toast and leaves the screen open for another try.
 */
package com.talrilor.live.module.settings.invitation;

import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;

import com.talrilor.live.R;
import com.talrilor.live.app.AppViewModelFactory;
import com.talrilor.live.databinding.ActivityInvitationCodeBinding;
import com.talrilor.live.module.common.mvvm.activity.CommonMvvmActivity;

import unnamed.StatusBarHelper;
import unnamed.ToastUtils;

/** Settings > Invitation code: enter the code of the friend who invited you. */
public class InvitationCodeActivity extends CommonMvvmActivity<ActivityInvitationCodeBinding, InvitationCodeViewModel> {

    @Override
    public int initContentView() {
        return R.layout.activity_invitation_code;
    }

    @Override
    public int initVariableId() {
        return 4;
    }

    @Override
    public Class<InvitationCodeViewModel> onBindViewModel() {
        return InvitationCodeViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(getApplication());
    }

    @Override
    public void initView() {
        StatusBarHelper.setStatusBarView(this, mBinding.statusBarView);
    }

    @Override
    public void initViewObservable() {
        mViewModel.result.observe(this, accepted -> {
            // The button is re-enabled on every result, true or false, so a refused code can be
            // corrected and sent again.
            mBinding.btnSubmit.setEnabled(true);
            if (accepted) {
                ToastUtils.showShort(getString(R.string.app_text_invitation_code_done));
                finish();
            } else {
                ToastUtils.showShort(getString(R.string.app_text_invitation_code_invalid));
            }
        });
    }

    @Override
    public void initListener() {
        mBinding.ivBack.setOnClickListener(v -> finish());
        mBinding.btnSubmit.setOnClickListener(v -> {
            // Trimming makes a code of only spaces count as empty, so it is never sent.
            String code = mBinding.etCode.getText().toString().trim();
            if (!TextUtils.isEmpty(code)) {
                // The button stays disabled until result fires, which keeps a second tap from
                // sending a duplicate request.
                mBinding.btnSubmit.setEnabled(false);
                mViewModel.submit(code);
            }
        });
    }
}
