package com.talrilor.live.player;

/** Where a VideoPlayer stands. */
public enum PlayStateEnum {
    STATE_IDLE, STATE_PREPARING, STATE_PLAYING, STATE_PAUSED
}
