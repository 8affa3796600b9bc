/*
 * Shows a scrolling list of moment posts in one of three modes, chosen by the arguments read in
 * initParam. Pages come from MomentsListViewModel through LiveData observers into MomentsAdapter,
 * whose MomentsViewHolder binds each row. Row taps for like, comment and delete go through
 * onItemChildClick to an app-wide MomentDetailViewModel. Their results come back as event-bus
 * events that are matched against the adapter by position and moment id, then applied as partial
 * row updates keyed by payload constants. In feed mode, rows attached to the window are batched
 * into exposure reports through collectExpose and the pendingExpose runnable on mHandler.
 */
package com.talrilor.live.module.moments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.SharedElementCallback;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.common.architecture.base.BaseBottomDialogFragment;
import com.talrilor.live.R;
import com.talrilor.live.app.AppViewModelFactory;
import com.talrilor.live.app.VideoChatApp;
import com.talrilor.live.data.source.http.ServerProtocol;
import com.talrilor.live.data.source.http.request.FeedExposureRequest;
import com.talrilor.live.data.source.http.response.MomentsListResponse;
import com.talrilor.live.databinding.FragmentMomentsBinding;
import com.talrilor.live.databinding.ItemMomentBinding;
import com.talrilor.live.module.common.mvvm.fragment.CommonMvvmFragment;
import com.talrilor.live.module.main.MainActivity;
import com.talrilor.live.module.moments.dialog.DeleteDialog;
import com.talrilor.live.module.moments.dialog.SendCommentDialog;
import com.talrilor.live.module.profile.detail.OnlineProfileFragment;
import com.talrilor.live.module.profile.detail.ProfileFragment;
import com.talrilor.live.ui.base.adapter.BaseQuickHolder;
import com.talrilor.live.ui.widget.MomentsImageLayout;
import com.talrilor.live.ui.widget.guide.NoviceGuide;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.CommentCountEvent;
import unnamed.ConstellationUtils;
import unnamed.Constellation;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import unnamed.Logger2;
import unnamed.MomentCommentResultEvent;
import unnamed.MomentDeleteEvent;
import unnamed.MomentLikeEvent;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import unnamed.ServerTimeManager;
import unnamed.StatusBarHelper;
import unnamed.AvatarUrlUtil;
import unnamed.ActionCounter;
import unnamed.EventTracker;
import unnamed.TimeFormatter;
import unnamed.CircleCropTransform;
import unnamed.EventBusManager;
import unnamed.DimenUtils;
import unnamed.DeviceUtils;
import unnamed.CollectionUtils;

public class MomentsListFragment extends CommonMvvmFragment<FragmentMomentsBinding, MomentsListViewModel> implements OnItemChildClickListener {
    /**
     * Payload tokens passed to notifyItemChanged. MomentsAdapter.onBindViewHolder maps 1 to a like
     * refresh without animation, 2 to a like refresh with animation and 3 to a comment-count
     * refresh, so a row updates without a full rebind.
     */
    private static final int UPDATE_LIKE_EVENT = 1;
    private static final int UPDATE_LIKE_ANIM_EVENT = 2;
    private static final int UPDATE_COMMENT_EVENT = 3;
    /**
     * Request code for CreateMomentActivity; onActivityResult ignores any result that does not
     * carry this code.
     */
    private static final int REQUEST_CODE_POST_MOMENT = 66;
    /**
     * Mode values read from the "data" argument. TYPE_FEED loads through refreshFeed/loadMoreFeed
     * and reports exposures; the other modes load by uid. TYPE_USER hides the title bar and skips
     * or renames analytics events; only TYPE_MINE shows the comment icon and inserts newly posted
     * moments.
     */
    public static final int TYPE_MINE = 0;
    public static final int TYPE_FEED = 1;
    public static final int TYPE_USER = 2; // 其他用户详情

    private MomentsAdapter adapter;
    private int type;
    private long uid;
    /**
     * Created without an explicit looper, so it posts to the looper of the thread that constructs
     * the fragment; it is used only to delay exposure flushes.
     */
    private final Handler mHandler = new Handler();

    /**
     * Flushes exposeCollections into one feed exposure request; it is either run directly or
     * posted with a delay by collectExpose.
     */
    private final Runnable pendingExpose;
    /**
     * Moments attached since the last flush; collectExpose fills it and pendingExpose empties it.
     */
    private ArrayList<MomentsListResponse.Moment> exposeCollections = new ArrayList<>();
    /**
     * Makes the page-show analytics event go out at most once per fragment instance, on the first
     * noDataState emission.
     */
    private boolean isEmptyEventSent;
    private SendCommentDialog sendCommentDialog;
    private DeleteDialog deleteDialog;
    private MomentDetailViewModel momentViewModel;
    /**
     * Time of the last accepted like tap; any like tap within 1000 ms of it is ignored.
     */
    private long lastLikeClickTime;
    /**
     * Kept in a field so the guide's dismiss callback can cancel the infinitely repeating
     * animation.
     */
    private ObjectAnimator postGuideAnimator;

