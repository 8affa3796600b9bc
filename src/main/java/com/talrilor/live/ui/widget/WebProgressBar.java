/*
 * Shows WebView load progress as a coloured child whose width is that share of the bar's width;
 * below 100 shows the bar, 100 or more fills and hides it. The indicator is made once, in the
 * constructor, through offerIndicator.
 */
package com.talrilor.live.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import unnamed.IndicatorView;
import unnamed.WebProgressView;

/** A thin bar over a WebView that fills as the page loads and hides once it has loaded. */
public class WebProgressBar extends FrameLayout implements WebProgressView {

    private final IndicatorView indicator;

    public WebProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicator = offerIndicator();
        // It starts at zero width and always fills the bar's height.
        addView(indicator, new LayoutParams(0, LayoutParams.MATCH_PARENT));
    }

    @Override
    public IndicatorView offerIndicator() {
        IndicatorView view = new IndicatorView(getContext());
        view.setBackgroundColor(Color.parseColor("#A900FF"));
        return view;
    }

    @Override
    public void progress(WebView webView, int progress) {
        if (progress >= 100) {
            setProgress(100);
            finish();
        } else {
            showIndicator();
            setProgress(progress);
        }
    }

    @Override
    public void setProgress(int progress) {
        LayoutParams params = (LayoutParams) indicator.getLayoutParams();
        // Integer arithmetic truncates: 1080 pixels at 37 gives 399; before layout the width is 0,
        // so nothing shows.
        params.width = getWidth() * progress / 100;
        indicator.setLayoutParams(params);
    }

    @Override
    public void showIndicator() {
        setVisibility(View.VISIBLE);
    }

    @Override
    public void finish() {
        setVisibility(View.GONE);
    }
}
