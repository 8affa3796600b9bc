package com.talrilor.live.module.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/** Minimal: a see-through activity hosting a reward dialog over a non-fragment screen (pay area). */
public class TransparentDialogActivity extends AppCompatActivity {

    public static void start(Context context, int type, int gold, String from, String pageNode) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, TransparentDialogActivity.class)
                .putExtra("type", type).putExtra("gold", gold).putExtra("from", from).putExtra("page_node", pageNode);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
