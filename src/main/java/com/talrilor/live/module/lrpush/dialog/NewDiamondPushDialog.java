package com.talrilor.live.module.lrpush.dialog;

import com.talrilor.live.data.source.http.response.ShopProductInfo;

/** Push offering a diamond package to a new user; it shows and opens as DiamondPushDialog does. */
public class NewDiamondPushDialog extends DiamondPushDialog {

    public NewDiamondPushDialog(String pageNode) {
        super(pageNode);
    }

    public static NewDiamondPushDialog create(ShopProductInfo product, String pageNode) {
        NewDiamondPushDialog dialog = new NewDiamondPushDialog(pageNode);
        dialog.product = product;
        return dialog;
    }
}
