/*
 * Drives a paged moments list in two ways. refreshFeed and loadMoreFeed cache the user's feed in
 * the Room database and page through it by offset. refreshData and loadMore page the server list
 * directly, optionally for another uid. Both paths share page, loading, noMoreData and firstLoad:
 * a refresh resets page to 1, each non-empty page advances it, and an empty load-more page sets
 * noMoreData so later load-more calls return early. Results leave as single-fire events: lists go
 * out on refreshedMoments or loadedMoments, and status goes out on the finished, no-data and
 * base-class view events.
 */
package com.talrilor.live.module.moments;

import android.app.Application;

import androidx.annotation.NonNull;

import com.common.architecture.http.base.BaseResponse;
import com.common.architecture.http.exception.HttpError;
import com.common.architecture.livedata.SingleLiveEvent;
import com.common.architecture.utils.NetworkUtils;
import com.talrilor.live.app.VideoChatApp;
import com.talrilor.live.data.DataRepository;
import com.talrilor.live.data.IMViewModel;
import com.talrilor.live.data.db.database.AppRoomDatabase;
import com.talrilor.live.data.source.http.request.FeedExposureRequest;
import com.talrilor.live.data.source.http.response.MomentsListResponse;
import com.talrilor.live.data.source.http.response.MomentsListResponse.Moment;
import com.talrilor.live.data.source.http.response.UserConfigResponse;
import com.talrilor.live.module.common.mvvm.CommonViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.CollectionUtils;
import unnamed.HttpCall;
import unnamed.HttpCallback;
import unnamed.ThreadUtils;

public class MomentsListViewModel extends CommonViewModel<DataRepository> {
    /**
     * Moments requested per server page; loadMoreFeed also multiplies by it to turn page into a
     * database offset.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * Makes loadMore and loadMoreFeed return early while a page is in flight; refreshFeed holds it
     * until its first page is read, and refreshData resets it to false.
     */
    public volatile boolean loading;
    /**
     * Set when a load-more page comes back empty; refreshFeed and refreshData clear it, and both
     * load-more methods return at once while it is true.
     */
    public boolean noMoreData;

    // 刷新后的数据
    public SingleLiveEvent<List<Moment>> refreshedMoments = new SingleLiveEvent<>();

    // 加载更多后的数据
    public SingleLiveEvent<List<Moment>> loadedMoments = new SingleLiveEvent<>();

    // 下拉刷新完成事件
    public SingleLiveEvent<Boolean> refreshFinished = new SingleLiveEvent<>();

    // 加载更多完成事件
    public SingleLiveEvent<Boolean> loadMoreFinished = new SingleLiveEvent<>();

    // 无数据状态通知
    public SingleLiveEvent<Boolean> noDataState = new SingleLiveEvent<>();

    // 动态总数
    public SingleLiveEvent<Integer> totalCount = new SingleLiveEvent<>();

    // 已经加载的moment集合，避免重复加入
    public Set<Long> seenMomentIds = new HashSet<>();

    // 首次加载
    public boolean firstLoad = true;

    // 当前页码
    public volatile int page = 1;

    public MomentsListViewModel(@NonNull Application application, DataRepository dataRepository) {
        super(application, dataRepository);
    }

    /**
     * Keeps only moments whose id is not yet in seenMomentIds and records each kept id, so ids [5,
     * 7, 5] against an empty set give [5, 7]. Null or empty input returns null rather than an
     * empty list.
     */
    private List<Moment> filterList(List<Moment> rawList) {
        if (rawList == null || rawList.size() <= 0)
            return null;
        List<Moment> momentList = new ArrayList<>();
        for (Moment moment : rawList) {
            long momentId = moment.getId();
            if (!seenMomentIds.contains(momentId)) {
                momentList.add(moment);
                seenMomentIds.add(momentId);
            }
        }

        return momentList;
    }

