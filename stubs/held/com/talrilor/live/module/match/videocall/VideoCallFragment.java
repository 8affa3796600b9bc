// Minimal stand-in for the excluded first-commit file src/main/java/com/talrilor/live/module/match/videocall/VideoCallFragment.java
// (the video call issue); delete when its area brings the real one in. Only the members the heart match page calls.
package com.talrilor.live.module.match.videocall;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.module.common.analytics.tga.VideoCallTrackerInfo;
import com.talrilor.live.data.im.IMLiveUserWrapper;

/** The video call page; opens empty here. */
public class VideoCallFragment extends Fragment {

    public static Bundle createBundle(IMLiveUserWrapper wrapper, boolean isUserCall, VideoCallTrackerInfo videoCallTrackerInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_data", wrapper);
        bundle.putBoolean("bundle_user_call", isUserCall);
        if (videoCallTrackerInfo != null) {
            bundle.putSerializable("bundle_video_call_tracker", videoCallTrackerInfo);
        }
        bundle.putBoolean("bundle_video_call", true);
        return bundle;
    }
}
