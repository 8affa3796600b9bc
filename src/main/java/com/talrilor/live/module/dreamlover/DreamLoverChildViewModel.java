/*
 * Loads one tab of the dream lover list page by page and tracks the unlock of a single user at a
 * time. fetch and loadMore both call loadData, which guards against overlapping requests, sends
 * page, style, audit flag and server offset, and reports progress through loadStateEvent,
 * pageEvent and dreamLoverListEvent. Uids seen since the last fetch are kept in shownUids, so
 * later pages drop users already emitted. unlockDreamUser hands the request to the app-wide
 * IMViewModel, and the results come back as event-bus events registered in onCreate, which clear
 * unlockingUid and feed unlockSuccessEvent or unlockLimitEvent.
 */
package com.talrilor.live.module.dreamlover;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.common.architecture.http.base.BaseResponse;
import com.common.architecture.http.exception.HttpError;
import com.common.architecture.livedata.SingleLiveEvent;
import com.talrilor.live.app.VideoChatApp;
import com.talrilor.live.data.DataRepository;
import com.talrilor.live.data.IMViewModel;
import com.talrilor.live.data.eventbus.UnLockedDreamLoverEvent;
import com.talrilor.live.data.eventbus.UnlockDreamLoverLimitEvent;
import com.talrilor.live.data.source.http.request.FeedExposureRequest;
import com.talrilor.live.data.source.http.response.DreamLoverResponseData;
import com.talrilor.live.data.source.http.response.VipStatusResponse;
import com.talrilor.live.module.common.mvvm.CommonViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import unnamed.DreamLoverUnlockStore;
import unnamed.EventBusManager;
import unnamed.HttpCall;
import unnamed.HttpCallback;
import unnamed.Logger3;

public class DreamLoverChildViewModel extends CommonViewModel<DataRepository> {

  public  static final String TAG = "DreamLoverChildViewModel";

    /**
     * Next page to request. A fetch resets it to 1, and each successful response adds one, so
     * after a fetch and one successful load more it is 3.
     */
    private int currentPage = 0;
    /**
     * Set just before a request is sent and cleared in both onSuccess and onError, so only one
     * request is in flight at a time.
     */
    private boolean isLoading;
    private int type;
    public SingleLiveEvent<Integer> loadStateEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Integer> pageEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<ArrayList<DreamLoverResponseData.DreamLoverResponse>> dreamLoverListEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Long> unlockSuccessEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> unlockLimitEvent = new SingleLiveEvent<>();
    /**
     * Offset returned by the server on the last successful response, sent back with the next
     * request; reset to 0 on fetch.
     */
    private int offset = 0;
    /**
     * Uid whose unlock is pending, or -1 when none. It blocks a second request for the same uid
     * and lets the limit event tell whether it belongs to this tab.
     */
    private long unlockingUid = -1;

    /**
     * Set true in onCreate and cleared after the first fetch in onResume, so a newly created model
     * loads once on its first resume and not on every resume.
     */
    private boolean needsFetch = true;

    /**
     * Uids already emitted since the last fetch; filterRepeat reads and fills it, and a fetch
     * clears it.
     */
    private Set<Long> shownUids = new HashSet<>();

    public DreamLoverChildViewModel(@NonNull Application application) {
        super(application);
    }

    public DreamLoverChildViewModel(@NonNull Application application, DataRepository repository) {
        super(application, repository);
    }

