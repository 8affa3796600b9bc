package com.talrilor.live.module.lrpush.dialog;

import com.talrilor.live.data.source.http.response.FairyBoardResponseData.FairyBoardResponse;

import java.util.ArrayList;

/** Push recommending two hosts. */
public class TwoRecommendPushDialog extends PushHostsDialog {
    public TwoRecommendPushDialog(String pageNode) {
        super(pageNode);
    }

    public static TwoRecommendPushDialog create(ArrayList<FairyBoardResponse> hosts, String pageNode) {
        TwoRecommendPushDialog dialog = new TwoRecommendPushDialog(pageNode);
        dialog.hosts.addAll(hosts.subList(0, Math.min(2, hosts.size())));
        return dialog;
    }
}
