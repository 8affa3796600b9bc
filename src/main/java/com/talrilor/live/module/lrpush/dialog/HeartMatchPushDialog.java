package com.talrilor.live.module.lrpush.dialog;

import com.talrilor.live.data.source.http.response.FairyBoardResponseData.FairyBoardResponse;

/** Push inviting to a heartbeat match with a host. */
public class HeartMatchPushDialog extends PushHostsDialog {
    public HeartMatchPushDialog(String pageNode) {
        super(pageNode);
    }

    public static HeartMatchPushDialog create(FairyBoardResponse host, String pageNode) {
        HeartMatchPushDialog dialog = new HeartMatchPushDialog(pageNode);
        dialog.hosts.add(host);
        return dialog;
    }
}
