/*
 * Lets the user choose interests as tags. initParam fills the selected set with the ids from the
 * InterestWrapper list passed in the intent. initView builds a tag flow over every id in the
 * interest_ids resource, and each tap adds the id to that set or removes it. The save button hands
 * a copy of the set, in selection order, to InterestEditViewModel.saveInterests. The activity
 * closes only when the view model's saveResult turns true; a false result keeps it open so the
 * user can try again.
 */
package com.talrilor.live.module.profile.edit.interest;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.talrilor.live.R;
import com.talrilor.live.app.AppViewModelFactory;
import com.talrilor.live.databinding.ActivityInterestEditBinding;
import com.talrilor.live.module.common.mvvm.activity.CommonMvvmActivity;
import com.talrilor.live.ui.widget.flowlayout.FlowLayout;
import com.talrilor.live.ui.widget.flowlayout.TagAdapter;
import com.talrilor.live.ui.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import unnamed.ToastUtils;

/**
 * Picks up to five interests from the app's list. The extra "TagList" (InterestWrapper) holds the
 * ones chosen so far; Save sends the choice and closes.
 */
public class InterestEditActivity extends CommonMvvmActivity<ActivityInterestEditBinding, InterestEditViewModel> {

    /**
     * The limit checked on each tap: a tap on an unselected tag when this many are already chosen
     * shows a toast instead of selecting it.
     */
    public static final int MAX_INTERESTS = 5;

    /** The chosen interest ids, in the order they were chosen. */
    private final Set<Integer> selected = new LinkedHashSet<>();

    @Override
    public int initContentView() {
        return R.layout.activity_interest_edit;
    }

    @Override
    public int initVariableId() {
        return 4;
    }

    @Override
    public Class<InterestEditViewModel> onBindViewModel() {
        return InterestEditViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(getApplication());
    }

    @Override
    public void initParam() {
        // Null when the intent carries no list, and the set then starts empty; an id that appears
        // twice in the list is kept once, because the set ignores duplicates.
        ArrayList<InterestWrapper> tags = getIntent().getParcelableArrayListExtra("TagList");
        if (tags != null) {
            for (InterestWrapper tag : tags) {
                selected.add(tag.getIndex());
            }
        }
    }

    @Override
    public void initView() {
        initToolbar(findViewById(R.id.interest_toolbar), getString(R.string.interest_edit_title));
        // ids and names are parallel arrays: position i shows names[i] for ids[i], so both
        // resources must share one order, and names must be at least as long as ids or getView
        // throws.
        int[] ids = getResources().getIntArray(R.array.interest_ids);
        String[] names = getResources().getStringArray(R.array.interest_names);
        // Boxed into a list because TagAdapter takes a List; the click handler maps a tapped
        // position back to its id through this same list.
        List<Integer> all = new ArrayList<>();
        for (int id : ids) {
            all.add(id);
        }
        TagFlowLayout flow = findViewById(R.id.interest_flow);
        flow.setAdapter(new TagAdapter<Integer>(all) {
            @Override
            public View getView(FlowLayout parent, int position, Integer id) {
                TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_interest_tag, parent, false);
                tv.setText(names[position]);
                tv.setBackgroundResource(R.drawable.bg_interest_select);
                return tv;
            }

            @Override
            public boolean setSelected(int position, Integer id) {
                // A tag starts selected when its id is already in the set, so ids passed in the
                // intent show as chosen.
                return selected.contains(id);
            }
        });
        flow.setOnTagClickListener((view, position, parent) -> {
            int id = all.get(position);
            // remove returns true only when the id was chosen, so one call both tests and
            // deselects. With the limit of 5 and five chosen, a tap on a sixth tag shows the toast
            // and changes nothing, while a tap on one of the five drops the count to four and
            // frees a slot.
            if (selected.remove(id)) {
                view.setSelected(false);
            } else if (selected.size() >= MAX_INTERESTS) {
                ToastUtils.showShort(this, R.string.interest_max);
            } else {
                selected.add(id);
                view.setSelected(true);
            }
            return true;
        });
    }

    @Override
    public void initListener() {
        // Sends a copy of the set as a list in the LinkedHashSet's selection order; taps made
        // after this do not change the list already sent.
        findViewById(R.id.interest_save).setOnClickListener(v -> mViewModel.saveInterests(new ArrayList<>(selected)));
    }

    @Override
    public void initViewObservable() {
        // Only true closes the screen; on false the view model has already shown the failure
        // toast, and the selection stays so the user can retry.
        mViewModel.saveResult.observe(this, saved -> {
            if (saved) {
                finish();
            }
        });
    }
}
