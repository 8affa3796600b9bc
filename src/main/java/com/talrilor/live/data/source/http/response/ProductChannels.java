package com.talrilor.live.data.source.http.response;

/** One way to pay for a product: a store product id on a payment channel. */
public class ProductChannels {

    /** The channel's product id (the Play Store SKU). */
    private String productId;
    /** "inapp" for diamonds, "subs" for VIP. */
    private String skuType;
    private String channelName;

    public String getProductId() {
        return productId;
    }

    public String getSkuType() {
        return skuType;
    }

    public String getChannelName() {
        return channelName;
    }
}
