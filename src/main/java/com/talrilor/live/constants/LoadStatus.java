package com.talrilor.live.constants;

/** Where a load stands. */
public enum LoadStatus {
    IDLE, RUNNING, SUCCESS, FAILURE
}
