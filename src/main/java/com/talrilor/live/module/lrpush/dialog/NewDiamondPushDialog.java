package com.talrilor.live.module.lrpush.dialog;

import com.talrilor.live.data.source.http.response.ShopProductInfo;
import com.talrilor.live.module.shop.ShopActivity;

/** Push offering a diamond package to a new user. */
public class NewDiamondPushDialog extends PushOfferDialog {
    private ShopProductInfo product;

    public NewDiamondPushDialog(String pageNode) {
        super(pageNode);
    }

    public static NewDiamondPushDialog create(ShopProductInfo product, String pageNode) {
        NewDiamondPushDialog dialog = new NewDiamondPushDialog(pageNode);
        dialog.product = product;
        return dialog;
    }

    @Override
    protected CharSequence text() {
        return product == null ? "" : product.getGold() + " (" + product.getPrice() + ")";
    }

    @Override
    protected void onOpen() {
        ShopActivity.start(getActivity(), 0);
    }
}
