/*
 * Each tap carries its own data: a gift item with its list position and imVip value, the balance
 * entry, or a discount product.
 */
package unnamed;

import com.android.im.http.model.IMGiftShopBean;
import com.talrilor.live.data.source.http.response.CommodityResponse;
import com.talrilor.live.data.source.http.response.ShopProductInfo;

/** Taps in the chat's gift panel. */
public interface GiftCallback {
    void onClickGiftItem(int position, CommodityResponse.Data data, int imVip);

    void onClickBalance(IMGiftShopBean imGiftInfo);

    void onClickDiscountItem(ShopProductInfo info);
}
