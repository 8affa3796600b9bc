package com.talrilor.live.module.pay;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/** Minimal: a see-through activity hosting a reward dialog over a non-fragment screen (pay area). */
public class TransparentDialogActivity extends AppCompatActivity {

    public static void start(Activity activity, int type, int gold, String from, String pageNode) {
        if (activity == null) {
            return;
        }
        activity.startActivity(new Intent(activity, TransparentDialogActivity.class)
                .putExtra("type", type).putExtra("gold", gold).putExtra("from", from).putExtra("page_node", pageNode));
    }
}
