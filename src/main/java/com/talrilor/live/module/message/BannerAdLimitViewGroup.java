package com.talrilor.live.module.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.Random;

/**
 * Holds the native banner ad. After limitAction taps on the ad, each further tap asks the listener
 * for a fresh banner with a chance of showRate percent (0 never).
 */
public class BannerAdLimitViewGroup extends FrameLayout {

    public interface LimitListener {
        void refreshBannerAd();
    }

    private final Random random = new Random();
    private LimitListener limitListener;
    private int limitAction;
    private int showRate;
    private int taps;

    public BannerAdLimitViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLimitListener(LimitListener listener) {
        limitListener = listener;
    }

    public void setLimitAction(int limitAction) {
        this.limitAction = limitAction;
    }

    public void setShowRate(int showRate) {
        this.showRate = showRate;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP && getChildCount() > 0 && ++taps > limitAction
                && random.nextInt(100) < showRate && limitListener != null) {
            limitListener.refreshBannerAd();
        }
        return super.onInterceptTouchEvent(ev);
    }
}
