package com.talrilor.live.module.lrpush.dialog;

import com.talrilor.live.data.source.http.response.FairyBoardResponseData.FairyBoardResponse;

/** Push of a popular host's video. */
public class FieryVideoPushDialog extends PushHostsDialog {
    public FieryVideoPushDialog(String pageNode) {
        super(pageNode);
    }

    public static FieryVideoPushDialog create(FairyBoardResponse host, String pageNode) {
        FieryVideoPushDialog dialog = new FieryVideoPushDialog(pageNode);
        dialog.hosts.add(host);
        return dialog;
    }
}
