package com.talrilor.live.module.lrpush.dialog;

import android.view.View;

import com.talrilor.live.R;
import com.talrilor.live.data.source.http.response.FairyBoardResponseData.FairyBoardResponse;
import com.talrilor.live.databinding.DialogPushFieryVideoBinding;

/** Push of a popular host's video. */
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
        FairyBoardResponse host = hosts.get(0);
        mBinding.nameText.setText(host.getName());
    }
}
