package com.talrilor.live.module.lrpush.dialog;

import com.talrilor.live.data.source.http.response.FairyBoardResponseData.FairyBoardResponse;
import com.talrilor.live.data.source.http.response.UserInfoEntity;

/** Push recommending one host, with the host's profile. */
public class SingleRecommendPushDialog extends PushHostsDialog {
    private UserInfoEntity info;

    public SingleRecommendPushDialog(String pageNode) {
        super(pageNode);
    }

    public static SingleRecommendPushDialog create(UserInfoEntity info, String pageNode, boolean showVideo, FairyBoardResponse host) {
        SingleRecommendPushDialog dialog = new SingleRecommendPushDialog(pageNode);
        dialog.info = info;
        return dialog;
    }

    @Override
    protected CharSequence text() {
        return info == null ? "" : info.getName();
    }
}
