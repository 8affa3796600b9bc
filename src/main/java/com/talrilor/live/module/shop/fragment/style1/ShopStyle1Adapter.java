/*
 * Adapter that mixes two kinds of row: ordinary diamond packs, bound by DiamondAdapter, and VIP
 * plan rows with a layout of their own. getItemViewType sorts positions by getIsVip, and
 * getLayoutItemId maps that type to a layout. onBindItem then either delegates to the base class
 * or fills in the VIP row's gold and price.
 */
package com.talrilor.live.module.shop.fragment.style1;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;

import com.talrilor.live.R;
import com.talrilor.live.data.ShopPayViewModel;
import com.talrilor.live.data.source.http.response.ShopProductInfo;
import com.talrilor.live.module.shop.ShopViewModel;
import com.talrilor.live.module.shop.adapter.DiamondAdapter;

/** The shop dialog's rows: diamond packs, and the VIP plan row with its diamonds (at purchase + daily). */
public class ShopStyle1Adapter extends DiamondAdapter {

    private static final int TYPE_VIP = 1;

    public ShopStyle1Adapter(Context context, ShopPayViewModel payViewModel, ShopViewModel shopViewModel, ObservableArrayList<ShopProductInfo> products) {
        super(context, payViewModel, shopViewModel, products);
    }

    @Override
    public int getItemViewType(int position) {
        // Separate view types keep VIP rows and pack rows from being recycled into each other's
        // layouts.
        return items.get(position).getIsVip() ? TYPE_VIP : 0;
    }

    @Override
    protected int getLayoutItemId(int viewType) {
        return viewType == TYPE_VIP ? R.layout.item_fragment_shop_style2 : R.layout.item_fragment_shop;
    }

    @Override
    protected void onBindItem(ViewDataBinding binding, ShopProductInfo item, int position) {
        if (!item.getIsVip()) {
            // Non-VIP rows return here, so the VIP lookups below never run on a pack layout.
            super.onBindItem(binding, item, position);
            return;
        }
        // The VIP row's gold text formats the presented gold and the daily reward into
        // shop_vip_row_gold. Its price uses the same getPrice as the pack rows.
        View root = binding.getRoot();
        ((TextView) root.findViewById(R.id.item_gold)).setText(context.getString(R.string.shop_vip_row_gold,
                item.getPresentedGoldNum(), item.getEdRewardGoldNum()));
        ((TextView) root.findViewById(R.id.item_price)).setText(getPrice(item));
    }
}
