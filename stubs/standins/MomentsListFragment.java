/*
 * Stand-in (kept outside its package folder, so that the pom's exclude of the real file
 * does not drop it too) for the moments list (module/moments/MomentsListFragment.java, still excluded from the
 * build): a plain page that opens under the same name. Delete this file when the real one comes
 * into the build.
 */
package com.talrilor.live.module.moments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public class MomentsListFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView title = new TextView(inflater.getContext());
        title.setText("Moments");
        return title;
    }
}
