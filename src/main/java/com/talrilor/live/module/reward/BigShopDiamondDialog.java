/*
 * Dialog that offers diamonds for watching a reward ad. getInstance puts the BigShopAdResponse in
 * the arguments, and initView reads it back. The watch button shows the ad for the config's id and
 * then closes the dialog; the close button only dismisses it.
 */
package com.talrilor.live.module.reward;

import android.os.Bundle;
import android.view.View;

import android.app.AlertDialog;

import com.common.architecture.base.BaseDialogFragment;
import com.talrilor.live.R;
import com.talrilor.live.data.source.http.response.BigShopAdResponse;

import unnamed.RewardAdCallback;
import unnamed.RewardAdManager;

/** The shop's back offer: free diamonds for watching a reward ad. */
public class BigShopDiamondDialog extends BaseDialogFragment {

    private BigShopAdResponse config;

    /** For the fragment manager, which rebuilds a restored dialog through this constructor. */
    public BigShopDiamondDialog() {
    }

    public BigShopDiamondDialog(String pageNode) {
        super(pageNode);
    }

    public static BigShopDiamondDialog getInstance(String pageNode, BigShopAdResponse config) {
        BigShopDiamondDialog dialog = new BigShopDiamondDialog(pageNode);
        Bundle args = new Bundle();
        args.putSerializable("config", config);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_big_shop_diamond;
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }

    @Override
    public void initView(View root) {
        // Read from the arguments rather than kept from getInstance, so a dialog that the fragment
        // manager rebuilds through the empty constructor still gets it; a missing config would
        // fail on getId when the watch button is tapped.
        config = (BigShopAdResponse) requireArguments().getSerializable("config");
        root.findViewById(R.id.offer_watch).setOnClickListener(v -> {
            // The ad is requested before the dialog dismisses itself, and the callback passed here
            // is a plain RewardAdCallback.
            RewardAdManager.getInstance().showRewardAd(config.getId(), new RewardAdCallback(), false);
            dismissAllowingStateLoss();
        });
        root.findViewById(R.id.offer_close).setOnClickListener(v -> dismissAllowingStateLoss());
    }

    @Override
    public String getClassName() {
        return BigShopDiamondDialog.class.getName();
    }
}
