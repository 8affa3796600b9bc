/*
 * Builds the settings screen. It fills the rows with titles and current values from the view
 * model, wires clicks to other screens, dialogs and the in-app review flow, and reports switch
 * changes as analytics events. The four push-notification switches are set by the pushSettingEvent
 * observer; their change listeners log the change and write the new value back into that same
 * response object, and on destroy their final states go out through IMViewModel as a
 * PushSettingRequest. Logout and account deletion go through confirmation dialogs that call the
 * view model, and the logoutEvent and destroyUserEvent observers either open the login screen or
 * reset the dialog and show a failure toast.
 */
package com.talrilor.live.module.settings;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.view.View;
import android.widget.CompoundButton;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.talrilor.live.R;
import com.talrilor.live.app.AppViewModelFactory;
import com.talrilor.live.app.VideoChatApp;
import com.talrilor.live.data.IMViewModel;
import com.talrilor.live.data.source.http.request.PushSettingRequest;
import com.talrilor.live.data.source.http.response.PushSettingResponse;
import com.talrilor.live.data.source.http.response.UserInfoEntity;
import com.talrilor.live.databinding.ActivitySettingsBinding;
import com.talrilor.live.module.common.dialog.RateDialog;
import com.talrilor.live.module.common.mvvm.activity.CommonMvvmActivity;
import com.talrilor.live.module.deeplink.WebViewActivity;
import com.talrilor.live.module.login.LoginActivity;
import com.talrilor.live.module.settings.block.BlackListActivity;
import com.talrilor.live.module.settings.invitation.InvitationCodeActivity;
import com.talrilor.live.module.settings.language.LanguageFragment;
import com.umeng.analytics.MobclickAgent;
import com.zego.utils.DeviceInfoManager;

import java.util.Locale;

import org.json.JSONObject;

import unnamed.AppManager;
import unnamed.AppUserManager;
import unnamed.AvatarUrlUtil;
import unnamed.CardEventTracker;
import unnamed.ClickGuard;
import unnamed.EventBusManager;
import unnamed.EventTracker;
import unnamed.Logger2;
import unnamed.MultiTapDetector;
import unnamed.ScreenUtils;
import unnamed.StatusBarHelper;
import unnamed.ToastUtils;

/**
 * Serves as the LogoutDialog's callback target: the dialog calls logout() on confirm and cancel()
 * on dismiss.
 */
public class SettingsActivity extends CommonMvvmActivity<ActivitySettingsBinding, SettingsViewModel> implements LogoutDialog.LogoutCallback {

    /**
     * Set when the logout dialog is shown and cleared only by its dismiss listener, so repeated
     * taps on the logout text while it is up do nothing.
     */
    private boolean isShowLogoutDialog;
    /**
     * Same guard for the delete-account dialog, set in showDestroyUserDialog and cleared by that
     * dialog's dismiss listener.
     */
    private boolean isShowDestroyUserDialog;

    /**
     * Kept so cancel() and the logoutEvent observer can close or reset the dialog; it holds the
     * last dialog created and is not set back to null.
     */
    private LogoutDialog mLogoutDialog;
    /**
     * Kept so the destroyUserEvent observer and the callback's cancel() can reach the dialog after
     * it is shown.
     */
    private DestroyUserDialog mDestroyUserDialog;

    @Override
    public int initContentView() {
        return R.layout.activity_settings;
    }

    /**
     * Sends a "login_out" event carrying the account type, then asks the view model to log out;
     * the outcome arrives later through logoutEvent. Both steps share one try, so if building the
     * event throws, the logout request is not made and only the error is logged.
     */
    @Override
    public void logout() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("source", mViewModel.getUserInfo().getAccountType());
            EventTracker.getInstance().sendEvent("login_out", jsonObject);

