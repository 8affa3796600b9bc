/*
 * Immutable event that carries only the uid of the friend who was removed.
 */
package com.talrilor.live.data.eventbus;

/** A friend was deleted. */
public class DeleteFriendEvent {
    private final long deleteFriendUid;

    public DeleteFriendEvent(long deleteFriendUid) {
        this.deleteFriendUid = deleteFriendUid;
    }

    public long getDeleteFriendUid() {
        return deleteFriendUid;
    }
}
