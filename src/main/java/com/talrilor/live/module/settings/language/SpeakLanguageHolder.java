/*
 * Binds one language row: its name, its check mark and, for the first row of each section, a
 * section header.
 */
package com.talrilor.live.module.settings.language;

import android.view.View;

import com.talrilor.live.databinding.ItemSpeakLanguageBinding;
import com.talrilor.live.ui.base.adapter.BaseQuickHolder;

import unnamed.LanguageItem;

public class SpeakLanguageHolder extends BaseQuickHolder<LanguageItem, ItemSpeakLanguageBinding> {

  public SpeakLanguageAdapter adapter;

  public SpeakLanguageHolder(ItemSpeakLanguageBinding binding, SpeakLanguageAdapter adapter) {
    super(binding);
    this.adapter = adapter;
  }

  /**
   * The header test calls the adapter's linear scan on every bind, so each bind costs time
   * proportional to the list length.
   */
  @Override public void convert(LanguageItem item) {
    super.convert(item);
    int section = adapter.getSectionForPosition(getLayoutPosition());
    // Only the first item of a section shows the section header
    if (getLayoutPosition() == adapter.getPositionForSection(section)) {
      binding.sectionHeader.setVisibility(View.VISIBLE);
      binding.tvSection.setText(item.sectionName);
    } else {
      binding.sectionHeader.setVisibility(View.GONE);
    }

    binding.tvName.setText(item.displayName);

    // Disabled rows always show as checked, whatever the adapter's selection holds, and cannot be
    // toggled from the check view.
    if (item.disabled) {
      itemView.setEnabled(false);
      binding.ivCheck.setEnabled(false);
      binding.ivCheck.setSelected(true);
    } else {
      itemView.setEnabled(true);
      binding.ivCheck.setEnabled(true);
      binding.ivCheck.setSelected(adapter.isSelected(item));
    }
  }
}
