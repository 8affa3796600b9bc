package com.talrilor.live.module.moments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.talrilor.live.R;

/** The likes and comments on the user's moments; needs no arguments. The list itself is the moments area's. */
public class MomentMessagesFragment extends Fragment {

    public static Bundle createBundle(int from) {
        Bundle bundle = new Bundle();
        bundle.putInt("from", from);
        return bundle;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView title = new TextView(inflater.getContext());
        title.setText(R.string.moment_messages_title);
        return title;
    }
}
