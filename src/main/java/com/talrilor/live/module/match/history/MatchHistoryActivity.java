/*
 * Shows two tabbed lists of past random-match calls and heartbeat matches. onCreate wires the back
 * button and tabs, selects the tab from the intent, and then reads both Room tables off the main
 * thread. The results fill each page's RecyclerView through showList. pages and tabs are parallel
 * arrays: index 0 is random, index 1 is heartbeat, and that index also picks the list, the row
 * layout and the profile source.
 */
package com.talrilor.live.module.match.history;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.common.architecture.base.ContainerActivity;
import com.common.architecture.base.mvvm.viewmodel.BaseViewModel.ParameterField;
import com.talrilor.live.R;
import com.talrilor.live.data.db.database.AppRoomDatabase;
import com.talrilor.live.data.db.entity.HeartMatch;
import com.talrilor.live.data.db.entity.VideoCallHistory;
import com.talrilor.live.data.source.http.ServerProtocol;
import com.talrilor.live.module.profile.detail.OnlineProfileFragment;
import com.talrilor.live.module.profile.detail.ProfileFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.CircleCropTransform;
import unnamed.SimpleAsyncTask;
import unnamed.ThreadUtils;
import unnamed.TimeFormatter;

/**
 * The match history, opened from the Live page with extra "index": 0 random matches, 1 heartbeat.
 * Its two tabs list what the app keeps in Room (random-match calls, heartbeat matches), newest
 * first, or say there is none; a row opens that user's profile page.
 */
public class MatchHistoryActivity extends AppCompatActivity {

    private static final String PAGE_NODE = "match_history";

    /**
     * Same order as tabs and as the list pair built in doInBackground: 0 random, 1 heartbeat.
     */
    private View[] pages;
    private TextView[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_history);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        pages = new View[]{findViewById(R.id.history_random), findViewById(R.id.history_heart)};
        tabs = new TextView[]{findViewById(R.id.history_tab_random), findViewById(R.id.history_tab_heart)};
        for (int i = 0; i < tabs.length; i++) {
            int index = i;
            tabs[i].setOnClickListener(v -> selectTab(index));
        }
        // Any index other than 0 selects heartbeat, e.g. 1 or 5 both show page 1, and a missing
        // extra shows random.
        selectTab(getIntent().getIntExtra("index", 0) == 0 ? 0 : 1);
        // Both Room queries run inside doInBackground, away from the UI work.
        ThreadUtils.execute(new SimpleAsyncTask<List<List<HistoryRow>>>() {
            @Override
            public List<List<HistoryRow>> doInBackground() {
                List<HistoryRow> calls = new ArrayList<>();
                for (VideoCallHistory call : AppRoomDatabase.getDatabase().videoCallHistoryDao().getAll()) {
                    calls.add(new HistoryRow(call.getUid(), call.getNickname(), call.getAvatar(), call.getMatchTime()));
                }
                List<HistoryRow> matches = new ArrayList<>();
                for (HeartMatch match : AppRoomDatabase.getDatabase().heartMatchDao().getAll()) {
                    matches.add(new HistoryRow(match.getMatchedUid(), match.getName(), match.getAvatar(), match.getMatchTime()));
                }
                // The pair's order matches the page indices that onSuccess passes to showList.
                return Arrays.asList(calls, matches);
            }

            @Override
            public void onSuccess(List<List<HistoryRow>> lists) {
                // If the activity was destroyed while the queries ran, the views are gone, so the
                // results are dropped.
                if (!isDestroyed()) {
                    showList(0, lists.get(0), R.layout.item_random_match_history);
                    showList(1, lists.get(1), R.layout.item_heart_match_history);
                }
            }
        });
    }

    private void selectTab(int index) {
        for (int i = 0; i < pages.length; i++) {
            pages[i].setVisibility(i == index ? View.VISIBLE : View.GONE);
            // The selected tab is purple and bold, and the others are grey and normal.
            tabs[i].setTextColor(i == index ? Color.parseColor("#A900FF") : Color.parseColor("#888888"));
            tabs[i].setTypeface(null, i == index ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    private void showList(int index, List<HistoryRow> rows, int itemLayout) {
        // An empty list shows the page's empty view, but the RecyclerView still gets its adapter
        // with no rows.
        pages[index].findViewById(R.id.history_empty).setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        RecyclerView list = pages[index].findViewById(R.id.history_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        BaseQuickAdapter<HistoryRow, BaseViewHolder> adapter = new BaseQuickAdapter<HistoryRow, BaseViewHolder>(itemLayout, rows) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, HistoryRow row) {
                holder.setText(R.id.history_name, row.name)
                        .setText(R.id.history_time, TimeFormatter.getTime4IM(MatchHistoryActivity.this, row.time));
                Glide.with(holder.itemView).load(row.avatar).placeholder(R.drawable.ic_avatar_default)
                        .error(R.drawable.ic_avatar_default).transform(new CircleCropTransform())
                        .into((ImageView) holder.getView(R.id.history_avatar));
            }
        };
        // position indexes the same rows list given to the adapter, and the page index gives the
        // profile source 4 or 5 in openProfile.
        adapter.setOnItemClickListener((a, view, position) -> openProfile(rows.get(position).uid, index));
        list.setAdapter(adapter);
    }

    /** The user's profile page, as the other lists open it (from 4: random history, 5: heartbeat). */
    private void openProfile(long uid, int index) {
        Intent intent = new Intent(this, ContainerActivity.class);
        // ContainerActivity hosts the fragment named by its canonical class name, with the bundle
        // as its arguments.
        intent.putExtra(ParameterField.FRAGMENT, OnlineProfileFragment.class.getCanonicalName());
        intent.putExtra(ParameterField.BUNDLE, ProfileFragment.createBundle(uid, 4 + index, PAGE_NODE,
                ServerProtocol.LiveVideoType.MEDIA_CALL_NORMAL));
        intent.putExtra(ParameterField.PAGE_NODE, PAGE_NODE);
        startActivity(intent);
    }

    /** One row: whom the user met, and when. */
    private static final class HistoryRow {
        final long uid;
        final String name;
        final String avatar;
        /**
         * Match time, formatted for display by TimeFormatter.getTime4IM.
         */
        final long time;

        HistoryRow(long uid, String name, String avatar, long time) {
            this.uid = uid;
            this.name = name;
            this.avatar = avatar;
            this.time = time;
        }
    }
}
