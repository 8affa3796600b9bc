/*
 * Loads a moment's comment pages, reply pages, likes and body from the server into single-shot
 * LiveData, and reports liking, commenting and deleting over the event bus. The first comment page
 * comes from refreshData, and later pages come from loadMore with the last comment id seen.
 * Replies are paged the same way for each parent comment. Action events carry the server's counts
 * together with the positions passed in. deleteMoment and updateMoment also change the local
 * moments table on a background thread.
 */
package com.talrilor.live.module.moments;

import android.app.Application;

import androidx.annotation.NonNull;

import com.common.architecture.http.base.BaseResponse;
import com.common.architecture.http.exception.HttpError;
import com.common.architecture.livedata.SingleLiveEvent;
import com.common.architecture.utils.NetworkUtils;
import com.talrilor.live.data.DataRepository;
import com.talrilor.live.data.db.database.AppRoomDatabase;
import com.talrilor.live.data.source.http.response.MomentsCommentsResponse;
import com.talrilor.live.data.source.http.response.MomentsCommentsResponse.Comment;
import com.talrilor.live.data.source.http.response.MomentsLikesResponse;
import com.talrilor.live.data.source.http.response.MomentsListResponse.Moment;
import com.talrilor.live.module.common.mvvm.CommonViewModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommentCountEvent;
import unnamed.EventBusManager;
import unnamed.HttpCall;
import unnamed.HttpCallback;
import unnamed.MomentCommentResultEvent;
import unnamed.MomentDeleteEvent;
import unnamed.MomentLikeEvent;
import unnamed.ThreadUtils;

/**
 * A moment's detail (comments, likes, the moment) and the actions on a moment. The actions answer
 * through the bus (MomentLikeEvent, CommentCountEvent, MomentCommentResultEvent,
 * MomentDeleteEvent), echoing the positions the caller gave, so every list showing the moment can
 * update its row. "from" is 0 for the moments list and 1 for the detail screen.
 */
public class MomentDetailViewModel extends CommonViewModel<DataRepository> {

    /**
     * The first page of comments after a refresh.
     */
    public SingleLiveEvent<List<Comment>> commentsLiveData = new SingleLiveEvent<>();
    /**
     * Each further page from loadMore, to be appended.
     */
    public SingleLiveEvent<List<Comment>> moreCommentsLiveData = new SingleLiveEvent<>();
    public SingleLiveEvent<List<MomentsLikesResponse.Like>> likesLiveData = new SingleLiveEvent<>();
    public SingleLiveEvent<Moment> momentLiveData = new SingleLiveEvent<>();
    /**
     * A reply page tagged with its parent, from loadSubComments.
     */
    public SingleLiveEvent<SubComments> subCommentsLiveData = new SingleLiveEvent<>();
    /**
     * Set to true only after a first page was posted.
     */
    public SingleLiveEvent<Boolean> refreshFinished = new SingleLiveEvent<>();
    /** true: a page came; false: no more pages. */
    public SingleLiveEvent<Boolean> loadMoreFinished = new SingleLiveEvent<>();

    public MomentDetailViewModel(@NonNull Application application, DataRepository model) {
        super(application, model);
    }

    /** The first page of comments. */
    public void refreshData(long momentId) {
        // When offline, the error view shows and no request is made.
        if (!NetworkUtils.isConnected()) {
            postShowNetWorkErrViewEvent(true);
            return;
        }
        // Passes 0 in the place where loadMore passes the last comment id, asking from the start
        // of the list.
        mModel.getMomentComments(momentId, 0).bindUntilDestroy(this).enqueue(new HttpCallback<BaseResponse<MomentsCommentsResponse>>() {
            @Override
            public void onSuccess(HttpCall<BaseResponse<MomentsCommentsResponse>> call, BaseResponse<MomentsCommentsResponse> response) {
                // A null body and a null list are treated the same way.
                List<Comment> list = response.getData() == null ? null : response.getData().getList();
                // A refused answer or a missing list shows the error view rather than an empty
                // page.
                if (!response.isOk() || list == null) {
                    postShowNetWorkErrViewEvent(true);
                    return;
                }
                // The list is posted before the no-data flag, which is true for an empty first
                // page.
                commentsLiveData.setValue(list);
                postShowNoDataViewEvent(list.isEmpty());
                // refreshFinished follows only a successful first page; an error leaves it unset.
                refreshFinished.setValue(true);
            }

            @Override
            public void onError(HttpCall<BaseResponse<MomentsCommentsResponse>> call, HttpError error) {
                postShowNetWorkErrViewEvent(true);
            }
        });
    }

