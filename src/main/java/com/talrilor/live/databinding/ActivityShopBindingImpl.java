/*
 * Fills ActivityShopBinding from an inflated view tree. A static table gives 53 view ids the slots
 * 1 to 53, and mapBindings walks the root's hierarchy, placing each matching view in a 54-slot
 * array. The private constructor casts the slots one by one into the superclass constructor, whose
 * parameter order equals the slot order. Construction ends by clearing the root tag and
 * registering the binding on the root view.
 */
package com.talrilor.live.databinding;

import androidx.appcompat.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.common.architecture.ui.widget.statelayout.StateView;
import com.talrilor.live.R;
import com.talrilor.live.ui.widget.ShineView;

public class ActivityShopBindingImpl extends ActivityShopBinding {
    /**
     * Built once in the static initializer when the class loads, and afterwards only read by every
     * instance's mapBindings call.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The number on each line is both the slot and the superclass parameter position:
        // diamond_count_tv at 1 becomes diamondCountTv, the first argument, and vip_reward_layout
        // at 53 becomes vipRewardLayout, the last.
        sViewsWithIds.put(R.id.diamond_count_tv, 1);
        sViewsWithIds.put(R.id.diamond_img_left, 2);
        sViewsWithIds.put(R.id.diamond_img_right, 3);
        sViewsWithIds.put(R.id.diamond_stateview, 4);
        sViewsWithIds.put(R.id.discount_layout_default, 5);
        sViewsWithIds.put(R.id.discount_layout_landscape, 6);
        sViewsWithIds.put(R.id.extra_gold_container, 7);
        sViewsWithIds.put(R.id.fyber_container, 8);
        sViewsWithIds.put(R.id.fyber_container_small, 9);
        sViewsWithIds.put(R.id.fyber_divider, 10);
        sViewsWithIds.put(R.id.fyber_layout, 11);
        sViewsWithIds.put(R.id.fyber_layout_small, 12);
        sViewsWithIds.put(R.id.fyber_resource_hub, 13);
        sViewsWithIds.put(R.id.fyber_resource_hub_small, 14);
        sViewsWithIds.put(R.id.fyber_res_tv, 15);
        sViewsWithIds.put(R.id.fyber_res_tv_big, 16);
        sViewsWithIds.put(R.id.fyber_res_tv_landscape, 17);
        // Slots 18 to 21 must hold ImageView instances and slot 22 a NestedScrollView, or the
        // casts below throw ClassCastException.
        sViewsWithIds.put(R.id.image_lottie_left, 18);
        sViewsWithIds.put(R.id.image_lottie_right, 19);
        sViewsWithIds.put(R.id.iv_fyber_res, 20);
        sViewsWithIds.put(R.id.iv_fyber_res_small, 21);
        sViewsWithIds.put(R.id.nested_scroll_view, 22);
        sViewsWithIds.put(R.id.origin_price_left, 23);
        sViewsWithIds.put(R.id.origin_price_right, 24);
        sViewsWithIds.put(R.id.reward_info_layout, 25);
        sViewsWithIds.put(R.id.reward_info_title_default, 26);
        sViewsWithIds.put(R.id.reward_info_title_layout, 27);
        sViewsWithIds.put(R.id.rv_diamond, 28);
        sViewsWithIds.put(R.id.six_ui_container, 29);
        sViewsWithIds.put(R.id.text_lottie_right, 30);
        // title_bar at 31 is cast to the AndroidX Toolbar, so that layout view must be that class
        // or a subclass.
        sViewsWithIds.put(R.id.title_bar, 31);
        sViewsWithIds.put(R.id.tv_buy, 32);
        sViewsWithIds.put(R.id.tv_diamond, 33);
        sViewsWithIds.put(R.id.tv_diamond_right, 34);
        sViewsWithIds.put(R.id.tv_discount_right, 35);
        sViewsWithIds.put(R.id.tv_extra_gold, 36);
        sViewsWithIds.put(R.id.tv_extra_gold_right, 37);
        // Adding a view in the middle of this list means shifting every later slot by one,
        // increasing the array length, and inserting the constructor argument at the same
        // position.
        sViewsWithIds.put(R.id.tv_fist_pay, 38);
        sViewsWithIds.put(R.id.tv_fist_pay_bg_landscape, 39);
        sViewsWithIds.put(R.id.tv_gold_left, 40);
        sViewsWithIds.put(R.id.tv_pay_reward, 41);
        sViewsWithIds.put(R.id.tv_price, 42);
        sViewsWithIds.put(R.id.tv_reward_info_title, 43);
        sViewsWithIds.put(R.id.tv_sale_left, 44);
        sViewsWithIds.put(R.id.tv_sale_right, 45);
        sViewsWithIds.put(R.id.tv_time_hours, 46);
        sViewsWithIds.put(R.id.tv_time_hours_default, 47);
        sViewsWithIds.put(R.id.tv_tips, 48);
        sViewsWithIds.put(R.id.user_gold_value, 49);
        sViewsWithIds.put(R.id.vf_discount, 50);
        sViewsWithIds.put(R.id.vf_discount_left, 51);
        sViewsWithIds.put(R.id.vip_circle_tv, 52);
        sViewsWithIds.put(R.id.vip_reward_layout, 53);
    }

    public ActivityShopBindingImpl(DataBindingComponent component, View root) {
        // 54 is the array length: slots 1 to 53 from the table plus slot 0, which the table leaves
        // out. Any id not found in the tree keeps its slot null, and that null reaches the field.
        this(component, root, mapBindings(component, root, 54, null, sViewsWithIds));
    }

    private ActivityShopBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // localFieldCount is 0 because this binding observes no variables. The casts follow the
        // field types: for example, slot 2 becomes a LottieAnimationView, slot 4 a StateView, slot
        // 28 a RecyclerView, and slots 50 and 51 ShineView.
        super(component, root, 0,
                (TextView) bindings[1],
                (LottieAnimationView) bindings[2],
                (LottieAnimationView) bindings[3],
                (StateView) bindings[4],
                (View) bindings[5],
                (View) bindings[6],
                (View) bindings[7],
                (View) bindings[8],
                (View) bindings[9],
                (View) bindings[10],
                (View) bindings[11],
                (View) bindings[12],
                (View) bindings[13],
                (View) bindings[14],
                (TextView) bindings[15],
                (TextView) bindings[16],
                (TextView) bindings[17],
                (ImageView) bindings[18],
                (ImageView) bindings[19],
                (ImageView) bindings[20],
                (ImageView) bindings[21],
                (NestedScrollView) bindings[22],
                (TextView) bindings[23],
                (TextView) bindings[24],
                (View) bindings[25],
                (View) bindings[26],
                (View) bindings[27],
                (RecyclerView) bindings[28],
                (View) bindings[29],
                (TextView) bindings[30],
                (Toolbar) bindings[31],
                (TextView) bindings[32],
                (TextView) bindings[33],
                (TextView) bindings[34],
                (TextView) bindings[35],
                (TextView) bindings[36],
                (TextView) bindings[37],
                (TextView) bindings[38],
                (TextView) bindings[39],
                (TextView) bindings[40],
                (TextView) bindings[41],
                (TextView) bindings[42],
                (TextView) bindings[43],
                (TextView) bindings[44],
                (TextView) bindings[45],
                (TextView) bindings[46],
                (TextView) bindings[47],
                (TextView) bindings[48],
                (TextView) bindings[49],
                (ShineView) bindings[50],
                (ShineView) bindings[51],
                (View) bindings[52],
                (View) bindings[53]);
        // Order matters: the root's plain tag is cleared first, then setRootTag stores this
        // binding on the root so it can be retrieved from that view later.
        root.setTag(null);
        setRootTag(root);
    }
}
