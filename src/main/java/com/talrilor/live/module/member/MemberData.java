package com.talrilor.live.module.member;

/** The VIP privileges the member page can open on (its ordinal is the page). */
public enum MemberData {
    GIRL, TRANSLATE, CAMERA
}
