package unnamed;

import android.app.Activity;

/** Opens the offer wall of the reward-video SDK, which this build lacks: it says so. */
public class RewardRequester {

    private static final RewardRequester INSTANCE = new RewardRequester();

    public static RewardRequester getInstance() {
        return INSTANCE;
    }

    public void request(Activity activity) {
        if (activity != null) {
            ToastUtils.showShort(activity, activity.getString(2131887466));
        }
    }
}
