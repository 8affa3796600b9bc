/*
 * Shows a tips dialog about automatically unlocking heart-match users. The confirm button forwards
 * to the inherited confirm listener and then dismisses, while the close button only dismisses. The
 * tip text comes from a string resource that receives a literal placeholder token as a format
 * argument. An image span then covers that token, and the price is tinted. The host's show
 * listener is called from onResume, so a host can pause its own timers whenever the dialog comes
 * to the front.
 */
package com.talrilor.live.module.match.heart;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.architecture.base.BaseDialogFragment;
import com.talrilor.live.R;
import com.talrilor.live.data.source.local.LocalDataSourceImpl;

import unnamed.CenteredImageSpan;

public class HeartAutoUnlockTipsDialog extends BaseDialogFragment {

    /**
     * Called on every resume of this fragment, not only on first display. It stays null unless
     * setOnDialogShowListener was called.
     */
    public DialogInterface.OnShowListener showListener;

    public HeartAutoUnlockTipsDialog(String pageNode) {
        super(pageNode);
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_alert_heart_auto_unlock_tip;
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }

    @Override
    public String getClassName() {
        return HeartAutoUnlockTipsDialog.class.getName();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This fires again each time the fragment resumes, for example after returning from the
        // background, so the listener must tolerate repeated calls.
        if (showListener != null) {
            showListener.onShow(getDialog());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.btn_close).setOnClickListener((v) -> dismissAllowingStateLoss());

        // The confirm callback runs before the dismiss, so the listener still receives an attached
        // dialog. dismissAllowingStateLoss avoids the exception a plain dismiss throws once state
        // has been saved.
        view.findViewById(R.id.btn_do_it).setOnClickListener((v) -> {
            if (dialogConfirmListener != null) {
                dialogConfirmListener.onConfirm(this);
            }
            dismissAllowingStateLoss();
        });

        String price = String.valueOf(LocalDataSourceImpl.getInstance().getHeartUserUnlockPrice());
        // The placeholder literal is passed as a format argument so it appears verbatim in the
        // text, where it can be found and covered by the icon below.
        String showText = getString(R.string.heart_auto_unlock_use_gold_desc, "R.drawable.ic_shop_toolbar_diamond", price);

        int start = showText.indexOf("R.drawable.ic_shop_toolbar_diamond");

        SpannableString spannableString = new SpannableString(showText);
        // If the resource has no slot for the placeholder, start is -1 and the text is shown
        // plain, with no icon and no price colour.
        if (start >= 0) {
            // the placeholder keyword is replaced by the gold icon
            CenteredImageSpan gemImageSpan = new CenteredImageSpan(getContext(), R.drawable.icon_unlock_heart_gold, 1);
            spannableString.setSpan(gemImageSpan, start, start + "R.drawable.ic_shop_toolbar_diamond".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                }
            }, start, start + "R.drawable.ic_shop_toolbar_diamond".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Uses the first occurrence of the price digits in the full text as the range to
            // colour.
            int gemStart = showText.indexOf(price);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#B947FF"));
            spannableString.setSpan(foregroundColorSpan, gemStart, gemStart + price.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        TextView tips = view.findViewById(R.id.tv_auto_unlock_tips);
        tips.setText(spannableString);
    }

    public void setOnDialogShowListener(DialogInterface.OnShowListener showListener) {
        this.showListener = showListener;
    }
}
