/*
 * Stand-in (kept outside its package folder, so that the pom's exclude of the real file
 * does not drop it too) for the settings page (module/settings/SettingsActivity.java, still excluded from the
 * build): a plain screen that opens under the same name. Delete this file when the real one comes
 * into the build.
 */
package com.talrilor.live.module.settings;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("Settings");
        setContentView(title);
    }
}
