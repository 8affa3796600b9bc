package com.talrilor.live.module.lrpush.dialog;

import com.talrilor.live.data.source.http.response.FairyBoardResponseData.FairyBoardResponse;

import java.util.ArrayList;

/** Push inviting to a heartbeat match with a host. */
public class HeartMatchPushDialog extends PushHostsDialog {
    private ArrayList<FairyBoardResponse> hosts = new ArrayList<>();

    public HeartMatchPushDialog(String pageNode) {
        super(pageNode);
    }

    public static HeartMatchPushDialog create(FairyBoardResponse host, String pageNode) {
        HeartMatchPushDialog dialog = new HeartMatchPushDialog(pageNode);
        dialog.hosts.add(host);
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
