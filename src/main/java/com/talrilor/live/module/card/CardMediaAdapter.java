/*
 * Builds one FrameLayout page per ProfileUIEntity when the pager asks for it. Each page gets its
 * cover from Glide and a CardMediaTag, so code holding the page can read its index, the cover
 * component to pair with a player, and the container. The page view itself is the pager's key
 * object, and destroyItem just detaches it again.
 */
package com.talrilor.live.module.card;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.talrilor.live.module.profile.detail.ProfileUIEntity;

import java.util.List;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * A card's media pages: each shows its cover picture; a video page receives the shared VideoView
 * under the cover, which hides once the video plays. A tap on the left or right half of a page is
 * reported to the OnClickAreaListener.
 */
public class CardMediaAdapter extends PagerAdapter {

    /**
     * Read on every getCount and instantiateItem call, so a change to it needs
     * notifyDataSetChanged on the pager before the pager sees it.
     */
    private final List<ProfileUIEntity> list;
    private OnClickAreaListener listener;

    public CardMediaAdapter(List<ProfileUIEntity> list, VideoView videoView) {
        this.list = list;
    }

    public void setOnClickAreaListener(OnClickAreaListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view as its key, so a view matches its key only by
        // identity.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup parent, int position) {
        ProfileUIEntity entity = list.get(position);
        FrameLayout page = new FrameLayout(parent.getContext());
        // The ImageView is placed on the page here by hand; the CoverComponent only switches its
        // visibility as player states arrive.
        CoverComponent cover = new CoverComponent(new ImageView(parent.getContext()));
        cover.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        page.addView(cover.image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Glide.with(cover.image) ties the load to the view, so a load still running is dropped
        // when the view goes away.
        Glide.with(cover.image).load(entity.getCover()).into(cover.image);
        // The tag carries everything needed later to play this page: its index, the cover and the
        // page as container.
        page.setTag(new CardMediaTag(position, cover, page));
        // Returning true for every event, ACTION_DOWN included, keeps the rest of the gesture
        // coming to the page, so its ACTION_UP arrives here.
        page.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
                // Halves split at width / 2. On a 1080 px page, an up at x 539 counts as left, and
                // x 540 counts as right.
                if (event.getX() < v.getWidth() / 2f) {
                    listener.onClickLeftArea(v, entity, position);
                } else {
                    listener.onClickRightArea(v, entity, position);
                }
            }
            return true;
        });
        // PagerAdapter expects the page to be added to the container here; the returned page is
        // the key passed back to isViewFromObject and destroyItem.
        parent.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup parent, int position, @NonNull Object object) {
        parent.removeView((View) object);
    }

    public interface OnClickAreaListener {
        void onClickLeftArea(View view, ProfileUIEntity entity, int position);

        void onClickRightArea(View view, ProfileUIEntity entity, int position);
    }

    /** What the card needs to play a page: its index, its cover and the view to put the player in. */
    public static class CardMediaTag {
        public final int position;
        public final IControlComponent controlComponent;
        public final ViewGroup container;

        /**
         * Built once per page in instantiateItem and stored as the page's tag.
         */
        public CardMediaTag(int position, IControlComponent controlComponent, ViewGroup container) {
            this.position = position;
            this.controlComponent = controlComponent;
            this.container = container;
        }
    }

    /** The page's cover: hidden while its video plays, shown again otherwise. */
    static class CoverComponent implements IControlComponent {
        final ImageView image;

        CoverComponent(ImageView image) {
            this.image = image;
        }

        @Override
        public void attach(@NonNull ControlWrapper controlWrapper) {
        }

        @Override
        public View getView() {
            return null;
        }

        @Override
        public void onVisibilityChanged(boolean isVisible, Animation anim) {
        }

        @Override
        public void onPlayStateChanged(int playState) {
            // Any state other than STATE_PLAYING, paused included, shows the cover again over the
            // player.
            image.setVisibility(playState == VideoView.STATE_PLAYING ? View.GONE : View.VISIBLE);
        }

        @Override
        public void onPlayerStateChanged(int playerState) {
        }

        @Override
        public void setProgress(int duration, int position) {
        }

        @Override
        public void onLockStateChanged(boolean isLocked) {
        }
    }
}
