package com.talrilor.live.module.profile.detail;

import androidx.fragment.app.Fragment;

/** Minimal: a user's profile page (profile area); opens empty until its area writes it. */
public class OnlineProfileFragment extends Fragment {
}
