/*
 * Shared binder for diamond-pack rows, whose subclasses choose only the layout. Each row's gold,
 * price, bonus label and hot tag are looked up by id in the row's root view, so every subclass
 * layout must hold item_gold, item_price, item_bonus and item_hot. The bonus text and hot state
 * come from ShopViewModel. The price comes from getPrice, which prefers the store's SkuDetails
 * price.
 */
package com.talrilor.live.module.shop.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;

import com.android.billingclient.api.SkuDetails;
import com.common.architecture.base.mvvm.BaseBindAdapter;
import com.talrilor.live.R;
import com.talrilor.live.data.ShopPayViewModel;
import com.talrilor.live.data.source.http.response.ShopProductInfo;
import com.talrilor.live.module.shop.ShopViewModel;

import unnamed.PriceFormatUtils;

/**
 * The shop's diamond rows: gold, price (the store's when it is the only channel and has
 * answered), the bonus over the least generous pack and the hot tag, as ShopViewModel computes
 * them. Loading placeholders show empty.
 */
public abstract class DiamondAdapter extends BaseBindAdapter<ShopProductInfo> {

    protected final ShopPayViewModel payViewModel;
    protected final ShopViewModel shopViewModel;
    /**
     * The list is held beside the adapter's own copy so getDiscountPrice can compare an item
     * against the whole list.
     */
    protected final ObservableArrayList<ShopProductInfo> products;

    public DiamondAdapter(Context context, ShopPayViewModel payViewModel, ShopViewModel shopViewModel, ObservableArrayList<ShopProductInfo> products) {
        super(context, products);
        this.payViewModel = payViewModel;
        this.shopViewModel = shopViewModel;
        this.products = products;
    }

    @Override
    protected void onBindItem(ViewDataBinding binding, ShopProductInfo item, int position) {
        View root = binding.getRoot();
        TextView gold = root.findViewById(R.id.item_gold);
        TextView price = root.findViewById(R.id.item_price);
        TextView bonus = root.findViewById(R.id.item_bonus);
        View hot = root.findViewById(R.id.item_hot);
        root.setAlpha(item.isAnim() ? 0.4f : 1f);
        if (item.isAnim()) {
            gold.setText("");
            price.setText("");
            bonus.setVisibility(View.GONE);
            hot.setVisibility(View.GONE);
            // Placeholder rows are dimmed to 0.4 and every field is cleared before returning.
            // Otherwise a recycled row would keep the text and tags of the product it showed last.
            return;
        }
        // Alpha was already reset to 1 above, so a row reused after a placeholder shows at full
        // strength.
        gold.setText(String.valueOf(item.getGold()));
        price.setText(getPrice(item));
        String label = shopViewModel.getDiscountPrice(context, products, item);
        // TextUtils.isEmpty treats a null label like an empty one, so either hides the bonus view.
        bonus.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
        bonus.setText(label);
        hot.setVisibility(shopViewModel.isHot(item) ? View.VISIBLE : View.GONE);
    }

    protected String getPrice(ShopProductInfo item) {
        if (payViewModel != null && payViewModel.isItemShowGpOnly(item)) {
            // Only the first product channel is looked up, so an item for which isItemShowGpOnly
            // is true must carry at least one channel.
            SkuDetails details = payViewModel.getItemProductSku(item.getProductChannels().get(0));
            // When the store has no details for the product yet, the code falls through to the
            // server price below.
            if (details != null) {
                return details.getPrice();
            }
        }
        // The fallback is the item's currency symbol followed by its price rounded half-up.
        return item.getCurrencySymbol() + PriceFormatUtils.getRoundHalfUpDoubleStr(String.valueOf(item.getPrice()));
    }
}
