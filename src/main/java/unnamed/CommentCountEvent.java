package unnamed;

import com.talrilor.live.data.source.http.response.MomentsCommentsResponse;

/**
 * A comment was added (isAdd) or deleted: the moment's new comment count, the comment, the
 * moment's index in the asking list and, for replies, the parent comment's index.
 */
public class CommentCountEvent {
    private final long momentId;
    private final int momentPosition;
    private final long commentCount;
    private final MomentsCommentsResponse.Comment comment;
    private final boolean add;
    private final int position;

    public CommentCountEvent(long momentId, int momentPosition, long commentCount, MomentsCommentsResponse.Comment comment, boolean add, int position) {
        this.momentId = momentId;
        this.momentPosition = momentPosition;
        this.commentCount = commentCount;
        this.comment = comment;
        this.add = add;
        this.position = position;
    }

    public long getMomentId() {
        return momentId;
    }

    public int getMomentPosition() {
        return momentPosition;
    }

    public long getCommentCount() {
        return commentCount;
    }

    public MomentsCommentsResponse.Comment getComment() {
        return comment;
    }

    public boolean isAdd() {
        return add;
    }

    public int getPosition() {
        return position;
    }
}
