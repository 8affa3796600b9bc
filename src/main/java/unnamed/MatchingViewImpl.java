package unnamed;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.talrilor.live.R;

/**
 * The random match's overlay: it pulses while matching, may offer a reward video while the
 * wait goes on, and stops the random match (not the heartbeat one) when closed.
 */
public class MatchingViewImpl extends MatchingViewHolder {

    private final View watchAd;
    private ObjectAnimator animator;

    public MatchingViewImpl(ViewGroup container) {
        super(container);
        watchAd = root.findViewById(R.id.matching_watch_ad);
        watchAd.setOnClickListener(v -> {
            watchAd.setVisibility(View.GONE);
            if (v.getContext() instanceof Activity) {
                ActionRequester.getInstance().request((Activity) v.getContext());
            }
        });
    }

    @Override
    protected void onMatchStopped() {
        stopMatchAnimator();
        watchAd.setVisibility(View.GONE);
        EventBusManager.getDefault().sendNoMsg("token_stop_random_match");
    }

    public void startMatchAnimator() {
        if (animator == null) {
            animator = ObjectAnimator.ofFloat(root, View.ALPHA, 1f, 0.6f);
            animator.setDuration(800);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.setRepeatCount(ValueAnimator.INFINITE);
        }
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    public void stopMatchAnimator() {
        if (animator != null) {
            animator.cancel();
            root.setAlpha(1f);
        }
    }

    /** Offers a reward video while the match is still looking. */
    public void showWatchAdLayout() {
        watchAd.setVisibility(View.VISIBLE);
    }

    /** Back while the reward offer shows closes the offer too. */
    public void onRewardAdBackPress() {
        watchAd.setVisibility(View.GONE);
    }

    /** The match arrived in the background: this side stops publishing and matching. */
    public void stopPublish() {
        stopMatch();
    }

    @Override
    public void onDestroy() {
        stopMatchAnimator();
        super.onDestroy();
    }
}
