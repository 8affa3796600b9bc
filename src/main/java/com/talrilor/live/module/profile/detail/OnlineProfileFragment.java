package com.talrilor.live.module.profile.detail;

/** The profile of a user met online (from moments, chats, calls); opened with ProfileFragment.createBundle. */
public class OnlineProfileFragment extends ProfileFragment {

    public OnlineProfileFragment() {
    }

    public OnlineProfileFragment(String pageNode) {
        super(pageNode);
    }
}
