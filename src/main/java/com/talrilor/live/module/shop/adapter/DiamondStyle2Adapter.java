/*
 * DiamondAdapter subclass that binds rows into item_diamond_shop_style2. All binding and pricing
 * are inherited, so that layout must contain the ids the base onBindItem looks up.
 */
package com.talrilor.live.module.shop.adapter;

import android.content.Context;

import androidx.databinding.ObservableArrayList;

import com.talrilor.live.R;
import com.talrilor.live.data.ShopPayViewModel;
import com.talrilor.live.data.source.http.response.ShopProductInfo;
import com.talrilor.live.module.shop.ShopViewModel;

/** The diamond rows of the second style of the shop page (grid cards). */
public class DiamondStyle2Adapter extends DiamondAdapter {

    public DiamondStyle2Adapter(Context context, ShopPayViewModel payViewModel, ShopViewModel shopViewModel, ObservableArrayList<ShopProductInfo> products) {
        super(context, payViewModel, shopViewModel, products);
    }

    @Override
    protected int getLayoutItemId(int viewType) {
        // One layout serves every position, so the viewType argument is ignored.
        return R.layout.item_diamond_shop_style2;
    }
}
