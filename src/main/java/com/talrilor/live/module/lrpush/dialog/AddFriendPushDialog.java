package com.talrilor.live.module.lrpush.dialog;

import com.talrilor.live.data.source.http.response.FairyBoardResponseData.FairyBoardResponse;

import java.util.ArrayList;

/** Push suggesting hosts to add as friends. */
public class AddFriendPushDialog extends PushHostsDialog {
    public AddFriendPushDialog(String pageNode) {
        super(pageNode);
    }

    public static AddFriendPushDialog create(ArrayList<FairyBoardResponse> hosts, String pageNode) {
        AddFriendPushDialog dialog = new AddFriendPushDialog(pageNode);
        dialog.hosts.addAll(hosts);
        return dialog;
    }
}
