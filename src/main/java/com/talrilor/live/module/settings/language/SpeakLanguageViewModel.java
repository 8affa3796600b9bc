/*
 * Supplies language data and persistence for the spoken-language screen. loadLanguages builds the
 * full sorted list from a string-array resource, search filters it, and getAdeptLanguages reads
 * the stored codes used for preselection. setOldLanguage records a baseline string that
 * isChooseChanged and checkUpdateLanguage compare against, so it must run first. When a change is
 * found, checkUpdateLanguage writes the new codes into the cached user info, saves them and sends
 * them through the IMViewModel update.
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
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONObject;

import unnamed.LanguageItem;
import unnamed.LanguageManager;
import unnamed.LanguageNameComparator;
import unnamed.Logger2;
import unnamed.EventTracker;
import unnamed.SectionHelper;

public class SpeakLanguageViewModel extends CommonViewModel<DataRepository> {

  /**
   * toString of the baseline code set, for example "[en, fr]"; it is null until setOldLanguage
   * runs.
   */
  public String oldLanguageCodes;

  public SpeakLanguageViewModel(@NonNull Application application) {
    super(application);
  }

  public SpeakLanguageViewModel(@NonNull Application application, DataRepository repository) {
    super(application, repository);
  }

  /**
   * Collapses items to their distinct codes; all comparisons in this class use the set's toString.
   */
  private Set<String> getConfig(List<LanguageItem> list) {
    Set<String> languages = new HashSet<>();
    for (LanguageItem item : list) {
      languages.add(item.code);
    }
    return languages;
  }

  /**
   * Does nothing when the code string equals the baseline. Otherwise it refills the stored
   * language list in place, or creates and attaches one if absent, with names rendered in the app
   * locale. It then saves user info locally and sends the codes in an update request. Failures in
   * the tracking event are logged and do not undo the save.
   */
  public void checkUpdateLanguage(List<LanguageItem> list) {
    Set<String> languages = getConfig(list);
    if (!TextUtils.equals(languages.toString(), oldLanguageCodes)) {
      ArrayList<UserInfoEntity.Language> languageArrayList =
          mModel.getUserInfo().getAdeptLanguages();
      if (languageArrayList == null) {
        languageArrayList = new ArrayList<>();
        mModel.getUserInfo().setAdeptLanguages(languageArrayList);
      } else {
        languageArrayList.clear();
      }

      Locale locale = LanguageManager.getAppLocale();
      for (String str : languages) {
        UserInfoEntity.Language language = new UserInfoEntity.Language();
        language.setCode(str);
        language.setName(Locale.forLanguageTag(str).getDisplayName(locale));
        languageArrayList.add(language);
      }

      List<String> languageList = new ArrayList<>(languages);

      UpdateUserInfoRequest request = new UpdateUserInfoRequest.Builder().setAdeptLanguage(languageList).build();

      mModel.saveUserInfo(mModel.getUserInfo());

      VideoChatApp.get()
          .getAppViewModelProvider()
          .get(IMViewModel.class)
          .updateUserInfo(request);

      try {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("language_list", languages.toString());
        EventTracker.getInstance().sendEvent("other_language_select", jsonObject);
      } catch (Exception e) {
        Logger2.e(EventTracker.TAG, e);
      }
    }
  }

  /**
   * Returns null rather than an empty set when nothing is stored, which makes the adapter skip
   * preselection.
   */
  public Set<String> getAdeptLanguages() {
    ArrayList<UserInfoEntity.Language> languageArrayList =
        mModel.getUserInfo().getAdeptLanguages();
    if (languageArrayList != null && languageArrayList.size() > 0) {
      Set<String> languages = new HashSet<>();
      for (UserInfoEntity.Language language : languageArrayList) {
        languages.add(language.getCode());
      }
      return languages;
    }

    return null;
  }

  /**
   * Reports no change before a baseline exists.
   */
  public boolean isChooseChanged(List<LanguageItem> list) {
    if (oldLanguageCodes == null) {
      return false;
    } else {
      Set<String> nowLanguages = getConfig(list);
      return !TextUtils.equals(nowLanguages.toString(), oldLanguageCodes);
    }
  }

  /**
   * Builds one item per code in the resource array, naming it in the default display locale and
   * assigning its section through SectionHelper, then sorts the list with LanguageNameComparator.
   */
  public List<LanguageItem> loadLanguages(@NonNull Context context) {

    LanguageManager.getAppLocale();

    String[] keys = context.getResources().getStringArray(2130903046);

    SectionHelper sectionHelper = new SectionHelper(context);
    List<LanguageItem> list = new ArrayList<>();

    // The language currently used by the translation module
    String lang1 = LanguageManager.getTranslateLanguageLocale().getLanguage();
    // The language of the app UI
    String lang2 = LanguageManager.getAppLanguage();
    for (String code : keys) {
      String displayName = Locale.forLanguageTag(code).getDisplayName();
      LanguageItem item =
          new LanguageItem(code, displayName, sectionHelper.computeSectionName(displayName));

      // For example, if the app UI is English, the "en" item is disabled.
      if (lang1.equals(code) || lang2.equals(code)) {
        // Translation and app UI languages are shown as checked and cannot be toggled
        item.disabled = true;
      }
      list.add(item);
    }
    Collections.sort(list, new LanguageNameComparator());
    return list;
  }

  /**
   * Case-insensitive substring match on display names, keeping the input order; for example "ENG"
   * matches "English". A null list yields an empty result, and items already added are skipped.
   */
  public List<LanguageItem> search(List<LanguageItem> allList, String keyword) {
    List<LanguageItem> searchResult = new ArrayList<>();
    if (allList != null) {
      for (LanguageItem item : allList) {
        if (item.displayName != null && item.displayName.toLowerCase(Locale.CHINESE)
            .contains(keyword.toLowerCase(Locale.CHINESE))) {
          if (!searchResult.contains(item)) {
            searchResult.add(item);
          }
        }
      }
    }

    return searchResult;
  }

  public void setOldLanguage(List<LanguageItem> list) {
    oldLanguageCodes = getConfig(list).toString();
  }
}
