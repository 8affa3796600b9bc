/*
 * Shows a countdown in the given container until the stored daily open time, measured against
 * server time and refreshed once a second through a Handler. Whether the inflated root is attached
 * to the container doubles as the running flag: startCountDown attaches it and starts the tick
 * chain, and stopCountDown or onDestroy detach it and cancel any pending tick. When the time is up
 * the listener's onFinish is called, and a click on one child asks the listener to open the VIP
 * page.
 */
package com.talrilor.live.module.live.heart;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.talrilor.live.data.source.local.LocalDataSourceImpl;
import com.talrilor.live.databinding.LayoutHeartMatchCountDownBinding;

import java.util.Locale;

import unnamed.ServerTimeManager;

public class DailyCountDownView {
    public LayoutHeartMatchCountDownBinding binding;
    public ViewGroup container;
    public DailyCountDownListener listener;
    /**
     * Created without a Looper argument, so it posts to the looper of the thread that builds this
     * object, which must own the container's views.
     */
    public Handler handler = new Handler();
    public long endTime;


    public DailyCountDownView(@NonNull ViewGroup container) {
        this.container = container;
        binding = LayoutHeartMatchCountDownBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
        initView();
    }

    private void initView() {
        binding.k.setOnClickListener(v -> {
            if (listener != null) {
                listener.startVipPage();
            }
        });
    }

    public boolean isRunning() {
        return binding.getRoot().getParent() != null;
    }

    public void onDestroy() {
        container.removeView(binding.getRoot());
        handler.removeCallbacks(tickRunnable);
    }

    public void setConnectedListener(DailyCountDownListener listener) {
        this.listener = listener;
    }

    public void startCountDown() {
        // An attached root means a tick chain is already running, so returning here keeps a second
        // chain from starting.
        if (binding.getRoot().getParent() != null) {
            return;
        }
        endTime = LocalDataSourceImpl.getInstance().getHeartDailyOpenTime();
        container.addView(binding.getRoot());
        // Clearing first guarantees only one tick is queued at a time.
        handler.removeCallbacks(tickRunnable);
        handler.post(tickRunnable);
    }

    public void stopCountDown() {
        onDestroy();
    }

    public interface DailyCountDownListener {
        void onFinish();

        void startVipPage();
    }

    public Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            long time = endTime - ServerTimeManager.get().getRealTime();
            // At zero onFinish fires once and nothing is reposted; the view stays attached until
            // stopped.
            if (time <= 0) {
                if (listener != null) {
                    listener.onFinish();
                }
            } else {
                // only the part within one day is shown
                time = time % (1000 * 3600 * 24);
                // Example: 90,061,000 ms left becomes 3,661,000 after the modulo, which is 3661 s,
                // so the display reads 01:01:01.
                long second = time / 1000;
                long minute = second / 60;
                long hour = minute / 60;

                minute = minute % 60;
                hour = hour % 24;
                second = second % 60;

                binding.c.setText(String.format(Locale.ENGLISH, "%02d", hour));
                binding.f.setText(String.format(Locale.ENGLISH, "%02d", minute));
                binding.i.setText(String.format(Locale.ENGLISH, "%02d", second));

                // Each tick schedules the next one second later, until time runs out or the
                // callbacks are removed.
                handler.postDelayed(this, 1000);
            }
        }
    };
}
