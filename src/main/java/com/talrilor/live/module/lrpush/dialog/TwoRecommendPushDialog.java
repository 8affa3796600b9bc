/*
 * Shows up to two recommended hosts in a horizontal row, each as an inflated item with avatar,
 * name and price. The superclass calls addHost once for each host and gets back the item's root
 * view.
 */
package com.talrilor.live.module.lrpush.dialog;

import android.view.View;
import android.widget.LinearLayout;

import com.talrilor.live.data.source.http.response.FairyBoardResponseData.FairyBoardResponse;
import com.talrilor.live.databinding.ItemPushMultiRecommendTwoBinding;

import java.util.ArrayList;

/** Push recommending two hosts side by side: choosing one calls that host. */
public class TwoRecommendPushDialog extends MultiRecommendPushDialog {
    public TwoRecommendPushDialog(String pageNode) {
        super(pageNode);
    }

    public static TwoRecommendPushDialog create(ArrayList<FairyBoardResponse> hosts, String pageNode) {
        TwoRecommendPushDialog dialog = new TwoRecommendPushDialog(pageNode);
        // Keeps at most the first two hosts. A list of one gives one item, and an empty list gives
        // none, because subList with end 0 is empty.
        dialog.hosts.addAll(hosts.subList(0, Math.min(2, hosts.size())));
        return dialog;
    }

    @Override
    protected View addHost(FairyBoardResponse host) {
        // Setting the orientation on each call is harmless, because each call sets the same value.
        mBinding.hostList.setOrientation(LinearLayout.HORIZONTAL);
        // Inflating with attachToParent true appends each item to hostList, in the order the hosts
        // are added.
        ItemPushMultiRecommendTwoBinding item = ItemPushMultiRecommendTwoBinding.inflate(getLayoutInflater(), mBinding.hostList, true);
        showHost(host, item.avatarView, item.nameText, item.priceText);
        return item.getRoot();
    }
}
