/*
 * Shows a searchable, letter-indexed list of translation languages and lets the user pick one. The
 * view model supplies the sorted full list once in initView, and the fragment keeps it in
 * mAllLanguagesList. Typing in the search field swaps the adapter's data between that full list
 * and filtered lists, while the slide bar and the scroll listener keep the highlighted letter and
 * the list position in step. Tapping an item marks it selected across the full list and records it
 * in the view model, which decides whether the save button shows. Save writes the pick through the
 * view model, and back with an unsaved change asks for confirmation first.
 */
package com.talrilor.live.module.settings.language;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.architecture.base.BaseDialogFragment;
import com.talrilor.live.R;
import com.talrilor.live.app.AppViewModelFactory;
import com.talrilor.live.databinding.FragmentTranslateLanguageBinding;
import com.talrilor.live.module.common.mvvm.fragment.CommonMvvmFragment;
import com.talrilor.live.ui.widget.SlideBar;

import java.util.List;

import unnamed.ItemClickListener;
import unnamed.LanguageItem;
import unnamed.Logger2;
import unnamed.ScreenUtils;
import unnamed.StatusBarHelper;

public class TranslateLanguageFragment extends CommonMvvmFragment<FragmentTranslateLanguageBinding, TranslateLanguageViewModel> implements SlideBar.OnTouchingLetterChangedListener, TextWatcher, ItemClickListener {

    private LinearLayoutManager mLayoutManager;
    private TranslateLanguageAdapter mAdapter;
    /**
     * Full unfiltered list from the view model; it stays null when loading returns nothing. Search
     * results hold the same item objects, so selection flags set on this list also show in
     * filtered views.
     */
    private List<LanguageItem> mAllLanguagesList;

    public TranslateLanguageFragment(String pageNode) {
        super(pageNode);
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_translate_language;
    }

    @Override
    public int initVariableId() {
        return 4;
    }

    @Override
    public void initView() {
        super.initView();

        mLayoutManager = new LinearLayoutManager(getContext());
        mBinding.rvLanguages.setLayoutManager(mLayoutManager);

        mAdapter = new TranslateLanguageAdapter();
        mAdapter.setOnItemClickListener(this);
        mBinding.rvLanguages.setAdapter(mAdapter);

        // Must run after the adapter is attached, because loading fills the adapter and then reads
        // its data to set the slide bar letter.
        loadLanguages();

        mBinding.tvTitle.setText(2131886700);

        // Writes the pick through the view model before closing; with no pick, or a pick equal to
        // the stored language, checkUpdateLanguage returns without doing anything.
        mBinding.btnSave.setOnClickListener(v -> {
            mViewModel.checkUpdateLanguage();
            finishActivity();
        });
    }

    private void loadLanguages() {
        List<LanguageItem> list = mViewModel.loadLanguages(getContext());
        // An empty result leaves the adapter empty and mAllLanguagesList null.
        if (list.size() > 0) {
            mAllLanguagesList = list;
            mAdapter.setNewData(list);
            mAdapter.notifyDataSetChanged();

            setSlideBarChoose(0);
        }
    }

    @Override
    public void initListener() {
        super.initListener();

        mBinding.ivClear.setOnClickListener(v -> {
            mBinding.etSearch.setText("");
        });
        mBinding.etSearch.addTextChangedListener(this);
        mBinding.slideBar.setOnTouchingLetterChangedListener(this);
        // Keep the slide bar's highlighted letter in sync with the first visible item
        mBinding.rvLanguages.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Starts at 0, so scrolls that keep item 0 first do not re-set the letter that
            // loadLanguages already chose.
            public int lastFirstVisiblePosition;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisiblePosition = mLayoutManager.findFirstVisibleItemPosition();
                if (lastFirstVisiblePosition != firstVisiblePosition) {
                    lastFirstVisiblePosition = firstVisiblePosition;

                    setSlideBarChoose(firstVisiblePosition);
                }
            }
        });
        mBinding.ivBack.setOnClickListener(v -> {
            mActivity.onBackPressed();
        });
    }

    /**
     * Highlights the first character of the name at the given position, e.g. "French" gives F. An
     * empty adapter or an empty name throws here, and the exception is caught and logged, so the
     * slide bar keeps its previous state.
     */
    private void setSlideBarChoose(int firstVisiblePosition) {
        try {
            LanguageItem languageItem = mAdapter.getData().get(firstVisiblePosition);
            if (languageItem == null) {
                mBinding.slideBar.setChooseIndex(null);
            } else {
                mBinding.slideBar.setChooseIndex(String.valueOf(languageItem.name.charAt(0)));
            }
        } catch (Exception e) {
            Logger2.e(e);
        }
    }

    @Override
    public boolean handleOnBackPressed() {
        if (mViewModel.isChooseChanged()) {
            BaseDialogFragment dialog = new LanguageConfirmExitDialog(pageNode);
            dialog.setTransparent(Boolean.TRUE);
            dialog.setAnimStyle(2131951890);
            // The dialog is 82% of the screen width, e.g. 885 px on a 1080 px screen.
            dialog.setWidth((int) (ScreenUtils.getScreenWidth() * 0.82));
            dialog.setDialogConfirmListener(v -> {
                finishActivity();
            });
            dialog.show(getFragmentManager(), "LanguageConfirmExitDialog");

            return true;
        }

        return super.handleOnBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();

        StatusBarHelper.with(this)
                .statusBarDarkFont(true)
                .statusBarView(mBinding.statusBarView)
                .init();
    }

    @Override
    public Class<TranslateLanguageViewModel> onBindViewModel() {
        return TranslateLanguageViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        // Scrolls so the first item of the touched letter's section sits at the top. A result of
        // -1 means that letter has no section, so the list stays put.
        int position = mAdapter.getPositionForSection(s.charAt(0));
        if (position != -1) {
            mLayoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String searchKey = mBinding.etSearch.getText().toString();
        // The clear button is hidden only while the field is empty.
        if ("".equals(searchKey)) {
            mBinding.ivClear.setVisibility(View.INVISIBLE);
        } else {
            mBinding.ivClear.setVisibility(View.VISIBLE);
        }

        // Both branches reset the list to the top and re-sync the slide bar, because the data set
        // changes under the current scroll position.
        if (searchKey.length() > 0) {
            List<LanguageItem> searchedLanguagesList = mViewModel.search(mAllLanguagesList, searchKey);
            mAdapter.setNewData(searchedLanguagesList);
            mAdapter.notifyDataSetChanged();

            mLayoutManager.scrollToPositionWithOffset(0, 0);
            setSlideBarChoose(0);
        } else {
            mAdapter.setNewData(mAllLanguagesList);
            mAdapter.notifyDataSetChanged();

            mLayoutManager.scrollToPositionWithOffset(0, 0);
            setSlideBarChoose(0);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's current data, which may be a filtered list.
        LanguageItem languageItem = mAdapter.getItem(position);
        if (languageItem == null) {
            return;
        }

        // Selection is reset on the full list so that only the tapped code stays selected, even
        // for items the current filter hides.
        for (int i = 0; i < mAllLanguagesList.size(); i++) {
            LanguageItem item = mAllLanguagesList.get(i);
            item.selected = languageItem.code.equals(item.code);
        }
        mAdapter.notifyDataSetChanged();

        mViewModel.setChangedLanguage(languageItem);
        // Save shows only while the pick differs from the stored translate language, so tapping
        // the already saved language hides it again.
        mBinding.btnSave.setVisibility(mViewModel.isChooseChanged() ? View.VISIBLE : View.GONE);
    }
}
