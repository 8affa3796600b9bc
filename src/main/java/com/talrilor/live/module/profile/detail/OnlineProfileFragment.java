package com.talrilor.live.module.profile.detail;

/** Another user's profile page, as the moments, message rows and previews open it (arguments from ProfileFragment.createBundle). */
public class OnlineProfileFragment extends ProfileFragment {

    public OnlineProfileFragment(String pageNode) {
        super(pageNode);
    }
}