    /** The comments after lastCommentId. */
    public void loadMore(long momentId, long lastCommentId) {
        mModel.getMomentComments(momentId, lastCommentId).bindUntilDestroy(this).enqueue(new HttpCallback<BaseResponse<MomentsCommentsResponse>>() {
            @Override
            public void onSuccess(HttpCall<BaseResponse<MomentsCommentsResponse>> call, BaseResponse<MomentsCommentsResponse> response) {
                List<Comment> list = response.getData() == null ? null : response.getData().getList();
                // An empty or missing page marks the end and is answered with false.
                if (list != null && !list.isEmpty()) {
                    moreCommentsLiveData.setValue(list);
                    loadMoreFinished.setValue(true);
                } else {
                    loadMoreFinished.setValue(false);
                }
            }

            @Override
            public void onError(HttpCall<BaseResponse<MomentsCommentsResponse>> call, HttpError error) {
                // A failed request also answers true, not false.
                loadMoreFinished.setValue(true);
            }
        });
    }

    /** The next replies under the comment at position (its index in the list). */
    public void loadSubComments(int page, int position, long momentId, long parentId, long lastSubCommentId) {
        mModel.getSubComments(momentId, parentId, lastSubCommentId).bindUntilDestroy(this).enqueue(new HttpCallback<BaseResponse<MomentsCommentsResponse>>() {
            @Override
            public void onSuccess(HttpCall<BaseResponse<MomentsCommentsResponse>> call, BaseResponse<MomentsCommentsResponse> response) {
                List<Comment> list = response.getData() == null ? null : response.getData().getList();
                // Always answers, with an empty list when the body is missing, so the row at
                // position gets its reply.
                subCommentsLiveData.setValue(new SubComments(momentId, position, parentId, list == null ? new ArrayList<>() : list));
            }

            @Override
            public void onError(HttpCall<BaseResponse<MomentsCommentsResponse>> call, HttpError error) {
                // A failure also answers with an empty list.
                subCommentsLiveData.setValue(new SubComments(momentId, position, parentId, new ArrayList<>()));
            }
        });
    }

    public void fetchDetail(long momentId) {
        mModel.getMomentDetail(momentId).bindUntilDestroy(this).enqueue(new HttpCallback<BaseResponse<Moment>>() {
            @Override
            public void onSuccess(HttpCall<BaseResponse<Moment>> call, BaseResponse<Moment> response) {
                // Missing data leaves momentLiveData unchanged, and failures post nothing.
                if (response.getData() != null) {
                    momentLiveData.setValue(response.getData());
                }
            }
        });
    }

    public void fetchLikes(long momentId) {
        mModel.getMomentLikes(momentId).bindUntilDestroy(this).enqueue(new HttpCallback<BaseResponse<MomentsLikesResponse>>() {
            @Override
            public void onSuccess(HttpCall<BaseResponse<MomentsLikesResponse>> call, BaseResponse<MomentsLikesResponse> response) {
                // Only a present list is posted; otherwise nothing is sent.
                if (response.getData() != null && response.getData().getList() != null) {
                    likesLiveData.setValue(response.getData().getList());
                }
            }
        });
    }

    public void like(long momentId, int position, int from) {
        // Sends like as true; the answer arrives as a MomentLikeEvent.
        setLike(momentId, position, true);
    }

    public void unLike(long momentId, int position, int from) {
        // Sends like as false; the answer arrives as the same MomentLikeEvent.
        setLike(momentId, position, false);
    }

    private void setLike(long momentId, int position, boolean like) {
        // likeMoment receives the wanted state and answers with the updated moment.
        mModel.likeMoment(momentId, like).bindUntilDestroy(this).enqueue(new HttpCallback<BaseResponse<Moment>>() {
            @Override
            public void onSuccess(HttpCall<BaseResponse<Moment>> call, BaseResponse<Moment> response) {
                Moment moment = response.getData();
                if (response.isOk() && moment != null) {
                    // The event carries the like state and count that the server returned, not the
                    // requested flag, so rows show the server's values.
                    EventBusManager.getDefault().send(new MomentLikeEvent(momentId, position, moment.isLike(), moment.getLikeCount()), MomentLikeEvent.class);
                }
            }
        });
    }