    {
        // Each moment not yet flagged is flagged with setExposure(true) and added to the request.
        // Because the flag lives on the moment object, a row that scrolls out and back, or a
        // moment added to the list twice, is skipped by later flushes. The request is built
        // lazily, so a batch whose moments were all reported already sends nothing.
        pendingExpose = () -> {
            FeedExposureRequest request = null;
            try {
                for (MomentsListResponse.Moment moment : exposeCollections) {
                    if (!moment.isExposure()) {
                        moment.setExposure(true);
                        if (request == null) {
                            request = new FeedExposureRequest("22");
                        }
                        request.getAnchors().add(FeedExposureRequest.Info.buildMomentsInfo(mViewModel.getUserInfo().getUid(), moment, ServerTimeManager.get().getRealTime(), "22"));
                    }
                }
                if (request != null) {
                    mViewModel.sendFeedExposure(request);
                }
                // Cleared only after the loop; if anything above throws, the exception is logged
                // and the collected moments stay for the next flush.
                exposeCollections.clear();
            } catch (Exception e) {
                Logger2.e(e);
            }
        };
    }

    public MomentsListFragment(String pageNode) {
        super(pageNode);
    }

    /**
     * Keys "id" and "data" are the ones initParam reads back, so a fragment given this bundle as
     * its arguments loads for that uid in that mode.
     */
    public static Bundle createBundle(long uid, int type) {
        Bundle bundle = new Bundle();
        bundle.putLong("id", uid);
        bundle.putInt("data", type);
        return bundle;
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_moments;
    }

    @Override
    public int initVariableId() {
        return 4;
    }

    @Override
    public void initParam() {
        super.initParam();
        Bundle bundle = getArguments();
        // Without arguments, uid stays 0 and type stays 0, which is TYPE_MINE.
        if (bundle != null) {
            uid = bundle.getLong("id");
            type = bundle.getInt("data");
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Paired with decreaseDialog and pushDecrease in onDestroyView; the increments and
        // decrements must stay balanced.
        ActionCounter.getInstance().increaseDialog();

        ActionCounter.getInstance().pushIncrease();
        StatusBarHelper.setStatusBarView(mActivity, new View[]{mBinding.statusBarView});
        StatusBarHelper.with(this).statusBarDarkFont(true).init();

        // Sent only in feed mode, once per view creation.
        if (type == TYPE_FEED) {
            EventBusManager.getDefault().sendNoMsg("token_moments_showed");
        }

        if (type == TYPE_USER) {
            mBinding.titleLayout.setVisibility(View.GONE);
        }

        // 朋友圈功能没开启，则隐藏发动态的入口
        if (!mViewModel.isShowMoments()) {
            mBinding.postView.setVisibility(View.GONE);
        }

        // 消费事件，禁止穿透
        mBinding.getRoot().setOnClickListener(v -> {
        });

        mBinding.backView.setOnClickListener(v -> {
            exit();

            // Back-button analytics: action 0 means back and 1 means post; from is 0 for the feed
            // and 1 for other modes. TYPE_USER sends nothing.
            if (type != TYPE_USER) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("action", 0);
                    object.put("from", type == TYPE_FEED ? 0 : 1);
                    EventTracker.getInstance().sendEvent("moments_list_button_click", object);
                } catch (Exception e) {
                    Logger2.e(EventTracker.TAG, e);
                }
            }
        });

