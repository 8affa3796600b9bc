/*
 * Hosts the outgoing call: createBundle packs the peer and the tracker info under the keys the
 * dialog reads, and onCreate shows CallConnectDialog with a copy of those arguments in this
 * fragment's child fragment manager.
 */
package com.talrilor.live.module.match.connect;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.module.common.analytics.tga.VideoCallTrackerInfo;
import com.talrilor.live.data.im.IMLiveUserWrapper;

/** The outgoing video call's page: it shows the call (CallConnectDialog) and closes with it. */
public class CallFragment extends Fragment {
    private final String pageNode;

    public CallFragment(String pageNode) {
        this.pageNode = pageNode;
    }

    public static Bundle createBundle(IMLiveUserWrapper user, VideoCallTrackerInfo trackerInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_data", user);
        bundle.putSerializable("bundle_video_call_tracker", trackerInfo);
        return bundle;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation: after recreation the child fragment manager restores the shown
        // dialog itself, and showing it again would stack a second call dialog.
        if (savedInstanceState == null) {
            CallConnectDialog.create(pageNode, new Bundle(getArguments())).show(getChildFragmentManager(), "CallConnectDialog");
        }
    }
}
