/*
 * Invites the user to a random video match. The text is the number of hosts online, and opening
 * starts MainActivity on its Live page.
 */
package com.talrilor.live.module.lrpush.dialog;

import android.content.Intent;

import com.talrilor.live.data.source.http.response.FairyBoardResponseData;
import com.talrilor.live.module.main.MainActivity;

/** Push inviting to a random video match with the hosts online: opens the Live tab. */
public class VideoMatchPushDialog extends PushOfferDialog {
    private FairyBoardResponseData hosts;

    public VideoMatchPushDialog(String pageNode) {
        super(pageNode);
    }

    public static VideoMatchPushDialog create(FairyBoardResponseData hosts, String pageNode) {
        VideoMatchPushDialog dialog = new VideoMatchPushDialog(pageNode);
        // The dialog must be made through create, because text() reads hosts and would throw on
        // null.
        dialog.hosts = hosts;
        return dialog;
    }

    @Override
    protected CharSequence text() {
        // The count of records, so 5 hosts give "5".
        return String.valueOf(hosts.getRecords().size());
    }

    @Override
    protected void onOpen() {
        // MainActivity's pageOf maps first_page "live_page" to its Live page.
        startActivity(new Intent(getActivity(), MainActivity.class).putExtra("first_page", "live_page"));
    }
}
