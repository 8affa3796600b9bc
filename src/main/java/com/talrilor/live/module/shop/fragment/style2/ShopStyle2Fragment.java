/*
 * Subclass of ShopStyle1Fragment that changes only how its list is laid out, plus a factory that
 * packs its arguments.
 */
package com.talrilor.live.module.shop.fragment.style2;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;

import com.talrilor.live.module.shop.fragment.style1.ShopStyle1Fragment;

/** The second shop dialog style: the same shop as style 1 with its packs in a two-column grid. */
public class ShopStyle2Fragment extends ShopStyle1Fragment {

    public ShopStyle2Fragment(String pageNode) {
        super(pageNode);
    }

    /**
     * The arguments go into a Bundle so they survive the fragment being recreated. from, a true
     * flag and shopNotifyId are stored under data, bundle_data and id.
     */
    public static ShopStyle2Fragment create(int from, String pageNode, String shopNotifyId) {
        ShopStyle2Fragment fragment = new ShopStyle2Fragment(pageNode);
        Bundle bundle = new Bundle();
        bundle.putInt("data", from);
        bundle.putBoolean("bundle_data", true);
        bundle.putString("id", shopNotifyId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        super.initView();
        // This runs after super.initView, so the two-column grid manager is the one left in place.
        mBinding.s.setLayoutManager(new GridLayoutManager(getContext(), 2));
    }
}
