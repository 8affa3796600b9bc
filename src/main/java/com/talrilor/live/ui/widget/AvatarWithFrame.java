/*
 * Frame layout holding a squircle avatar with a frame image on top of it, and the frame starts
 * hidden. setAvatarFrameVisible shows or hides the frame either at once or with an alpha fade.
 */
package com.talrilor.live.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.talrilor.live.R;

/** A squircle avatar with a VIP frame drawn over it; the frame is hidden until asked for. */
public class AvatarWithFrame extends FrameLayout {

    private final SquircleImageView avatarView;
    private final ImageView frameView;

    public AvatarWithFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        avatarView = new SquircleImageView(context, null);
        avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        frameView = new ImageView(context);
        frameView.setImageResource(R.drawable.avatar_vip_frame);
        frameView.setVisibility(View.GONE);
        addView(avatarView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The frame is added after the avatar so it draws above it.
        addView(frameView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public SquircleImageView getAvatarView() {
        return avatarView;
    }

    public void setAvatarFrameVisible(boolean visible) {
        setAvatarFrameVisible(visible, false);
    }

    /** Shows or hides the frame, fading it when animate is true. */
    public void setAvatarFrameVisible(boolean visible, boolean animate) {
        // Cancelling first stops a running hide fade. Its end action runs only when the fade ends
        // normally, so it cannot set GONE after a later show.
        frameView.animate().cancel();
        if (!animate) {
            // Alpha is reset because a cancelled fade may have left it between 0 and 1.
            frameView.setAlpha(1f);
            frameView.setVisibility(visible ? View.VISIBLE : View.GONE);
        } else if (visible) {
            // The fade-in starts from 0 so it does not jump in partly visible.
            frameView.setAlpha(0f);
            frameView.setVisibility(View.VISIBLE);
            frameView.animate().alpha(1f).start();
        } else {
            // The hide fades from the current alpha and sets GONE only once the fade completes.
            frameView.animate().alpha(0f).withEndAction(() -> frameView.setVisibility(View.GONE)).start();
        }
    }

    public void showAvatarFrame() {
        // This shows the frame without a fade.
        setAvatarFrameVisible(true);
    }
}
