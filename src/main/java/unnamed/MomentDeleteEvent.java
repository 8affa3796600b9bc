package unnamed;

/** A moment was deleted on the server; position is its index in the list that asked. */
public class MomentDeleteEvent {
    private final long momentId;
    private final int position;

    public MomentDeleteEvent(long momentId, int position) {
        this.momentId = momentId;
        this.position = position;
    }

    public long getMomentId() {
        return momentId;
    }

    public int getPosition() {
        return position;
    }
}
