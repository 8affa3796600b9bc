package com.talrilor.live.data.eventbus;

/** Asks the home screen to show its unread badge. */
public class ShowAppBadgeEvent {
}
