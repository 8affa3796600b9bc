package com.talrilor.live.module.price;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import com.common.architecture.base.BaseDialogFragment;
import com.common.architecture.http.base.BaseResponse;
import com.common.architecture.http.exception.HttpError;
import com.talrilor.live.R;
import com.talrilor.live.app.VideoChatApp;
import com.talrilor.live.data.DataRepository;
import com.talrilor.live.data.im.IMLiveUserWrapper;
import com.talrilor.live.data.source.http.ServerProtocol;
import com.talrilor.live.data.source.http.response.CommodityResponse;

import unnamed.HttpCall;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

/**
 * Asks the server for the price a minute (type 1) of a call to a user while showing progress,
 * then hands it to the listener, or toasts and reports the failure; it closes either way.
 */
public class RequestCallPriceDialog extends BaseDialogFragment {

    public interface PriceListener {
        void onPriceSuccess(int price, int priceType);

        void onPriceFailure();
    }

    private PriceListener priceListener;

    public RequestCallPriceDialog(String pageNode) {
        super(pageNode);
    }

    public static RequestCallPriceDialog create(String pageNode, IMLiveUserWrapper user, ServerProtocol.LiveVideoType videoType, int from) {
        RequestCallPriceDialog dialog = new RequestCallPriceDialog(pageNode);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_data", user);
        bundle.putSerializable("video_type", videoType);
        dialog.setArguments(bundle);
        dialog.setIsCancelable(false);
        return dialog;
    }

    public void setPriceListener(PriceListener listener) {
        priceListener = listener;
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_request_call_price;
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }

    @Override
    public void initView(View root) {
        super.initView(root);
        IMLiveUserWrapper user = (IMLiveUserWrapper) requireArguments().getSerializable("bundle_data");
        ServerProtocol.LiveVideoType videoType = (ServerProtocol.LiveVideoType) requireArguments().getSerializable("video_type");
        DataRepository.getInstance().getMediaCallPrice("V1", 1, user.getImUser().getUid(), videoType.source)
                .bindUntilDestroy(this)
                .enqueue(new HttpCallback<BaseResponse<CommodityResponse>>() {
                    @Override
                    public void onSuccess(HttpCall<BaseResponse<CommodityResponse>> call, BaseResponse<CommodityResponse> response) {
                        if (response.isSuccess()) {
                            for (CommodityResponse.Data data : response.getData().getResult()) {
                                if (data.getType() == 1) {
                                    dismissDialog();
                                    if (priceListener != null) {
                                        priceListener.onPriceSuccess(data.getValue(), data.getType());
                                    }
                                    return;
                                }
                            }
                        }
                        fail();
                    }

                    @Override
                    public void onError(HttpCall<BaseResponse<CommodityResponse>> call, HttpError error) {
                        super.onError(call, error);
                        fail();
                    }
                });
    }

    private void fail() {
        ToastUtils.showShort(VideoChatApp.get(), R.string.call_price_failed);
        dismissDialog();
        if (priceListener != null) {
            priceListener.onPriceFailure();
        }
    }

    @Override
    public String getClassName() {
        return "RequestCallPriceDialog";
    }
}
