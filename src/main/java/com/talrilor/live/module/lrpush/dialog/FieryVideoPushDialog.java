/*
 * Shows one host's cover and name; its watch button counts the click, opens
 * FairyBoardIMPreviewFragment for that host in a ContainerActivity and closes the push.
 */
package com.talrilor.live.module.lrpush.dialog;

import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.talrilor.live.R;
import com.talrilor.live.data.source.http.response.FairyBoardResponseData.FairyBoardResponse;
import com.talrilor.live.databinding.DialogPushFieryVideoBinding;
import com.talrilor.live.module.fairyboard.im.FairyBoardIMPreviewFragment;

/** Push of a popular host's video: its button opens the host's video preview, with its call button. */
public class FieryVideoPushDialog extends PushHostsDialog<DialogPushFieryVideoBinding> {
    public FieryVideoPushDialog(String pageNode) {
        super(pageNode);
    }

    public static FieryVideoPushDialog create(FairyBoardResponse host, String pageNode) {
        FieryVideoPushDialog dialog = new FieryVideoPushDialog(pageNode);
        dialog.hosts.add(host);
        return dialog;
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_push_fiery_video;
    }

    @Override
    public void initView(View root) {
        super.initView(root);
        // create adds exactly one host; built any other way, the list could be empty and this call
        // would throw.
        FairyBoardResponse host = hosts.get(0);
        // An empty or null cover falls back to the avatar.
        Glide.with(mBinding.coverView).load(TextUtils.isEmpty(host.getCover()) ? host.getAvatar() : host.getCover()).into(mBinding.coverView);
        mBinding.nameText.setText(host.getName());
        mBinding.watchButton.setOnClickListener(v -> {
            // The click is counted before the preview opens, and the push closes only after the
            // start request is sent.
            onClicked();
            open(requireActivity(), FairyBoardIMPreviewFragment.class, FairyBoardIMPreviewFragment.createBundle(host));
            dismissAllowingStateLoss();
        });
    }
}
