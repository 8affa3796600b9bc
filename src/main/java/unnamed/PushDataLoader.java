package unnamed;

import com.common.architecture.http.base.BaseResponse;
import com.common.architecture.http.exception.HttpError;
import com.talrilor.live.data.DataRepository;
import com.talrilor.live.data.source.http.response.CommodityResponse;
import com.talrilor.live.data.source.http.response.FairyBoardResponseData;
import com.talrilor.live.data.source.http.response.PushConfigListResponse;
import com.talrilor.live.data.source.http.response.ShopProductInfo;
import com.talrilor.live.data.source.http.response.UserInfoEntity;
import com.talrilor.live.module.lrpush.PushDialogType;

/** Loads what pushes show; each callback gets the data, or null when the load failed. */
public final class PushDataLoader {
    private PushDataLoader() {
    }

    public interface Callback<T> {
        void onData(T data);
    }

    private static DataRepository repository() {
        return DataRepository.getInstance();
    }

    private static <T> HttpCallback<BaseResponse<T>> deliver(Callback<T> callback) {
        return new HttpCallback<BaseResponse<T>>() {
            @Override
            public void onSuccess(HttpCall<BaseResponse<T>> call, BaseResponse<T> response) {
                callback.onData(response.isSuccess() ? response.getData() : null);
            }

            @Override
            public void onError(HttpCall<BaseResponse<T>> call, HttpError error) {
                callback.onData(null);
            }
        };
    }

    /** The push rules; nothing is called back when they cannot be loaded. */
    public static void getConfigListData(Callback<PushConfigListResponse> callback) {
        repository().getPushConfig().enqueue(deliver(data -> {
            if (data != null) callback.onData(data);
        }));
    }

    /** The hosts a push of this kind may show. */
    public static void getFairyBoardData(Callback<FairyBoardResponseData> callback, PushDialogType type) {
        repository().getFairyBoard(type.name()).enqueue(deliver(callback));
    }

    /** The diamond offer of the diamond pushes. */
    public static void getDiamondLimitData(Callback<ShopProductInfo> callback) {
        repository().getPushDiamond().enqueue(deliver(callback));
    }

    /** The prize the slot machine push plays for: the price of a call. */
    public static void getSlotData(Callback<CommodityResponse.Data> callback) {
        repository().getMediaCallPrice("V1", 1, 0, 0).enqueue(deliver(data ->
                callback.onData(data == null || data.getResult().isEmpty() ? null : data.getResult().get(0))));
    }

    public static void getUserInfo(long uid, Callback<UserInfoEntity> callback) {
        repository().getUserProfile(uid).enqueue(deliver(data -> {
            if (data != null) callback.onData(data);
        }));
    }
}
