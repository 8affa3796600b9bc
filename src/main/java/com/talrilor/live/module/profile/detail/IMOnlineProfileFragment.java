package com.talrilor.live.module.profile.detail;

/** The profile page of a chat peer, opened from the chat's header (arguments from ProfileFragment.createBundle). */
public class IMOnlineProfileFragment extends OnlineProfileFragment {

    public IMOnlineProfileFragment(String pageNode) {
        super(pageNode);
    }
}
