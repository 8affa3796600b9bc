/*
 * An immutable value that reports how posting a comment on one moment ended. All four fields are
 * set once in the constructor and are only read after that. momentPosition places the moment in
 * the list that posted, and from tells which screen did the posting.
 */
package unnamed;

/** How posting a comment ended (result 0 = ok); from 0 is the list, 1 the detail. */
public class MomentCommentResultEvent {
    private final long momentId;
    private final int momentPosition;
    private final int from;
    private final int result;

    public MomentCommentResultEvent(long momentId, int momentPosition, int from, int result) {
        this.momentId = momentId;
        this.momentPosition = momentPosition;
        this.from = from;
        this.result = result;
    }

    public long getMomentId() {
        return momentId;
    }

    public int getMomentPosition() {
        return momentPosition;
    }

    public int getFrom() {
        return from;
    }

    public int getResult() {
        return result;
    }
}