    /**
     * On the first call this only shows what the database already holds. Later calls fetch page 1
     * from the server and pass the list to refreshFeedFromLocal, or pass null when the body is
     * missing or the call fails, so every path ends in the same refresh completion. Without a
     * connection it only posts the network-error event and leaves paging state untouched.
     */
    public void refreshFeed() {
        if (!NetworkUtils.isConnected()) {
            postShowNetWorkErrViewEvent(true);
            return;
        }
        page = 1;
        noMoreData = false;
        loading = true;

        postShowNoDataViewEvent(false);
        if (firstLoad)
            postShowLoadingViewEvent(true);
        seenMomentIds.clear();
        // The first load skips the network so cached rows appear at once.
        if (firstLoad) {
            refreshFeedFromLocal(null);
        } else {
            mModel.getUserMomentsList(page, PAGE_SIZE).bindUntilDestroy(this)
                    .enqueue(new HttpCallback<BaseResponse<MomentsListResponse>>() {
                        @Override
                        public void onStart(HttpCall<BaseResponse<MomentsListResponse>> call) {

                        }

                        @Override
                        public void onSuccess(HttpCall<BaseResponse<MomentsListResponse>> call, BaseResponse<MomentsListResponse> response) {
                            MomentsListResponse responseData = response.getData();
                            if (responseData != null) {
                                List<Moment> momentList = responseData.getList();
                                refreshFeedFromLocal(momentList);
                            } else {
                                refreshFeedFromLocal(null);
                            }
                        }

                        @Override
                        public void onError(HttpCall<BaseResponse<MomentsListResponse>> call, HttpError error) {
                            refreshFeedFromLocal(null);
                        }
                    });
        }

    }

    /**
     * Runs on a worker thread, so results are sent with postValue. New moments are sorted by their
     * natural order and stamped with descending local times one millisecond apart (three moments
     * at time T get T, T-1, T-2) before insertion. The first database page is then read and
     * published whether or not anything was inserted, so a failed fetch still shows cached rows.
     */
    private void refreshFeedFromLocal(List<Moment> newMoments) {
        ThreadUtils.execute(() -> {
            if (CollectionUtils.notEmptyCollection(newMoments)) {
                Collections.sort(newMoments);
                long time = System.currentTimeMillis();
                for (Moment moment : newMoments) {
                    moment.setLocalTime(time);
                    time -= 1;
                }
                AppRoomDatabase.getDatabase().userMomentDao().insert(newMoments);
            }

            List<Moment> list = AppRoomDatabase.getDatabase().userMomentDao().getMoments(0);
            if (list != null && list.size() > 0) {
                refreshedMoments.postValue(list);
                // After a successful refresh page is 2, so the next loadMoreFeed reads from offset
                // PAGE_SIZE.
                page = page + 1;

                postShowNoDataViewEvent(false);
                noDataState.postValue(false);
            } else {
                postShowNoDataViewEvent(true);
                noDataState.postValue(true);
            }

            if (firstLoad) {
                firstLoad = false;
                postShowLoadingViewEvent(false);
                refreshFinished.postValue(true);
            } else {
                refreshFinished.postValue(true);
            }
            // Released only after the database read, so loadMoreFeed cannot compute an offset from
            // a page that is still being reset.
            loading = false;

        });
    }

    /**
     * Fetches page 1 of the server list. The current user's own uid becomes 0, and any uid not
     * above 0 is sent as an empty string. It does not touch the database, and it leaves loading
     * false during the request. Its callbacks use setValue, which LiveData permits only on the
     * main thread.
     */
    public void refreshData(long uid) {
        if (!NetworkUtils.isConnected()) {
            postShowNetWorkErrViewEvent(true);
            return;
        }
        page = 1;
        noMoreData = false;
        loading = false;

        postShowNoDataViewEvent(false);
        if (firstLoad)
            postShowLoadingViewEvent(true);
        seenMomentIds.clear();

        if (uid == getUserInfo().getUid()) {
            uid = 0;
        }

        mModel.getMomentsList(page, PAGE_SIZE, uid > 0 ? String.valueOf(uid) : "")
                .bindUntilDestroy(this)
                .enqueue(new HttpCallback<BaseResponse<MomentsListResponse>>() {

                    @Override
                    public void onStart(HttpCall<BaseResponse<MomentsListResponse>> call) {

                    }

                    @Override
                    public void onSuccess(HttpCall<BaseResponse<MomentsListResponse>> call, BaseResponse<MomentsListResponse> response) {
                        MomentsListResponse responseData = response.getData();
                        if (responseData != null) {
                            List<Moment> momentList = responseData.getList();
                            if (momentList != null && momentList.size() > 0) {
                                refreshedMoments.setValue(momentList);
                                page = page + 1;

                                postShowNoDataViewEvent(false);
                                noDataState.setValue(false);
                            } else {
                                postShowNoDataViewEvent(true);
                                noDataState.setValue(true);
                            }

                            // firstLoad is cleared on the first body-bearing response, so later
                            // refreshes never toggle the loading view; both branches still report
                            // the refresh as finished.
                            if (firstLoad) {
                                firstLoad = false;
                                postShowLoadingViewEvent(false);
                                refreshFinished.setValue(true);
                            } else {
                                refreshFinished.setValue(true);
                            }

                            // Sent on every successful refresh that has a body, even when the list
                            // is empty.
                            totalCount.setValue(responseData.getTotal());
                        } else {
                            postShowLoadingViewEvent(false);
                            refreshFinished.setValue(true);
                        }
                    }

                    @Override
                    public void onError(HttpCall<BaseResponse<MomentsListResponse>> call, HttpError error) {
                        postShowLoadingViewEvent(false);
                        loadMoreFinished.setValue(true);
                        refreshFinished.setValue(true);
                        loading = false;
                    }
                });
    }


