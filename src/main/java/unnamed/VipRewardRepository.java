/*
 * Fetches and claims the VIP daily reward tied to an IM message over HTTP, with each request
 * ending in a single Callback call. getVipDailyReward stamps the fetched push with the message's
 * msgId and stores it in the local table before handing it back. postVipDailyReward sends that
 * push's msgId and expireAt, and on success it marks the same push object as claimed, stores it
 * again and fires a gold refresh event.
 */
package unnamed;

import com.android.im.model.newmsg.IMMessage;
import com.common.architecture.http.base.BaseResponse;
import com.common.architecture.http.exception.HttpError;
import com.talrilor.live.data.db.database.AppRoomDatabase;
import com.talrilor.live.data.db.entity.IMVipPush;
import com.talrilor.live.data.source.http.HttpDataSourceImpl;
import com.talrilor.live.data.source.http.response.PostVipDailyRewardResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * The VIP daily reward of an official notice: its state from the server (kept in the local table
 * by msgId) and its claim. Callbacks run on the main thread; error gets the server's code, or -1
 * when the call failed.
 */
public final class VipRewardRepository {

    /**
     * On each path in the shown code, a request ends in exactly one call: either result or error.
     */
    public interface Callback<T> {
        void result(T data);

        void error(int code);
    }

    private VipRewardRepository() {
    }

    /**
     * A non-ok response and an ok response with no data both go to error, carrying the response's
     * own code.
     */
    public static void getVipDailyReward(IMMessage message, Callback<IMVipPush> callback) {
        HttpDataSourceImpl.getInstance().api().getVipDailyReward("V1", message.msgId).enqueue(new HttpCallback<BaseResponse<IMVipPush>>() {
            @Override
            public void onSuccess(HttpCall<BaseResponse<IMVipPush>> call, BaseResponse<IMVipPush> response) {
                IMVipPush push = response.getData();
                if (!response.isOk() || push == null) {
                    callback.error(response.getCode());
                    return;
                }
                // The msgId comes from the message rather than the response, so the stored row
                // always matches the notice that asked for it.
                push.setMsgId(message.msgId);
                // The insert runs on the database write executor, so result is called without
                // waiting for it, and a read made at once may not see the row yet.
                AppRoomDatabase.databaseWriteExecutor.execute(() -> AppRoomDatabase.getDatabase().imVipPushDao().insert(push));
                callback.result(push);
            }

            @Override
            public void onError(HttpCall<BaseResponse<IMVipPush>> call, HttpError error) {
                callback.error(-1);
            }
        });
    }

    /** Claims the reward; on success the local row is marked claimed. */
    public static void postVipDailyReward(IMVipPush push, Callback<PostVipDailyRewardResponse> callback) {
        // The push must already carry msgId and expireAt, for example one returned by
        // getVipDailyReward, which sets msgId.
        Map<String, Object> body = new HashMap<>();
        body.put("msgId", push.getMsgId());
        body.put("expireAt", push.getExpireAt());
        HttpDataSourceImpl.getInstance().api().postVipDailyReward("V1", body).enqueue(new HttpCallback<BaseResponse<PostVipDailyRewardResponse>>() {
            @Override
            public void onSuccess(HttpCall<BaseResponse<PostVipDailyRewardResponse>> call, BaseResponse<PostVipDailyRewardResponse> response) {
                if (!response.isOk()) {
                    callback.error(response.getCode());
                    return;
                }
                // The caller's own push instance is changed, so anything that holds it sees the
                // new status and receive values before the database write finishes.
                push.setStatus(2);
                push.setReceive(1);
                AppRoomDatabase.databaseWriteExecutor.execute(() -> AppRoomDatabase.getDatabase().imVipPushDao().insert(push));
                // The named event goes out with no payload, so its listeners learn only that a
                // claim succeeded.
                EventBusManager.getDefault().sendNoMsg("token_get_user_gold");
                // Only isOk is checked here, so the data passed on may be null.
                callback.result(response.getData());
            }

            @Override
            public void onError(HttpCall<BaseResponse<PostVipDailyRewardResponse>> call, HttpError error) {
                callback.error(-1);
            }
        });
    }
}
