/*
 * Shows a diamond package's gold and price as the push text and opens the shop when the offer is
 * taken.
 */
package com.talrilor.live.module.lrpush.dialog;

import com.talrilor.live.data.source.http.response.ShopProductInfo;
import com.talrilor.live.module.shop.ShopActivity;

/** Push offering a diamond package. */
public class DiamondPushDialog extends PushOfferDialog {
    /**
     * Package-private so NewDiamondPushDialog.create can set it; null leaves the text empty.
     */
    ShopProductInfo product;

    public DiamondPushDialog(String pageNode) {
        super(pageNode);
    }

    public static DiamondPushDialog create(ShopProductInfo product, String pageNode) {
        DiamondPushDialog dialog = new DiamondPushDialog(pageNode);
        dialog.product = product;
        return dialog;
    }

    @Override
    protected CharSequence text() {
        // 500 gold at a price of 4.99 reads "500 (4.99)".
        return product == null ? "" : product.getGold() + " (" + product.getPrice() + ")";
    }

    @Override
    protected void onOpen() {
        ShopActivity.start(getActivity(), 0);
    }
}
