package com.talrilor.live.ui.widget.guide;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A one-time hint over a screen: a full-screen dialog with the guide layout over a coloured
 * backdrop, pointing at a focus view. The layout's callback wires the guide's own views.
 */
public class NoviceGuide {

    public interface OnLayoutInflatedListener {
        void onLayoutInflated(Dialog dialog, View view);
    }

    public interface DismissCallBack {
        void onDismiss();
    }

    private final Builder builder;
    private Dialog dialog;

    private NoviceGuide(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        Activity activity = builder.relyActivity != null ? builder.relyActivity : builder.activity;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        View view = LayoutInflater.from(activity).inflate(builder.layoutId, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(builder.bgColor));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        dialog.setCancelable(builder.dismissOnBack);
        dialog.setOnDismissListener(d -> {
            if (builder.dismissCallBack != null) {
                builder.dismissCallBack.onDismiss();
            }
        });
        if (builder.layoutListener != null) {
            builder.layoutListener.onLayoutInflated(dialog, view);
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public static class Builder {
        private final Activity activity;
        private Activity relyActivity;
        private View focusView;
        private float radius;
        private int bgColor = Color.parseColor("#99000000");
        private boolean dismissOnBack = true;
        private int layoutId;
        private OnLayoutInflatedListener layoutListener;
        private DismissCallBack dismissCallBack;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /** The view the guide points at. */
        public Builder focusView(View focusView) {
            this.focusView = focusView;
            return this;
        }

        /** Corner radius of the highlight around the focus view. */
        public Builder setRadius(float radius) {
            this.radius = radius;
            return this;
        }

        /** The activity the guide's window belongs to. */
        public Builder setRelyActivity(Activity relyActivity) {
            this.relyActivity = relyActivity;
            return this;
        }

        public Builder setBgColor(int bgColor) {
            this.bgColor = bgColor;
            return this;
        }

        public Builder setDismissOnBack(boolean dismissOnBack) {
            this.dismissOnBack = dismissOnBack;
            return this;
        }

        public Builder setLayout(int layoutId, OnLayoutInflatedListener listener) {
            this.layoutId = layoutId;
            this.layoutListener = listener;
            return this;
        }

        public Builder setDismissCallBack(DismissCallBack dismissCallBack) {
            this.dismissCallBack = dismissCallBack;
            return this;
        }

        public NoviceGuide build() {
            return new NoviceGuide(this);
        }
    }
}
