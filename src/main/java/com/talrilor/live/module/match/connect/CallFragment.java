package com.talrilor.live.module.match.connect;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.module.common.analytics.tga.VideoCallTrackerInfo;
import com.talrilor.live.data.im.IMLiveUserWrapper;

/** Minimal: the outgoing video call (video-call area); only the arguments it is opened with. */
public class CallFragment extends Fragment {

    public static Bundle createBundle(IMLiveUserWrapper user, VideoCallTrackerInfo trackerInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("user", user);
        bundle.putSerializable("tracker_info", trackerInfo);
        return bundle;
    }
}
