/*
 * Shows one recommended host: avatar, name, price and the introduction from the user info. Its
 * action button places a call to that host. The dialog must be built through create, which puts
 * the one host at index 0 before initView reads it.
 */
package com.talrilor.live.module.lrpush.dialog;

import android.view.View;

import com.talrilor.live.R;
import com.talrilor.live.data.source.http.response.FairyBoardResponseData.FairyBoardResponse;
import com.talrilor.live.data.source.http.response.UserInfoEntity;
import com.talrilor.live.databinding.DialogPushSingleRecommendBinding;

/** Push recommending one host, with the host's profile: its button calls the host. */
public class SingleRecommendPushDialog extends PushHostsDialog<DialogPushSingleRecommendBinding> {
    private UserInfoEntity info;

    public SingleRecommendPushDialog(String pageNode) {
        super(pageNode);
    }

    /**
     * Puts the host into the inherited hosts list, so it becomes the only entry, and keeps info
     * for the introduction line.
     */
    public static SingleRecommendPushDialog create(UserInfoEntity info, String pageNode, boolean showVideo, FairyBoardResponse host) {
        SingleRecommendPushDialog dialog = new SingleRecommendPushDialog(pageNode);
        dialog.info = info;
        dialog.hosts.add(host);
        return dialog;
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_push_single_recommend;
    }

    @Override
    public void initView(View root) {
        super.initView(root);
        // Relies on create having added the host; a dialog built only through the constructor has
        // an empty list, and this call throws.
        FairyBoardResponse host = hosts.get(0);
        showHost(host, mBinding.avatarView, mBinding.nameText, mBinding.priceText);
        // A null info clears the introduction line.
        mBinding.infoText.setText(info == null ? null : info.getIntroduce());
        // The host is captured once here, so the button always calls the same host.
        mBinding.actionButton.setOnClickListener(v -> call(host));
    }
}
