package com.talrilor.live.module.lrpush.dialog;

import com.talrilor.live.data.source.http.response.FairyBoardResponseData.FairyBoardResponse;

import java.util.ArrayList;

/** Push recommending two hosts. */
public class TwoRecommendPushDialog extends PushHostsDialog {
    private ArrayList<FairyBoardResponse> hosts = new ArrayList<>();

    public TwoRecommendPushDialog(String pageNode) {
        super(pageNode);
    }

    public static TwoRecommendPushDialog create(ArrayList<FairyBoardResponse> hosts, String pageNode) {
        TwoRecommendPushDialog dialog = new TwoRecommendPushDialog(pageNode);
        dialog.hosts = new ArrayList<>(hosts.subList(0, Math.min(2, hosts.size())));
        return dialog;
    }

    @Override
    protected CharSequence text() {
        StringBuilder sb = new StringBuilder();
        for (FairyBoardResponse host : hosts) {
            if (sb.length() > 0) sb.append(", ");
            sb.append(host.getName());
        }
        return sb;
    }
}
