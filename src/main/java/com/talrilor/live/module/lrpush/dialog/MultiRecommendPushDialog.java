package com.talrilor.live.module.lrpush.dialog;

import com.talrilor.live.data.source.http.response.FairyBoardResponseData.FairyBoardResponse;

import java.util.ArrayList;

/** Push recommending several hosts. */
public class MultiRecommendPushDialog extends PushHostsDialog {
    public MultiRecommendPushDialog(String pageNode) {
        super(pageNode);
    }

    public static MultiRecommendPushDialog create(ArrayList<FairyBoardResponse> hosts, String pageNode) {
        MultiRecommendPushDialog dialog = new MultiRecommendPushDialog(pageNode);
        dialog.hosts.addAll(hosts);
        return dialog;
    }
}
