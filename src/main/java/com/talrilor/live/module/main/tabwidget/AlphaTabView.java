package com.talrilor.live.module.main.tabwidget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.TabProgress;

/**
 * One tab of the main bar: an icon over a label. The icon and label are taken from the layout's
 * android:src and android:text.
 */
public class AlphaTabView extends LinearLayout implements TabProgress {

    private static final int[] ATTRS = {android.R.attr.src, android.R.attr.text};
    private static final int COLOR_LIGHT = Color.WHITE;
    /** The label's other colour: an accent that stays readable on the dark bar. */
    private static final int COLOR_ACCENT = Color.parseColor("#FF6F9C");

    private final ImageView iconView;
    private final TextView textView;
    private Drawable normalIcon;
    private ObjectAnimator refreshAnimator;

    public AlphaTabView(Context context) {
        this(context, null);
    }

    public AlphaTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        iconView = new ImageView(context);
        int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, getResources().getDisplayMetrics());
        addView(iconView, new LayoutParams(iconSize, iconSize));
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        normalIcon = a.getDrawable(0);
        textView.setText(a.getText(1));
        a.recycle();
        iconView.setImageDrawable(normalIcon);
        onProgress(0f, true);
    }

    public CharSequence getText() {
        return textView.getText();
    }

    /**
     * progress 0..1 fades the tab in; selected draws it white (over the live page), otherwise in
     * the accent (on tabs 0 and 2); both read on the dark bar.
     */
    @Override
    public void onProgress(float progress, boolean selected) {
        float alpha = 0.6f + 0.4f * Math.max(0f, Math.min(1f, progress));
        iconView.setAlpha(alpha);
        textView.setAlpha(alpha);
        textView.setTextColor(selected ? COLOR_LIGHT : COLOR_ACCENT);
    }

    /** Back to the plain icon, as when the pager rests on the centre page. */
    public void setIconCenter() {
        iconView.setImageDrawable(normalIcon);
    }

    /** The plain icon at full strength. */
    public void setIconSelect() {
        iconView.setImageDrawable(normalIcon);
        iconView.setAlpha(1f);
    }

    /** The plain icon, dimmed. */
    public void setIconUnSelect() {
        iconView.setImageDrawable(normalIcon);
        iconView.setAlpha(0.6f);
    }

    /** Shows the tab's coloured (selected) icon. */
    public void setColorTab(int drawableRes) {
        iconView.setImageResource(drawableRes);
        iconView.setAlpha(1f);
    }

    public boolean isRefreshShow() {
        return refreshAnimator != null && refreshAnimator.isRunning();
    }

    public void stopRefreshAnim() {
        if (refreshAnimator != null) {
            refreshAnimator.cancel();
            refreshAnimator = null;
        }
        iconView.setRotation(0f);
    }
}
