// Minimal stand-in for the excluded first-commit file src/main/java/com/talrilor/live/module/moments/MomentsListFragment.java (the moments issue), so the message
// screens compile without that area. It sits under stubs/held/ because the pom excludes its own path in every root.
// Only the members they call. Delete this file when the area brings its file in.
package com.talrilor.live.module.moments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/** The moments feed; opens empty here. */
public class MomentsListFragment extends Fragment {

    public static Bundle createBundle(long uid, int type) {
        Bundle bundle = new Bundle();
        bundle.putLong("id", uid);
        bundle.putInt("data", type);
        return bundle;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView title = new TextView(inflater.getContext());
        title.setText("Moments");
        return title;
    }
}
