/*
 * A bottom sheet that appends a low-balance text button to its layout root in bindData. Tapping
 * the button opens the shop activity with the stored scene and then closes the sheet. create is
 * the only code that sets that scene.
 */
package com.talrilor.live.module.live;

import android.widget.TextView;

import com.common.architecture.base.BaseBottomDialogFragment;
import com.talrilor.live.R;
import com.talrilor.live.databinding.DialogLiveChargeBinding;
import com.talrilor.live.module.shop.ShopActivity;

public class LiveChargeDialog extends BaseBottomDialogFragment<DialogLiveChargeBinding> {
    /**
     * Stays 0 when the sheet is built through the constructor instead of create, and that 0 is
     * passed on to the shop.
     */
    private int scene;

    public LiveChargeDialog(String pageNode) {
        super(pageNode);
    }

    public static LiveChargeDialog create(int scene, String from, String pageNode) {
        LiveChargeDialog dialog = new LiveChargeDialog(pageNode);
        dialog.scene = scene;
        return dialog;
    }

    @Override
    public int getResId() {
        return R.layout.dialog_live_charge;
    }

    @Override
    public void bindData() {
        TextView button = new TextView(getContext());
        button.setText(R.string.balance_too_low);
        button.setOnClickListener(v -> {
            ShopActivity.start(getActivity(), scene);
            dismissAllowingStateLoss();
        });
        ((android.view.ViewGroup) mBinding.getRoot()).addView(button);
    }
}