    /**
     * Posts a comment (parentId 0) or a reply under parentId to replyUid. commentPosition is the
     * parent comment's index for a reply; count is the moment's comment count shown before.
     */
    public void postComment(long momentId, String content, long parentId, long replyUid, String replyName,
                            int momentPosition, int commentPosition, long count, int from) {
        mModel.postComment(momentId, content, parentId, replyUid, replyName).bindUntilDestroy(this)
                .enqueue(new HttpCallback<BaseResponse<MomentsCommentsResponse.CommentResult>>() {
                    @Override
                    public void onSuccess(HttpCall<BaseResponse<MomentsCommentsResponse.CommentResult>> call, BaseResponse<MomentsCommentsResponse.CommentResult> response) {
                        MomentsCommentsResponse.CommentResult result = response.getData();
                        if (response.isOk() && result != null) {
                            // On success, the event carries the server's new comment count and the
                            // created comment, with true marking an addition.
                            EventBusManager.getDefault().send(new CommentCountEvent(momentId, momentPosition, result.getCommentCount(),
                                    result.getComment(), true, commentPosition), CommentCountEvent.class);
                        }
                        // Always reports the outcome: 0 when the answer is ok and otherwise the
                        // server's code, while -1 marks a network error. An ok answer with no data
                        // still reports 0 but sends no count event.
                        sendResult(momentId, momentPosition, from, response.isOk() ? 0 : response.getCode());
                    }

                    @Override
                    public void onError(HttpCall<BaseResponse<MomentsCommentsResponse.CommentResult>> call, HttpError error) {
                        sendResult(momentId, momentPosition, from, -1);
                    }
                });
    }

    /**
     * Passes from through, so listeners can tell which screen the comment came from.
     */
    private static void sendResult(long momentId, int momentPosition, int from, int result) {
        EventBusManager.getDefault().send(new MomentCommentResultEvent(momentId, momentPosition, from, result), MomentCommentResultEvent.class);
    }

    /** Deletes a comment (with its replies) or a reply; commentPosition as for postComment. */
    public void deleteComment(long momentId, Comment comment, long parentId, int momentPosition, int commentPosition, long count, int from) {
        // Sends only the comment's id to the server.
        mModel.deleteComment(momentId, comment.getId()).bindUntilDestroy(this)
                .enqueue(new HttpCallback<BaseResponse<MomentsCommentsResponse.CommentResult>>() {
                    @Override
                    public void onSuccess(HttpCall<BaseResponse<MomentsCommentsResponse.CommentResult>> call, BaseResponse<MomentsCommentsResponse.CommentResult> response) {
                        if (response.isOk() && response.getData() != null) {
                            // The event carries the comment object that was passed in, false for a
                            // removal and the server's new count. Failures send nothing.
                            EventBusManager.getDefault().send(new CommentCountEvent(momentId, momentPosition, response.getData().getCommentCount(),
                                    comment, false, commentPosition), CommentCountEvent.class);
                        }
                    }
                });
    }

    /** Deletes the moment on the server and from the feed's table. */
    public void deleteMoment(long momentId, int position, int from) {
        // Only an ok answer removes the row and sends MomentDeleteEvent; failures are silent.
        mModel.deleteMoment(momentId).bindUntilDestroy(this).enqueue(new HttpCallback<BaseResponse<Object>>() {
            @Override
            public void onSuccess(HttpCall<BaseResponse<Object>> call, BaseResponse<Object> response) {
                if (response.isOk()) {
                    // The table row is removed on a background thread, and the event goes out at
                    // once without waiting for that removal.
                    ThreadUtils.execute(() -> AppRoomDatabase.getDatabase().userMomentDao().delete(momentId));
                    EventBusManager.getDefault().send(new MomentDeleteEvent(momentId, position), MomentDeleteEvent.class);
                }
            }
        });
    }

    /** Writes the moment's changed counts back to the feed's table. */
    public void updateMoment(Moment moment) {
        // A null moment is ignored.
        if (moment != null) {
            // Writes only the like state, like count and comment count, keyed by the moment id.
            ThreadUtils.execute(() -> AppRoomDatabase.getDatabase().userMomentDao()
                    .updateCounts(moment.getId(), moment.isLike(), moment.getLikeCount(), moment.getCommentCount()));
        }
    }

    /** A page of replies for the comment at position. */
    public static class SubComments {
        /**
         * The moment id, position and parent id let the observer match the replies to the right
         * comment row.
         */
        private final long momentId;
        private final int position;
        private final long parentId;
        private final List<Comment> comments;

        public SubComments(long momentId, int position, long parentId, List<Comment> comments) {
            this.momentId = momentId;
            this.position = position;
            this.parentId = parentId;
            this.comments = comments;
        }

        public long getMomentId() {
            return momentId;
        }

        public int getPosition() {
            return position;
        }

        public long getParentId() {
            return parentId;
        }

        public List<Comment> getComments() {
            return comments;
        }
    }
}
