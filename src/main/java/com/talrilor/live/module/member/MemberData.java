package com.talrilor.live.module.member;

/** The VIP privilege pages of the member screen; a page's ordinal opens it (MemberActivity.start). */
public enum MemberData {
    GIRL, CAMERA, TRANSLATE
}
