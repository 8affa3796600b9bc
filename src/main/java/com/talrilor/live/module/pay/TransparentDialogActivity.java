/*
 * Pops a single dialog on its own transparent screen, from any context. start packs type, data,
 * from and page_node into the intent. onCreate picks the dialog by type and shows it in this
 * activity's fragment manager. A fragment lifecycle callback finishes the activity once the last
 * fragment detaches.
 */
package com.talrilor.live.module.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.talrilor.live.data.source.http.response.AdRewardResponse;
import com.talrilor.live.data.source.local.LocalDataSourceImpl;
import com.talrilor.live.module.shop.ShopDialog;

/**
 * A see-through activity that shows one dialog over whatever screen is below: type 0 the
 * gold-not-enough offer, type 3 the shop dialog (both with data as the source), type 2 the
 * diamonds of the last reward video. It finishes once no dialog is left on it.
 */
public class TransparentDialogActivity extends AppCompatActivity {

    public static void start(Context context, int type, int data, String from, String pageNode) {
        // A null context is ignored.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, TransparentDialogActivity.class)
                .putExtra("type", type).putExtra("data", data).putExtra("from", from).putExtra("page_node", pageNode);
        // Starting an activity from a non-activity context, such as the Application, requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered non-recursively (false), so only top-level fragments count. When the last one
        // detaches, the activity finishes rather than lingering as an invisible screen.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDetached(@NonNull FragmentManager fm, @NonNull Fragment f) {
                if (fm.getFragments().isEmpty()) {
                    finish();
                }
            }
        }, false);
        // After a recreation the fragment manager restores the dialog itself, so showing one here
        // would add a second.
        if (savedInstanceState != null) {
            return;
        }
        int type = getIntent().getIntExtra("type", 0);
        int data = getIntent().getIntExtra("data", 0);
        String pageNode = getIntent().getStringExtra("page_node");
        // Any type other than 2 or 3 falls through to the gold-not-enough dialog, including a
        // missing extra, which reads as 0.
        if (type == 2) {
            AdRewardResponse reward = LocalDataSourceImpl.getInstance().getLastAdReward();
            DialogRewardDiamondDialog.create(reward, pageNode).show(getSupportFragmentManager(), "DialogRewardDiamondDialog");
        } else if (type == 3) {
            ShopDialog.create(data, 2, pageNode).show(getSupportFragmentManager());
        } else {
            GoldNotEnoughDialog.create(this, data, pageNode).show(getSupportFragmentManager(), "GoldNotEnoughDialog");
        }
    }
}
