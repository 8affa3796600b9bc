/*
 * Shows one host and sends the user to the heartbeat page of the Live tab in MainActivity,
 * counting the click and closing the push.
 */
package com.talrilor.live.module.lrpush.dialog;

import android.content.Intent;
import android.view.View;

import com.talrilor.live.R;
import com.talrilor.live.data.source.http.response.FairyBoardResponseData.FairyBoardResponse;
import com.talrilor.live.databinding.DialogPushHeartMatchBinding;
import com.talrilor.live.module.main.MainActivity;

import unnamed.PageRecorder;

/** Push inviting to a heartbeat match with a host: opens the Live tab's heartbeat page, matching. */
public class HeartMatchPushDialog extends PushHostsDialog<DialogPushHeartMatchBinding> {
    public HeartMatchPushDialog(String pageNode) {
        super(pageNode);
    }

    public static HeartMatchPushDialog create(FairyBoardResponse host, String pageNode) {
        HeartMatchPushDialog dialog = new HeartMatchPushDialog(pageNode);
        dialog.hosts.add(host);
        return dialog;
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_push_heart_match;
    }

    @Override
    public void initView(View root) {
        super.initView(root);
        // The single host that create added.
        FairyBoardResponse host = hosts.get(0);
        showHost(host, mBinding.avatarView, mBinding.nameText, null);
        mBinding.matchButton.setOnClickListener(v -> {
            onClicked();
            // The heartbeat page is recorded as 23 (new style) or 22 on the Live tab.
            int heartPage = PageRecorder.get().checkPage(23) ? 23 : 22;
            // CLEAR_TOP with SINGLE_TOP brings back a running MainActivity, removing screens above
            // it and handing it the new intent instead of starting a second one; second_page
            // carries the index PageRecorder gives for the chosen heartbeat page.
            startActivity(new Intent(getActivity(), MainActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .putExtra("first_page", "live_page")
                    .putExtra("second_page", PageRecorder.get().findIndex(heartPage)));
            // Closed only after the start request is sent.
            dismissAllowingStateLoss();
        });
    }
}
