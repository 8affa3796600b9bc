/*
 * Confirmation dialog for the quick gift. setData stores the gift and the recipient, and initView
 * builds the title from them. The static confirmAndCancel, which the low-balance dialog also uses,
 * wires the two choice buttons.
 */
package com.talrilor.live.module.chat;

import android.view.View;
import android.widget.TextView;

import android.app.AlertDialog;

import com.android.im.model.IMUser;
import com.common.architecture.base.BaseDialogFragment;
import com.talrilor.live.R;
import com.talrilor.live.data.source.http.response.CommodityResponse;

/** Shows the quick gift and its price before the first one is sent; confirm sends it. */
public class GiftGuidePreviewDialog extends BaseDialogFragment {

    /**
     * Plain fields set through setData before the view is built. A dialog rebuilt through the
     * no-argument constructor has them null and shows the fallbacks.
     */
    private CommodityResponse.Data gift;
    private IMUser user;

    public GiftGuidePreviewDialog() {
    }

    public GiftGuidePreviewDialog(String pageNode) {
        super(pageNode);
    }

    public void setData(CommodityResponse.Data gift, IMUser user) {
        this.gift = gift;
        this.user = user;
    }

    @Override
    public String getClassName() {
        return GiftGuidePreviewDialog.class.getName();
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_chat_choice;
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }

    @Override
    public void initView(View root) {
        ((TextView) root.findViewById(R.id.choice_title)).setText(getString(R.string.chat_gift_preview,
                gift != null ? gift.getName() : "", user != null ? user.getNickname() : "", gift != null ? gift.getValue() : 0));
        confirmAndCancel(this, root, R.string.chat_send, () -> {
            // No listener may be set; the dialog still closes after this.
            if (dialogConfirmListener != null) {
                dialogConfirmListener.onConfirm(this);
            }
        });
    }

    /** First button confirms (listener, then dismiss); second cancels. */
    static void confirmAndCancel(BaseDialogFragment dialog, View root, int confirmText, Runnable onConfirm) {
        // Both layouts using this helper must hold choice_first and choice_second.
        TextView confirm = root.findViewById(R.id.choice_first);
        TextView cancel = root.findViewById(R.id.choice_second);
        confirm.setText(confirmText);
        cancel.setText(android.R.string.cancel);
        // The callback runs before dismissAllowingStateLoss, which closes the dialog without
        // throwing even if its state was already saved.
        confirm.setOnClickListener(v -> {
            onConfirm.run();
            dialog.dismissAllowingStateLoss();
        });
        cancel.setOnClickListener(v -> dialog.dismissAllowingStateLoss());
    }
}
