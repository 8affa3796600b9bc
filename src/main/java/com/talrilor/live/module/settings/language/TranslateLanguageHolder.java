/*
 * Binds one language row: a section header only on the first row of its section, the name with its
 * first letter capitalized, and the selected mark taken from the item's selected flag. Section
 * lookups go through the adapter passed in at construction.
 */
package com.talrilor.live.module.settings.language;

import android.view.View;

import com.talrilor.live.databinding.ItemTranslateLanguageBinding;
import com.talrilor.live.ui.base.adapter.BaseQuickHolder;

import unnamed.LanguageItem;

public class TranslateLanguageHolder extends BaseQuickHolder<LanguageItem, ItemTranslateLanguageBinding> {

    public TranslateLanguageAdapter adapter;

    public TranslateLanguageHolder(ItemTranslateLanguageBinding binding, TranslateLanguageAdapter adapter) {
        super(binding);
        this.adapter = adapter;
    }

    @Override
    public void convert(LanguageItem item) {
        super.convert(item);

        // Show the section header only on the first item of its section
        int section = adapter.getSectionForPosition(getLayoutPosition());
        // E.g. if section F starts at position 12, row 12 shows the header and the later rows in F
        // hide it.
        if (getLayoutPosition() == adapter.getPositionForSection(section)) {
            binding.layoutSection.setVisibility(View.VISIBLE);
            binding.tvSection.setText(item.sectionName);
        } else {
            binding.layoutSection.setVisibility(View.GONE);
        }
        binding.tvName.setText(upperCaseFirst(item.name));
        binding.ivSelected.setSelected(item.selected);
    }

    /**
     * Uppercases only the first character, e.g. "french" becomes "French". For an empty or null
     * source the exception is caught and the source is returned unchanged.
     */
    private String upperCaseFirst(String source) {
        try {
            char[] arr = source.toCharArray();
            arr[0] = Character.toUpperCase(arr[0]);
            return new String(arr);
        } catch (Exception e) {
            return source;
        }
    }
}
