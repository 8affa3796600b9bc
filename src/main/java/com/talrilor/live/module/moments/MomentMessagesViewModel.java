/*
 * Fetches the messages on the user's moments into messages and resets their unread count at the
 * server. Both calls are tied to this model's lifetime through bindUntilDestroy. Only successful
 * replies change anything: a failure leaves the last list in place and posts no event.
 */
package com.talrilor.live.module.moments;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.common.architecture.http.base.BaseResponse;
import com.talrilor.live.data.DataRepository;
import com.talrilor.live.data.source.http.response.MomentMessagesResponse;
import com.talrilor.live.module.common.mvvm.CommonViewModel;

import java.util.List;

import unnamed.EventBusManager;
import unnamed.HttpCall;
import unnamed.HttpCallback;

/** The likes and comments on the user's moments; reading them clears the unread count. */
public class MomentMessagesViewModel extends CommonViewModel<DataRepository> {

    /**
     * Holds the last fetched list. It is set only when the reply succeeds with a non-null list, so
     * an empty list is posted but a missing one is not.
     */
    public final MutableLiveData<List<MomentMessagesResponse.Message>> messages = new MutableLiveData<>();

    public MomentMessagesViewModel(@NonNull Application application, DataRepository model) {
        super(application, model);
    }

    public void loadMessages() {
        mModel.getMomentMessages().bindUntilDestroy(this).enqueue(new HttpCallback<BaseResponse<MomentMessagesResponse>>() {
            @Override
            public void onSuccess(HttpCall<BaseResponse<MomentMessagesResponse>> call, BaseResponse<MomentMessagesResponse> response) {
                if (response.isSuccess() && response.getData() != null && response.getData().getList() != null) {
                    // setValue must run on the main thread, so this relies on the callback being
                    // delivered there.
                    messages.setValue(response.getData().getList());
                }
            }
        });
    }

    /** Clears the unread count at the server, then tells the screens that show it (profile badge, Message tab). */
    public void clearUnread() {
        mModel.deleteMomentsMessages().bindUntilDestroy(this).enqueue(new HttpCallback<BaseResponse<Long>>() {
            @Override
            public void onSuccess(HttpCall<BaseResponse<Long>> call, BaseResponse<Long> response) {
                if (response.isSuccess()) {
                    // Sent only after the server confirms the reset; the Long in the reply is not
                    // read.
                    EventBusManager.getDefault().sendNoMsg("token_delete_moments_messages");
                }
            }
        });
    }
}
