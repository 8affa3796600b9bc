package com.talrilor.live.module.member;

/** The VIP privileges; a privilege's ordinal is the member page's index that opens on it. */
public enum MemberData {
    GIRL, CAMERA, TRANSLATE
}
