package com.talrilor.live.data.source.http.response;

/** A product of the shop (the discount product among them). */
public class ShopProductInfo {
}
