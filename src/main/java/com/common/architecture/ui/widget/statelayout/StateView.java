package com.common.architecture.ui.widget.statelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrilor.live.R;

/**
 * A state overlay placed over a content view: showContent() hides it, showLoading() shows a
 * spinner, showEmpty() a no-data text and showRetry() an error text that calls the retry listener
 * when tapped. It starts in the content state.
 */
public class StateView extends FrameLayout {

    public interface OnRetryClickListener {
        void onRetryClick();
    }

    private final ProgressBar progressBar;
    private final TextView messageView;
    private OnRetryClickListener onRetryClickListener;

    public StateView(@NonNull Context context) {
        this(context, null);
    }

    public StateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        addView(messageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        showContent();
    }

    public void setOnRetryClickListener(OnRetryClickListener listener) {
        onRetryClickListener = listener;
    }

    public void showContent() {
        setOnClickListener(null);
        setClickable(false);
        setVisibility(GONE);
    }

    public void showLoading() {
        show(true, 0);
    }

    public void showEmpty() {
        show(false, R.string.state_view_empty);
    }

    public void showRetry() {
        show(false, R.string.state_view_retry);
        setOnClickListener(v -> {
            if (onRetryClickListener != null) {
                onRetryClickListener.onRetryClick();
            }
        });
    }

    private void show(boolean loading, int textId) {
        setOnClickListener(null);
        // Clickable even without a listener, so touches do not reach the content below.
        setClickable(true);
        progressBar.setVisibility(loading ? VISIBLE : GONE);
        messageView.setVisibility(loading ? GONE : VISIBLE);
        if (!loading) {
            messageView.setText(textId);
        }
        setVisibility(VISIBLE);
    }
}
