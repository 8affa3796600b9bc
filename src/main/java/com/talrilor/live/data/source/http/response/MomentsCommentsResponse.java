/*
 * Holds a page of comments. Each top-level Comment also carries its first replies, the server's
 * reply total and view state used only on the device. addSubComment, addSubCommentList and
 * removeSubComment keep subCommentList in step with the replies shown. getLastSubCommentId and
 * subCommentsPage give the cursor for loading the next reply page. CommentResult pairs a changed
 * comment with the moment's comment count after the change.
 */
package com.talrilor.live.data.source.http.response;

import java.util.ArrayList;
import java.util.List;

/** A page of a moment's comments (top-level, or the replies under one comment). */
public class MomentsCommentsResponse {
    private List<Comment> list;

    public List<Comment> getList() {
        return list;
    }

    /**
     * A comment; with a parentId it is a reply under that comment (a sub-comment), addressed to
     * replyUid/replyName. A top-level comment carries its first replies and their total.
     */
    public static class Comment {
        private long id;
        private long momentId;
        private long parentId;
        private long uid;
        private String name;
        private String avatar;
        private String country;
        private String birthday;
        private String content;
        private long createTime;
        private int userType;
        private long replyUid;
        private String replyName;
        /**
         * This is the server's total, which can be larger than the number of replies held in
         * subCommentList.
         */
        private long subCommentCount;
        private List<Comment> subCommentList;
        /** Sub-comment pages loaded so far. */
        private transient int subCommentsPage = 1;
        /**
         * These transient fields are view state (expanded, more to load, hidden replies, loading,
         * online status) that Java serialization skips, so a restored comment starts collapsed and
         * idle.
         */
        private transient boolean expend;
        private transient boolean hasMore;
        private transient boolean hasHidings;
        private transient boolean loadingSubComments;
        private transient int onlineStatus;

        public long getId() {
            return id;
        }

        public long getMomentId() {
            return momentId;
        }

        public long getParentId() {
            return parentId;
        }

        public long getUid() {
            return uid;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getCountry() {
            return country;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getContent() {
            return content;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getUserType() {
            return userType;
        }

        public long getReplyUid() {
            return replyUid;
        }

        public String getReplyName() {
            return replyName;
        }

        /**
         * Only a positive parentId marks a reply, so an unset 0 reads as a top-level comment.
         */
        public boolean isSubComment() {
            return parentId > 0;
        }

        public long getSubCommentCount() {
            return subCommentCount;
        }

        public void setSubCommentCount(long subCommentCount) {
            this.subCommentCount = subCommentCount;
        }

        public List<Comment> getSubCommentList() {
            return subCommentList;
        }

        /** A new reply goes under the ones shown and counts towards the total. */
        public void addSubComment(Comment comment) {
            // The list may still be null when the comment arrived with no replies, so it is
            // created on first use.
            if (subCommentList == null) {
                subCommentList = new ArrayList<>();
            }
            subCommentList.add(comment);
            // The total rises along with the shown list. For example, 2 replies shown of 5 becomes
            // 3 shown of 6.
            subCommentCount++;
        }

        /**
         * Leaves subCommentCount as it is; setSubCommentCount is the way to change that total.
         */
        public void removeSubComment(Comment comment) {
            if (subCommentList != null) {
                for (int i = 0; i < subCommentList.size(); i++) {
                    // Matches by id rather than by object, so a different instance of the same
                    // comment removes the shown one. Only the first match is removed.
                    if (subCommentList.get(i).getId() == comment.getId()) {
                        subCommentList.remove(i);
                        return;
                    }
                }
            }
        }

        /** Appends a loaded page of replies, skipping those already shown. */
        public void addSubCommentList(List<Comment> comments) {
            if (subCommentList == null) {
                subCommentList = new ArrayList<>();
            }
            if (comments != null) {
                for (Comment comment : comments) {
                    // For each new reply, every shown reply is checked, and seen stays true once
                    // any id matches. For example, with shown ids 4 and 7, a page of 7 and 9 adds
                    // only 9.
                    boolean seen = false;
                    for (Comment shown : subCommentList) {
                        seen |= shown.getId() == comment.getId();
                    }
                    if (!seen) {
                        subCommentList.add(comment);
                    }
                }
            }
            // The page counts as loaded even when it was null or held only duplicates.
            subCommentsPage++;
        }

        public int getSubCommentsPage() {
            return subCommentsPage;
        }

        /** The paging cursor for replies: the id of the last reply shown, or 0. */
        public long getLastSubCommentId() {
            // For example, shown reply ids 12 then 15 give 15. A null or empty list gives 0.
            return subCommentList == null || subCommentList.isEmpty() ? 0 : subCommentList.get(subCommentList.size() - 1).getId();
        }

        public boolean isExpend() {
            return expend;
        }

        public void setExpend(boolean expend) {
            this.expend = expend;
        }

        public boolean isHasMore() {
            return hasMore;
        }

        public void setHasMore(boolean hasMore) {
            this.hasMore = hasMore;
        }

        public boolean isHasHidings() {
            return hasHidings;
        }

        public void setHasHidings(boolean hasHidings) {
            this.hasHidings = hasHidings;
        }

        public boolean isLoadingSubComments() {
            return loadingSubComments;
        }

        public void setLoadingSubComments(boolean loadingSubComments) {
            this.loadingSubComments = loadingSubComments;
        }

        public int getOnlineStatus() {
            return onlineStatus;
        }

        public void setOnlineStatus(int onlineStatus) {
            this.onlineStatus = onlineStatus;
        }
    }

    /** The answer to adding or deleting a comment: the comment and the moment's comment count. */
    public static class CommentResult {
        private Comment comment;
        private long commentCount;

        public Comment getComment() {
            return comment;
        }

        public long getCommentCount() {
            return commentCount;
        }
    }
}
