/*
 * Lists the given hosts a row each, with avatar, name and price; tapping a row hands that host to
 * call, which counts the click, closes the push and starts the call to that host.
 */
package com.talrilor.live.module.lrpush.dialog;

import android.view.View;

import com.talrilor.live.R;
import com.talrilor.live.data.source.http.response.FairyBoardResponseData.FairyBoardResponse;
import com.talrilor.live.databinding.DialogPushMultiRecommendBinding;
import com.talrilor.live.databinding.ItemPushMultiRecommendBinding;

import java.util.ArrayList;

/** Push recommending several hosts, a row each: choosing one calls that host. */
public class MultiRecommendPushDialog extends PushHostsDialog<DialogPushMultiRecommendBinding> {
    public MultiRecommendPushDialog(String pageNode) {
        super(pageNode);
    }

    public static MultiRecommendPushDialog create(ArrayList<FairyBoardResponse> hosts, String pageNode) {
        MultiRecommendPushDialog dialog = new MultiRecommendPushDialog(pageNode);
        dialog.hosts.addAll(hosts);
        return dialog;
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_push_multi_recommend;
    }

    @Override
    public void initView(View root) {
        super.initView(root);
        for (FairyBoardResponse host : hosts) {
            // Each listener captures its own loop host, so a row always calls the host it shows.
            addHost(host).setOnClickListener(v -> call(host));
        }
    }

    /** Adds the host's row to the list and returns it. */
    protected View addHost(FairyBoardResponse host) {
        // Inflated straight into hostList with attach set to true, so the rows appear in the order
        // of hosts.
        ItemPushMultiRecommendBinding item = ItemPushMultiRecommendBinding.inflate(getLayoutInflater(), mBinding.hostList, true);
        showHost(host, item.avatarView, item.nameText, item.priceText);
        return item.getRoot();
    }
}
