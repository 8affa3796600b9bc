package com.talrilor.live.module.lrpush.dialog;

import com.talrilor.live.data.source.http.response.FairyBoardResponseData.FairyBoardResponse;

import java.util.ArrayList;

/** Push suggesting hosts to add as friends. */
public class AddFriendPushDialog extends PushHostsDialog {
    private ArrayList<FairyBoardResponse> hosts = new ArrayList<>();

    public AddFriendPushDialog(String pageNode) {
        super(pageNode);
    }

    public static AddFriendPushDialog create(ArrayList<FairyBoardResponse> hosts, String pageNode) {
        AddFriendPushDialog dialog = new AddFriendPushDialog(pageNode);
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
