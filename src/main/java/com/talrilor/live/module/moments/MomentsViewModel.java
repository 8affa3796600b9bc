/*
 * Loads a paged list of moments into an observable list that the UI binds to, and caches the first
 * page in the repository. refreshData resets to page 1, replaces the list on success, then chains
 * straight into loadMore for the next page. loadMore appends pages until an empty one sets
 * endReached. page, loadInProgress, endReached and generation are shared by both flows, and
 * generation lets a refresh invalidate a load-more still in flight. Both requests send a size of
 * 20 plus the current page and onlineStatus.
 */
package com.talrilor.live.module.moments;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;

import com.common.architecture.http.base.BaseResponse;
import com.common.architecture.http.exception.HttpError;
import com.common.architecture.livedata.SingleLiveEvent;
import com.common.architecture.utils.NetworkUtils;
import com.talrilor.live.data.DataRepository;
import com.talrilor.live.data.source.http.response.MomentsListResponseBck;
import com.talrilor.live.module.common.mvvm.CommonViewModel;

import java.util.HashMap;
import java.util.List;

import unnamed.HttpCall;
import unnamed.HttpCallback;

public class MomentsViewModel extends CommonViewModel<DataRepository> {

    public ObservableArrayList<MomentsListResponseBck.Moment> moments = new ObservableArrayList<>();
    public SingleLiveEvent<Boolean> refreshEvent = new SingleLiveEvent<>();
    // true when more pages may follow, false once the last page was reached
    public SingleLiveEvent<Boolean> loadMoreEvent = new SingleLiveEvent<>();
    /**
     * Starts true so the first successful refresh hides the full-screen loading view and clears
     * it; later refreshes report completion through refreshEvent instead.
     */
    public boolean loadingShown = true;
    public boolean loadInProgress;
    public boolean endReached;

    /**
     * Next page to request; after a refresh that returns items it is 2, and each non-empty
     * load-more advances it by one.
     */
    public int page = 1;
    /**
     * Sent with every request; value 1 also makes each refresh overwrite the repository's cached
     * list, while other values only fill the cache when it is empty.
     */
    public int onlineStatus = 1;
    // Bumped by every refresh so that load-more responses from before it are ignored.
    private int generation;

    public MomentsViewModel(@NonNull Application application, DataRepository model) {
        super(application, model);
    }

    public ObservableArrayList<MomentsListResponseBck.Moment> getList() {
        return moments;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    /**
     * True when the repository's select position is anything but 2 and the asset is below the
     * gender price. For example, position 0, asset 10 and price 20 give true, and position 2
     * always gives false.
     */
    public boolean isEnterShopWhenAssetNotEnough() {
        return mModel.getSelectPosition() != 2 && mModel.getUserAsset() < mModel.getGenderPrice();
    }

    public boolean isVideoCallConfirmPrice() {
        return mModel.isVideoCallConfirmPrice();
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    public void refreshData() {
        // With no connection nothing is reset: only the network error view is posted, and page,
        // generation and the flags keep their values.
        if (!NetworkUtils.isConnected()) {
            postShowNetWorkErrViewEvent(true);
            return;
        }

        // Kept so a failed refresh can put back the page counter it overwrites below.
        final int previousPage = page;
        page = 1;
        generation++;
        endReached = false;
        // Cleared so the loadMore chained from this refresh is not blocked by an older pending
        // load-more, whose result the generation check then drops.
        loadInProgress = false;
        postShowNoDataViewEvent(false);
        if (loadingShown)
            postShowLoadingViewEvent(true);

        HashMap<String, String> map = new HashMap<>();
        map.put("size", String.valueOf(20));
        map.put("page", String.valueOf(page));
        map.put("onlineStatus", String.valueOf(onlineStatus));

        mModel.getMoments("V1", map)
                .bindUntilDestroy(this)
                .enqueue(new HttpCallback<BaseResponse<MomentsListResponseBck>>() {
                    @Override
                    public void onStart(HttpCall<BaseResponse<MomentsListResponseBck>> call) {

                    }

                    @Override
                    public void onError(HttpCall<BaseResponse<MomentsListResponseBck>> call, HttpError e) {
                        // Only page is rolled back; endReached and generation stay reset, and
                        // loadingShown stays as it was, so the next refresh shows the loading view
                        // again.
                        page = previousPage;
                        postShowLoadingViewEvent(false);
                    }

                    @Override
                    public void onSuccess(HttpCall<BaseResponse<MomentsListResponseBck>> call, BaseResponse<MomentsListResponseBck> response) {

                        MomentsListResponseBck result = response.getData();
                        // When the response carries no data nothing below runs, so a loading view
                        // posted above is not hidden and refreshEvent is not sent.
                        if (result != null) {

                            List<MomentsListResponseBck.Moment> list = result.getList();

                            // A null or empty list leaves the previously shown items in place and
                            // shows the no-data view.
                            if (list != null && list.size() > 0) {
                                moments.clear();
                                moments.addAll(list);
                                // page goes from 1 to 2 here, so the chained loadMore asks for
                                // page 2.
                                page++;
                                postShowNoDataViewEvent(false);
                                mModel.setLatestMomentsTime(list.get(0).getCreateTime());
                                loadMore();

                                if (getOnlineStatus() == 1)
                                    mModel.setMomentsList(list);
                                else {
                                    final List<MomentsListResponseBck.Moment> cached = mModel.getMomentsList();
                                    if (cached == null || cached.isEmpty())
                                        mModel.setMomentsList(list);
                                }

                            } else {
                                postShowNoDataViewEvent(true);
                            }

                            if (loadingShown) {
                                loadingShown = false;
                                postShowLoadingViewEvent(false);
                            } else
                                refreshEvent.setValue(true);
                        }
                    }
                });
    }

    public void loadMore() {
        if (loadInProgress || endReached) return;
        else loadInProgress = true;
        final int requestGeneration = generation;

        HashMap<String, String> map = new HashMap<>();
        map.put("size", String.valueOf(20));
        map.put("page", String.valueOf(page));
        map.put("onlineStatus", String.valueOf(onlineStatus));

        mModel.getMoments("V1", map)
                .bindUntilDestroy(this)
                .enqueue(new HttpCallback<BaseResponse<MomentsListResponseBck>>() {
                    @Override
                    public void onStart(HttpCall<BaseResponse<MomentsListResponseBck>> call) {

                    }

                    @Override
                    public void onError(HttpCall<BaseResponse<MomentsListResponseBck>> call, HttpError e) {
                        // A refresh has happened since this request started, so the result belongs
                        // to the old list and is dropped without touching loadInProgress, which
                        // the refresh already reset.
                        if (requestGeneration != generation) return;
                        // Errors report true and leave endReached false, so a later loadMore
                        // retries the same page.
                        loadMoreEvent.setValue(true);
                        loadInProgress = false;
                    }

                    @Override
                    public void onSuccess(HttpCall<BaseResponse<MomentsListResponseBck>> call, BaseResponse<MomentsListResponseBck> response) {

                        if (requestGeneration != generation) return;
                        MomentsListResponseBck result = response.getData();

                        // Null data sends no event and leaves endReached unchanged; only
                        // loadInProgress is cleared below. An empty page sends false and stops all
                        // further load-mores until the next refresh.
                        if (result != null) {
                            List<MomentsListResponseBck.Moment> list = result.getList();

                            if (list != null && list.size() > 0) {
                                moments.addAll(list);
                                page++;
                                loadMoreEvent.setValue(true);
                            } else {
                                loadMoreEvent.setValue(false);
                                endReached = true;
                            }
                        }

                        loadInProgress = false;
                    }
                });
    }
}
