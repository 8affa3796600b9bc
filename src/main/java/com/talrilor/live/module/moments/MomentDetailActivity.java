/*
 * Shows one moment's detail screen: a header with the author, content, like animation and up to
 * eight liker avatars, followed by a paged list of comments with expandable replies. Callers start
 * it with the moment id, the position in their own list and, optionally, the moment and an origin
 * kind, which feed the view-model calls. Data flows from MomentDetailViewModel's LiveData into the
 * header binding, the likes adapter and the comments adapter. Like, comment-count and delete
 * events from the event bus patch that state in place. Online status of visible commenters is
 * subscribed on resume and after scrolling settles, cached in a shared map and pushed to rows
 * through partial rebinds; the header binding is inflated in initView after the comments adapter,
 * so code touching headerBinding must run after that.
 */
package com.talrilor.live.module.moments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.SharedElementCallback;
import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.im.model.imstatus.SubOnlineStatusInfo;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.common.architecture.base.BaseBottomDialogFragment;
import com.talrilor.live.R;
import com.talrilor.live.app.AppViewModelFactory;
import com.talrilor.live.data.source.http.ServerProtocol;
import com.talrilor.live.data.source.http.response.MomentsCommentsResponse;
import com.talrilor.live.data.source.http.response.MomentsLikesResponse;
import com.talrilor.live.data.source.http.response.MomentsListResponse;
import com.talrilor.live.databinding.ActivityMomentDetailBinding;
import com.talrilor.live.databinding.ItemMomentCommentBinding;
import com.talrilor.live.databinding.ItemMomentLikeAvatarBinding;
import com.talrilor.live.databinding.MomentsDetailHeaderBinding;
import com.talrilor.live.manager.UserOnlineStatusManager;
import com.talrilor.live.module.common.mvvm.activity.CommonMvvmActivity;
import com.talrilor.live.module.moments.dialog.DeleteDialog;
import com.talrilor.live.module.moments.dialog.SendCommentDialog;
import com.talrilor.live.module.moments.widget.CommentsLayout;
import com.talrilor.live.module.profile.detail.OnlineProfileFragment;
import com.talrilor.live.module.profile.detail.ProfileFragment;
import com.talrilor.live.ui.base.adapter.BaseQuickHolder;
import com.talrilor.live.ui.widget.MomentsImageLayout;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import unnamed.AgeUtils;
import unnamed.AppUserManager;
import unnamed.AvatarUrlUtil;
import unnamed.CircleCropTransform;
import unnamed.CollectionUtils;
import unnamed.CommentCountEvent;
import unnamed.Constellation;
import unnamed.ConstellationUtils;
import unnamed.DebouncedClickListener;
import unnamed.DeviceUtils;
import unnamed.EventBusManager;
import unnamed.EventTracker;
import unnamed.IMManager;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import unnamed.Logger2;
import unnamed.MomentDeleteEvent;
import unnamed.MomentLikeEvent;
import unnamed.OnlineStatusHandler;
import unnamed.StatusBarHelper;
import unnamed.TimeFormatter;

/**
 * Acts as its own child-click, long-click and online-status handler, so the comment adapter and
 * the IM manager call back into the methods near the end of the class.
 */
