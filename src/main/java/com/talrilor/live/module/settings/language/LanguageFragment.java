/*
 * Settings page showing the current translation language and the languages the user speaks, with
 * each row opening its own picker fragment through startContainerActivity. The values are rebuilt
 * in onResume rather than once in initView, so returning from a picker shows the new choice.
 * Display names are produced in the app's locale from LanguageManager, not in the system's.
 */
package com.talrilor.live.module.settings.language;

import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;

import com.talrilor.live.R;
import com.talrilor.live.app.AppViewModelFactory;
import com.talrilor.live.data.DataRepository;
import com.talrilor.live.data.source.http.response.UserInfoEntity;
import com.talrilor.live.databinding.FragmentLanguageBinding;
import com.talrilor.live.module.common.mvvm.CommonViewModel;
import com.talrilor.live.module.common.mvvm.fragment.CommonMvvmFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.LanguageManager;
import unnamed.StatusBarHelper;

/**
 * Settings > Language: the translation language and the languages the user speaks, each opening
 * its picker (TranslateLanguageFragment, SpeakLanguageFragment) in the container.
 */
public class LanguageFragment extends CommonMvvmFragment<FragmentLanguageBinding, CommonViewModel<DataRepository>> {

    public LanguageFragment(String pageNode) {
        super(pageNode);
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_language;
    }

    @Override
    public int initVariableId() {
        return 4;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Class<CommonViewModel<DataRepository>> onBindViewModel() {
        // A class literal cannot carry type arguments, so the raw CommonViewModel class is cast
        // through Class<?> to the parameterised type the base class expects.
        return (Class<CommonViewModel<DataRepository>>) (Class<?>) CommonViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }

    @Override
    public void initView() {
        StatusBarHelper.setStatusBarView(mActivity, mBinding.statusBarView);
    }

    @Override
    public void initListener() {
        mBinding.ivBack.setOnClickListener(v -> mActivity.onBackPressed());
        mBinding.layoutTranslate.setOnClickListener(v -> startContainerActivity(TranslateLanguageFragment.class.getCanonicalName()));
        mBinding.layoutSpeak.setOnClickListener(v -> startContainerActivity(SpeakLanguageFragment.class.getCanonicalName()));
    }

    @Override
    public void onResume() {
        super.onResume();
        Locale appLocale = LanguageManager.getAppLocale();
        // For example, a French translation locale shown under an English app locale reads
        // "French".
        mBinding.tvTranslateValue.setText(LanguageManager.getTranslateLanguageLocale().getDisplayName(appLocale));
        List<String> spoken = new ArrayList<>();
        UserInfoEntity user = mViewModel.getUserInfo();
        // A missing user or a null language list leaves the spoken text empty instead of failing.
        if (user != null && user.getAdeptLanguages() != null) {
            for (UserInfoEntity.Language language : user.getAdeptLanguages()) {
                // Each stored code is parsed as a language tag and named in the app locale.
                spoken.add(Locale.forLanguageTag(language.getCode()).getDisplayName(appLocale));
            }
        }
        // Names are joined with a comma and a space, so codes en and ja under an English app
        // locale give "English, Japanese". An empty list gives an empty string.
        mBinding.tvSpeakValue.setText(TextUtils.join(", ", spoken));
    }
}
