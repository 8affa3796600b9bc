package com.talrilor.live.module.lrpush.dialog;

import android.view.View;

import com.talrilor.live.R;
import com.talrilor.live.app.VideoChatApp;
import com.talrilor.live.data.DataRepository;
import com.talrilor.live.data.IMViewModel;
import com.talrilor.live.data.im.IMUserFactory;
import com.talrilor.live.data.source.http.response.FairyBoardResponseData.FairyBoardResponse;
import com.talrilor.live.databinding.DialogPushAddFirendBinding;
import com.talrilor.live.databinding.ItemPushAddFriendBinding;

import java.util.ArrayList;

/** Push suggesting hosts to add as friends: its button sends each a friend request. */
public class AddFriendPushDialog extends PushHostsDialog<DialogPushAddFirendBinding> {
    public AddFriendPushDialog(String pageNode) {
        super(pageNode);
    }

    public static AddFriendPushDialog create(ArrayList<FairyBoardResponse> hosts, String pageNode) {
        AddFriendPushDialog dialog = new AddFriendPushDialog(pageNode);
        dialog.hosts.addAll(hosts);
        return dialog;
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_push_add_firend;
    }

    @Override
    public void initView(View root) {
        super.initView(root);
        for (FairyBoardResponse host : hosts) {
            ItemPushAddFriendBinding item = ItemPushAddFriendBinding.inflate(getLayoutInflater(), mBinding.hostList, true);
            showHost(host, item.avatarView, item.nameText, null);
        }
        mBinding.addButton.setOnClickListener(v -> addFriends());
    }

    /** The chat's friend request to each host, paid where the config's chargeActiveType is auto-charge (1). */
    private void addFriends() {
        onClicked();
        int charge = DataRepository.getInstance().getChargeActiveType() == 1 ? 1 : 0;
        IMViewModel model = VideoChatApp.get().getAppViewModelProvider().get(IMViewModel.class);
        for (FairyBoardResponse host : hosts) {
            model.addFriend(IMUserFactory.createIMUser(host), charge, 0);
        }
        dismissAllowingStateLoss();
    }
}
