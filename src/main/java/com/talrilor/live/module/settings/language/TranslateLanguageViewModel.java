/*
 * Supplies the language list, the search and the pending choice for the translate language screen.
 * loadLanguages builds items from a string-array resource and marks the one that matches the
 * current translate language. The fragment reports a tap through setChangedLanguage, and
 * isChooseChanged and checkUpdateLanguage compare that pick with the translate language in the
 * stored user info. Saving updates the local user info first, then sends an update request and a
 * tracking event.
 */
package com.talrilor.live.module.settings.language;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talrilor.live.app.VideoChatApp;
import com.talrilor.live.data.DataRepository;
import com.talrilor.live.data.IMViewModel;
import com.talrilor.live.data.source.http.request.UpdateUserInfoRequest;
import com.talrilor.live.data.source.http.response.UserInfoEntity;
import com.talrilor.live.module.common.mvvm.CommonViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import unnamed.EventTracker;
import unnamed.LanguageItem;
import unnamed.LanguageManager;
import unnamed.LanguageNameComparator;
import unnamed.Logger2;
import unnamed.SectionHelper;

public class TranslateLanguageViewModel extends CommonViewModel<DataRepository> {

    /**
     * Pending pick; null until the user taps an item. Both the change check and save treat null as
     * nothing to do.
     */
    public LanguageItem changedLanguage;

    public TranslateLanguageViewModel(@NonNull Application application) {
        super(application);
    }

    public List<LanguageItem> loadLanguages(@NonNull Context context) {
        LanguageManager.getAppLocale();
        String[] languageArray = context.getResources().getStringArray(2130903046);
        SectionHelper sectionHelper = new SectionHelper(context);
        List<LanguageItem> list = new ArrayList<>();
        String currentLanguage = LanguageManager.getTranslateLanguage();
        for (String code : languageArray) {
            // Names come from the JVM default locale, e.g. code "fr" gives "French" under an
            // English default. The section name is computed from that display name.
            String name = Locale.forLanguageTag(code).getDisplayName();
            LanguageItem languageItem = new LanguageItem(code, name, sectionHelper.computeSectionName(name));
            if (currentLanguage.equals(code)) {
                languageItem.selected = true;
            }

            list.add(languageItem);
        }
        // Sorted after building, so adapter positions and section lookups follow
        // LanguageNameComparator's order.
        Collections.sort(list, new LanguageNameComparator());

        return list;
    }

    public void setChangedLanguage(LanguageItem languageItem) {
        changedLanguage = languageItem;
    }

    public boolean isChooseChanged() {
        if (changedLanguage == null) {
            return false;
        }

        UserInfoEntity.Language language = mModel.getUserInfo().getTranslateLanguage();
        // A user with no stored translate language counts as changed for any pick.
        return language == null || !TextUtils.equals(changedLanguage.code, language.getCode());
    }

    public void checkUpdateLanguage() {
        if (changedLanguage == null) {
            return;
        }

        UserInfoEntity.Language language = mModel.getUserInfo().getTranslateLanguage();
        // Same comparison as isChooseChanged, so an unchanged pick sends no request and no event.
        if (language != null && TextUtils.equals(language.getCode(), changedLanguage.code)) {
            return;
        }
        UpdateUserInfoRequest request = new UpdateUserInfoRequest.Builder()
                .setTranslateLanguage(changedLanguage.code)
                .build();

        // Creates the language entry when the user has none, so the code and name below have a
        // target before the user info is saved.
        if (language == null) {
            language = new UserInfoEntity.Language();
            mModel.getUserInfo().setTranslateLanguage(language);
        }
        language.setCode(changedLanguage.code);
        language.setName(changedLanguage.name);
        mModel.saveUserInfo(mModel.getUserInfo());

        VideoChatApp.get().getAppViewModelProvider().get(IMViewModel.class).updateUserInfo(request);

        try {
            JSONObject json = new JSONObject();
            json.put("language", language.getCode());
            EventTracker.getInstance().sendEvent("translate_incoming_to", json);
        } catch (Exception e) {
            Logger2.e(EventTracker.TAG, e);
        }
    }

    public List<LanguageItem> search(List<LanguageItem> allLanguagesList, String name) {
        List<LanguageItem> languageItemList = new ArrayList<>();
        if (allLanguagesList != null) {
            for (LanguageItem languageItem : allLanguagesList) {
                // Case-insensitive substring match on the display name, e.g. "ENG" matches
                // "English". Items with a null name are skipped.
                if (languageItem.name != null && languageItem.name.toLowerCase(Locale.CHINESE).contains(name.toLowerCase(Locale.CHINESE))) {
                    // Keeps out duplicates as judged by LanguageItem's equals.
                    if (!languageItemList.contains(languageItem)) {
                        languageItemList.add(languageItem);
                    }
                }
            }
        }
        // Returns an empty list when the source list is null.
        return languageItemList;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public TranslateLanguageViewModel(@NonNull Application application, DataRepository repository) {
        super(application, repository);
    }
}