        mBinding.postView.setOnClickListener(v -> {
            CreateMomentActivity.start(this, REQUEST_CODE_POST_MOMENT, mActivity, type);

            if (type == TYPE_FEED) {
                // Marks the post guide as shown, so checkShowPostGuide returns early on later
                // visits; a tap on the guide's highlight also arrives here through performClick.
                mViewModel.setMomentsPostGuideShowed();
            }

            if (type != TYPE_USER) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("action", 1);
                    object.put("from", type == TYPE_FEED ? 0 : 1);
                    EventTracker.getInstance().sendEvent("moments_list_button_click", object);
                } catch (Exception e) {
                    Logger2.e(EventTracker.TAG, e);
                }
            }
        });

        adapter = new MomentsAdapter();
        adapter.setOnItemChildClickListener(this);

        // Pages load automatically when the end of the list is reached. A first page that does not
        // fill the screen does not trigger a load, because setEnableLoadMoreIfNotFullPage is
        // false.
        BaseLoadMoreModule loadMoreModule = adapter.getLoadMoreModule();
        if (loadMoreModule != null) {
            loadMoreModule.setAutoLoadMore(true);
            loadMoreModule.setEnableLoadMore(true);
            loadMoreModule.setEnableLoadMoreIfNotFullPage(false);
            loadMoreModule.setLoadMoreView(new SimpleLoadMoreView());
            loadMoreModule.setOnLoadMoreListener(() -> {
                if (type == TYPE_FEED) {
                    mViewModel.loadMoreFeed();
                } else {
                    mViewModel.loadMore(uid);
                }
            });
        }

        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With no item animator, inserts, removals and payload updates apply without the default
        // change animations.
        mBinding.recyclerView.setItemAnimator(null);
        mBinding.recyclerView.setAdapter(adapter);

        mBinding.refreshLayout.setEnabled(true);
        mBinding.refreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_4BE3B1));

        // Pull-to-refresh and the initial load below pick the same call by mode. The spinner is
        // turned off by the refreshFinished observer on success, or by showNetWorkErrView.
        mBinding.refreshLayout.setOnRefreshListener(() -> {
            mBinding.refreshLayout.setRefreshing(true);
            if (type == TYPE_FEED) {
                mViewModel.refreshFeed();
            } else {
                mViewModel.refreshData(uid);
            }
        });
        mBinding.refreshLayout.setRefreshing(true);
        if (type == TYPE_FEED) {
            mViewModel.refreshFeed();
        } else {
            mViewModel.refreshData(uid);
        }

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The click position indexes getData directly, while MomentDetailActivity is given the
            // position minus the header count. The events sent back from the detail screen are
            // checked against getData by that index.
            MomentsListResponse.Moment moment = this.adapter.getData().get(position);
            MomentDetailActivity.start(mActivity, moment.getId(), moment, position - this.adapter.getHeaderLayoutCount(), type);
        });

        // Opens the preview with the tapped image as a shared element. The image list is copied
        // into a new list, which stays empty when the moment has no images. The exit callback then
        // remaps "share_photo" to the sibling at MomentsPreviewActivity.CURRENT_POSITION, so the
        // return transition lands on whichever image the preview ended on.
        adapter.setOnImageClickListener((itemView, moment, position) -> {
            View sharedView = itemView.findViewById(R.id.image);
            ArrayList<String> list = new ArrayList<>();
            if (CollectionUtils.notEmptyCollection(moment.getImages())) {
                list.addAll(moment.getImages());
            }
            MomentsPreviewActivity.start(getActivity(), list, moment.getVideo(), position, sharedView);

            if (getActivity() != null) {
                getActivity().setExitSharedElementCallback(new SharedElementCallback() {
                    @Override
                    public Parcelable onCaptureSharedElementSnapshot(View sharedElement, Matrix viewToGlobalMatrix, RectF screenBounds) {
                        // Alpha is set to 1 before the snapshot so the captured image is fully
                        // opaque even if the view was faded.
                        sharedElement.setAlpha(1f);
                        return super.onCaptureSharedElementSnapshot(sharedElement, viewToGlobalMatrix, screenBounds);
                    }

                    @Override
                    public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                        super.onMapSharedElements(names, sharedElements);
                        try {
                            // The parent cast or index can fail; the exception is logged and the
                            // mapping is left as the super call built it.
                            View view = ((ViewGroup) itemView.getParent()).getChildAt(MomentsPreviewActivity.CURRENT_POSITION);
                            if (view != null) {
                                sharedElements.put("share_photo", view);
                            }
                        } catch (Exception e) {
                            Logger2.e(e);
                        }
                    }
                });
            }
        });

        // The post guide is offered only in feed mode, and only when moments posting is enabled.
        if (type == TYPE_FEED && mViewModel.isShowMoments()) {
            checkShowPostGuide();
        }
    }

    /**
     * Returns early when detached or when the guide was already shown. Otherwise it overlays a
     * transparent guide focused on the post button that the back key cannot dismiss. The guide's
     * text bobs 8 dp down and back, 600 ms each way, forever, until the dismiss callback cancels
     * it.
     */
    private void checkShowPostGuide() {
        if (getContext() == null) {
            return;
        }

        if (mViewModel.isMomentsPostGuideShowed()) {
            return;
        }

        NoviceGuide.Builder builder = new NoviceGuide.Builder(getActivity());
        builder.focusView(mBinding.postView)
                .setRadius(1000f)
                .setRelyActivity(getActivity())
                .setBgColor(Color.TRANSPARENT)
                .setDismissOnBack(false)
                .setLayout(R.layout.layout_moments_post_guide, (dialog, view1) -> {
                    postGuideAnimator = ObjectAnimator.ofFloat(view1.findViewById(R.id.textView), View.TRANSLATION_Y,
                            0.0f, DimenUtils.dp2px(8.0f));
                    postGuideAnimator.setDuration(600);
                    postGuideAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                    postGuideAnimator.setRepeatMode(ValueAnimator.REVERSE);
                    postGuideAnimator.setRepeatCount(ValueAnimator.INFINITE);

                    // change highlight height, width, margin top
                    View highlight = view1.findViewById(R.id.highlightView);
                    // Posted so the highlight is laid out before its params change. It takes the
                    // post button's size, and its top margin is the sum of the two Y offsets. For
                    // example, a title layout at y 60 px and a button at y 12 px give a 72 px
                    // margin.
                    highlight.post(() -> {
                        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) highlight.getLayoutParams();
                        params.topMargin = (int) (mBinding.titleLayout.getY() + mBinding.postView.getY());
                        params.width = mBinding.postView.getWidth();
                        params.height = mBinding.postView.getHeight();
                        highlight.setLayoutParams(params);
                    });

                    highlight.setOnClickListener(v -> {
                        // The guide is dismissed first, which cancels the animator; then the real
                        // post button is clicked, which opens the composer and marks the guide as
                        // shown.
                        dialog.dismiss();
                        mBinding.postView.performClick();
                    });
                    postGuideAnimator.start();
                })
                .setDismissCallBack(() -> {
                    if (postGuideAnimator != null) {
                        postGuideAnimator.cancel();
                    }
                });
        builder.build().show();
    }

    /**
     * Debounces exposure reports. Each call cancels any pending flush and then appends the moment.
     * Four or more collected moments flush at once; fewer schedule a flush 200 ms later. For
     * example, three rows attaching within 200 ms produce one flush 200 ms after the third; a
     * fourth row arriving before then flushes all four immediately.
     */
    private void collectExpose(MomentsListResponse.Moment moment) {
        mHandler.removeCallbacks(pendingExpose);
        exposeCollections.add(moment);
        if (exposeCollections.size() >= 4) {
            pendingExpose.run();
        } else {
            mHandler.postDelayed(pendingExpose, 200L);
        }
    }

    /**
     * Inserts a freshly posted moment at the top and scrolls there. When it is now the only item,
     * the empty view is hidden and the list is shown again.
     */
    private void addMoment(MomentsListResponse.Moment moment) {
        adapter.addData(0, moment);
        mBinding.recyclerView.smoothScrollToPosition(0);
        if (adapter.getData().size() == 1) {
            showNoDataView(false);
        }
    }

    /**
     * Only the MomentDeleteEvent handler calls this. Removing the last row switches to the empty
     * view, which also clears the data and turns load-more off.
     */
    private void deleteMoment(int position) {
        adapter.removeAt(position);
        if (adapter.getData().size() == 0) {
            showNoDataView(true);
        }
    }

    /**
     * Inside MainActivity the fragment is popped from its back stack; in any other host, the
     * activity's back handling runs.
     */
    private void exit() {
        if (mActivity instanceof MainActivity) {
            ((MainActivity) mActivity).popBackStack();
        } else {
            mActivity.onBackPressed();
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Obtained from the application-level provider rather than this fragment's. The like,
        // comment and delete requests made here go through it, as do the feed-mode updateMoment
        // calls.
        momentViewModel = VideoChatApp.get().getAppViewModelProvider().get(MomentDetailViewModel.class);
        // 刷新数据
        mViewModel.refreshFinished.observe(this, success -> {
            // A failed refresh does not stop the spinner here; showNetWorkErrView does that.
            if (success) {
                mBinding.refreshLayout.setRefreshing(false);
            }
        });
        // 加载更多
        mViewModel.loadMoreFinished.observe(this, success -> {
            BaseLoadMoreModule loadMoreModule = adapter.getLoadMoreModule();
            if (success) {
                loadMoreModule.loadMoreComplete();
            } else {
                // Both outcomes end the current load. On failure, load-more is also switched off,
                // so scrolling to the end no longer requests pages.
                loadMoreModule.loadMoreComplete();
                loadMoreModule.setEnableLoadMore(false);
            }
        });
        mViewModel.refreshedMoments.observe(this, moments -> {
            // A refresh replaces the adapter's list, while a loaded page is appended below the
            // existing rows.
            adapter.setNewInstance(moments);
        });
        mViewModel.loadedMoments.observe(this, moments -> {
            adapter.addData(moments);
        });
        mViewModel.totalCount.observe(this, count -> {
            // The total is forwarded only when this fragment is hosted inside a ProfileFragment.
            if (getParentFragment() instanceof ProfileFragment) {
                ((ProfileFragment) getParentFragment()).updateMomentsCount(count);
            }
        });
        mViewModel.noDataState.observe(this, empty -> {
            // Page-show event: type is 0 for an empty list and 1 otherwise. It is skipped entirely
            // in TYPE_USER.
            if (!isEmptyEventSent && type != TYPE_USER) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("type", empty ? 0 : 1);
                    object.put("from", type == TYPE_FEED ? 0 : 1);
                    EventTracker.getInstance().sendEvent("moments_list_page_show", object);
                } catch (Exception e) {
                    Logger2.e(EventTracker.TAG, e);
                }
                isEmptyEventSent = true;
            }
        });

        EventBusManager.getDefault().register(this, MomentDeleteEvent.class, MomentDeleteEvent.class, event -> {
            // The position must be in range and the moment at that index must have the event's id.
            // A stale position from a list that changed in the meantime is therefore ignored
            // rather than removing another row.
            if (event.getPosition() >= 0 && event.getPosition() < adapter.getData().size()) {
                if (event.getMomentId() == adapter.getData().get(event.getPosition()).getId()) {
                    deleteMoment(event.getPosition());
                }
            }
        });
        EventBusManager.getDefault().register(this, MomentLikeEvent.class, MomentLikeEvent.class, event -> {
            if (event.getPosition() >= 0 && event.getPosition() < adapter.getData().size()) {
                MomentsListResponse.Moment moment = adapter.getData().get(event.getPosition());
                if (event.getMomentId() == moment.getId()) {
                    // The moment object is updated in place, and only its like views are refreshed
                    // through the UPDATE_LIKE_EVENT payload; the index is shifted by the header
                    // count to give the adapter position.
                    moment.setLike(event.isLiked());
                    moment.setLikeCount(event.getLikeCount());
                    adapter.notifyItemChanged(event.getPosition() + adapter.getHeaderLayoutCount(), UPDATE_LIKE_EVENT);
                }

                // This call sits outside the id check, so in feed mode it runs with whatever
                // moment is at the event's position.
                if (type == TYPE_FEED) {
                    momentViewModel.updateMoment(moment);
                }
            }
        });

        EventBusManager.getDefault().register(this, CommentCountEvent.class, CommentCountEvent.class, event -> {
            if (event.getMomentPosition() >= 0 && event.getMomentPosition() < adapter.getData().size()) {
                MomentsListResponse.Moment moment = adapter.getData().get(event.getMomentPosition());
                if (event.getMomentId() == moment.getId()) {
                    // Negative counts leave the moment and the row unchanged.
                    if (event.getCommentCount() >= 0) {
                        moment.setCommentCount(event.getCommentCount());
                        adapter.notifyItemChanged(event.getMomentPosition() + adapter.getHeaderLayoutCount(), UPDATE_COMMENT_EVENT);
                    }
                }

                if (type == TYPE_FEED) {
                    momentViewModel.updateMoment(moment);
                }
            }
        });

        EventBusManager.getDefault().register(this, MomentCommentResultEvent.class, MomentCommentResultEvent.class, event -> {
            if (event.getMomentPosition() >= 0 && event.getMomentPosition() < adapter.getData().size()) {
                MomentsListResponse.Moment moment = adapter.getData().get(event.getMomentPosition());
                if (event.getMomentId() == moment.getId()) {
                    // Only results whose from value is 0 are tracked. comment_success is 1 when
                    // the result code is 0 and 0 otherwise; the event name depends on whether this
                    // is the profile tab.
                    if (event.getFrom() == 0) {
                        try {
                            JSONObject object = new JSONObject();
                            object.put("moment_id", moment.getId());
                            object.put("moment_author_id", moment.getUid());
                            object.put("moment_type", moment.getEventType());
                            if (type != TYPE_USER) {
                                object.put("from", type == TYPE_FEED ? 0 : 1);
                            }
                            object.put("like_user_id", mViewModel.getUserInfo().getUid());
                            object.put("to_like_user_id", moment.getUid());
                            object.put("comment_success", event.getResult() == 0 ? 1 : 0);
                            if (type != TYPE_USER) {
                                EventTracker.getInstance().sendEvent("moments_list_comment_result", object);
                            } else {
                                EventTracker.getInstance().sendEvent("profile_moment_tab_comment_result", object);
                            }
                        } catch (Exception e) {
                            Logger2.e(EventTracker.TAG, e);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == REQUEST_CODE_POST_MOMENT) {
            // Only TYPE_MINE inserts the posted moment locally, and the "data" extra is cast to a
            // Moment. The other modes pick up new posts through the next refresh.
            if (type == TYPE_MINE) {
                Serializable moment = data.getSerializableExtra("data");
                if (moment != null) {
                    addMoment((MomentsListResponse.Moment) moment);
                }
            }
        }
    }

    @Override
    public Class<MomentsListViewModel> onBindViewModel() {
        return MomentsListViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the two increments made in initView.
        ActionCounter.getInstance().decreaseDialog();

        ActionCounter.getInstance().pushDecrease();
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Rejects positions outside the data, for example a tap that arrives while a row is being
        // removed.
        if (position < 0 || this.adapter.getData().size() <= position) {
            return;
        }
        MomentsListResponse.Moment moment = this.adapter.getItem(position);
        if (view.getId() == R.id.avatarView) { // 头像或名称点击
            // The avatar opens the author's profile in a container activity, tagged with this
            // page's node and the moments call type.
            startContainerActivity(OnlineProfileFragment.class.getCanonicalName(),
                    ProfileFragment.createBundle(moment.getUid(), 22, pageNode, ServerProtocol.LiveVideoType.MEDIA_CALL_MOMENTS));
        } else if (view.getId() == R.id.delete) {
            // Confirming only asks the view model to delete; the row leaves the list when the
            // matching MomentDeleteEvent comes back. Both buttons dismiss the dialog and, outside
            // TYPE_USER, record status 1 for confirm and 0 for cancel.
            deleteDialog = new DeleteDialog(pageNode, getString(R.string.text_moment_delete_tips));
            deleteDialog.setDialogActionListener(new BaseBottomDialogFragment.DialogActionListener() {
                @Override
                public void cancel() {
                    deleteDialog.dismiss();
                    if (type != TYPE_USER) {
                        try {
                            JSONObject object = new JSONObject();
                            object.put("status", 0);
                            object.put("moment_id", moment.getId());
                            object.put("from", type == TYPE_FEED ? 0 : 1);
                            EventTracker.getInstance().sendEvent("moments_list_delete_tip_click", object);
                        } catch (Exception e) {
                            Logger2.e(EventTracker.TAG, e);
                        }
                    }
                }

                @Override
                public void confirm() {
                    deleteDialog.dismiss();
                    momentViewModel.deleteMoment(moment.getId(), position, 0);
                    if (type != TYPE_USER) {
                        try {
                            JSONObject object = new JSONObject();
                            object.put("status", 1);
                            object.put("moment_id", moment.getId());
                            object.put("from", type == TYPE_FEED ? 0 : 1);
                            EventTracker.getInstance().sendEvent("moments_list_delete_tip_click", object);
                        } catch (Exception e) {
                            Logger2.e(EventTracker.TAG, e);
                        }
                    }
                }
            });
            deleteDialog.show(getChildFragmentManager());

            if (type != TYPE_USER) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("moment_id", moment.getId());
                    object.put("moment_author_id", moment.getUid());
                    object.put("moment_type", moment.getEventType());
                    object.put("from", type == TYPE_FEED ? 0 : 1);
                    EventTracker.getInstance().sendEvent("moments_list_delete_click", object);
                } catch (Exception e) {
                    Logger2.e(EventTracker.TAG, e);
                }
            }
        } else if (view.getId() == R.id.like || view.getId() == R.id.also_like) {
            // Throttles like taps to one per second. Taps at 0 ms, 800 ms and 1200 ms trigger
            // requests at 0 and 1200 only. The clicked view's selected state chooses between
            // unlike and like, and the same state sets like_action below.
            if (System.currentTimeMillis() - lastLikeClickTime > 1000) {
                if (view.isSelected()) {
                    momentViewModel.unLike(moment.getId(), position, 0);
                } else {
                    momentViewModel.like(moment.getId(), position, 0);
                }
                // Plays the like animation using the moment's isLike value as it stands at this
                // point.
                this.adapter.notifyItemChanged(position + this.adapter.getHeaderLayoutCount(), UPDATE_LIKE_ANIM_EVENT);
                lastLikeClickTime = System.currentTimeMillis();

                try {
                    JSONObject object = new JSONObject();
                    object.put("moment_id", moment.getId());
                    object.put("moment_author_id", moment.getUid());
                    object.put("moment_type", moment.getEventType());
                    if (type != TYPE_USER) {
                        object.put("from", type == TYPE_FEED ? 0 : 1);
                    }
                    object.put("like_user_id", mViewModel.getUserInfo().getUid());
                    object.put("to_like_user_id", moment.getUid());
                    object.put("like_action", view.isSelected() ? 1 : 0); // 0: 点赞 1 取消
                    if (type != TYPE_USER) {
                        EventTracker.getInstance().sendEvent("moments_list_liked_click", object);
                    } else {
                        EventTracker.getInstance().sendEvent("profile_moment_tab_liked_click", object);
                    }
                } catch (Exception e) {
                    Logger2.e(EventTracker.TAG, e);
                }
            }
        } else if (view.getId() == R.id.comment) {
            sendCommentDialog = new SendCommentDialog(pageNode);
            sendCommentDialog.setCommentsCallback(s -> {
                // The current comment count and this position go with the comment, and the dialog
                // is dismissed after the request is issued. The count is refreshed later through
                // CommentCountEvent.
                momentViewModel.postComment(moment.getId(), s, 0, 0, "", position, -1, moment.getCommentCount(), 0);
                sendCommentDialog.dismiss();
            });
            sendCommentDialog.show(getChildFragmentManager());
            try {
                JSONObject object = new JSONObject();
                object.put("moment_id", moment.getId());
                object.put("moment_author_id", moment.getUid());
                object.put("moment_type", moment.getEventType());
                if (type != TYPE_USER) {
                    object.put("from", type == TYPE_FEED ? 0 : 1);
                }
                object.put("like_user_id", mViewModel.getUserInfo().getUid());
                object.put("to_like_user_id", moment.getUid());
                if (type != TYPE_USER) {
                    EventTracker.getInstance().sendEvent("moments_list_comment_click", object);
                } else {
                    EventTracker.getInstance().sendEvent("profile_moment_tab_comment_click", object);
                }
            } catch (Exception e) {
                Logger2.e(EventTracker.TAG, e);
            }
        }
    }

    @Override
    public void showLoadingView(boolean isLoading) {
        super.showLoadingView(isLoading);
        // Hides the empty layout while a load is running; it is not shown again here when loading
        // stops.
        if (isLoading) {
            mBinding.emptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNetWorkErrView(boolean isVisibility) {
        super.showNetWorkErrView(isVisibility);
        // getItemCount may include the header, footer and load-more rows, so the error layout
        // appears only when the adapter reports no items at all. The texts and retry action are
        // set even when the layout stays hidden.
        if (adapter.getItemCount() <= 0) {
            mBinding.emptyLayout.setVisibility(View.VISIBLE);
        }
        mBinding.refreshLayout.setRefreshing(false);

        mBinding.emptyTitleText.setText(R.string.text_need_permission);
        mBinding.emptyDescText.setText(R.string.text_network_err_tips);
        mBinding.retryButton.setText(R.string.text_reload_now);
        // Retry repeats the mode-specific refresh without turning on the refresh spinner.
        mBinding.retryButton.setOnClickListener(v -> {
            if (type == TYPE_FEED) {
                mViewModel.refreshFeed();
            } else {
                mViewModel.refreshData(uid);
            }
        });
    }

    @Override
    public void showNoDataView(boolean isNoData) {
        super.showNoDataView(isNoData);
        mBinding.recyclerView.setVisibility(isNoData ? View.GONE : View.VISIBLE);
        mBinding.emptyLayout.setVisibility(isNoData ? View.VISIBLE : View.GONE);
        mBinding.emptyTitleText.setText(R.string.text_no_data);
        mBinding.emptyDescText.setText(R.string.text_moment_no_data_tips);
        // An empty result also clears the adapter and turns load-more off, so the load-more footer
        // cannot request further pages from an empty list.
        if (isNoData) {
            adapter.setNewInstance(new ArrayList<>());
            BaseLoadMoreModule loadMoreModule = adapter.getLoadMoreModule();
            loadMoreModule.loadMoreComplete();
            loadMoreModule.setEnableLoadMore(false);
        }
    }

    /**
     * The layout id passed to super is 0 because rows are inflated from ItemMomentBinding in
     * onCreateDefViewHolder. Implementing LoadMoreModule makes the library attach the
     * BaseLoadMoreModule that getLoadMoreModule returns.
     */
    public class MomentsAdapter extends BaseQuickAdapter<MomentsListResponse.Moment, BaseViewHolder> implements LoadMoreModule {
        public MomentsImageLayout.OnImageClickListener onImageClickListener;

        public MomentsAdapter() {
            super(0);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, MomentsListResponse.Moment item) {
            // Full binds are delegated to the view holder. The child click ids are then registered
            // and click listeners bound on every bind, so the listeners are in place for
            // onItemChildClick.
            if (helper instanceof MomentsViewHolder) {
                ((MomentsViewHolder) helper).convert(item);
                addChildClickViewIds(R.id.avatarView);
                addChildClickViewIds(R.id.delete);
                addChildClickViewIds(R.id.like);
                addChildClickViewIds(R.id.comment);
                addChildClickViewIds(R.id.also_like);
                bindViewClickListener(helper, helper.getItemViewType());
            }
        }

        @NonNull
        @Override
        public MomentsViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemMomentBinding binding = ItemMomentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new MomentsViewHolder(binding, this);
        }

        /**
         * Set by the fragment in initView. Each row looks it up at click time, so a listener set
         * after binding still applies.
         */
        public MomentsImageLayout.OnImageClickListener getOnImageClickListener() {
            return onImageClickListener;
        }

        public void setOnImageClickListener(MomentsImageLayout.OnImageClickListener onImageClickListener) {
            this.onImageClickListener = onImageClickListener;
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
            // Payload handling runs after super. An empty payload list skips the loop, while
            // unknown or null payloads are ignored.
            super.onBindViewHolder(holder, position, payloads);
            if (holder instanceof MomentsViewHolder) {
                MomentsViewHolder momentsViewHolder = (MomentsViewHolder) holder;
                for (Object p : payloads) {
                    if (p != null && p.equals(UPDATE_LIKE_EVENT)) {
                        momentsViewHolder.updateLike(false);
                    } else if (p != null && p.equals(UPDATE_LIKE_ANIM_EVENT)) {
                        momentsViewHolder.updateLike(true);
                    } else if (p != null && p.equals(UPDATE_COMMENT_EVENT)) {
                        momentsViewHolder.updateComment();
                    }
                }
            }
        }

        @Override
        public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            // Forwarded so the holder can record feed exposure and send the row-show event each
            // time the row comes on screen.
            if (holder instanceof MomentsViewHolder) {
                ((MomentsViewHolder) holder).onViewAttachedToWindow();
            }
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            if (holder instanceof MomentsViewHolder) {
                ((MomentsViewHolder) holder).onViewDetachedFromWindow();
            }
        }

        @Override
        public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter baseQuickAdapter) {
            return LoadMoreModule.super.addLoadMoreModule(baseQuickAdapter);
        }
    }

    /**
     * Reads the inherited item and binding fields. Every method here uses item, so each one works
     * on the moment given to the latest convert.
     */
    public class MomentsViewHolder extends BaseQuickHolder<MomentsListResponse.Moment, ItemMomentBinding> {
        public MomentsAdapter adapter;

        public MomentsViewHolder(ItemMomentBinding binding, MomentsAdapter adapter) {
            super(binding);
            this.adapter = adapter;
        }

        @Override
        public void onViewAttachedToWindow() {
            super.onViewAttachedToWindow();

            // Feed mode only; a row that reattaches is collected again, but pendingExpose skips
            // moments already flagged.
            if (type == TYPE_FEED) {
                collectExpose(item);
            }

            if (type != TYPE_USER) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("moment_id", item.getId());
                    object.put("moment_author_id", item.getUid());
                    object.put("moment_type", item.getEventType());
                    object.put("from", type == TYPE_FEED ? 0 : 1);
                    EventTracker.getInstance().sendEvent("moments_list_show", object);
                } catch (Exception e) {
                    Logger2.e(EventTracker.TAG, e);
                }
            }
        }

        public void updateComment() {
            String comment;
            // A positive count shows the number, for example "5"; zero or below shows the
            // text_comment label instead.
            if (item.getCommentCount() > 0) {
                comment = String.valueOf(item.getCommentCount());
            } else {
                comment = MomentsListFragment.this.getString(R.string.text_comment);
            }
            binding.levelText.setText(comment);
        }

        public void updateLike(boolean isAnim) {
            // While the like animation runs, the update is skipped. The end listener then calls
            // updateLike(false), which settles the row on the final state.
            if (binding.animationView.isAnimating()) {
                return;
            }

            String likeCount;
            if (item.getLikeCount() > 0) {
                likeCount = String.valueOf(item.getLikeCount());
            } else {
                likeCount = MomentsListFragment.this.getString(R.string.text_like);
            }
            binding.countText.setText(likeCount);
            binding.countText.setSelected(item.isLike());
            binding.animationView.setSelected(item.isLike());
            // The animated path plays frames 37 to 60 for a like and 0 to 37 for an unlike.
            // Earlier listeners are removed first, so only one end listener settles the row.
            if (isAnim) {
                binding.animationView.post(() -> {
                    if (item.isLike()) {
                        binding.animationView.setMinAndMaxFrame(37, 60);
                    } else {
                        binding.animationView.setMinAndMaxFrame(0, 37);
                    }
                    binding.animationView.removeAllAnimatorListeners();
                    binding.animationView.addAnimatorListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            if (item != null) {
                                updateLike(false);
                            }
                        }
                    });
                    binding.animationView.playAnimation();
                });
            } else {
                // The non-animated path resets the minimum frame that an earlier animation
                // limited, then jumps to frame 38 when liked or frame 0 when not.
                binding.animationView.setMinFrame(0);
                if (item.isLike()) {
                    binding.animationView.setFrame(38);
                } else {
                    binding.animationView.setFrame(0);
                }
            }
        }

        @Override
        public void convert(MomentsListResponse.Moment item) {
            super.convert(item);
            Context context = binding.getRoot().getContext();
            int adapterPosition = getAdapterPosition();

            if (type == TYPE_MINE) {
                binding.commentIcon.setVisibility(View.VISIBLE);
            } else {
                binding.commentIcon.setVisibility(View.GONE);
            }

            // On the profile tab only the last row shows the divider. With three items, only
            // adapter position 2 shows it.
            if (type == TYPE_USER) {
                if (adapterPosition == adapter.getData().size() - 1) {
                    binding.divider.setVisibility(View.VISIBLE);
                } else {
                    binding.divider.setVisibility(View.GONE);
                }
            }

            // 头像
            Glide.with(binding.avatarView)
                    .load(AvatarUrlUtil.getSmallAvatar(item.getAvatar()))
                    .transform(new CircleCropTransform())
                    .placeholder(R.mipmap.default_avatar)
                    .error(R.mipmap.default_avatar)
                    .into(binding.avatarView.getAvatarView());

            // 姓名
            binding.shareText.setText(item.getName());

            // 国家
            String country = item.getCountry();
            // The country name goes into timeText and the flag bitmap into likeIcon, both derived
            // from the same country value.
            binding.timeText.setText(AvatarUrlUtil.getCountryNameSafety(context, country));
            binding.likeIcon.setImageBitmap(AvatarUrlUtil.getCountryBitmapSafety(context, country));

            // 星座
            Constellation constellation = ConstellationUtils.date2Constellation(MomentsListFragment.this.getContext(), item.getBirthday(), null);
            if (constellation != null) {
                binding.nameText.setVisibility(View.VISIBLE);
                binding.nameText.setText(constellation.getName());
                DeviceUtils.setDrawableStart(binding.nameText, constellation.getIcon());
            } else {
                // INVISIBLE rather than GONE keeps the row's layout the same whether or not a
                // constellation was found.
                binding.nameText.setVisibility(View.INVISIBLE);
            }

            // 图片
            if (item.getMomentType() > 0) {
                // A positive momentType shows the image grid. Image taps are forwarded through the
                // adapter's listener, which receives the tapped view, the moment and the image
                // index.
                binding.imageLayout.setVisibility(View.VISIBLE);
                binding.imageLayout.setImageUrls(item);
                binding.imageLayout.setOnImageClickListener((view, moment, index) -> {
                    if (adapter.getOnImageClickListener() != null) {
                        adapter.getOnImageClickListener().onImageClick(view, moment, index);
                    }
                });
            } else {
                binding.imageLayout.setVisibility(View.GONE);
            }

            // 内容
            if (CollectionUtils.notEmptyString(item.getText())) {
                // Tags are set before the content, and the body is shown only for non-empty text.
                binding.bodyText.setTags(item.getMomentTags());
                binding.bodyText.setContent(item.getText());
                binding.bodyText.setVisibility(View.VISIBLE);
            } else {
                binding.bodyText.setVisibility(View.GONE);
            }
            // The creation time is formatted for display in locationText.
            binding.locationText.setText(TimeFormatter.getTime4Moment(mContext, item.getCreateTime()));

            // A full bind ends by setting the like and comment views without animation, so they
            // match the moment's current fields.
            updateLike(false);
            updateComment();
        }
    }
}
