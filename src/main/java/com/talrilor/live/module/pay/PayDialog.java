/*
 * Lists the payment channels of one shop product as tappable rows in a bottom sheet and hands the
 * chosen one to the app-wide ShopPayViewModel. create copies the purchase context into fields:
 * product, isDiscount, from, type, payAfter, isVip and an optional notifyId. bindData builds the
 * title and one row per channel from them. A tap passes that same context with its channel to pay,
 * then closes the sheet.
 */
package com.talrilor.live.module.pay;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.architecture.base.BaseBottomDialogFragment;
import com.talrilor.live.R;
import com.talrilor.live.app.VideoChatApp;
import com.talrilor.live.data.ShopPayViewModel;
import com.talrilor.live.data.source.http.response.ProductChannels;
import com.talrilor.live.data.source.http.response.ShopProductInfo;
import com.talrilor.live.databinding.DialogPayBinding;

import unnamed.PriceFormatUtils;

/** A bottom sheet to choose the payment channel of a product with several; a choice starts the payment. */
public class PayDialog extends BaseBottomDialogFragment<DialogPayBinding> {

    private ShopProductInfo product;
    private boolean isDiscount;
    private int from;
    private int type;
    private String payAfter;
    private boolean isVip;
    private String notifyId;

    public PayDialog(String pageNode) {
        super(pageNode);
    }

    public static PayDialog create(ShopProductInfo product, boolean isDiscount, int from, int type, int position, int isHot,
                                   String payAfter, String pageNode, boolean isVip) {
        // Same as the full overload with a null notifyId.
        return create(product, isDiscount, from, type, position, isHot, payAfter, pageNode, isVip, null);
    }

    public static PayDialog create(ShopProductInfo product, boolean isDiscount, int from, int type, int position, int isHot,
                                   String payAfter, String pageNode, boolean isVip, String notifyId) {
        // The fields are set straight on the instance. bindData reads product without a null
        // check, so a dialog built through create is the one to show.
        PayDialog dialog = new PayDialog(pageNode);
        dialog.product = product;
        dialog.isDiscount = isDiscount;
        dialog.from = from;
        dialog.type = type;
        dialog.payAfter = payAfter;
        dialog.isVip = isVip;
        dialog.notifyId = notifyId;
        return dialog;
    }

    @Override
    public int getResId() {
        return R.layout.dialog_pay;
    }

    @Override
    public void bindData() {
        View root = mBinding.getRoot();
        TextView title = root.findViewById(R.id.pay_title);
        // The price text is the currency symbol followed by the price as rounded half up by
        // PriceFormatUtils.
        String price = product.getCurrencySymbol() + PriceFormatUtils.getRoundHalfUpDoubleStr(String.valueOf(product.getPrice()));
        // A VIP product shows only the price in the title; any other product shows its gold amount
        // and the price.
        title.setText(isVip ? getString(R.string.pay_title_vip, price) : getString(R.string.pay_title_gold, product.getGold(), price));
        ViewGroup channels = root.findViewById(R.id.pay_channels);
        // The view model comes from the application-level provider, so it is shared app-wide
        // rather than scoped to this sheet.
        ShopPayViewModel payViewModel = VideoChatApp.get().getAppViewModelProvider().get(ShopPayViewModel.class);
        for (ProductChannels channel : product.getProductChannels()) {
            // Each row is inflated against channels without attaching it, and addView attaches it
            // once its text and click handler are set. The row layout's root must be a TextView
            // for the cast.
            TextView item = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.adapter_item_pay_list, channels, false);
            item.setText(channel.getChannelName());
            item.setOnClickListener(v -> {
                // Each lambda captures its own row's channel. requireActivity is resolved at click
                // time, while the sheet is attached.
                payViewModel.pay(requireActivity(), channel, isDiscount, from, type, payAfter, pageNode, notifyId);
                dismissAllowingStateLoss();
            });
            channels.addView(item);
        }
    }
}
