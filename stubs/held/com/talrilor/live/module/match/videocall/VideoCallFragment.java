// Minimal stand-in for the excluded first-commit file src/main/java/com/talrilor/live/module/match/videocall/VideoCallFragment.java
// (the video-call issue), so the Live tab's random match compiles and opens it; delete when its area brings the real one in.
package com.talrilor.live.module.match.videocall;

import androidx.fragment.app.Fragment;

/** The video call page, opened in a container with "bundle_data" (the peer) and "data" (the match). */
public class VideoCallFragment extends Fragment {

    public VideoCallFragment(String pageNode) {
    }
}
