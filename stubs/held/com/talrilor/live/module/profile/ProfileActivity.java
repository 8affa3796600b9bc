// Minimal stand-in for the excluded first-commit file src/main/java/com/talrilor/live/module/profile/ProfileActivity.java (the profile issue), so the message
// screens compile without that area. It sits under stubs/held/ because the pom excludes its own path in every root.
// Only the members they call. Delete this file when the area brings its file in.
package com.talrilor.live.module.profile;

import androidx.appcompat.app.AppCompatActivity;

/** The user's own profile; opens empty here. */
public class ProfileActivity extends AppCompatActivity {
}
