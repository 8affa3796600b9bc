// Minimal stand-in for the excluded first-commit file src/main/java/com/talrilor/live/module/match/heart/HeartMatchFragment.java
// (the heart match session issue), so the Live tab's heartbeat pages compile and open it; delete when its area brings the real one in.
package com.talrilor.live.module.match.heart;

import androidx.fragment.app.Fragment;

/** The heart match session, opened in a container with "bundle_data" (the match). */
public class HeartMatchFragment extends Fragment {

    public HeartMatchFragment(String pageNode) {
    }
}
