package com.talrilor.live.module.lrpush;

/** The kinds of in-app push; a push rule's actions name them. */
public enum PushDialogType {
    DIAMOND, NEW_DIAMOND, VIDEO_MATCH, ADD_FRIEND, FIERY_VIDEO, HEART_MATCH, MULTI_RECOMMEND,
    SINGLE_RECOMMEND, SIMULATION_CALL, SLOT_MACHINE, TWO_RECOMMEND
}
