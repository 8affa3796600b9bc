// Minimal stand-in for the excluded first-commit file src/main/java/com/talrilor/live/module/shop/ShopDialog.java (the shop issue), so the message
// screens compile without that area. It sits under stubs/held/ because the pom excludes its own path in every root.
// Only the members they call. Delete this file when the area brings its file in.
package com.talrilor.live.module.shop;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import com.common.architecture.base.BaseBottomDialogFragment;
import com.talrilor.live.R;

/** The diamond shop sheet; opens empty here. */
public class ShopDialog extends BaseBottomDialogFragment<ViewDataBinding> {

    public ShopDialog(String pageNode) {
        super(pageNode);
    }

    public static ShopDialog create(int data, int bundleData, String pageNode) {
        ShopDialog dialog = new ShopDialog(pageNode);
        Bundle bundle = new Bundle();
        bundle.putInt("data", data);
        bundle.putInt("bundle_data", bundleData);
        bundle.putString("id", "");
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int getResId() {
        return R.layout.dialog_shop;
    }

    @Override
    public void bindData() {
    }
}
