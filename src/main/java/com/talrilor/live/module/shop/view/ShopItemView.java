/*
 * Pack card that inflates view_shop_item into itself. It exposes small setters for the gold, the
 * price, the diamond image, the selection frame and the bonus and hot tags. Callers drive all of
 * its state, and the view keeps none beyond what its child views hold.
 */
package com.talrilor.live.module.shop.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrilor.live.R;

/** A diamond pack card of the gold-not-enough dialog. */
public class ShopItemView extends FrameLayout {

    private final View root;
    private final TextView gold;
    private final TextView price;
    private final ImageView diamond;
    private final View hot;
    private final View discount;

    public ShopItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_shop_item, this, true);
        root = findViewById(R.id.item_root);
        gold = findViewById(R.id.item_gold);
        price = findViewById(R.id.item_price);
        diamond = findViewById(R.id.item_diamond);
        hot = findViewById(R.id.item_hot);
        // The discount flag controls the item_bonus view.
        discount = findViewById(R.id.item_bonus);
    }

    public void setGold(String text) {
        gold.setText(text);
    }

    public void setPrice(String text) {
        price.setText(text);
    }

    public void setDiamondImg(int resId) {
        diamond.setImageResource(resId);
    }

    /** The selected card has the highlighted frame. */
    public void isItemSelected(boolean selected) {
        // Both the selected flag and the border drawable are set, so the frame changes even if the
        // background is not a state selector.
        root.setSelected(selected);
        root.setBackgroundResource(selected ? R.drawable.vip_selected_border : R.drawable.vip_unselected_border);
    }

    public void isShowDiscount(boolean show) {
        // Hidden tags use GONE rather than INVISIBLE, so they take no space in the card.
        discount.setVisibility(show ? VISIBLE : GONE);
    }

    public void isShowHot(boolean show) {
        hot.setVisibility(show ? VISIBLE : GONE);
    }

    /** The card itself, for animations. */
    public View getRootContainer() {
        return root;
    }
}
