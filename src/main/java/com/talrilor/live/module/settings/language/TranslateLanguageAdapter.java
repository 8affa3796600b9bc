/*
 * Adapter for a sectioned language list whose rows are bound by TranslateLanguageHolder. Like the
 * spoken-language adapter, it serves section lookups by character code, so an alphabet bar can
 * jump to the first row whose section name starts with a given letter. It keeps no selection
 * state.
 */
package com.talrilor.live.module.settings.language;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.SectionIndexer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrilor.live.databinding.ItemTranslateLanguageBinding;

import java.util.Locale;

import unnamed.LanguageItem;

public class TranslateLanguageAdapter extends BaseQuickAdapter<LanguageItem, TranslateLanguageHolder>
    implements SectionIndexer {

  public TranslateLanguageAdapter() {
    super(0);
  }

  @Override public void convert(TranslateLanguageHolder helper, LanguageItem item) {
    helper.convert(item);
  }

  @Override public TranslateLanguageHolder onCreateDefViewHolder(ViewGroup parent,
      int viewType) {
    ItemTranslateLanguageBinding binding = ItemTranslateLanguageBinding.inflate(
        LayoutInflater.from(parent.getContext()), parent, false);

    return new TranslateLanguageHolder(binding, this);
  }

  /**
   * Linear scan comparing the upper-cased first character of each row's section name with
   * sectionIndex read as a char code; for example 'C', which is 67, returns the first row in
   * section C, and -1 is returned when there is none.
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
   * Returns the first character of the section name as an int, without upper-casing.
   */
  @Override public int getSectionForPosition(int position) {
    return getData().get(position).sectionName.charAt(0);
  }

  /**
   * No section array is provided; callers work with character codes instead.
   */
  @Override public Object[] getSections() {
    return null;
  }
}
