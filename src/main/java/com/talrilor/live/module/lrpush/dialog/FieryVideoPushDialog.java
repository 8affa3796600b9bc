package com.talrilor.live.module.lrpush.dialog;

import com.talrilor.live.data.source.http.response.FairyBoardResponseData.FairyBoardResponse;

import java.util.ArrayList;

/** Push of a popular host's video. */
public class FieryVideoPushDialog extends PushHostsDialog {
    private ArrayList<FairyBoardResponse> hosts = new ArrayList<>();

    public FieryVideoPushDialog(String pageNode) {
        super(pageNode);
    }

    public static FieryVideoPushDialog create(FairyBoardResponse host, String pageNode) {
        FieryVideoPushDialog dialog = new FieryVideoPushDialog(pageNode);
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
