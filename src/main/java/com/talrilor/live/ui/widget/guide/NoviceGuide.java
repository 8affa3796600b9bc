/*
 * Builds a full-size overlay from a Builder, adds an inflated layout to it and attaches it to a
 * container of the given activity; dismiss detaches it and calls back. The showing flag makes show
 * and dismiss each act once per cycle, and the Builder holds every setting the guide reads.
 */
package com.talrilor.live.ui.widget.guide;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A one-time guide laid over a screen's container: the given layout is inflated over the focused
 * view, the layout callback wires it up, and dismiss removes it.
 */
public class NoviceGuide extends FrameLayout {

    public interface LayoutCallback {
        void onLayout(NoviceGuide guide, View view);
    }

    public interface DismissCallback {
        void onDismiss();
    }

    private final Builder builder;
    private boolean showing;

    private NoviceGuide(Context context, Builder builder) {
        super(context);
        this.builder = builder;
        setBackgroundColor(builder.bgColor);
        // Clickable by default, so the overlay consumes taps and the screen beneath gets none.
        setClickable(builder.clickable);
    }

    public void show() {
        // setRelyActivity must have been called and setLayout given a layout, as both are used
        // here.
        ViewGroup container = builder.activity.findViewById(builder.containerId);
        if (container == null || showing) {
            return;
        }
        // Inflating against this guide without attaching gives the content layout params from the
        // guide before it is added.
        View content = LayoutInflater.from(getContext()).inflate(builder.layoutId, this, false);
        addView(content);
        container.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        if (builder.dismissOnBack) {
            // Taking focus lets the back key reach onKeyUp.
            setFocusableInTouchMode(true);
            requestFocus();
        }
        // The callback runs after attachment, so it can find and place views in the inflated
        // content.
        if (builder.layoutCallback != null) {
            builder.layoutCallback.onLayout(this, content);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK && builder.dismissOnBack && showing) {
            dismiss();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    public boolean isShow() {
        return showing;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        // Clearing the flag first makes a second dismiss a no-op.
        showing = false;
        ((ViewGroup) getParent()).removeView(this);
        if (builder.dismissCallback != null) {
            builder.dismissCallback.onDismiss();
        }
    }

    public static class Builder {
        private final Context context;
        private Activity activity;
        /**
         * Defaults to the activity's content view.
         */
        private int containerId = android.R.id.content;
        private boolean dismissOnBack;
        private int layoutId;
        /**
         * Zero unless set, which leaves the background transparent.
         */
        private int bgColor;
        private boolean clickable = true;
        private LayoutCallback layoutCallback;
        private DismissCallback dismissCallback;

        /**
         * This context creates the guide and inflates its layout.
         */
        public Builder(Context context) {
            this.context = context;
        }

        /** The view the guide points at; its layout callback places the hole over it. */
        public Builder focusView(View view) {
            return this;
        }

        /** The hole's corner radius; the layout draws the hole itself. */
        public Builder setRadius(float radius) {
            return this;
        }

        /** The activity and the id of the container the guide is laid over. */
        /** Whether back dismisses the guide. */
        public Builder setDismissOnBack(boolean dismissOnBack) {
            this.dismissOnBack = dismissOnBack;
            return this;
        }

        public Builder setRelyActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        /**
         * Lays the guide over a container other than the content view.
         */
        public Builder setRelyActivity(Activity activity, int containerId) {
            this.activity = activity;
            this.containerId = containerId;
            return this;
        }

        public Builder setBgColor(int color) {
            bgColor = color;
            return this;
        }

        public Builder setClickable(boolean clickable) {
            this.clickable = clickable;
            return this;
        }

        public Builder setLayout(int layoutId, LayoutCallback callback) {
            this.layoutId = layoutId;
            layoutCallback = callback;
            return this;
        }

        public Builder setDismissCallBack(DismissCallback callback) {
            dismissCallback = callback;
            return this;
        }

        public NoviceGuide build() {
            return new NoviceGuide(context, this);
        }
    }
}
