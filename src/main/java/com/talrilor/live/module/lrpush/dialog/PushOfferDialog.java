/*
 * Shows a push offer on a plain white panel: a text line whose content the subclass supplies,
 * above an open label. Tapping the label runs the subclass's action and then closes the dialog.
 * The subclass provides the text through text() and the action through onOpen().
 */
package com.talrilor.live.module.lrpush.dialog;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.architecture.base.BaseDialogBindingFragment;
import com.talrilor.live.R;
import com.talrilor.live.databinding.DialogLiveChargeBinding;

/** A push offering something (diamonds, a match): the text and a button that opens it. */
public abstract class PushOfferDialog extends BaseDialogBindingFragment<DialogLiveChargeBinding> {
    public PushOfferDialog(String pageNode) {
        super(pageNode);
    }

    /**
     * Called once, while initView builds the panel, so the text is fixed when the view is made.
     * For example, VideoMatchPushDialog returns its host count.
     */
    protected abstract CharSequence text();

    /**
     * Runs on the open tap, before the dialog closes, while the dialog is still attached to its
     * activity.
     */
    protected abstract void onOpen();

    @Override
    public int initContentView() {
        return R.layout.dialog_live_charge;
    }

    @Override
    public String getClassName() {
        // Uses the runtime class, so each subclass reports its own simple name, such as
        // "VideoMatchPushDialog".
        return getClass().getSimpleName();
    }

    @Override
    public void initView(android.view.View root) {
        // The panel is built in code and appended to root, so root must be a ViewGroup or the cast
        // below throws ClassCastException.
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(0xFFFFFFFF);
        TextView text = new TextView(getContext());
        text.setText(text());
        TextView open = new TextView(getContext());
        open.setText(R.string.push_view);
        open.setOnClickListener(v -> {
            onOpen();
            // Dismissing with state loss allowed avoids an IllegalStateException when the tap
            // lands after the activity has saved its state.
            dismissAllowingStateLoss();
        });
        box.addView(text);
        box.addView(open);
        ((android.view.ViewGroup) root).addView(box);
    }
}
