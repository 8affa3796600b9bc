package com.talrilor.live.module.friend;

import androidx.fragment.app.Fragment;

/** Minimal: the friends list (friends area); opens empty until its area writes it. */
public class FriendsFragment extends Fragment {
}
