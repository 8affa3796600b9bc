package com.talrilor.live.module.lrpush.dialog;

import com.talrilor.live.data.source.http.response.FairyBoardResponseData.FairyBoardResponse;

import java.util.ArrayList;

/** Push recommending several hosts. */
public class MultiRecommendPushDialog extends PushHostsDialog {
    private ArrayList<FairyBoardResponse> hosts = new ArrayList<>();

    public MultiRecommendPushDialog(String pageNode) {
        super(pageNode);
    }

    public static MultiRecommendPushDialog create(ArrayList<FairyBoardResponse> hosts, String pageNode) {
        MultiRecommendPushDialog dialog = new MultiRecommendPushDialog(pageNode);
        dialog.hosts = hosts;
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
