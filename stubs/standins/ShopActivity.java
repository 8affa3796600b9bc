/*
 * Stand-in (kept outside its package folder, so that the pom's exclude of the real file
 * does not drop it too) for the shop (module/shop/ShopActivity.java, still excluded from the build): a plain
 * screen that opens under the same name and start(...) call. Delete this file when the real one
 * comes into the build.
 */
package com.talrilor.live.module.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class ShopActivity extends AppCompatActivity {

    public static void start(Context context, int from) {
        context.startActivity(new Intent(context, ShopActivity.class).putExtra("from", from));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("Shop");
        setContentView(title);
    }
}
