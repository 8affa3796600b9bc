/*
 * Offers a slot-machine spin over a list of hosts and a prize. initView first shows the first
 * host's avatar with a spin button. A spin notifies the optional listener and animates the avatar
 * through the hosts before it stops on a random one. It then shows that host and the prize, and
 * turns the button into a call to that host. onDestroyView stops a running reel so its end handler
 * never touches a destroyed view.
 */
package com.talrilor.live.module.lrpush.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

import com.talrilor.live.R;
import com.talrilor.live.data.source.http.response.CommodityResponse;
import com.talrilor.live.data.source.http.response.FairyBoardResponseData;
import com.talrilor.live.databinding.DialogPushSingleRecommendBinding;

import unnamed.RandomUtils;

/**
 * Push offering a slot-machine spin for a prize, on the single host's layout: a spin turns the
 * reel over the hosts' avatars, lands on one at random and shows the prize; the button then calls
 * the landed host.
 */
public class SlotsMachinePushDialog extends PushHostsDialog<DialogPushSingleRecommendBinding> {
    public interface OnSlotListener {
        void startSlot();
    }

    private CommodityResponse.Data prize;
    private OnSlotListener onSlotListener;
    private ValueAnimator reel;

    public SlotsMachinePushDialog(String pageNode) {
        super(pageNode);
    }

    public static SlotsMachinePushDialog create(FairyBoardResponseData hosts, CommodityResponse.Data prize, String pageNode) {
        SlotsMachinePushDialog dialog = new SlotsMachinePushDialog(pageNode);
        // Copies the records into the inherited list. initView reads index 0 and the spin takes
        // the list size, so the records must not be empty.
        dialog.hosts.addAll(hosts.getRecords());
        dialog.prize = prize;
        return dialog;
    }

    public void setOnSlotListener(OnSlotListener listener) {
        onSlotListener = listener;
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_push_single_recommend;
    }

    @Override
    public void initView(View root) {
        super.initView(root);
        mBinding.titleText.setText(R.string.push_slot_title);
        // Until a spin, the first host's avatar stands in for the reel.
        loadAvatar(hosts.get(0), mBinding.avatarView);
        mBinding.nameText.setText(R.string.push_slot_hosts);
        mBinding.actionButton.setText(R.string.push_spin);
        mBinding.actionButton.setOnClickListener(v -> spin());
    }

    /** Counts the click and turns the reel twice round the hosts, then on to the one it lands on. */
    private void spin() {
        // The listener is optional and hears of each spin before the reel starts.
        if (onSlotListener != null) onSlotListener.startSlot();
        // Disabled until the reel ends, so a second tap cannot start another spin while one runs.
        mBinding.actionButton.setEnabled(false);
        int landed = RandomUtils.getRandom(hosts.size());
        // The reel passes through the list twice and then stops on the landed host. With 3 hosts
        // and landed = 1 it counts 0 to 7, and each value v shows host v % 3, so the last value
        // shows host 7 % 3 = 1.
        reel = ValueAnimator.ofInt(0, 2 * hosts.size() + landed);
        reel.setDuration(2000);
        reel.addUpdateListener(animation -> loadAvatar(hosts.get((int) animation.getAnimatedValue() % hosts.size()), mBinding.avatarView));
        reel.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The end handler replaces the reel's last avatar with the full host view, shows
                // the prize and rebinds the button to call the landed host.
                showHost(hosts.get(landed), mBinding.avatarView, mBinding.nameText, mBinding.priceText);
                mBinding.infoText.setText(getString(R.string.push_slot_prize, prize.getValue()));
                mBinding.actionButton.setText(R.string.call);
                mBinding.actionButton.setEnabled(true);
                mBinding.actionButton.setOnClickListener(v -> call(hosts.get(landed)));
            }
        });
        reel.start();
    }

    @Override
    public void onDestroyView() {
        if (reel != null) {
            // Listeners are removed before cancel because cancel fires onAnimationEnd, which would
            // write to the binding after the view is gone.
            reel.removeAllListeners();
            reel.cancel();
        }
        super.onDestroyView();
    }
}