            mViewModel.logout();
        } catch (Exception e) {
            Logger2.e(e);
        }
    }

    /**
     * Uses dismissAllowingStateLoss so the dismiss does not fail if the activity's state has
     * already been saved.
     */
    @Override
    public void cancel() {
        try {
            if (null != mLogoutDialog) {
                mLogoutDialog.dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            Logger2.e(e);
        }
    }

    @Override
    public int initVariableId() {
        return 4;
    }

    @Override
    public Class<SettingsViewModel> onBindViewModel() {
        return SettingsViewModel.class;
    }

    /**
     * The view model is created through the app-wide factory built from the Application.
     */
    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(getApplication());
    }

    @Override
    public void initData() {
        super.initData();
        mViewModel.initSdkLogin(this,null);
        //连续点击版本号10次（5秒内），取消禁止截屏
        MultiTapDetector.detectClickEvent(mBinding.includeVersion.layoutItem, 10, 5000, new MultiTapDetector.ClickResultListener() {
            // Runs once the multi-tap threshold on the version row is reached. It only clears the
            // app's screen-capture block flag, which is why the toast says the change applies
            // after a restart, then broadcasts REFRESH_LANGUAGE_EVENT.
            @Override
            public void clickResult() {
                VideoChatApp.get().setForbiddenScreen(false);
                showLongToast(getString(R.string.app_text_take_effect_after_restarting));
                EventBusManager.getDefault().sendNoMsg("REFRESH_LANGUAGE_EVENT");
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        mBinding.includeBlacklist.layoutItem.setOnClickListener(v -> startActivity(BlackListActivity.class));
        // The language screen is a fragment, opened inside a container activity by its canonical
        // class name.
        mBinding.includeLanguage.getRoot().setOnClickListener(v -> startContainerActivity(LanguageFragment.class.getCanonicalName()));
        // The flag check makes a second tap a no-op while a logout dialog is already showing.
        mBinding.tvLogout.setOnClickListener(v -> {
            if (isShowLogoutDialog) {
                return;
            }
            isShowLogoutDialog = true;
            mLogoutDialog = new LogoutDialog(SettingsActivity.this, pageNode);
            mLogoutDialog.setAnimStyle(R.style.AlphaAnimation);
            // Dialog width is 82% of the screen, truncated to int; for a 1080 px wide screen that
            // is 885 px.
            mLogoutDialog.setWidth((int) (ScreenUtils.getScreenWidth() * 0.82));
            // With back and outside-touch cancelling both off, only the dialog's own buttons can
            // close it.
            mLogoutDialog.setIsCancelable(false);
            mLogoutDialog.setIsCanceledOnTouchOutside(false);
            mLogoutDialog.setTransparent(true);
            mLogoutDialog.setDialogDismissListener(dialogFragment -> isShowLogoutDialog = false);
            mLogoutDialog.showDialog(SettingsActivity.this, getSupportFragmentManager());
        });
        mBinding.layoutInvitation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The invitation click is counted and the screen opened only when ClickGuard
                // allows the click.
                if (ClickGuard.isCanClick()) {
                    CardEventTracker.invitationButtonClickEvent();
                    startActivity(new Intent(SettingsActivity.this, InvitationCodeActivity.class));
                }
            }
        });
        mBinding.layoutDestroyUser.setOnClickListener(v -> showDestroyUserDialog());
    }

    @Override
    public void initView() {
        super.initView();
        mBinding.includeBlurEffect.tvTitle.setText(getString(R.string.app_name_blur_effect));
        // The stored value is applied before the listener is attached, so this initial setChecked
        // does not log an event or write the setting back.
        mBinding.includeBlurEffect.switchButton.setChecked(mViewModel.isBlurEffect());
        mBinding.includeBlurEffect.switchButton.setOnCheckedChangeListener((compoundButton, b) -> {
            try {
                // The event is sent only when the new state differs from the stored one. The
                // setting is then saved even if sending the event threw.
                if (mViewModel.isBlurEffect() != b) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("action", b ? "1" : "0");
                    EventTracker.getInstance().sendEvent("blur_effect_switch", jsonObject);
                }
            } catch (Exception e) {
                Logger2.e(EventTracker.TAG, e);
            }
            mViewModel.setBlurEffect(b);
        });
        mBinding.includeMessageNotification.tvTitle.setText(getString(R.string.app_name_message_notification));
        mBinding.includeSnackBar.tvTitle.setText(getString(R.string.app_text_chat_snack_bar));
        // As with blur, the snack-bar switch is set before its listener is attached further down.
        mBinding.includeSnackBar.switchButton.setChecked(mViewModel.isSnackBarEnable());
        mBinding.includeCallNotification.tvTitle.setText(getString(R.string.app_name_reminder_video_call));
        mBinding.includeFriendOnline.tvTitle.setText(getString(R.string.app_name_friend_online_notification));
        mBinding.includeLikedNotification.tvTitle.setText(getString(R.string.app_name_liked_you_notification));
        mBinding.includeLanguage.tvTitle.setText(getString(R.string.app_name_language));
        mBinding.includeLanguage.ivArrow.setVisibility(View.VISIBLE);
        mBinding.includeBlacklist.ivArrow.setVisibility(View.VISIBLE);
        mBinding.includeFeedback.ivArrow.setVisibility(View.VISIBLE);
        mBinding.includeBlacklist.tvTitle.setText(getString(R.string.app_name_blacklist));
        mBinding.includeFeedback.tvTitle.setText(getString(R.string.app_name_feedback));
        mBinding.includeVersion.tvTitle.setText(getString(R.string.app_name_version));
        mBinding.includeVersion.tvValue.setVisibility(View.VISIBLE);
        // The version row shows the app's version name as its value text.
        mBinding.includeVersion.tvValue.setText(AppUserManager.getVersionName(this));
        // Terms and privacy open fixed pages in WebViewActivity, titled with localized strings.
        mBinding.tvTermsOfService.setOnClickListener(v -> WebViewActivity.start(this, "https://www.videochat.example/terms.html", getString(R.string.app_text_terms_of_service)));
        mBinding.tvPrivacyPolicy.setOnClickListener(v -> WebViewActivity.start(this, "https://www.videochat.example/policy.html", getString(R.string.app_text_privacy_policy)));
        // Feedback opens a prefilled web form built from the user's data. Any exception in
        // gathering the data is logged at info level, and no page opens.
        mBinding.includeFeedback.getRoot().setOnClickListener(v -> {
            try {
                Resources resources = getResources();
                Configuration configuration = resources.getConfiguration();
                // From API 24 the locale is set through setLocale and a LocaleList; older versions
                // assign the deprecated locale field directly. The country name below is read from
                // these same Resources.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    configuration.setLocale(Locale.US);
                    LocaleList localeList = new LocaleList(Locale.US);
                    configuration.setLocales(localeList);
                } else {
                    configuration.locale = Locale.US;
                }
                UserInfoEntity userInfoEntity = mViewModel.getUserInfo();
                String userId = String.valueOf(userInfoEntity.getUid());
                // The VIP flag becomes "Y" only when getIsVip() is exactly 1; any other value
                // gives "N".
                String isVip = (userInfoEntity.getIsVip() == 1) ? "Y" : "N";
                // getCountryNameSafety returns a string resource id for the user's country code,
                // which is then resolved to text.
                String country = resources.getString(AvatarUrlUtil.getCountryNameSafety(getContext(), userInfoEntity.getCountry()));
                String device = String.valueOf(DeviceInfoManager.getProductName());
                String versionCode = String.valueOf(25);
                String version = String.valueOf(Build.VERSION.RELEASE);
                // Each placeholder {0} to {5} is replaced in turn with user id, VIP flag, country,
                // device, version code and OS release. For uid 123 and VIP 1, {0} becomes "123"
                // and {1} becomes "Y".
                String url = "https://docs.google.com/forms/d/e/FEEDBACK_FORM_ID/viewform?usp=pp_url&entry.1116011916={0}&entry.2116776447={1}&entry.1165255752={2}&entry.1122602562={3}&entry.1294817851={4}&entry.1504904416={5}"
                        .replace("{0}", userId)
                        .replace("{1}", isVip)
                        .replace("{2}", country)
                        .replace("{3}", device)
                        .replace("{4}", versionCode)
                        .replace("{5}", version);
                WebViewActivity.start(getContext(), url);
            } catch (Exception e) {
                Logger2.i(e);
            }
        });
        mBinding.ivBack.setOnClickListener(v -> onBackPressed());
        mBinding.includeRateUs.tvTitle.setText(getString(R.string.app_text_rate_us));
        // A new RateDialog is built on every tap. Its review callback starts the Play in-app
        // review flow, and the tap itself is recorded as "settings_rate_us".
        mBinding.includeRateUs.layoutItem.setOnClickListener(v -> {
            RateDialog rateDialog = new RateDialog(pageNode);
            rateDialog.setTransparent(true);
            rateDialog.setAnimStyle(R.style.AlphaAnimation);
            rateDialog.setWidth((int) (ScreenUtils.getScreenWidth() * 0.82));
            rateDialog.setOnReviewListener(new RateDialog.onReviewListener() {
                @Override
                public void onReview() {
                    googleReview();
                }
            });
            rateDialog.showDialog(this, getSupportFragmentManager());

            MobclickAgent.onEvent(VideoChatApp.get(), "settings_rate_us");
        });

        // Returns early when the switch already matches the value in pushSettingEvent. That is the
        // case when the observer below sets the switch, so only user changes are logged. The new
        // value is then written into that same response object, so later comparisons see it.
        mBinding.includeMessageNotification.switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                try {
                    PushSettingResponse pushSettingResponse = mViewModel.uiChangeObservable.pushSettingEvent.getValue();
                    if (null != pushSettingResponse && (b ? 1 : 0) == pushSettingResponse.getMessageNotice()) {
                        return;
                    }
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("action", b ? "1" : "0");
                    EventTracker.getInstance().sendEvent("message_notification_switch", jsonObject);
                    pushSettingResponse.setMessageNotice(b ? 1 : 0);
                } catch (Exception e) {
                    Logger2.e(EventTracker.TAG, e);
                }
            }
        });
        // Same pattern for the friend-online switch, logged as "friend_online_switch" and stored
        // via setFriendOnlineNotice.
        mBinding.includeFriendOnline.switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                try {
                    PushSettingResponse pushSettingResponse = mViewModel.uiChangeObservable.pushSettingEvent.getValue();
                    if (null != pushSettingResponse && (b ? 1 : 0) == pushSettingResponse.getFriendOnlineNotice()) {
                        return;
                    }
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("action", b ? "1" : "0");
                    EventTracker.getInstance().sendEvent("friend_online_switch", jsonObject);
                    pushSettingResponse.setFriendOnlineNotice(b ? 1 : 0);
                } catch (Exception e) {
                    Logger2.e(EventTracker.TAG, e);
                }
            }
        });
        // Same pattern for the liked-you switch, logged as "reminder_liked_switch" and stored via
        // setLikeNotice.
        mBinding.includeLikedNotification.switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                try {
                    PushSettingResponse pushSettingResponse = mViewModel.uiChangeObservable.pushSettingEvent.getValue();
                    if (null != pushSettingResponse && (b ? 1 : 0) == pushSettingResponse.getLikeNotice()) {
                        return;
                    }
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("action", b ? "1" : "0");
                    EventTracker.getInstance().sendEvent("reminder_liked_switch", jsonObject);
                    pushSettingResponse.setLikeNotice(b ? 1 : 0);
                } catch (Exception e) {
                    Logger2.e(EventTracker.TAG, e);
                }

            }
        });
        // Same pattern for the incoming-call switch, logged as "incoming_call_notification_switch"
        // and stored via setCallNotice.
        mBinding.includeCallNotification.switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                try {
                    PushSettingResponse pushSettingResponse = mViewModel.uiChangeObservable.pushSettingEvent.getValue();
                    if (null != pushSettingResponse && (b ? 1 : 0) == pushSettingResponse.getCallNotice()) {
                        return;
                    }
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("action", b ? "1" : "0");
                    EventTracker.getInstance().sendEvent("incoming_call_notification_switch", jsonObject);
                    pushSettingResponse.setCallNotice(b ? 1 : 0);
                } catch (Exception e) {
                    Logger2.e(EventTracker.TAG, e);
                }
            }
        });
        // The snack-bar setting is saved straight to the view model on every change, with no
        // analytics event.
        mBinding.includeSnackBar.switchButton.setOnCheckedChangeListener((compoundButton, b) -> {
            mViewModel.setSnackBarEnable(b);
        });

        //是否显示邀请入口
        mBinding.layoutInvitation.setVisibility(mViewModel.isShowInvitationLayout() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // On true, "token_login_out" is broadcast and the dialog is closed before AppManager
        // finishes the activities and the login screen is started. On false, the dialog stays open
        // with its progress bar hidden so the user can retry, and a failure toast is shown.
        mViewModel.uiChangeObservable.logoutEvent.observe(this, aBoolean -> {
            if (aBoolean) {
                // 正常退出登录
                EventBusManager.getDefault().sendNoMsg("token_login_out");
                if (null != mLogoutDialog) {
                    // setShouldCancel(true) is called before both dismissing and hiding progress,
                    // in the success and failure paths alike.
                    mLogoutDialog.setShouldCancel(true);
                    mLogoutDialog.dismissAllowingStateLoss();
                }
                AppManager.getAppManager().finishAllActivity();
                startActivity(LoginActivity.class);
            } else {
                // 退出登录失败
                if (null != mLogoutDialog) {
                    mLogoutDialog.setShouldCancel(true);
                    mLogoutDialog.toggleProgressBar(false);
                }
                ToastUtils.showShort(getResources().getString(R.string.app_text_failed));
            }
        });

        // Mirrors the logout handling for account deletion; only the dialog involved and the
        // failure message differ.
        mViewModel.uiChangeObservable.destroyUserEvent.observe(this, aBoolean -> {
            if (aBoolean) {
                // 注销账号成功
                EventBusManager.getDefault().sendNoMsg("token_login_out");
                if (null != mDestroyUserDialog) {
                    mDestroyUserDialog.setShouldCancel(true);
                    mDestroyUserDialog.dismissAllowingStateLoss();
                }
                AppManager.getAppManager().finishAllActivity();
                startActivity(LoginActivity.class);
            } else {
                // 注销账号失败
                if (null != mDestroyUserDialog) {
                    mDestroyUserDialog.setShouldCancel(true);
                    mDestroyUserDialog.toggleProgressBar(false);
                }
                ToastUtils.showShort(getResources().getString(R.string.app_text_unknown_failed));
            }
        });

        // A notice value of exactly 1 means on, and anything else means off. Each setChecked that
        // changes a switch fires its listener, which then returns early because the switch now
        // matches this response.
        mViewModel.uiChangeObservable.pushSettingEvent.observe(this, new Observer<PushSettingResponse>() {
            @Override
            public void onChanged(PushSettingResponse pushSettingResponse) {
                mBinding.includeMessageNotification.switchButton.setChecked(pushSettingResponse.getMessageNotice() == 1);
                mBinding.includeCallNotification.switchButton.setChecked(pushSettingResponse.getCallNotice() == 1);
                mBinding.includeFriendOnline.switchButton.setChecked(pushSettingResponse.getFriendOnlineNotice() == 1);
                mBinding.includeLikedNotification.switchButton.setChecked(pushSettingResponse.getLikeNotice() == 1);
            }
        });
    }

    /**
     * Each time the screen is destroyed, the four switch states are collected as 1 or 0 in the
     * order message, call, friend-online, liked. They are saved through the IMViewModel from the
     * app-wide provider, not through this screen's view model.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        VideoChatApp.get().getAppViewModelProvider().get(IMViewModel.class).savePushSetting(new PushSettingRequest(mBinding.includeMessageNotification.switchButton.isChecked() ? 1 : 0, mBinding.includeCallNotification.switchButton.isChecked() ? 1 : 0, mBinding.includeFriendOnline.switchButton.isChecked() ? 1 : 0, mBinding.includeLikedNotification.switchButton.isChecked() ? 1 : 0));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The status bar is set up again on every resume, sized to statusBarView and with dark
        // icons.
        StatusBarHelper.with(this)
                .statusBarView(mBinding.statusBarView)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * Like the logout dialog, it is guarded by a flag, made non-cancellable, sized to 82% of the
     * screen width, and clears its flag on dismiss.
     */
    private void showDestroyUserDialog() {
        if (isShowDestroyUserDialog) {
            return;
        }
        isShowDestroyUserDialog = true;
        mDestroyUserDialog = new DestroyUserDialog(new DestroyUserDialog.DestroyUserCallback() {

            @Override
            public void cancel() {
                try {
                    if (null != mDestroyUserDialog) {
                        mDestroyUserDialog.dismissAllowingStateLoss();
                    }
                } catch (Exception e) {
                    Logger2.e(e);
                }
            }

            // The callback's logout() actually starts account deletion through destroyUser; the
            // outcome arrives through destroyUserEvent.
            @Override
            public void logout() {
                try {
                    mViewModel.destroyUser();
                } catch (Exception e) {
                    Logger2.e(e);
                }
            }
        }, pageNode);
        mDestroyUserDialog.setAnimStyle(R.style.AlphaAnimation);
        mDestroyUserDialog.setWidth((int) (ScreenUtils.getScreenWidth() * 0.82));
        mDestroyUserDialog.setIsCancelable(false);
        mDestroyUserDialog.setIsCanceledOnTouchOutside(false);
        mDestroyUserDialog.setTransparent(true);
        mDestroyUserDialog.setDialogDismissListener(dialogFragment -> isShowDestroyUserDialog = false);
        mDestroyUserDialog.showDialog(SettingsActivity.this, getSupportFragmentManager());
    }

    // Opens the Google Play in-app review flow
    private void googleReview() {
        // A ReviewInfo is requested first, and the review flow is launched only when that request
        // succeeds. A failed request is ignored, and the launch result is not acted on, so nothing
        // happens afterwards either way.
        ReviewManager manager = ReviewManagerFactory.create(this);
        manager.requestReviewFlow().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                ReviewInfo reviewInfo = task.getResult();
                manager.launchReviewFlow(this, reviewInfo).addOnCompleteListener(launchTask -> {
                });
            }
        });
    }

}
