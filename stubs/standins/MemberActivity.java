/*
 * Stand-in (kept outside its package folder, so that the pom's exclude of the real file
 * does not drop it too) for the VIP page (module/member/MemberActivity.java, still excluded from the build):
 * a plain screen that opens under the same name and start(...) call, so the pages that lead to
 * it can be built and followed. Delete this file when the real one comes into the build.
 */
package com.talrilor.live.module.member;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class MemberActivity extends AppCompatActivity {

    public static void start(Context context, boolean autoLoop, int page, int from) {
        context.startActivity(new Intent(context, MemberActivity.class)
                .putExtra("autoLoop", autoLoop).putExtra("page", page).putExtra("from", from));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("VIP");
        setContentView(title);
    }
}