    public LiveData<VipStatusResponse> getVipLiveResult() {
        return mModel.getVipLiveResult();
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        needsFetch = true;
        // 监听解锁结果
        EventBusManager.getDefault().register(this, UnLockedDreamLoverEvent.class, UnLockedDreamLoverEvent.class, event -> {
            // The success event is not matched against unlockingUid, so any unlock result clears
            // the pending uid, even a failed one.
            if (event.success) {
                unlockSuccessEvent.setValue(event.uid);
            }
            unlockingUid = -1;
        });
        // 监听解锁超过次数
        EventBusManager.getDefault().register(this, UnlockDreamLoverLimitEvent.class, UnlockDreamLoverLimitEvent.class, event -> {
            // Only the tab that started this unlock shows the limit message; other tabs get the
            // same event and ignore it.
            if (unlockingUid == event.uid) {
                unlockLimitEvent.setValue(true);
                unlockingUid = -1;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsFetch) {
            fetch();
            needsFetch = false;
        }
    }

    public void fetch() {
        loadData(true);
    }

    public void loadMore() {
        loadData(false);
    }

    /**
     * Keeps the first item for each uid not yet in shownUids and records it. Example: with
     * shownUids holding 5 and a page of uids 5, 7, 7, the result holds a single item with uid 7,
     * and shownUids becomes 5 and 7.
     */
    private ArrayList<DreamLoverResponseData.DreamLoverResponse> filterRepeat(ArrayList<DreamLoverResponseData.DreamLoverResponse> dreamLoverResponses) {
        ArrayList<DreamLoverResponseData.DreamLoverResponse> filterList = new ArrayList<>();
        for (DreamLoverResponseData.DreamLoverResponse item :dreamLoverResponses) {
            if (shownUids.contains(item.getUid())) {
                continue;
            }
            shownUids.add(item.getUid());
            filterList.add(item);
        }
        return filterList;
    }

    private void loadData(final boolean fetch) {
        // loadStateEvent codes as set here: 0 while a fetch runs, 1 while a load more runs, 4 then
        // 2 after a successful fetch, 2 after a successful load more, and 3 after an error.
        Integer loadState = loadStateEvent.getValue();
        if (loadState != null) {
            // A fetch is ignored while a fetch is running, and a load more is ignored while a load
            // more is running. The isLoading check below also stops a request of the other kind.
            if (fetch && loadState == 0) {
                return;
            }
            if (!fetch && loadState == 1) {
                return;
            }
        }
        if (isLoading){
            return;
        }
        // A load more requests currentPage as it stands. A fetch forces page 1 and clears the
        // dedup set and offset before the request goes out.
        int page = currentPage;
        if (fetch) {
            currentPage = 1;
            page = 1;
            loadStateEvent.setValue(0);
            pageEvent.setValue(1);
            shownUids.clear();
            offset = 0;
        } else {
            loadStateEvent.setValue(1);
        }
        isLoading = true;
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("style", String.valueOf(type));
        map.put("audit", String.valueOf(getUserConfig().getDiscoveryDisplayData()));
        map.put("offset", String.valueOf(offset));
        mModel.getDreamLover("V1", map).bindUntilDestroy(this).enqueue(new HttpCallback<BaseResponse<DreamLoverResponseData>>() {

            @Override
            public void onSuccess(HttpCall<BaseResponse<DreamLoverResponseData>> call, BaseResponse<DreamLoverResponseData> response) {
                Logger3.i(TAG, "loadData," + "fetch:" + fetch + ",onSuccess:" + response.getData());
                isLoading = false;

                if (response.isSuccess()) {
                    if (response.getData() != null) {
                        // The offset is updated whenever data is present, even if the list is
                        // empty.
                        offset = response.getData().getOffset();
                    }
                    if (response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0) {
                        if (response.getData().getCurrent() == 1) {
                            // A null is emitted before items whose current page is 1, ahead of the
                            // list itself.
                            dreamLoverListEvent.setValue(null);
                        }
                        int lockCount = response.getData().getLockCount();
                        if (lockCount > 0) {
                            // A positive lockCount is stored as 3 minus lockCount, so a lockCount
                            // of 1 stores 2. A zero or negative lockCount leaves the stored count
                            // unchanged.
                            DreamLoverUnlockStore.get().setDreamLoverUnlockCount(3 - lockCount);
                        }
                        dreamLoverListEvent.setValue(filterRepeat(response.getData().getList()));
                    }
                    // When the reported current page reaches the page count, pageEvent becomes 0.
                    // A fetch sets it back to 1.
                    if (response.getData() != null && response.getData().getCurrent() >= response.getData().getPages()) {
                        pageEvent.setValue(0);
                    }
                    // Advances only when the response reports success, so a failed page is
                    // requested again on the next load more.
                    currentPage++;
                }

                if (fetch) {
                    loadStateEvent.setValue(4);
                }
                loadStateEvent.setValue(2);
            }

            @Override
            public void onStart(HttpCall<BaseResponse<DreamLoverResponseData>> call) {
                Logger3.i(TAG,"loadData," + "fetch:" + fetch + ",onStart");
            }

            @Override
            public void onError(HttpCall<BaseResponse<DreamLoverResponseData>> call, HttpError error) {
                Logger3.i(TAG,"loadData," + "fetch:" + fetch + ",onError:" + error);

                // The state stays at 3 after an error. Because 3 matches neither guard in
                // loadData, the next fetch or load more can still run.
                loadStateEvent.setValue(3);
                isLoading = false;
            }
        });
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public String getPageStyle() {
        return mModel.getUserConfig().getAbTestDiscoverPage();
    }

    public boolean isVideoCallConfirmPrice() {
        return mModel.isVideoCallConfirmPrice();
    }

    public void sendFeedExposure(@NonNull FeedExposureRequest feedExposureRequest) {
        VideoChatApp.get().getAppViewModelProvider().get(IMViewModel.class)
                .sendFeedExposure(feedExposureRequest);
    }

    /**
     * Repeated taps on the same uid are ignored while its unlock is pending. A different uid
     * replaces the pending one.
     */
    public void unlockDreamUser(long uid) {
        if (unlockingUid == uid) {
            return;
        }
        unlockingUid = uid;
        VideoChatApp.get().getAppViewModelProvider().get(IMViewModel.class)
                .unlockDreamLover(uid);
    }
}
