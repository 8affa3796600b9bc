package unnamed;

/** A moment's like state and count after a like or unlike; position as the asking list gave it. */
public class MomentLikeEvent {
    private final long momentId;
    private final int position;
    private final boolean liked;
    private final long likeCount;

    public MomentLikeEvent(long momentId, int position, boolean liked, long likeCount) {
        this.momentId = momentId;
        this.position = position;
        this.liked = liked;
        this.likeCount = likeCount;
    }

    public long getMomentId() {
        return momentId;
    }

    public int getPosition() {
        return position;
    }

    public boolean isLiked() {
        return liked;
    }

    public long getLikeCount() {
        return likeCount;
    }
}
