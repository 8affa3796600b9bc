package com.talrilor.live.module.profile.detail;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.talrilor.live.data.source.http.ServerProtocol;

/** Minimal: the profile page's base (profile area); only the arguments it is opened with. */
public class ProfileFragment extends Fragment {

    public static Bundle createBundle(long uid, int from, String pageNode, ServerProtocol.LiveVideoType videoType) {
        Bundle bundle = new Bundle();
        bundle.putLong("uid", uid);
        bundle.putInt("from", from);
        bundle.putString("page_node", pageNode);
        bundle.putSerializable("video_type", videoType);
        return bundle;
    }
}
