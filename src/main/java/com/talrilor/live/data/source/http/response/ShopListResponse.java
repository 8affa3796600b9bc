package com.talrilor.live.data.source.http.response;

import java.util.ArrayList;
import java.util.List;

/** A page of the shop (diamonds or VIP), with the timed discount product if one is running. */
public class ShopListResponse {

    private List<ShopProductInfo> list;
    private ShopProductInfo discountProduct;
    /** Seconds left of the discount. */
    private long discountCountdown;

    public List<ShopProductInfo> getList() {
        return list == null ? new ArrayList<>() : list;
    }

    public ShopProductInfo getDiscountProduct() {
        return discountProduct;
    }

    public long getDiscountCountdown() {
        return discountCountdown;
    }
}
