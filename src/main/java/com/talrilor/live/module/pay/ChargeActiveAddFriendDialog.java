/*
 * Reuses the whole charge-to-chat dialog flow and changes only the two tip string resources, one
 * for when the balance covers the price and one for when it does not.
 */
package com.talrilor.live.module.pay;

import com.android.im.model.IMUser;

public class ChargeActiveAddFriendDialog extends ChargeActiveChatDialog {

    public ChargeActiveAddFriendDialog(String fragmentTag) {
        super(fragmentTag);
    }

    /**
     * Builds the subclass so that setParams fills the same arguments Bundle that the parent's
     * initView reads back.
     */
    public static ChargeActiveAddFriendDialog create(IMUser user, String fragmentTag, int bundleFrom, int dialogFrom, String status) {
        ChargeActiveAddFriendDialog dialog = new ChargeActiveAddFriendDialog(fragmentTag);
        dialog.setParams(user, bundleFrom, dialogFrom, status);
        return dialog;
    }

    @Override
    public int getEnoughTipResId() {
        return 2131886626;
    }

    @Override
    public int getNotEnoughTipResId() {
        return 2131886627;
    }
}
