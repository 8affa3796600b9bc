package com.talrilor.live.data.source.http.response;

/** The server's per-user switches and A/B settings, cached at sign-in. */
public class UserConfigResponse {

    /** 1 when the invitation-code entry is offered. */
    private int invitationSwitch;

    public int getInvitationSwitch() {
        return invitationSwitch;
    }
}
