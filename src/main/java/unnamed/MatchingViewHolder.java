package unnamed;

import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talrilor.live.R;
import com.talrilor.live.constants.LoadStatus;
import com.talrilor.live.data.source.http.response.RandomMatchEntity;
import com.talrilor.live.databinding.LayoutRandomMatchingBinding;

/**
 * The "matching" overlay over a match page: startMatch lays it over the container, a matched
 * user goes to the listener and takes it away, and stopping (its close button or back) takes it
 * away and tells the page's view model to stop matching.
 */
public class MatchingViewHolder implements MatchingView {

    public interface OnBackPressListener {
        void onBackPress();
    }

    protected final ViewGroup container;
    protected final View root;
    private OnBackPressListener backPressListener;
    private MatchingListener connectedListener;
    private long startTime;
    private LoadStatus matchStatus = LoadStatus.IDLE;

    public MatchingViewHolder(ViewGroup container) {
        this.container = container;
        root = LayoutRandomMatchingBinding.inflate(LayoutInflater.from(container.getContext()), container, false).getRoot();
        // The overlay takes the taps meant for the page below while it shows.
        root.setClickable(true);
        root.findViewById(R.id.matching_close).setOnClickListener(v -> {
            if (backPressListener != null) {
                backPressListener.onBackPress();
            }
        });
    }

    public void setOnBackPressListener(OnBackPressListener listener) {
        backPressListener = listener;
    }

    public void setConnectedListener(MatchingListener listener) {
        connectedListener = listener;
    }

    public boolean isShow() {
        return root.getParent() != null;
    }

    public void startMatch() {
        if (!isShow()) {
            container.addView(root);
        }
        startTime = SystemClock.elapsedRealtime();
        matchStatus = LoadStatus.RUNNING;
    }

    public void stopMatch() {
        if (isShow()) {
            container.removeView(root);
            onMatchStopped();
        }
        matchStatus = LoadStatus.IDLE;
    }

    /** Tells the view model the user stopped matching. */
    protected void onMatchStopped() {
        EventBusManager.getDefault().sendNoMsg("token_stop_heart_match");
    }

    /** Back stops a running match; false when there is none. */
    public boolean handleOnBackPressed() {
        if (isShow()) {
            stopMatch();
            return true;
        }
        return false;
    }

    public void setMatchStatus(LoadStatus status) {
        matchStatus = status;
    }

    public LoadStatus getMatchStatus() {
        return matchStatus;
    }

    /** A match while the overlay shows connects and closes the overlay, so the page takes taps again. */
    public void setMatchedUser(RandomMatchEntity entity) {
        if (entity != null && isShow() && connectedListener != null) {
            matchStatus = LoadStatus.SUCCESS;
            connectedListener.onConnected(entity, getResourceLoadTime());
            if (isShow()) {
                container.removeView(root);
            }
        }
    }

    /** Time since the match started, in ms. */
    public long getResourceLoadTime() {
        return SystemClock.elapsedRealtime() - startTime;
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        if (isShow()) {
            container.removeView(root);
        }
    }
}
