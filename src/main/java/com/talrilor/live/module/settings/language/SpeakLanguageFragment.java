/*
 * Screen for choosing the languages a user speaks. It has search, an alphabet slide bar and a save
 * button. On setup it loads every language from the view model, preselects those already stored
 * and snapshots that selection as the baseline. Each row click toggles that row in the adapter's
 * shared selection. The save button is shown only while the selection differs from the baseline.
 * Saving or confirming exit finishes the activity. The search box swaps the adapter's data between
 * a filtered list and the full list, while the selection is kept.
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

public class SpeakLanguageFragment extends CommonMvvmFragment<FragmentTranslateLanguageBinding,
    SpeakLanguageViewModel> implements SlideBar.OnTouchingLetterChangedListener, TextWatcher,
    ItemClickListener, SpeakLanguageAdapter.LimitCallback {

  private SpeakLanguageAdapter mAdapter;
  private LinearLayoutManager mLayoutManager;

  /**
   * Full unfiltered list, kept so that clearing the search can restore it; it stays null if
   * loading returned nothing.
   */
  private List<LanguageItem> mAllLanguagesList;

  public SpeakLanguageFragment(String pageNode) {
    super(pageNode);
  }

  /**
   * Order matters: data must be set before setUserSpeakList, which matches codes against the
   * adapter's rows, and the baseline is taken only after preselection so that isChooseChanged
   * starts false.
   */
  private void loadLanguages() {
    List<LanguageItem> list = mViewModel.loadLanguages(getContext());
    if (list.size() > 0) {
      mAllLanguagesList = list;
      mAdapter.setNewData(mAllLanguagesList);
      mAdapter.setUserSpeakList(mViewModel.getAdeptLanguages());
      mViewModel.setOldLanguage(mAdapter.getSelectedList());
      setSlideBarChoose(0);
    }
  }

  /**
   * Highlights the first letter of the row's display name; an empty list or an out-of-range
   * position throws inside the try and is only logged.
   */
  private void setSlideBarChoose(int currentPosition) {
    try {
      LanguageItem item = mAdapter.getData().get(currentPosition);
      if (item == null) {
        mBinding.slideBar.setChooseIndex(null);
      } else {
        mBinding.slideBar.setChooseIndex(String.valueOf(item.displayName.charAt(0)));
      }
    } catch (Exception e) {
      Logger2.e(e);
    }
  }

  /**
   * Reads the field rather than s; both branches reset the list to the top and highlight the first
   * row's letter, so an empty search result leaves the bar highlight unchanged after the logged
   * exception.
   */
  @Override public void afterTextChanged(Editable s) {
    String keyWord = mBinding.etSearch.getText().toString();
    if ("".equals(keyWord)) {
      mBinding.ivClear.setVisibility(View.INVISIBLE);
    } else {
      mBinding.ivClear.setVisibility(View.VISIBLE);
    }
    if (keyWord.length() > 0) {
      List<LanguageItem> list = mViewModel.search(mAllLanguagesList, keyWord);
      mAdapter.setNewData(list);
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

  /**
   * Invoked by the adapter when a fourth language is tapped.
   */
  @Override public void countLimit() {
    BaseDialogFragment dialog = new SpeakLimitCountDialog(pageNode);
    dialog.setTransparent(true);
    dialog.setAnimStyle(2131951890);
    dialog.setWidth((int) (ScreenUtils.getScreenWidth() * 0.82));
    dialog.show(getFragmentManager(), "SpeakLimitCountDialog");
  }

  /**
   * A visible save button means unsaved changes, so back shows a confirmation and returns true to
   * consume the event; confirming finishes without saving.
   */
  @Override public boolean handleOnBackPressed() {
    if (mBinding.tvSave.getVisibility() == View.VISIBLE) {
      BaseDialogFragment dialog = new LanguageConfirmExitDialog(pageNode);
      dialog.setTransparent(true);
      dialog.setAnimStyle(2131951890);
      dialog.setWidth((int) (ScreenUtils.getScreenWidth() * 0.82));
      dialog.setDialogConfirmListener(dialog1 -> finishActivity());
      dialog.show(getFragmentManager(), "LanguageConfirmExitDialog");
      return true;
    }
    return super.handleOnBackPressed();
  }

  @Override public void initListener() {
    super.initListener();
    // Clearing the text fires afterTextChanged, which restores the full list.
    mBinding.ivClear.setOnClickListener(v -> mBinding.etSearch.setText(""));
    mBinding.etSearch.addTextChangedListener(this);
    mBinding.slideBar.setOnTouchingLetterChangedListener(this);
    mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      // Starts at 0, which matches the initial highlight, so the first scroll event only updates
      // the bar if the top row actually changed.
      public int currentTopPosition;

      @Override public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int position = mLayoutManager.findFirstVisibleItemPosition();
        if (currentTopPosition != position) {
          currentTopPosition = position;
          setSlideBarChoose(position);
        }
      }
    });
    mBinding.ivBack.setOnClickListener(v -> mActivity.onBackPressed());
  }

  /**
   * The adapter and its callback must exist before loadLanguages fills them.
   */
  @Override public void initView() {
    super.initView();
    mLayoutManager = new LinearLayoutManager(getContext());
    mBinding.recyclerView.setLayoutManager(mLayoutManager);
    mAdapter = new SpeakLanguageAdapter();
    mAdapter.setOnItemClickListener(this);
    mBinding.recyclerView.setAdapter(mAdapter);
    mAdapter.setUiCallback(this);
    loadLanguages();

    mBinding.tvTitle.setText(2131886698);
    mBinding.tvSave.setOnClickListener(v -> {
      // Sends an update only when the selection differs from the baseline, then closes regardless.
      mViewModel.checkUpdateLanguage(mAdapter.getSelectedList());
      finishActivity();
    });
  }

  @Override public int initContentView() {
    return 2131558677;
  }

  @Override public int initVariableId() {
    return 4;
  }

  @Override public Class<SpeakLanguageViewModel> onBindViewModel() {
    return SpeakLanguageViewModel.class;
  }

  @Override public ViewModelProvider.Factory onBindViewModelFactory() {
    return AppViewModelFactory.getInstance(mActivity.getApplication());
  }

  /**
   * Only the clicked row is redrawn; the save button tracks whether the selection differs from the
   * loaded baseline, hiding again if the user reverts.
   */
  @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    mAdapter.toggleChecked(position);
    mAdapter.notifyItemChanged(position);
    boolean isChanged = mViewModel.isChooseChanged(mAdapter.getSelectedList());
    mBinding.tvSave.setVisibility(isChanged ? View.VISIBLE : View.GONE);
  }

  @Override public void onPause() {
    super.onPause();
  }

  @Override public void onResume() {
    super.onResume();
    StatusBarHelper.with(this).statusBarDarkFont(true).statusBarView(mBinding.statusBarView).init();
  }

  /**
   * The letter's char code serves as the section index; -1 means no row starts with that letter,
   * so the list is not moved.
   */
  @Override public void onTouchingLetterChanged(String s) {
    char char1 = s.charAt(0);
    int position = mAdapter.getPositionForSection(char1);
    if (position != -1) {
      mLayoutManager.scrollToPositionWithOffset(position, 0);
    }
  }

  @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

  }
}