    /**
     * Reads the next cached page at offset (page - 1) * PAGE_SIZE; right after a refresh page is
     * 2, so the offset is 10. The offset is captured before the worker runs. An empty read sets
     * noMoreData and posts false on loadMoreFinished.
     */
    public void loadMoreFeed() {
        if (loading || noMoreData) return;
        loading = true;
        seenMomentIds.clear();
        int offset = (page - 1) * PAGE_SIZE;
        ThreadUtils.execute(() -> {
            List<Moment> list = AppRoomDatabase.getDatabase().userMomentDao().getMoments(offset);
            if (list != null && list.size() > 0) {
                loadedMoments.postValue(list);
                page = page + 1;
                loadMoreFinished.postValue(true);
            } else {
                loadMoreFinished.postValue(false);
                noMoreData = true;
            }
            loading = false;
        });
    }

    /**
     * Requests the current page using the same uid mapping as refreshData. A non-empty list
     * advances page. An empty list sets noMoreData and reports false. A response without a body
     * only releases loading.
     */
    public void loadMore(long uid) {
        if (loading || noMoreData) return;
        loading = true;

        if (uid == getUserInfo().getUid()) {
            uid = 0;
        }

        mModel.getMomentsList(page, PAGE_SIZE, uid > 0 ? String.valueOf(uid) : "")
                .bindUntilDestroy(this)
                .enqueue(new HttpCallback<BaseResponse<MomentsListResponse>>() {
                    @Override
                    public void onStart(HttpCall<BaseResponse<MomentsListResponse>> call) {

                    }

                    @Override
                    public void onSuccess(HttpCall<BaseResponse<MomentsListResponse>> call, BaseResponse<MomentsListResponse> response) {
                        MomentsListResponse responseData = response.getData();
                        if (responseData != null) {
                            List<Moment> list = responseData.getList();
                            if (list != null && list.size() > 0) {
                                loadedMoments.setValue(list);
                                page = page + 1;
                                loadMoreFinished.setValue(true);
                            } else {
                                loadMoreFinished.setValue(false);
                                noMoreData = true;
                            }
                        }
                        loading = false;
                    }

                    @Override
                    public void onError(HttpCall<BaseResponse<MomentsListResponse>> call, HttpError error) {
                        // Both finished events fire so whichever indicator is showing stops. page
                        // is unchanged, so the next call asks for the same page again.
                        loadMoreFinished.setValue(true);
                        refreshFinished.setValue(true);
                        loading = false;
                    }
                });

    }


    public boolean isMomentsPostGuideShowed() {
        return mModel.isMomentsPostGuideShowed();
    }

    public void setMomentsPostGuideShowed() {
        mModel.setMomentsPostGuideShowed();
    }

    /**
     * True only when both config switches equal 1.
     */
    public boolean isShowMoments() {
        UserConfigResponse entity = mModel.getUserConfig();
        return entity.getMomentsSwitch() == 1 && entity.getMomentsPostSwitch() == 1;
    }

    /**
     * The IMViewModel comes from the application-wide provider rather than from this view model's
     * scope.
     */
    public void sendFeedExposure(@NonNull FeedExposureRequest request) {
        VideoChatApp.get().getAppViewModelProvider().get(IMViewModel.class).sendFeedExposure(request);
    }

}
