package unnamed;

import com.android.im.model.notify.SingleNotifyInfo;

import java.util.List;

/** System notices of the IM server about a live call (report guide, violation warning). */
public interface SysNotifyHandler {
    void onLiveReport(List<SingleNotifyInfo> notifyInfo);
}
