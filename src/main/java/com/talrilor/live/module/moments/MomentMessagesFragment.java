package com.talrilor.live.module.moments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/** Minimal: the moments' messages (moments area); only the arguments it is opened with. */
public class MomentMessagesFragment extends Fragment {

    public static Bundle createBundle(int from) {
        Bundle bundle = new Bundle();
        bundle.putInt("from", from);
        return bundle;
    }
}
