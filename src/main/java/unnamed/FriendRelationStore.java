package unnamed;

/** The stored friend relation of a user (1 friends, 0 requested, 2 request received, -1 none). */
public enum FriendRelationStore {
    INSTANCE;

    public int getFriendType(long uid) {
        return ContactRepository.getInstance().getFriendStatus(uid);
    }
}
