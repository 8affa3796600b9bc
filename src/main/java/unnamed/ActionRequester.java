/*
 * Shows a reward video for one ad unit, straight away when one is cached, otherwise once caching
 * finishes. While it is up, ActionCounter's reward-ad count makes its dialog and push queries
 * report a blocking page; closing it lowers the count and posts FyberAdEvent(1).
 */
package unnamed;

import android.app.Activity;

import com.talrilor.live.data.eventbus.FyberAdEvent;

/**
 * The free-diamond offer of the home gift icon: it plays the ad SDK's reward video (loaded at
 * once by the stand-in SDK) and reports the reward with FyberAdEvent(1).
 */
public final class ActionRequester {

    private static final ActionRequester INSTANCE = new ActionRequester();
    private static final String UNIT_ID = "REWARD_AD_UNIT_ID";

    public static ActionRequester getInstance() {
        return INSTANCE;
    }

    public void request(Activity activity) {
        // A null activity does nothing, since the failure toast needs it.
        if (activity == null) {
            return;
        }
        RewardAdCallback callback = new RewardAdCallback() {
            @Override
            public void onShow() {
                ActionCounter.getInstance().rewardAdIncrease();
            }

            @Override
            public void onClosed() {
                ActionCounter.getInstance().rewardAdDecrease();
                EventBusManager.getDefault().send(new FyberAdEvent(1), FyberAdEvent.class);
            }

            @Override
            public void onFailed(boolean hasNoSchedule) {
                ToastUtils.showShort(activity, com.talrilor.live.R.string.reward_ad_failed);
            }
        };
        if (AdManager.getInstance().hasReadyRewardAd(UNIT_ID)) {
            AdManager.getInstance().showRewardAd(UNIT_ID, callback, false);
        } else {
            // The loaded ad is shown through the same callback, so counting and the close event
            // work the same either way.
            AdManager.getInstance().cacheRewardAd(UNIT_ID, new RewardAdCallback() {
                @Override
                public void onLoaded() {
                    AdManager.getInstance().showRewardAd(UNIT_ID, callback, false);
                }
            });
        }
    }
}
