/*
 * Fetches feed pages one at a time from the repository and posts each page that arrives to cards.
 * page remembers the last page number that loaded, and loading drops any call made while a request
 * is still pending.
 */
package com.talrilor.live.module.card;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.common.architecture.http.base.BaseResponse;
import com.talrilor.live.data.DataRepository;
import com.talrilor.live.data.source.http.request.NewFeedUserResponse;
import com.talrilor.live.module.common.mvvm.CommonViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.HttpCall;
import unnamed.HttpCallback;

/** Loads the card feed a page at a time. */
public class CardViewModel extends CommonViewModel<DataRepository> {

    /** Each loaded page; an empty one ends the feed. */
    public final MutableLiveData<ArrayList<NewFeedUserResponse.Records>> cards = new MutableLiveData<>();
    /**
     * 0 before any load, so isFirstPage stays false until page 1 arrives.
     */
    private int page;
    private boolean loading;

    public CardViewModel(@NonNull Application application, DataRepository model) {
        super(application, model);
    }

    /** Whether the last page loaded is the feed's first. */
    public boolean isFirstPage() {
        return page == 1;
    }

    /** Loads the next page of the feed type, or the first one when restart. */
    public void loadCards(int type, boolean restart) {
        // A call during a pending request is dropped, not queued, and a restart is dropped too.
        if (loading) {
            return;
        }
        loading = true;
        // With page 3 loaded, restart false asks for 4 and restart true asks for 1.
        int next = restart ? 1 : page + 1;
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        params.put("page", String.valueOf(next));
        mModel.getCardUsers(params).bindUntilDestroy(this).enqueue(new HttpCallback<BaseResponse<NewFeedUserResponse>>() {
            @Override
            public void onSuccess(HttpCall<BaseResponse<NewFeedUserResponse>> call, BaseResponse<NewFeedUserResponse> response) {
                loading = false;
                // page moves only when records come back. An error or a response without records
                // leaves page as it was, so the next call asks for the same number again.
                if (response.isSuccess() && response.getData() != null && response.getData().getRecords() != null) {
                    page = next;
                    cards.setValue(response.getData().getRecords());
                }
            }

            @Override
            public void onError(HttpCall<BaseResponse<NewFeedUserResponse>> call, com.common.architecture.http.exception.HttpError error) {
                // Clearing the flag lets the next loadCards call retry.
                loading = false;
            }
        });
    }
}
