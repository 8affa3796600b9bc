/*
 * Fetches the per-minute price of a call to one user; through call, it chains that price to the
 * call confirmation and the call screen. create stores the user wrapper and video type in the
 * arguments. initView starts the price request as soon as the view exists. The answer either
 * reaches onPriceSuccess with the first type-1 entry or goes through fail. call wires these
 * together: the price goes to VideoCallConfirmDialog.confirmOrStart, whose start action opens
 * CallFragment in a ContainerActivity.
 */
package com.talrilor.live.module.price;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.android.im.model.IMUser;
import com.common.architecture.base.ContainerActivity;
import com.common.architecture.base.mvvm.viewmodel.BaseViewModel.ParameterField;
import com.module.common.analytics.tga.VideoCallTrackerInfo;

import com.common.architecture.base.BaseDialogFragment;
import com.common.architecture.http.base.BaseResponse;
import com.common.architecture.http.exception.HttpError;
import com.talrilor.live.R;
import com.talrilor.live.app.VideoChatApp;
import com.talrilor.live.data.DataRepository;
import com.talrilor.live.data.im.IMLiveUserWrapper;
import com.talrilor.live.data.im.IMUserFactory;
import com.talrilor.live.data.source.http.ServerProtocol;
import com.talrilor.live.data.source.http.response.CommodityResponse;
import com.talrilor.live.module.match.connect.CallFragment;
import com.talrilor.live.module.pay.VideoCallConfirmDialog;

import unnamed.HttpCall;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

/**
 * Asks the server for the price a minute (type 1) of a call to a user while showing progress,
 * then hands it to the listener, or toasts and reports the failure; it closes either way.
 */
public class RequestCallPriceDialog extends BaseDialogFragment {

    /**
     * At most one of the two methods is called per request, each only after dismissDialog.
     */
    public interface PriceListener {
        void onPriceSuccess(int price, int priceType);

        void onPriceFailure();
    }

    /**
     * Set by the caller before show. It may be null, and both outcomes check for that.
     */
    private PriceListener priceListener;

    public RequestCallPriceDialog(String pageNode) {
        super(pageNode);
    }

    public static RequestCallPriceDialog create(String pageNode, IMLiveUserWrapper user, ServerProtocol.LiveVideoType videoType, int from) {
        RequestCallPriceDialog dialog = new RequestCallPriceDialog(pageNode);
        // The user and video type travel as Serializable arguments so that initView can read them
        // back with requireArguments.
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_data", user);
        bundle.putSerializable("video_type", videoType);
        dialog.setArguments(bundle);
        // Marked not cancelable, so the dialog closes through dismissDialog once the request ends.
        dialog.setIsCancelable(false);
        return dialog;
    }

    /**
     * Calls the user: this dialog asks the price, then the call page opens in a ContainerActivity
     * (after the confirm dialog where the user wants one); short of gold, that dialog offers a recharge.
     */
    public static void call(FragmentActivity activity, FragmentManager fm, String pageNode, IMUser user, ServerProtocol.LiveVideoType type, int from) {
        // This one wrapper is sent to the price request (its IM user's uid) and later passed to
        // CallFragment, so both work on the same user and type.
        IMLiveUserWrapper wrapper = IMUserFactory.createLiveWrapperUser(user, type);
        RequestCallPriceDialog dialog = create(pageNode, wrapper, type, from);
        dialog.setPriceListener(new PriceListener() {
            @Override
            public void onPriceSuccess(int price, int priceType) {
                // price is both the amount checked against the user's gold and the figure recorded
                // with priceType in VideoCallTrackerInfo. For example, with a price of 60: at 100
                // gold with no confirm wanted, the call opens at once; at 40 gold, the confirm
                // dialog shows the recharge button instead.
                VideoCallConfirmDialog.confirmOrStart(fm, pageNode, from, type, user, price,
                        () -> activity.startActivity(new Intent(activity, ContainerActivity.class)
                                .putExtra(ParameterField.FRAGMENT, CallFragment.class.getCanonicalName())
                                .putExtra(ParameterField.BUNDLE, CallFragment.createBundle(wrapper, new VideoCallTrackerInfo(from, price, priceType)))
                                .putExtra(ParameterField.PAGE_NODE, pageNode)));
            }

            @Override
            public void onPriceFailure() {
            }
        });
        // The same fragment manager shows this dialog and, later, the confirm dialog, so it must
        // still be usable when the price arrives.
        dialog.show(fm, "RequestCallPriceDialog");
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
        // The request is keyed by the IM user's uid and the video type's source. It starts as soon
        // as the view is built, and there is no retry.
        DataRepository.getInstance().getMediaCallPrice("V1", 1, user.getImUser().getUid(), videoType.source)
                .bindUntilDestroy(this)
                .enqueue(new HttpCallback<BaseResponse<CommodityResponse>>() {
                    @Override
                    public void onSuccess(HttpCall<BaseResponse<CommodityResponse>> call, BaseResponse<CommodityResponse> response) {
                        // Only the first result entry whose type is 1 is used. A failed response,
                        // or one with no type-1 entry, falls through to fail. For example, with
                        // results of types 2 and 1 and values 30 and 60, the listener gets 60 and
                        // 1.
                        if (response.isSuccess()) {
                            for (CommodityResponse.Data data : response.getData().getResult()) {
                                if (data.getType() == 1) {
                                    // Dismissed before the listener runs, so the next dialog or
                                    // screen does not open while this one is still showing.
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
                        // The base callback handles the error first. fail then toasts, dismisses
                        // and notifies, just as for an unusable response.
                        super.onError(call, error);
                        fail();
                    }
                });
    }

    /**
     * Shared by both failure paths. The toast uses the application context, so it does not depend
     * on this dialog still being attached.
     */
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
