// Minimal stand-in for the excluded first-commit file src/main/java/com/talrilor/live/module/pay/ChargeActiveAddFriendDialog.java (the pay issue), so the message
// screens compile without that area. It sits under stubs/held/ because the pom excludes its own path in every root.
// Only the members they call. Delete this file when the area brings its file in.
package com.talrilor.live.module.pay;

import android.app.AlertDialog;

import com.android.im.model.IMUser;
import com.common.architecture.base.BaseDialogFragment;
import com.talrilor.live.R;

/** Offers a paid friend request; opens empty here. */
public class ChargeActiveAddFriendDialog extends BaseDialogFragment {

    public ChargeActiveAddFriendDialog(String fragmentTag) {
        super(fragmentTag);
    }

    public static ChargeActiveAddFriendDialog create(IMUser user, String fragmentTag, int bundleFrom, int dialogFrom, String status) {
        return new ChargeActiveAddFriendDialog(fragmentTag);
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_charge_active_chat;
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }

    @Override
    public String getClassName() {
        return "ChargeActiveAddFriendDialog";
    }
}
