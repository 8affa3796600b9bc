/*
 * Shows a countdown in the given container until a heartbeat match limit ends, together with an
 * action button whose label and target come from a guide type in the user config. The end time is
 * the stored limit time plus a configured duration, compared each second against server time on a
 * Handler. Attachment of the root view marks whether the countdown is running, just as the start
 * and stop calls imply. A button click sends an event-bus message to open random match or discover
 * and reports a tracking event with action 0 or 1.
 */
package com.talrilor.live.module.live.heart;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.talrilor.live.R;
import com.talrilor.live.data.eventbus.RandomMatchEvent;
import com.talrilor.live.data.source.local.LocalDataSourceImpl;
import com.talrilor.live.databinding.LayoutHeartMatchLimitBinding;

import java.util.Locale;

import org.json.JSONObject;

import unnamed.ServerTimeManager;
import unnamed.AppLogger;
import unnamed.PageConfigChecker;
import unnamed.EventTracker;
import unnamed.EventBusManager;
import unnamed.HeartMatchLimitHelper;

public class MatchLimitCountDownView {
    public LayoutHeartMatchLimitBinding binding;
    public ViewGroup container;
    public MatchLimitListener listener;
    public Handler handler = new Handler();
    public long endTime;


    public MatchLimitCountDownView(@NonNull ViewGroup container) {
        this.container = container;
        binding = LayoutHeartMatchLimitBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
        initView();
    }

    private void initView() {
        // The type is read once here and captured by the click lambda, so a later config change
        // only takes effect in a newly built view.
        int type = LocalDataSourceImpl.getInstance().getUserConfig().getHeartbeatMatchGuide();
        // Type 1 always shows random call, type 2 shows discover when available and random call
        // otherwise, and any other type hides the button; INVISIBLE keeps its layout space, and a
        // click then does nothing.
        if (type == 1) {
            binding.b.setText(container.getContext().getText(R.string.heart_randomcall));
        } else if (type == 2) {
            if (PageConfigChecker.hasDiscover()) {
                binding.b.setText(container.getContext().getText(R.string.heart_snap));
            } else {
                binding.b.setText(container.getContext().getText(R.string.heart_randomcall));
            }
        } else {
            binding.b.setVisibility(View.INVISIBLE);
        }
        binding.b.setOnClickListener(v -> {
            if (type == 1) {
                goMatchPage();
            } else if (type == 2) {
                // Availability is checked again at click time, so the target follows the current
                // answer even if it differs from the one used to pick the label.
                if (PageConfigChecker.hasDiscover()) {
                    goDiscoverPage();
                } else {
                    goMatchPage();
                }
            }
        });

    }

    private void goMatchPage() {
        EventBusManager.getDefault().send(new RandomMatchEvent("heart_limit"), RandomMatchEvent.class);
        // The navigation event is already sent, so a tracking failure is only logged and does not
        // block the page change.
        try {
            JSONObject object = new JSONObject();
            object.put("action", String.valueOf(0));
            EventTracker.getInstance().sendEvent("heartbeat_limit_click", object);
        } catch (Exception e) {
            AppLogger.e(e);
        }
    }

    private void goDiscoverPage() {
        EventBusManager.getDefault().sendNoMsg("token_go_discover");
        try {
            JSONObject object = new JSONObject();
            // The same tracking event name is used for both targets; action "1" marks discover and
            // "0" marks random match.
            object.put("action", String.valueOf(1));
            EventTracker.getInstance().sendEvent("heartbeat_limit_click", object);
        } catch (Exception e) {
            AppLogger.e(e);
        }
    }

    public boolean isRunning() {
        return binding.getRoot().getParent() != null;
    }

    public void onDestroy() {
        container.removeView(binding.getRoot());
        handler.removeCallbacks(tickRunnable);
    }

    public void setCountDownListener(MatchLimitListener listener) {
        this.listener = listener;
    }

    public void startCountDown() {
        if (binding.getRoot().getParent() != null) {
            return;
        }
        // Example: a stored limit time of 1,000,000 plus a configured 3,600,000 gives 4,600,000;
        // both must be in the same milliseconds that getRealTime returns.
        endTime = LocalDataSourceImpl.getInstance().getHeartMatchLimitTime() + HeartMatchLimitHelper.getHeartbeatMatchTimeConfiguration();
        container.addView(binding.getRoot());
        // Clearing before posting keeps only one tick chain queued.
        handler.removeCallbacks(tickRunnable);
        handler.post(tickRunnable);
    }

    public void stopCountDown() {
        onDestroy();
    }

    public interface MatchLimitListener {
        void onFinish();
    }

    public Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            long time = endTime - ServerTimeManager.get().getRealTime();
            // At zero onFinish is called once and no further tick is posted, so the displayed
            // digits keep their last values.
            if (time <= 0) {
                if (listener != null) {
                    listener.onFinish();
                }
            } else {
                long second = time / 1000;
                long minute = second / 60;
                // Hours are not wrapped at 24 here: 93,784,000 ms gives 93,784 s, then 1,563 min
                // and 26 h, which shows as 26:03:04; %02d only pads, so 100 or more hours prints
                // three digits.
                long hour = minute / 60;

                minute = minute % 60;
                second = second % 60;

                binding.f.setText(String.format(Locale.ENGLISH, "%02d", hour));
                binding.g.setText(String.format(Locale.ENGLISH, "%02d", minute));
                binding.h.setText(String.format(Locale.ENGLISH, "%02d", second));

                // Reposting itself every second keeps the display current until the time ends or
                // the callbacks are removed.
                handler.postDelayed(this, 1000);
            }
        }
    };
}