public class MomentDetailActivity extends CommonMvvmActivity<ActivityMomentDetailBinding, MomentDetailViewModel> implements OnItemChildClickListener,
        OnItemChildLongClickListener, OnlineStatusHandler {
    /**
     * Kept so the visible range can be read when subscribing to and refreshing online status; both
     * of those return early while it is null.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Comment list adapter. The moment header is its header view, so an adapter position is a data
     * index plus getHeaderLayoutCount().
     */
    private CommentsAdapter adapter;
    private LikesAdapter likesAdapter;
    /**
     * Handler on the thread that creates the activity; it runs the delayed online-status
     * subscription.
     */
    private final Handler mHandler = new Handler();

    private SendCommentDialog sendCommentDialog;
    private DeleteDialog deleteDialog;

    private MomentsDetailHeaderBinding headerBinding;
    private MomentsListResponse.Moment moment;
    private long momentId;
    /**
     * Index of the moment in the caller's list, -1 when not supplied. It is passed through to
     * like, comment and delete calls and is distinct from the local comment positions that share
     * its name.
     */
    private int position = -1;
    /**
     * Origin kind from the intent, 0 by default. Kind 0 shows the delete button and lets any
     * comment be deleted, and kind 1 pushes local changes back through updateMoment. It also
     * chooses the tracked "from" value.
     */
    private int type;

    /**
     * Payloads for partial rebinds in CommentsAdapter.onBindViewHolder. They must stay distinct
     * because the payload is matched by value.
     */
    private static final int UPDATE_SUB_COMMENTS = 1;
    private static final int ONLINE_STATUS_EVENT = 2;
    /**
     * Latest online type per user id, filled by onlineStatusChanged and read by each bound comment
     * row and its reply layout. Entries are overwritten, never removed.
     */
    private final Map<Long, Integer> onlineStatusMap = new HashMap<>();

    /**
     * Opens the detail with only an id and a list position, so the moment comes from fetchDetail
     * and the kind defaults to 0.
     */
    public static void start(Context context, long id, int bundlePosition) {
        Intent intent = new Intent(context, MomentDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("bundle_position", bundlePosition);
        safedkStartActivity(context, intent);
    }

    /**
     * Opens the detail with a preloaded moment, so the header can render before fetchDetail
     * returns; kind selects the origin behaviour described at the type field.
     */
    public static void start(Context context, long id, MomentsListResponse.Moment moment, int position, int kind) {
        Intent intent = new Intent(context, MomentDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("data", moment);
        intent.putExtra("bundle_position", position);
        intent.putExtra("bundle_kind", kind);
        safedkStartActivity(context, intent);
    }

    // Starts the activity through SafeDK's logging wrapper.
    public static void safedkStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent is ignored rather than passed to startActivity.
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * Opens the full likes list only when there are more than eight likes, matching the header's
     * eight-avatar limit; below that the call does nothing. The kind travels under the "data" key
     * as a long.
     */
    private void startLikes() {
        if (moment != null && moment.getLikeCount() > 8) {
            Bundle bundle = new Bundle();
            bundle.putLong("id", momentId);
            bundle.putLong("data", type);
            startContainerActivity(MomentsLikesFragment.class.getCanonicalName(), bundle);
        }
    }

    /**
     * Refreshes the comment counter in the header. The comments header row needs both a positive
     * count and at least one loaded comment, so a count of 5 with an empty list still hides it. A
     * count of zero shows a string resource instead of a number. It reads headerBinding and
     * adapter, so it can only run after initView has built both.
     */
    private void updateComment() {
        if (moment != null && moment.getCommentCount() > 0) {
            headerBinding.commentText.setText(String.valueOf(moment.getCommentCount()));
            if (adapter.getData().size() > 0) {
                headerBinding.commentsHeader.setVisibility(View.VISIBLE);
                headerBinding.commentsCountText.setText(String.valueOf(moment.getCommentCount()));
            } else {
                headerBinding.commentsHeader.setVisibility(View.GONE);
            }
        } else {
            headerBinding.commentText.setText(getString(2131887453));
            headerBinding.commentsHeader.setVisibility(View.GONE);
        }
    }

    /**
     * Draws the like state; item is whether the moment is liked. While the like animation runs it
     * returns at once. The end listener later redraws from the stored moment, so a state that
     * arrives mid-animation is not lost as long as moment is set.
     */
    private void updateLike(boolean item, long likeCount, boolean animate) {
        if (headerBinding.likeAnimView.isAnimating()) {
            return;
        }

        // Zero likes shows a string resource rather than "0".
        String count = likeCount > 0 ? String.valueOf(likeCount) : getString(2131887459);
        headerBinding.likeText.setText(count);
        headerBinding.likeText.setSelected(item);
        headerBinding.likeAnimView.setSelected(item);

        if (animate) {
            headerBinding.likeAnimView.post(() -> {
                // Liked plays frames 37 to 60 and unliked plays 0 to 37, so the two segments meet
                // at frame 37.
                if (item) {
                    headerBinding.likeAnimView.setMinAndMaxFrame(37, 60);
                } else {
                    headerBinding.likeAnimView.setMinAndMaxFrame(0, 37);
                }
                // Clears earlier listeners so repeated taps do not stack end callbacks that would
                // each redraw.
                headerBinding.likeAnimView.removeAllAnimatorListeners();
                headerBinding.likeAnimView.addAnimatorListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (moment != null) {
                            // Redraws from the stored moment without animation; passing false
                            // keeps this from looping back into another animation.
                            updateLike(moment.isLike(), moment.getLikeCount(), false);
                        }
                    }
                });

                headerBinding.likeAnimView.playAnimation();
            });
        } else {
            // Without animation the view jumps straight to a resting frame: 38 for liked, 0 for
            // not liked. The minimum is reset first because an earlier animated run may have
            // raised it to 37.
            headerBinding.likeAnimView.setMinFrame(0);
            if (item) {
                headerBinding.likeAnimView.setFrame(38);
            } else {
                headerBinding.likeAnimView.setFrame(0);
            }
        }

        // The inline likes strip and its divider exist only for a positive count. The more button
        // needs more than eight: 9 likes shows it, 8 hides it.
        if (likeCount > 0) {
            headerBinding.likesLayout.setVisibility(View.VISIBLE);
            headerBinding.likesDivider.setVisibility(View.VISIBLE);

            // Formats the count into a string resource with an English locale, so digits are not
            // localised.
            headerBinding.likesCountText.setText(String.format(Locale.ENGLISH, getString(2131886398), likeCount));

            if (likeCount > 8) {
                headerBinding.moreLikesButton.setVisibility(View.VISIBLE);
            } else {
                headerBinding.moreLikesButton.setVisibility(View.GONE);
            }
        } else {
            headerBinding.likesLayout.setVisibility(View.GONE);
            headerBinding.likesDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the horizontal liker strip inside the header, so it must run after headerBinding is
     * inflated. Tapping an avatar opens that user's profile with the same source arguments used
     * elsewhere on this screen.
     */
    public void initLikesRecyclerView() {
        likesAdapter = new LikesAdapter();
        headerBinding.likesRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        headerBinding.likesRecyclerView.setItemAnimator(null);
        headerBinding.likesRecyclerView.setAdapter(likesAdapter);

        likesAdapter.setOnItemClickListener((adapter, view, position) -> {
            MomentsLikesResponse.Like like = likesAdapter.getData().get(position);
            startContainerActivity(OnlineProfileFragment.class.getCanonicalName(), ProfileFragment.createBundle(like.getUid(),
                    22, pageNode, ServerProtocol.LiveVideoType.MEDIA_CALL_MOMENTS));
        });
    }

    /**
     * Binds one liker avatar. Rows at adapter position 8 or later are made invisible, so at most
     * eight show even when the list holds more.
     */
    public class LikeViewHolder extends BaseQuickHolder<MomentsLikesResponse.Like, ItemMomentLikeAvatarBinding> {
        public LikesAdapter likesAdapter;

        public LikeViewHolder(ItemMomentLikeAvatarBinding binding, LikesAdapter likesAdapter) {
            super(binding);
            this.likesAdapter = likesAdapter;
        }

        @Override
        public void convert(MomentsLikesResponse.Like item) {
            super.convert(item);
            binding.getRoot().getContext();
            int position = getAdapterPosition();

            Glide.with(binding.avatarView)
                    .load(AvatarUrlUtil.getSmallAvatar(item.getAvatar()))
                    .transform(new CircleCropTransform())
                    .placeholder(2131231533)
                    .error(2131231533)
                    .into(binding.avatarView.getAvatarView());

            // INVISIBLE rather than GONE keeps the row's width, so a ninth item still takes space
            // at the end of the strip.
            if (position >= 8) {
                binding.avatarView.setVisibility(View.INVISIBLE);
            } else {
                binding.avatarView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Layout id 0 is passed because rows come from onCreateDefViewHolder, which inflates the view
     * binding directly.
     */
    public class LikesAdapter extends BaseQuickAdapter<MomentsLikesResponse.Like, LikeViewHolder> {

        public LikesAdapter() {
            super(0);
        }

        @Override
        public void convert(@NonNull LikeViewHolder holder, MomentsLikesResponse.Like item) {
            holder.convert(item);
        }

        @Override
        @NonNull
        public LikeViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            return new LikeViewHolder(ItemMomentLikeAvatarBinding.inflate(inflater, parent, false), this);
        }
    }

    /**
     * Binds one top-level comment and its reply block. The update methods below read item, which
     * they expect convert to have filled.
     */
    public class CommentViewHolder extends BaseQuickHolder<MomentsCommentsResponse.Comment, ItemMomentCommentBinding> {
        public CommentsAdapter commentAdapter;

        public CommentViewHolder(ItemMomentCommentBinding binding, CommentsAdapter commentsAdapter) {
            super(binding);
            this.commentAdapter = commentsAdapter;
        }

        /**
         * Rebuilds the reply block. The position given to the layout is the data index (adapter
         * position minus headers), which reply callbacks hand back to onItemClick. Collapsed shows
         * at most three loaded replies, expanded shows all of them. The layout's hasMore and
         * hasHidings results are written back onto the comment, and onItemChildClick reads
         * hasHidings to choose between revealing hidden loaded replies and fetching more.
         */
        public void updateSubComments() {
            binding.commentsLayout.setTotalCount((int) item.getSubCommentCount());
            binding.commentsLayout.setPosition(getAdapterPosition() - commentAdapter.getHeaderLayoutCount());
            binding.commentsLayout.setParentId(item.getId());
            binding.commentsLayout.setOnCommentItemClickListener(commentAdapter.getCommentItemClickListener());

            if (item.isExpend()) {
                binding.commentsLayout.setComments(item.getSubCommentList());
            } else {
                binding.commentsLayout.setCommentsWithLimit(item.getSubCommentList(), 3);
            }
            item.setHasMore(binding.commentsLayout.hasMore());
            item.setHasHidings(binding.commentsLayout.hasHidings());

            // While a reply page is loading, the expand control and divider are hidden; an
            // invisible view takes no taps, so the control cannot be pressed again meanwhile.
            if (item.isLoadingSubComments()) {
                binding.actionLayout.setVisibility(View.INVISIBLE);
                binding.divider.setVisibility(View.INVISIBLE);
            } else {
                // The action tag records the current mode for onItemChildClick: 1 means expanded,
                // so a tap collapses; 0 means collapsed, so a tap expands or loads.
                if (binding.commentsLayout.canExpend()) {
                    binding.actionLayout.setVisibility(View.VISIBLE);
                    binding.divider.setVisibility(View.INVISIBLE);

                    if (item.isExpend()) {
                        binding.likeCountText.setText(getText(2131887451));
                        binding.replyIcon.setImageResource(2131231797);
                        binding.actionLayout.setTag(1);
                    } else {
                        binding.likeCountText.setText(getText(2131887458));
                        binding.replyIcon.setImageResource(2131231798);
                        binding.actionLayout.setTag(0);
                    }
                } else {
                    // With nothing to expand, the action is hidden and the divider takes its
                    // place.
                    binding.actionLayout.setVisibility(View.INVISIBLE);
                    binding.divider.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * Copies any cached status for the author onto the comment, then shows the more icon only
         * for status 1. An invisible view takes no touches, so the reply tap and delete long-press
         * wired to that icon work only while it shows. The reply layout gets the same map only
         * when some replies are loaded.
         */
        public void updateOnlineStatus() {
            if (item != null) {
                Integer onlineType = onlineStatusMap.get(item.getUid());
                if (onlineType != null) {
                    item.setOnlineStatus(onlineType);
                }
                if (item.getOnlineStatus() == 1) {
                    binding.moreIcon.setVisibility(View.VISIBLE);
                } else {
                    binding.moreIcon.setVisibility(View.INVISIBLE);
                }

                if (CollectionUtils.notEmptyCollection(item.getSubCommentList())) {
                    binding.commentsLayout.setOnlineStatusMap(onlineStatusMap);
                    binding.commentsLayout.updateOnlineStatus();
                }
            }
        }

        /**
         * Full bind: avatar, author name, country name and flag, formatted age, content and
         * relative time go into the binding's views as named, then the reply block and online
         * status are rebuilt.
         */
        @Override
        public void convert(MomentsCommentsResponse.Comment item) {
            super.convert(item);
            Context context = binding.getRoot().getContext();
            getAdapterPosition();

            Glide.with(binding.avatarView)
                    .load(AvatarUrlUtil.getSmallAvatar(item.getAvatar()))
                    .transform(new CircleCropTransform())
                    .placeholder(2131231533)
                    .error(2131231533)
                    .into(binding.avatarView.getAvatarView());

            binding.replyCountText.setText(item.getName());

            String country = item.getCountry();
            binding.timeText.setText(AvatarUrlUtil.getCountryNameSafety(context, country));
            binding.likeIcon.setImageBitmap(AvatarUrlUtil.getCountryBitmapSafety(context, country));

            binding.nameText.setText(String.format(Locale.ENGLISH, getString(2131886118),
                    AgeUtils.getAge(item.getBirthday())));
            binding.bodyText.setContent(item.getContent());
            binding.levelText.setText(TimeFormatter.getTime4IM(context, item.getCreateTime()));
            updateSubComments();

            updateOnlineStatus();
        }
    }

    /**
     * Comment list with the moment header and a load-more footer. Besides binding rows, it holds
     * the image and reply-click listeners and applies comment additions and removals from
     * CommentCountEvent by data index.
     */
    public class CommentsAdapter extends BaseQuickAdapter<MomentsCommentsResponse.Comment, BaseViewHolder> implements LoadMoreModule {
        public MomentsImageLayout.OnImageClickListener imageClickListener;
        public CommentsLayout.OnCommentItemClickListener commentItemClickListener;

        public CommentsAdapter() {
            super(0);
        }

        public void setCommentItemClickListener(CommentsLayout.OnCommentItemClickListener listener) {
            this.commentItemClickListener = listener;
        }

        public CommentsLayout.OnCommentItemClickListener getCommentItemClickListener() {
            return commentItemClickListener;
        }

        public void setOnImageClickListener(MomentsImageLayout.OnImageClickListener imageClickListener) {
            this.imageClickListener = imageClickListener;
        }

        public MomentsImageLayout.OnImageClickListener getOnImageClickListener() {
            return imageClickListener;
        }

        /**
         * Adds a new comment. A reply is appended to the group at data index position and only
         * that row's reply block is rebound; an index outside the list drops the reply. A
         * top-level comment goes to index 0, so the newest shows first, and position is ignored.
         */
        public void addComment(int position, @NonNull MomentsCommentsResponse.Comment comment) {
            if (comment.isSubComment()) {
                if (position >= 0 && position < getData().size()) {
                    MomentsCommentsResponse.Comment group = getData().get(position);
                    group.addSubComment(comment);
                    // Adapter position is the data index plus the header count, and the payload
                    // limits the rebind to updateSubComments. Here adapter is the activity's
                    // field, the same instance as this once initView has assigned it.
                    notifyItemChanged(position + adapter.getHeaderLayoutCount(), UPDATE_SUB_COMMENTS);
                }
            } else {
                addData(0, comment);
            }
        }

        /**
         * Removes a comment at data index position; anything outside the list is ignored. A reply
         * is removed from its group and the group's reply total drops by one. A top-level removal
         * drops whatever row sits at that index, and an emptied list shows the no-data view.
         */
        public void removeComment(int position, @NonNull MomentsCommentsResponse.Comment comment) {
            if (position >= 0 && position < getData().size()) {
                if (comment.isSubComment()) {
                    MomentsCommentsResponse.Comment group = getData().get(position);
                    group.removeSubComment(comment);
                    group.setSubCommentCount(group.getSubCommentCount() - 1);
                    notifyItemChanged(position + adapter.getHeaderLayoutCount(), UPDATE_SUB_COMMENTS);
                } else {
                    removeAt(position);

                    if (getData().size() == 0) {
                        showNoDataView(true);
                    }
                }
            }
        }

        /**
         * Only comment rows are bound here, since header and footer holders are not
         * CommentViewHolder. Child click ids are registered and hooked to the holder on each bind,
         * so avatar, more icon and action taps reach onItemChildClick and the more icon's long
         * press reaches onItemChildLongClick.
         */
        @Override
        public void convert(@NonNull BaseViewHolder holder, MomentsCommentsResponse.Comment item) {
            if (holder instanceof CommentViewHolder) {
                ((CommentViewHolder) holder).convert(item);
                addChildClickViewIds(R.id.avatarView);
                addChildClickViewIds(R.id.more_icon);
                addChildClickViewIds(R.id.actionLayout);
                addChildLongClickViewIds(R.id.more_icon);

                bindViewClickListener(holder, holder.getItemViewType());
            }
        }

        /**
         * After the normal bind, each payload is applied as a partial update: UPDATE_SUB_COMMENTS
         * rebuilds the reply block and ONLINE_STATUS_EVENT refreshes status views. Matching uses
         * equals against the boxed int, so a payload of Integer 1 matches UPDATE_SUB_COMMENTS.
         */
        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
            super.onBindViewHolder(holder, position, payloads);

            if (holder instanceof CommentViewHolder) {
                for (Object payload : payloads) {
                    if (payload != null && payload.equals(UPDATE_SUB_COMMENTS)) {
                        ((CommentViewHolder) holder).updateSubComments();
                    } else if (payload != null && payload.equals(ONLINE_STATUS_EVENT)) {
                        ((CommentViewHolder) holder).updateOnlineStatus();
                    }
                }
            }
        }

        /**
         * Creates comment rows from the view binding. The holder keeps this adapter to read the
         * header count and the reply listener.
         */
        @Override
        @NonNull
        public CommentViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            return new CommentViewHolder(ItemMomentCommentBinding.inflate(inflater, parent, false), this);
        }

        /**
         * Implementing LoadMoreModule makes the adapter provide the load-more module used in
         * initView and in the loadMoreFinished observer.
         */
        @Override
        public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter adapter) {
            return LoadMoreModule.super.addLoadMoreModule(adapter);
        }
    }

    /**
     * Reads the launch extras: position defaults to -1, id to 0 and kind to 0. The moment is taken
     * only when present, so the short start overload leaves it null until momentLiveData delivers
     * one.
     */
    @Override
    public void initParam() {
        super.initParam();
        Intent intent = getIntent();
        if (intent != null) {
            position = intent.getIntExtra("bundle_position", -1);
            momentId = intent.getLongExtra("id", 0);
            Object object = intent.getSerializableExtra("data");

            if (object != null) {
                moment = (MomentsListResponse.Moment) object;
            }

            type = intent.getIntExtra("bundle_kind", 0);
        }
    }

    /**
     * Wires header and toolbar actions. It reads headerBinding, so it must run after initView has
     * inflated the header.
     */
    @Override
    public void initListener() {
        super.initListener();
        // The tap picks like or unlike from the current selected state, then starts the toggle
        // animation with that same state and the stored count. When moment is set, the resting
        // state is redrawn from it once the animation ends or a MomentLikeEvent arrives.
        headerBinding.likeText.setOnClickListener(new DebouncedClickListener(v -> {
            if (headerBinding.likeText.isSelected()) {
                mViewModel.unLike(momentId, position, 1);
            } else {
                mViewModel.like(momentId, position, 1);
            }
            updateLike(headerBinding.likeText.isSelected(), moment != null ? moment.getLikeCount() : 0, true);
        }));
        // Same behaviour for a tap on the animation view; both views carry the same selected state
        // because updateLike sets them together.
        headerBinding.likeAnimView.setOnClickListener(new DebouncedClickListener(v -> {
            if (headerBinding.likeAnimView.isSelected()) {
                mViewModel.unLike(momentId, position, 1);
            } else {
                mViewModel.like(momentId, position, 1);
            }
            updateLike(headerBinding.likeText.isSelected(), moment != null ? moment.getLikeCount() : 0, true);
        }));
        // Writes a top-level comment with parent id 0, reply-to uid 0 and an empty name. The
        // comment count sent is read when the callback runs, not when the dialog opens. Nothing
        // opens while moment is null.
        headerBinding.commentText.setOnClickListener(v -> {
            if (moment != null) {
                sendCommentDialog = new SendCommentDialog(pageNode);
                sendCommentDialog.setCommentsCallback((comments) -> {
                    mViewModel.postComment(momentId, comments, 0, 0,
                            "", position, position, moment.getCommentCount(), 1);
                    sendCommentDialog.dismiss();
                });
                sendCommentDialog.show(getSupportFragmentManager());
            }
        });

        // Both entries go through startLikes, which ignores taps at eight likes or fewer.
        headerBinding.likesCountText.setOnClickListener(v -> startLikes());
        headerBinding.moreLikesButton.setOnClickListener(v -> startLikes());
        // Deletes the whole moment after confirmation; the screen closes only when a
        // MomentDeleteEvent for this id arrives.
        mBinding.deleteButton.setOnClickListener(v -> {
            deleteDialog = new DeleteDialog(pageNode, getString(2131886447));
            deleteDialog.setDialogActionListener(new BaseBottomDialogFragment.DialogActionListener() {
                @Override
                public void cancel() {
                    deleteDialog.dismiss();
                }

                @Override
                public void confirm() {
                    deleteDialog.dismiss();
                    mViewModel.deleteMoment(momentId, position, 1);
                }
            });
            deleteDialog.show(getSupportFragmentManager());
        });
    }

    /**
     * When shown, the empty view is placed under the header, so the moment stays visible above the
     * message.
     */
    @Override
    public void showNoDataView(boolean show) {
        super.showNoDataView(show);
        if (show) {
            adapter.setHeaderWithEmptyEnable(true);
            adapter.setEmptyView(2131558940);
            FrameLayout layout = adapter.getEmptyLayout();
            if (layout != null) {
                ((TextView) layout.findViewById(R.id.title)).setText(2131886331);
                ((TextView) layout.findViewById(R.id.summary)).setText(2131886330);
            }
        }
    }

    /**
     * The error view is built only when no comments are loaded, so a failed refresh over existing
     * comments keeps them on screen. The pull-to-refresh spinner is stopped in every case.
     */
    @Override
    public void showNetWorkErrView(boolean show) {
        super.showNetWorkErrView(show);
        if (adapter.getData().size() <= 0) {
            adapter.setHeaderWithEmptyEnable(true);
            adapter.setEmptyView(2131558940);
            FrameLayout layout = adapter.getEmptyLayout();
            if (layout != null) {
                ((TextView) layout.findViewById(R.id.title)).setText(2131886331);
                ((TextView) layout.findViewById(R.id.summary)).setText(2131886330);
                ((TextView) layout.findViewById(R.id.action)).setText(2131887147);
                ((TextView) layout.findViewById(R.id.action)).setOnClickListener(v -> {
                });
            }
        }
        mBinding.refreshLayout.setRefreshing(false);
    }

    /**
     * Builds the screen in a fixed order: status bar, adapter and load-more, list, refresh, first
     * requests, then header, likes, listeners, scroll handling, online-status registration and the
     * show event. The header must be added before setMomentHeader and initLikesRecyclerView, which
     * both write into headerBinding.
     */
    @Override
    public void initView() {
        super.initView();
        StatusBarHelper.setStatusBarView(this, new View[]{mBinding.statusBarView});
        StatusBarHelper.with(this)
                .statusBarDarkFont(true)
                .init();

        if (type == 0) {
            mBinding.deleteButton.setVisibility(View.VISIBLE);
        } else {
            mBinding.deleteButton.setVisibility(View.GONE);
        }

        mBinding.getRoot().setOnClickListener((v) -> {
        });
        mBinding.backButton.setOnClickListener(v -> {
            finishActivity();
        });

        mBinding.avatarView.setOnClickListener(v -> {
            if (moment != null) {
                startContainerActivity(OnlineProfileFragment.class.getCanonicalName(), ProfileFragment.createBundle(moment.getUid(), 22, pageNode, ServerProtocol.LiveVideoType.MEDIA_CALL_MOMENTS));
            }
        });

        adapter = new CommentsAdapter();
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemChildLongClickListener(this);

        // Auto-loads when the footer comes into view, but not while the first page is shorter than
        // the screen. The request passes the id of the last loaded comment, for instance the 20th
        // id when 20 are loaded, and does nothing on an empty list.
        BaseLoadMoreModule module = adapter.getLoadMoreModule();
        if (module != null) {
            module.setAutoLoadMore(true);
            module.setEnableLoadMore(true);
            module.setEnableLoadMoreIfNotFullPage(false);
            module.setLoadMoreView(new SimpleLoadMoreView());

            module.setOnLoadMoreListener(() -> {
                if (adapter.getData().size() > 0) {
                    mViewModel.loadMore(momentId, adapter.getData().get(adapter.getData().size() - 1).getId());
                }
            });
        }

        layoutManager = new LinearLayoutManager(getContext());
        mBinding.recyclerView.setLayoutManager(layoutManager);
        mBinding.recyclerView.setItemAnimator(null);
        mBinding.recyclerView.setAdapter(adapter);

        mBinding.refreshLayout.setEnabled(true);
        mBinding.refreshLayout.setColorSchemeColors(getResources().getColor(2131099771));
        // A manual refresh reloads comments, detail and likes; the spinner is stopped by
        // refreshFinished or by the network-error view.
        mBinding.refreshLayout.setOnRefreshListener(() -> {
            mBinding.refreshLayout.setRefreshing(true);
            mViewModel.refreshData(momentId);
            mViewModel.fetchDetail(momentId);
            mViewModel.fetchLikes(momentId);
        });
        mBinding.refreshLayout.setRefreshing(true);

        // First load of comments and detail; likes are requested further down, once their strip
        // exists.
        mViewModel.refreshData(momentId);
        mViewModel.fetchDetail(momentId);

        // Inflated after the adapter exists and added as its header, which shifts each comment's
        // adapter position by one.
        headerBinding = MomentsDetailHeaderBinding.inflate(getLayoutInflater());
        adapter.addHeaderView(headerBinding.getRoot());

        // Draws the intent's moment at once. When none was passed it draws nothing and waits for
        // momentLiveData.
        setMomentHeader(moment);

        initLikesRecyclerView();
        mViewModel.fetchLikes(momentId);
        // Shared by header images; the lambda's moment is the clicked one, not the field. Opens
        // the preview with all image URLs, the video and the tapped index, using the tapped view
        // as shared element.
        adapter.setOnImageClickListener((view, moment, position) -> {
            View imageView = view.findViewById(R.id.moment_preview_image);
            ArrayList<String> uris = new ArrayList<>();
            if (CollectionUtils.notEmptyCollection(moment.getImages())) {
                uris.addAll(moment.getImages());
            }

            MomentsPreviewActivity.start(this, uris, moment.getVideo(), position, imageView);
            // Installed after the preview starts, so the return transition maps to the image the
            // preview ended on.
            setExitSharedElementCallback(new SharedElementCallback() {
                @Override
                public Parcelable onCaptureSharedElementSnapshot(View sharedElement, Matrix viewToGlobalMatrix, RectF screenBounds) {
                    // Forces full opacity on the snapshot so the shared image is not captured
                    // while hidden.
                    sharedElement.setAlpha(1.0f);
                    return super.onCaptureSharedElementSnapshot(sharedElement, viewToGlobalMatrix, screenBounds);
                }

                @Override
                public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                    super.onMapSharedElements(names, sharedElements);
                    try {
                        // Picks the sibling at the preview's current index in the same image
                        // container. getChildAt returns null for an out-of-range index, which
                        // skips the remap, and an exception such as a null parent is logged with
                        // the default mapping kept.
                        View shareView = ((ViewGroup) view.getParent()).getChildAt(MomentsPreviewActivity.CURRENT_POSITION);
                        if (shareView != null) {
                            sharedElements.put("share_photo", shareView);
                        }
                    } catch (Exception e) {
                        Logger2.e(e);
                    }
                }
            });
        });

        // Callbacks from the reply layout inside each comment row; position here is the parent
        // comment's data index set by updateSubComments.
        adapter.setCommentItemClickListener(new CommentsLayout.OnCommentItemClickListener() {
            @Override
            public void onAvatarClick(View v, MomentsCommentsResponse.Comment comment, int position) {
                startContainerActivity(OnlineProfileFragment.class.getCanonicalName(), ProfileFragment.createBundle(comment.getUid(),
                        22, pageNode, ServerProtocol.LiveVideoType.MEDIA_CALL_MOMENTS));
            }

            // Replying to a reply keeps the thread's parent id and addresses the tapped user by
            // uid and name.
            @Override
            public void onItemClick(View v, MomentsCommentsResponse.Comment comment, int position) {
                if (moment != null) {
                    sendCommentDialog = new SendCommentDialog(pageNode);
                    sendCommentDialog.setCommentsCallback((comments) -> {
                        mViewModel.postComment(momentId, comments, comment.getParentId(), comment.getUid(),
                                comment.getName(), MomentDetailActivity.this.position,
                                position, moment.getCommentCount(), 1);
                        sendCommentDialog.dismiss();
                    });
                    sendCommentDialog.show(getSupportFragmentManager());
                }
            }

            // Deletion is offered for kind 0 or when the reply belongs to the signed-in user, and
            // the reply's own parent id is sent with it.
            @Override
            public void onItemLongClick(View v, MomentsCommentsResponse.Comment item, int position) {
                if (moment != null && (type == 0 || item.getUid() == mViewModel.getUserInfo().getUid())) {
                    deleteDialog = new DeleteDialog(pageNode, getString(2131886446));
                    deleteDialog.setDialogActionListener(new BaseBottomDialogFragment.DialogActionListener() {
                        @Override
                        public void cancel() {
                            deleteDialog.dismiss();
                        }

                        @Override
                        public void confirm() {
                            deleteDialog.dismiss();
                            mViewModel.deleteComment(momentId, item, item.getParentId(),
                                    MomentDetailActivity.this.position, position,
                                    moment.getCommentCount(), 1);
                        }
                    });
                    deleteDialog.show(getSupportFragmentManager());
                }
            }
        });

        // Each time scrolling stops, the online-status subscription is rescheduled one second
        // later, so a quick run of flings leads to one subscription.
        mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    subscribeOnlineStatusDelay();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Registered here and removed in onDestroy; status pushes arrive in onlineStatusChanged.
        IMManager.getInstance().addOnlineStatusHandler(this);
        try {
            JSONObject object = new JSONObject();
            object.put("moment_id", momentId);
            // Maps the opening source (type) to the value reported as "from"
            int from = 1;
            // Example: kind 1 reports 0, kind 2 reports 2, and kind 0 or any other reports 1.
            if (type == 1) {
                from = 0;
            } else if (type == 2) {
                from = 2;
            }
            object.put("from", from);

            EventTracker.getInstance().sendEvent("moments_detail_show", object);
        } catch (Exception e) {
            // A failure building or sending the event is only logged and does not stop the screen.
            Logger2.e(EventTracker.TAG, e);
        }
    }

    /**
     * Connects view-model LiveData and event-bus events to the views. The observers use adapter,
     * likesAdapter and headerBinding, so they expect initView to have built them before data is
     * delivered.
     */
    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // Only a true result stops the spinner and clears an empty or error view.
        mViewModel.refreshFinished.observe(this, result -> {
            if (result) {
                mBinding.refreshLayout.setRefreshing(false);
                adapter.removeEmptyView();
            }
        });
        // False marks the end of the comments: the footer completes and further loading is
        // switched off.
        mViewModel.loadMoreFinished.observe(this, result -> {
            BaseLoadMoreModule module = adapter.getLoadMoreModule();

            if (result) {
                module.loadMoreComplete();
            } else {
                module.loadMoreComplete();
                module.setEnableLoadMore(false);
            }
        });

        // A fresh first page replaces the list and recounts the header.
        mViewModel.commentsLiveData.observe(this, items -> {
            adapter.setNewInstance(items);
            updateComment();
        });

        mViewModel.moreCommentsLiveData.observe(this, items -> {
            adapter.addData(items);
        });

        mViewModel.likesLiveData.observe(this, items -> {
            likesAdapter.setNewInstance(items);
        });

        // The field keeps the first moment it gets, from the intent or a fetch, while the header
        // is redrawn from each non-null fetch. Because setMomentHeader checks the field, it draws
        // here even when the screen opened without a moment. Kind 1 also sends the fetched moment
        // back through updateMoment.
        mViewModel.momentLiveData.observe(this, m -> {
            if (moment == null) {
                moment = m;
            }
            if (m != null) {
                setMomentHeader(m);
            }
            if (type == 1 && m != null) {
                mViewModel.updateMoment(m);
            }
        });

        // Applies a page of replies only if it is for this moment and the row at its position
        // still holds the same parent id. A list that changed since the request, for instance by a
        // top-level comment inserted at index 0, makes it drop the page. On a match the replies
        // are appended, loading ends and only the reply block is rebound.
        mViewModel.subCommentsLiveData.observe(this, data -> {
            if (data == null || data.getMomentId() != momentId) {
                return;
            }
            if (data.getPosition() < 0 || data.getPosition() >= adapter.getData().size()) {
                return;
            }
            MomentsCommentsResponse.Comment comment = adapter.getData().get(data.getPosition());
            if (comment.getId() != data.getParentId()) {
                return;
            }
            comment.addSubCommentList(data.getComments());
            comment.setLoadingSubComments(false);

            adapter.notifyItemChanged(data.getPosition() + adapter.getHeaderLayoutCount(), UPDATE_SUB_COMMENTS);
        });

        // Closes the screen when a delete event for this moment is posted.
        EventBusManager.getDefault().register(this, MomentDeleteEvent.class, MomentDeleteEvent.class, event -> {
            if (event != null && event.getMomentId() == momentId) {
                finishActivity();
            }
        });

        // Keeps the stored moment, header and liker strip in line with a like change for this
        // moment. Unliking removes the first avatar whose uid is the signed-in user's; liking
        // inserts the user's own entry at the front.
        EventBusManager.getDefault().register(this, MomentLikeEvent.class, MomentLikeEvent.class, event -> {
            if (event != null && event.getMomentId() == momentId) {
                if (moment != null) {
                    moment.setLike(event.isLiked());
                    moment.setLikeCount(event.getLikeCount());
                }
                updateLike(event.isLiked(), event.getLikeCount(), false);
                if (!event.isLiked()) {
                    long uid = AppUserManager.getInstance().getAppUId();
                    int index = -1;
                    for (int i = 0; i < likesAdapter.getData().size(); i++) {
                        if (likesAdapter.getData().get(i).getUid() == uid) {
                            index = i;
                            break;
                        }
                    }
                    if (index >= 0) {
                        likesAdapter.removeAt(index);
                    }
                } else {
                    // Example: with eight avatars, inserting at 0 moves the old eighth avatar to
                    // index 8, where the holder must hide it.
                    MomentsLikesResponse.Like like = MomentsLikesResponse.Like.createFromMe();
                    likesAdapter.addData(0, like);
                }
                // Rebinds the row at the cutoff and the last row so their visibility is rechecked
                // against the eight-avatar cutoff after the shift.
                if (likesAdapter.getItemCount() > 8) {
                    likesAdapter.notifyItemChanged(8);
                }
                likesAdapter.notifyItemChanged(likesAdapter.getItemCount() - 1);
                // Kind 1 pushes the updated stored moment back through updateMoment.
                if (type == 1) {
                    mViewModel.updateMoment(moment);
                }
            }
        });

        // Applies comment additions and removals for this moment. A negative count leaves the
        // stored count unchanged. The comment, when present, is added or removed at the event's
        // data index, and the header counter is refreshed afterwards.
        EventBusManager.getDefault().register(this, CommentCountEvent.class, CommentCountEvent.class, event -> {
            if (event != null && event.getMomentId() == momentId) {
                if (moment != null && event.getCommentCount() >= 0) {
                    moment.setCommentCount(event.getCommentCount());
                }

                MomentsCommentsResponse.Comment comment = event.getComment();
                if (comment != null) {
                    if (event.isAdd()) {
                        adapter.addComment(event.getPosition(), comment);
                    } else {
                        adapter.removeComment(event.getPosition(), comment);
                    }
                }
                updateComment();
                if (type == 1) {
                    mViewModel.updateMoment(moment);
                }
            }
        });
    }

    @Override
    public void showLoadingView(boolean show) {
        super.showLoadingView(show);
    }

    @Override
    public int initContentView() {
        return 2131558442;
    }

    @Override
    public int initVariableId() {
        return 4;
    }

    @Override
    public Class<MomentDetailViewModel> onBindViewModel() {
        return MomentDetailViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(getApplication());
    }

    /**
     * Drops the online-status handler registered in initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        IMManager.getInstance().removeOnlineStatusHandler(this);
    }

    /**
     * Treats position as a data index: it is checked against the data size, and the header count
     * is added back before notifying.
     */
    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        if (position >= 0 && this.adapter.getData().size() > position) {
            MomentsCommentsResponse.Comment item = this.adapter.getItem(position);

            if (view.getId() == R.id.avatarView) {
                startContainerActivity(OnlineProfileFragment.class.getCanonicalName(), ProfileFragment.createBundle(item.getUid(),
                        22, pageNode, ServerProtocol.LiveVideoType.MEDIA_CALL_MOMENTS));
            } else if (view.getId() == R.id.more_icon) {
                // The more icon writes a reply to this comment: its id becomes the parent, with no
                // reply-to user.
                if (moment != null) {
                    sendCommentDialog = new SendCommentDialog(pageNode);
                    sendCommentDialog.setCommentsCallback((comments) -> {
                        mViewModel.postComment(momentId, comments, item.getId(),
                                0, "", this.position,
                                position, moment.getCommentCount(), 1);
                        sendCommentDialog.dismiss();
                    });
                    sendCommentDialog.show(getSupportFragmentManager());
                }
            } else if (view.getId() == R.id.actionLayout) {
                // A missing or non-Integer tag counts as 0, the collapsed state.
                int tag = view.getTag() instanceof Integer ? (int) view.getTag() : 0;
                if (tag == 0) {
                    item.setExpend(true);

                    // If replies are already loaded but hidden by the three-reply limit, rebinding
                    // in expanded mode shows them. Otherwise the next page is requested with the
                    // comment's page and last reply id, and the loading flag hides the action
                    // until subCommentsLiveData answers.
                    if (item.isHasHidings()) {
                        this.adapter.notifyItemChanged(position + this.adapter.getHeaderLayoutCount());
                    } else {
                        mViewModel.loadSubComments(item.getSubCommentsPage(), position, momentId, item.getId(),
                                item.getLastSubCommentId());
                        item.setLoadingSubComments(true);

                        this.adapter.notifyItemChanged(position + this.adapter.getHeaderLayoutCount());
                    }
                } else {
                    // Collapsing only clears the flag; loaded replies stay and are limited to
                    // three again on rebind.
                    item.setExpend(false);
                    this.adapter.notifyItemChanged(position + this.adapter.getHeaderLayoutCount());
                }
            }
        }
    }

    /**
     * A long press on the more icon offers deletion of a top-level comment (parent 0) under the
     * same rule as replies: kind 0 or the user's own comment. It returns true only when the dialog
     * is shown, so other long presses are not consumed.
     */
    @Override
    public boolean onItemChildLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        if (position >= 0 && this.adapter.getData().size() > position) {
            MomentsCommentsResponse.Comment item = this.adapter.getItem(position);

            if (view.getId() == R.id.more_icon) {
                if (moment != null && (type == 0 || item.getUid() == mViewModel.getUserInfo().getUid())) {
                    deleteDialog = new DeleteDialog(pageNode, getString(2131886446));
                    deleteDialog.setDialogActionListener(new BaseBottomDialogFragment.DialogActionListener() {
                        @Override
                        public void cancel() {
                            deleteDialog.dismiss();
                        }

                        @Override
                        public void confirm() {
                            deleteDialog.dismiss();
                            mViewModel.deleteComment(momentId, item, 0,
                                    MomentDetailActivity.this.position, position,
                                    moment.getCommentCount(), 1);
                        }
                    });
                    deleteDialog.show(getSupportFragmentManager());
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Online status is subscribed only while the screen is in the foreground, and pausing also
     * cancels a pending delayed subscribe.
     */
    @Override
    public void onPause() {
        super.onPause();
        unSubscribeOnlineStatus();
    }

    @Override
    public void onResume() {
        super.onResume();
        subscribeOnlineStatus();
    }

    /**
     * Status pushes are cached only when comments exist. The latest type per uid wins, and only
     * the rows currently on screen are refreshed.
     */
    @Override
    public void onlineStatusChanged(ArrayList<SubOnlineStatusInfo> arrayList) {
        if (adapter != null && !adapter.getData().isEmpty()) {
            for (SubOnlineStatusInfo item : arrayList) {
                onlineStatusMap.put(item.getUid(), item.getType());
            }
            notifyItemOnlineStatus();
        }
    }

    /**
     * Renders the author and content from the given moment, but only once the field moment is set;
     * until the intent or a fetch supplies one, it does nothing.
     */
    public void setMomentHeader(MomentsListResponse.Moment moment) {
        if (this.moment != null) {
            Glide.with(mBinding.avatarView)
                    .load(AvatarUrlUtil.getSmallAvatar(moment.getAvatar()))
                    .transform(new CircleCropTransform())
                    .placeholder(2131231532)
                    .error(2131231532)
                    .into(mBinding.avatarView.getAvatarView());
            mBinding.nameText.setText(moment.getName());

            String country = moment.getCountry();
            mBinding.countryText.setText(AvatarUrlUtil.getCountryNameSafety(this, country));
            mBinding.countryFlag.setImageBitmap(AvatarUrlUtil.getCountryBitmapSafety(this, country));

            // Without a constellation the label is made INVISIBLE, keeping its space in the row.
            Constellation constellation = ConstellationUtils.date2Constellation(getContext(), moment.getBirthday(), null);
            if (constellation != null) {
                mBinding.constellationText.setVisibility(View.VISIBLE);
                mBinding.constellationText.setText(constellation.getName());
                DeviceUtils.setDrawableStart(mBinding.constellationText, constellation.getIcon());
            } else {
                mBinding.constellationText.setVisibility(View.INVISIBLE);
            }

            // A positive moment type shows the media grid. Image taps are forwarded to the
            // adapter's image listener, which is looked up at tap time, so it need not exist yet
            // when this runs.
            if (moment.getMomentType() > 0) {
                headerBinding.imageLayout.setVisibility(View.VISIBLE);
                headerBinding.imageLayout.setImageUrls(moment);
                headerBinding.imageLayout.setOnImageClickListener((view, item, position) -> {
                    if (adapter.getOnImageClickListener() != null) {
                        adapter.getOnImageClickListener().onImageClick(view, item, position);
                    }
                });
            } else {
                headerBinding.imageLayout.setVisibility(View.GONE);
            }

            // Text is shown with its tags only when non-empty; otherwise the view is removed from
            // layout.
            if (CollectionUtils.notEmptyString(moment.getText())) {
                headerBinding.contentText.setTags(moment.getMomentTags());
                headerBinding.contentText.setContent(moment.getText());
                headerBinding.contentText.setVisibility(View.VISIBLE);
            } else {
                headerBinding.contentText.setVisibility(View.GONE);
            }

            headerBinding.timeText.setText(TimeFormatter.getTime4Moment(this, moment.getCreateTime()));
            // Like state comes from the given moment, and the comment counter from the stored
            // moment and the loaded list.
            updateLike(moment.isLike(), moment.getLikeCount(), false);
            updateComment();
        }
    }

    /**
     * Subscribes to online status for the authors of the visible comments and their loaded
     * replies, skipping users whose userType is 1. A pending delayed call is cancelled first, so
     * it does not repeat this one. Example: with one header and adapter rows 0 to 5 visible, data
     * indexes -1 to 4 are scanned and -1, the header, is skipped. An empty set makes no call, and
     * any exception is logged.
     */
    public void subscribeOnlineStatus() {
        mHandler.removeCallbacks(pendingSubscribeOnlineStatus);
        try {
            if (layoutManager == null || adapter == null) {
                return;
            }
            int end = layoutManager.findLastVisibleItemPosition() - adapter.getHeaderLayoutCount();
            int start = layoutManager.findFirstVisibleItemPosition() - adapter.getHeaderLayoutCount();

            Set<Long> set = new HashSet<>();
            for (int i = start; i <= end; i++) {
                int position = i;
                if (position >= 0 && position < adapter.getData().size()) {
                    MomentsCommentsResponse.Comment item = adapter.getItem(position);
                    if (item != null) {
                        if (item.getUserType() != 1) {
                            set.add(item.getUid());
                        }
                        if (item.getSubCommentList() != null && item.getSubCommentList().size() > 0) {
                            for (MomentsCommentsResponse.Comment sub : item.getSubCommentList()) {
                                if (sub.getUserType() != 1) {
                                    set.add(sub.getUid());
                                }
                            }
                        }
                    }
                }
            }

            if (!set.isEmpty()) {
                UserOnlineStatusManager.get().subscribe(set, this, true);
            }
        } catch (Exception e) {
            Logger2.e(e);
        }
    }

    /**
     * Restarts a one-second timer, so only the last request in a burst runs.
     */
    public void subscribeOnlineStatusDelay() {
        mHandler.removeCallbacks(pendingSubscribeOnlineStatus);
        mHandler.postDelayed(pendingSubscribeOnlineStatus, 1000);
    }

    /**
     * Kept as one Runnable instance so removeCallbacks can find and cancel the posted one; a fresh
     * method reference each time would not match.
     */
    private Runnable pendingSubscribeOnlineStatus = this::subscribeOnlineStatus;

    /**
     * Cancels a pending subscribe and asks the manager to drop the subscriptions registered with
     * this screen as scene.
     */
    public void unSubscribeOnlineStatus() {
        mHandler.removeCallbacks(pendingSubscribeOnlineStatus);
        UserOnlineStatusManager.get().unSubscribeByScene(this);
    }

    /**
     * Rebinds the visible rows with the online-status payload, so only status views change.
     * Positions are turned into data indexes and back: visible rows 1 to 6 give start 0 and end 5,
     * so six rows are notified from position 1. A visible header falls inside the range, but it is
     * not a comment row, so the payload branch skips it; exceptions are logged.
     */
    private void notifyItemOnlineStatus() {
        try {
            if (layoutManager == null || adapter == null) {
                return;
            }
            int end = layoutManager.findLastVisibleItemPosition() - adapter.getHeaderLayoutCount();
            int start = layoutManager.findFirstVisibleItemPosition() - adapter.getHeaderLayoutCount();

            adapter.notifyItemRangeChanged(start + adapter.getHeaderLayoutCount(), end - start + 1, ONLINE_STATUS_EVENT);
        } catch (Exception e) {
            Logger2.e(e);
        }
    }
}
