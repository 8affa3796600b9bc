/*
 * Draws a comment's replies as rows built in code inside a vertical LinearLayout and reports taps
 * to a listener. setCommentsWithLimit rebuilds every row from the given list, keeps at most limit
 * of them, and records how many were loaded. With the server total from setTotalCount, the expand
 * checks compare these three counts. updateOnlineStatus copies statuses from the shared map into
 * the shown replies and redraws only their texts. position is the parent comment's index; it is
 * read when a row is clicked, not when the row is built.
 */
package com.talrilor.live.module.moments.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talrilor.live.R;
import com.talrilor.live.data.source.http.response.MomentsCommentsResponse.Comment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AvatarUrlUtil;
import unnamed.CircleCropTransform;
import unnamed.DimenUtils;

/**
 * The replies under a comment, one row each (avatar, "name: text" or "name reply to: text", a dot
 * when the author is online). Shows all the given replies, or the first few with a limit; the
 * parent row asks hasMore/hasHidings/canExpend to offer expanding.
 */
public class CommentsLayout extends LinearLayout {

    public interface OnCommentItemClickListener {
        void onAvatarClick(View v, Comment comment, int position);

        /** A tap on a reply: answer it. position is the parent comment's index. */
        void onItemClick(View v, Comment comment, int position);

        void onItemLongClick(View v, Comment comment, int parentIndex);
    }

    /**
     * The replies currently drawn, in the same order as the child rows; updateOnlineStatus relies
     * on index i here matching child i.
     */
    private final List<Comment> shown = new ArrayList<>();
    /**
     * The server's reply count. With loadedCount, a total of 10 and 3 loaded makes hasMore true.
     */
    private int totalCount;
    /**
     * Replies passed in, before the limit is applied. With 5 loaded and a limit of 2, 2 are shown,
     * so hasHidings is true.
     */
    private int loadedCount;
    private int position;
    private long parentId;
    private OnCommentItemClickListener listener;
    private Map<Long, Integer> onlineStatusMap;

    public CommentsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public void setOnCommentItemClickListener(OnCommentItemClickListener listener) {
        this.listener = listener;
    }

    public void setOnlineStatusMap(Map<Long, Integer> onlineStatusMap) {
        this.onlineStatusMap = onlineStatusMap;
    }

    public void setComments(List<Comment> comments) {
        setCommentsWithLimit(comments, Integer.MAX_VALUE);
    }

    public void setCommentsWithLimit(List<Comment> comments, int limit) {
        shown.clear();
        loadedCount = comments == null ? 0 : comments.size();
        if (comments != null) {
            // Copies the first references into shown, so later size changes to the caller's list
            // do not affect the rows; the Comment objects themselves are shared.
            shown.addAll(comments.subList(0, Math.min(limit, comments.size())));
        }
        // Rows are never reused: every call drops all children and builds new ones.
        removeAllViews();
        for (Comment comment : shown) {
            addView(createRow(comment));
        }
        // An empty or null list hides the whole layout.
        setVisibility(shown.isEmpty() ? GONE : VISIBLE);
    }

    /** The server holds replies not loaded yet. */
    public boolean hasMore() {
        return totalCount > loadedCount;
    }

    /** Loaded replies are held back by the limit. */
    public boolean hasHidings() {
        return loadedCount > shown.size();
    }

    /** There is something to expand, or the list is long enough to collapse. */
    public boolean canExpend() {
        // More than three shown replies also counts, so a fully shown long list still offers
        // collapsing. With everything loaded and shown, 4 of 4 returns true and 3 of 3 returns
        // false.
        return hasMore() || hasHidings() || shown.size() > 3;
    }

    /** Redraws the rows with the statuses from the map. */
    public void updateOnlineStatus() {
        for (int i = 0; i < shown.size() && i < getChildCount(); i++) {
            Comment comment = shown.get(i);
            // A reply whose uid is absent from the map keeps its earlier status but is still
            // redrawn.
            Integer status = onlineStatusMap == null ? null : onlineStatusMap.get(comment.getUid());
            if (status != null) {
                comment.setOnlineStatus(status);
            }
            ((TextView) ((ViewGroup) getChildAt(i)).getChildAt(1)).setText(rowText(comment));
        }
    }

    private View createRow(Comment comment) {
        Context context = getContext();
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(0, DimenUtils.dp2px(4), 0, DimenUtils.dp2px(4));
        ImageView avatar = new ImageView(context);
        int size = DimenUtils.dp2px(24);
        // The avatar is the row's child 0 and the text is child 1; updateOnlineStatus reaches the
        // text by that index.
        row.addView(avatar, new LayoutParams(size, size));
        Glide.with(avatar).load(AvatarUrlUtil.getSmallAvatar(comment.getAvatar())).transform(new CircleCropTransform())
                .placeholder(R.mipmap.default_avatar).error(R.mipmap.default_avatar).into(avatar);
        TextView text = new TextView(context);
        text.setPadding(DimenUtils.dp2px(8), 0, 0, 0);
        text.setText(rowText(comment));
        row.addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        avatar.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAvatarClick(v, comment, position);
            }
        });
        row.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, comment, position);
            }
        });
        row.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onItemLongClick(v, comment, position);
            }
            // The long press is consumed even when no listener is set, so it never also fires the
            // tap.
            return true;
        });
        return row;
    }

    private CharSequence rowText(Comment comment) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        // Only status 1 draws the green dot, and the span covers just the dot, not the space after
        // it.
        if (comment.getOnlineStatus() == 1) {
            text.append("● ");
            text.setSpan(new ForegroundColorSpan(Color.rgb(0x4B, 0xE3, 0xB1)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        int nameStart = text.length();
        text.append(comment.getName() == null ? "" : comment.getName());
        // The reply marker is added only when the name is non-empty and the uid is positive. The
        // name and the marker share one gray span, and the colon and content stay uncolored.
        if (comment.getReplyName() != null && !comment.getReplyName().isEmpty() && comment.getReplyUid() > 0) {
            text.append(" ▸ ").append(comment.getReplyName());
        }
        text.setSpan(new ForegroundColorSpan(Color.GRAY), nameStart, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text.append(": ").append(comment.getContent() == null ? "" : comment.getContent());
    }
}
