package com.talrilor.live.module.match.history;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.talrilor.live.R;

/** The match history, opened from the Live page with extra "index": 0 random matches, 1 heartbeat. */
public class MatchHistoryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getIntent().getIntExtra("index", 0) == 0
                ? R.layout.fragment_random_match_history : R.layout.fragment_heartbeat_match_history);
    }
}
