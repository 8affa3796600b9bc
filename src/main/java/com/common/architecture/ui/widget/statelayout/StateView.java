package com.common.architecture.ui.widget.statelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A page-state overlay: a spinner while loading, a text when empty, a tap-to-retry text on
 * failure, and nothing (gone) once the content is shown.
 */
public class StateView extends FrameLayout {

    public interface OnRetryClickListener {
        void onRetryClick();
    }

    private final ProgressBar loading;
    private final TextView message;
    private OnRetryClickListener retryListener;

    public StateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loading = new ProgressBar(context);
        message = new TextView(context);
        message.setGravity(Gravity.CENTER);
        addView(loading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(message, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        message.setOnClickListener(v -> {
            if (retryListener != null && message.getTag() != null) {
                retryListener.onRetryClick();
            }
        });
        showContent();
    }

    public void setOnRetryClickListener(OnRetryClickListener listener) {
        retryListener = listener;
    }

    public void showContent() {
        setVisibility(View.GONE);
    }

    public void showLoading() {
        show(true, null, false);
    }

    public void showEmpty() {
        show(false, "No data", false);
    }

    public void showRetry() {
        show(false, "Network error, tap to retry", true);
    }

    private void show(boolean spinning, CharSequence text, boolean retry) {
        setVisibility(View.VISIBLE);
        loading.setVisibility(spinning ? View.VISIBLE : View.GONE);
        message.setVisibility(text == null ? View.GONE : View.VISIBLE);
        message.setText(text);
        message.setTag(retry ? Boolean.TRUE : null);
    }
}
