/*
 * Backs a scrollable list of languages in which the user marks up to three as spoken. The holder
 * asks this adapter for section positions and for the selection state of each row. Clicks reach
 * toggleChecked, which adds or removes rows in the shared selection. When a fourth row is added,
 * the adapter reports to the LimitCallback instead. Section lookups use the first character of
 * each item's sectionName as an int character code, so a SlideBar letter can be passed in
 * directly.
 */
package com.talrilor.live.module.settings.language;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.SectionIndexer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrilor.live.databinding.ItemSpeakLanguageBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import unnamed.LanguageItem;

public class SpeakLanguageAdapter extends BaseQuickAdapter<LanguageItem, SpeakLanguageHolder>
    implements SectionIndexer {

  /**
   * Set through setUiCallback; when it is null, reaching the limit is silently ignored.
   */
  public LimitCallback limitCallback;
  /**
   * Selected items, matched by contains and therefore by LanguageItem equality; addSelected keeps
   * it at three entries or fewer.
   */
  public List<LanguageItem> selectedItems = new ArrayList<>();

  public SpeakLanguageAdapter() {
    super(0);
  }

  @Override public void convert(SpeakLanguageHolder helper, LanguageItem item) {
    helper.convert(item);
  }

  @Override public SpeakLanguageHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
    ItemSpeakLanguageBinding binding =
        ItemSpeakLanguageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    return new SpeakLanguageHolder(binding, this);
  }

  /**
   * Scans every row in order and returns the first one whose upper-cased section initial equals
   * sectionIndex read as a char, for example 66 for 'B'; returns -1 if none matches, so the cost
   * is linear in the list size.
   */
  @Override public int getPositionForSection(int sectionIndex) {
    for (int i = 0; i < getItemCount(); i++) {
      String sortStr = getData().get(i).sectionName.toUpperCase(Locale.CHINESE);
      char firstChar = sortStr.charAt(0);
      if (firstChar == sectionIndex) {
        return i;
      }
    }
    return -1;
  }

  /**
   * Returns the raw first character of the section name widened to int, with no upper-casing, for
   * example 'A' gives 65.
   */
  @Override public int getSectionForPosition(int position) {
    return getData().get(position).sectionName.charAt(0);
  }

  /**
   * No section array is provided; section indices here are character codes rather than positions
   * in an array.
   */
  @Override public Object[] getSections() {
    return null;
  }

  public List<LanguageItem> getSelectedList() {
    return selectedItems;
  }

  public boolean isSelected(LanguageItem item) {
    return selectedItems.contains(item);
  }

  public void setUiCallback(LimitCallback limitCallback) {
    this.limitCallback = limitCallback;
  }

  /**
   * Adds every current row whose code is in the set without applying the three-item cap; a null or
   * empty set changes nothing and skips the redraw.
   */
  public void setUserSpeakList(Set<String> adeptLanguageList) {
    if (adeptLanguageList != null && adeptLanguageList.size() > 0) {
      for (LanguageItem languageItem : getData()) {
        if (adeptLanguageList.contains(languageItem.code)) {
          selectedItems.add(languageItem);
        }
      }

      notifyDataSetChanged();
    }
  }

  /**
   * Position indexes the current data list, which may be a search result rather than the full
   * list.
   */
  public void toggleChecked(int position) {
    if (isSelected(getData().get(position))) {
      removeSelected(position);
    } else {
      addSelected(position);
    }
  }

  /**
   * At three selections, the callback fires and the row stays unselected.
   */
  private void addSelected(int position) {
    if (selectedItems.size() >= 3) {
      if (limitCallback != null) {
        limitCallback.countLimit();
      }
      return;
    }
    if (!selectedItems.contains(getData().get(position))) {
      selectedItems.add(getData().get(position));
    }
  }

  private void removeSelected(int position) {
    if (selectedItems.contains(getData().get(position))) {
      selectedItems.remove(getData().get(position));
    }
  }

  public interface LimitCallback {
    void countLimit();
  }
}
