package com.talrilor.live.module.price;

import android.app.AlertDialog;

import com.common.architecture.base.BaseDialogFragment;
import com.talrilor.live.R;
import com.talrilor.live.data.im.IMLiveUserWrapper;
import com.talrilor.live.data.source.http.ServerProtocol;

/** Minimal: asks the server for a call's price while showing progress (video-call area). */
public class RequestCallPriceDialog extends BaseDialogFragment {

    public interface PriceListener {
        void onPriceSuccess(int price, int requestId);

        void onPriceFailure();
    }

    private PriceListener priceListener;

    public RequestCallPriceDialog(String pageNode) {
        super(pageNode);
    }

    public static RequestCallPriceDialog create(String pageNode, IMLiveUserWrapper user, ServerProtocol.LiveVideoType videoType, int from) {
        return new RequestCallPriceDialog(pageNode);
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
    public String getClassName() {
        return "RequestCallPriceDialog";
    }
}
