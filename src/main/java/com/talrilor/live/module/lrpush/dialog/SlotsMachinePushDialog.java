package com.talrilor.live.module.lrpush.dialog;

import com.talrilor.live.data.source.http.response.CommodityResponse;
import com.talrilor.live.data.source.http.response.FairyBoardResponseData;

/** Push offering a slot-machine spin for a prize. */
public class SlotsMachinePushDialog extends PushHostsDialog {
    public interface OnSlotListener {
        void startSlot();
    }

    private CommodityResponse.Data prize;
    private OnSlotListener onSlotListener;

    public SlotsMachinePushDialog(String pageNode) {
        super(pageNode);
    }

    public static SlotsMachinePushDialog create(FairyBoardResponseData hosts, CommodityResponse.Data prize, String pageNode) {
        SlotsMachinePushDialog dialog = new SlotsMachinePushDialog(pageNode);
        dialog.prize = prize;
        return dialog;
    }

    public void setOnSlotListener(OnSlotListener listener) {
        onSlotListener = listener;
    }

    @Override
    protected CharSequence text() {
        return String.valueOf(prize.getValue());
    }

    @Override
    protected void onView() {
        if (onSlotListener != null) onSlotListener.startSlot();
    }
}
