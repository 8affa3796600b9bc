package com.talrilor.live.module.match.videocall;

/** What the call page shows: a paid video call, a random live match, or a robot's video. */
public enum LivingType {
    VIDEO_CALL, RANDOM, ROBOTO
}
