// Stands in for the IM SDK (com.android.im), which cannot be had.
package com.android.im.http.model;

/** A diamond product shown in the gift panel; organicData is the app's product (ShopProductInfo). */
public class IMGiftShopBean {
    public Object organicData;
    public boolean isVip;
}
