/*
 * Card for a discounted pack that inflates view_shop_item_discount into itself and keeps its child
 * views in fields. Setters fill in the gold, the price and the struck-through original price, and
 * setAnimationView plays a Lottie animation from a URL. The countdown text, its container and the
 * card root are handed out through getters, so callers run the countdown and animations
 * themselves.
 */
package com.talrilor.live.module.shop.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.talrilor.live.R;

import unnamed.Logger2;

/** The discounted pack's card of the gold-not-enough dialog, with its countdown. */
public class ShopItemDiscountView extends FrameLayout {

    private final View root;
    private final TextView gold;
    private final TextView price;
    private final TextView originPrice;
    private final LottieAnimationView animation;
    private final View downContainer;
    private final TextView countDown;

    public ShopItemDiscountView(Context context) {
        super(context);
        // attachToRoot is true, so the layout's views become children of this FrameLayout and
        // findViewById can reach them right away.
        LayoutInflater.from(context).inflate(R.layout.view_shop_item_discount, this, true);
        root = findViewById(R.id.item_root);
        gold = findViewById(R.id.item_gold);
        price = findViewById(R.id.item_price);
        originPrice = findViewById(R.id.item_origin_price);
        // The strike flag is OR'd into the existing paint flags, so anti-aliasing and any other
        // flags are kept.
        originPrice.setPaintFlags(originPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        animation = findViewById(R.id.item_animation);
        downContainer = findViewById(R.id.item_down_container);
        countDown = findViewById(R.id.item_count_down);
    }

    public void setGold(String text) {
        gold.setText(text);
    }

    public void setPrice(String text) {
        price.setText(text);
    }

    /** The price before the discount, struck through. */
    public void setOriginPrice(String text) {
        originPrice.setText(text);
    }

    /** Plays the pack's animation from its URL; none keeps the still diamond. */
    public void setAnimationView(String url) {
        // A null or empty URL returns before the animation view is touched.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The failure listener is set before loading, so a failed load is logged through Logger2
        // rather than handled by Lottie's default listener.
        animation.setFailureListener(Logger2::e);
        animation.setAnimationFromUrl(url);
        animation.playAnimation();
    }

    public View getDownContainer() {
        return downContainer;
    }

    public TextView getCountDownTv() {
        return countDown;
    }

    public View getRootContainer() {
        return root;
    }
}
