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
import com.talrilor.live.module.shop.ShopDialog;

import java.util.ArrayList;

import unnamed.ToastUtils;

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

    /**
     * Adds the hosts as the chat adds a friend from this push, whatever the config's
     * chargeActiveType: a paid request (chargeChatPrice) to each host at once, then the push closes.
     * Short of gold for them all, the chat's recharge opens over the push instead.
     */
    private void addFriends() {
        onClicked();
        DataRepository repository = DataRepository.getInstance();
        if (repository.getUserAsset() < repository.getChargeChatPrice() * hosts.size()) {
            ToastUtils.showShort(VideoChatApp.get(), R.string.balance_too_low);
            ShopDialog.create(10, 2, pageNode).show(getChildFragmentManager());
            return;
        }
        IMViewModel model = VideoChatApp.get().getAppViewModelProvider().get(IMViewModel.class);
        for (FairyBoardResponse host : hosts) {
            model.addFriend(IMUserFactory.createIMUser(host), 1, 0);
        }
        dismissAllowingStateLoss();
    }
}
