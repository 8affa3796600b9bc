/*
 * Binds a swipeable stack of user cards, each with a media pager, action buttons and an online
 * badge, and routes the card actions to a CardListener. One VideoView and controller are shared by
 * every card: startPlay pulls the player out of its current parent and places it on the first
 * media page of the card being shown. The first full bind of a record (its update flag set) resets
 * the player, checks the one-time guide and the daily card limit, and starts playback. When the
 * limit is hit, a blurred cover with a countdown to the end of the server day is shown, and
 * startPlay is blocked until the countdown finishes.
 */
package com.talrilor.live.module.card;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.common.architecture.utils.DateUtil;
import com.talrilor.live.R;
import com.talrilor.live.app.VideoChatApp;
import com.talrilor.live.data.source.http.request.NewFeedUserResponse;
import com.talrilor.live.data.source.http.response.UserConfigResponse;
import com.talrilor.live.data.source.local.LocalDataSourceImpl;
import com.talrilor.live.databinding.AdapterItemCardBinding;
import com.talrilor.live.module.common.CommonContainerActivity;
import com.talrilor.live.module.profile.detail.ProfileUIEntity;
import com.talrilor.live.ui.base.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import unnamed.AgeUtils;
import unnamed.AvatarUrlUtil;
import unnamed.CardEventTracker;
import unnamed.CircleCropTransform;
import unnamed.CountDownTimer;
import unnamed.CountDownTimerListener;
import unnamed.EventBusManager;
import unnamed.PageJumpEvent;
import unnamed.PageRecorder;
import unnamed.PreloadManager;
import unnamed.RadiusTransform;
import unnamed.ServerTimeManager;
import unnamed.ThreadUtils;
import unnamed.ViewUtils;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * Holds the shared player, timer and limit state that every view holder reads and writes through
 * the outer instance.
 */
public class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardViewHolder> {
    /**
     * Only one countdown lives at a time: showLimit resets any previous timer before creating a
     * new one, and release stops it.
     */
    public CountDownTimer countDownTimer;
    public ArrayList<NewFeedUserResponse.Records> records;
    public RecyclerView recyclerView;
    /**
     * A single player instance that is moved between cards instead of one player per card.
     */
    public final VideoView videoView;
    public final CardVideoController videoController;

    public final PreloadManager preloadManager;
    /**
     * Media page index, not adapter position, last started by startPlay; -1 until something plays.
     * It is also passed to the preload manager when page scrolling starts and stops.
     */
    public int playingPosition = -1;
    public int lastPosition = -1;
    public CardListener listener;

    /**
     * Set while today's card count is at or above the configured limit; startPlay returns early
     * while it is true, and the countdown's onFinish clears it.
     */
    public boolean limitReached;

    public CardAdapter(ArrayList<NewFeedUserResponse.Records> records,
                       VideoView videoView,
                       CardVideoController videoController,
                       PreloadManager preloadManager) {
        this.records = records;
        this.videoView = videoView;
        this.videoController = videoController;
        this.preloadManager = preloadManager;
    }

    /**
     * The insert range starts at the new size minus the added count: with 10 records and 5 added,
     * items 10 to 14 are announced. Nothing happens while records is null.
     */
    public void addData(ArrayList<NewFeedUserResponse.Records> data) {
        if (records != null) {
            records.addAll(data);
            notifyItemRangeInserted(getData().size() - data.size(), data.size());
        }
    }

    /**
     * The adapter may be attached only once; a second call throws even if it passes the same
     * RecyclerView.
     */
    public void bindToRecyclerView(RecyclerView recyclerView) {
        if (getRecyclerView() != null) {
            throw new RuntimeException("Don't bind twice");
        } else {
            this.setRecyclerView(recyclerView);
            this.getRecyclerView().setAdapter(this);
        }
    }

    public ArrayList<NewFeedUserResponse.Records> getData() {
        return this.records;
    }

    public int getItemCount() {
        return this.records == null ? 0 : this.records.size();
    }

    public RecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    public void release() {
        if (countDownTimer != null) {
            countDownTimer.reset();
        }
    }

    /**
     * Removes the record and animates just that item away; later items shift down, so holders must
     * read getAdapterPosition() rather than a stored index.
     */
    public void removeData(int position) {
        if (records != null) {
            records.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void setCardListener(CardListener listener) {
        this.listener = listener;
    }

    /**
     * Empties the previously held list before replacing the reference with data, then redraws
     * every item.
     */
    public void setData(ArrayList<NewFeedUserResponse.Records> data) {
        this.records.clear();
        this.records = data;
        notifyDataSetChanged();
    }

    private void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * The flag makes the next convert for this record run the first-show work (player reset,
     * guide, limit check, autoplay, receive event).
     */
    public void updateCardView(NewFeedUserResponse.Records record, int position) {
        record.setUpdate(true);
        notifyItemChanged(position);
    }

    public void onBindViewHolder(@NonNull CardAdapter.CardViewHolder holder, int position) {
        holder.convert(this.records.get(position));
    }

    @NonNull
    public CardAdapter.CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AdapterItemCardBinding binding = AdapterItemCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CardViewHolder(binding);
    }

    private Intent getOpenIntent(Context context, String fragmentName, Bundle bundle) {
        Intent intent = new Intent(context, CommonContainerActivity.class);
        intent.putExtra("fragment", fragmentName);
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }
        return intent;
    }

    /**
     * Callbacks for the card buttons and for the guide and limit-timer overlays; every call site
     * checks for a null listener first.
     */
    public interface CardListener {
        void closeCard(NewFeedUserResponse.Records record, int position);

        void likeCard(NewFeedUserResponse.Records record, int position);

        void startCall(NewFeedUserResponse.Records record, int position);

        void showReport(NewFeedUserResponse.Records record, int position);

        void showGuide();

        void hideGuide();

        void startTimer();

        void finishTimer();
    }

    /**
     * Binds one record; the media list and page listener are rebuilt on every convert because
     * holders are recycled between records.
     */
    public class CardViewHolder extends BaseViewHolder<NewFeedUserResponse.Records, AdapterItemCardBinding> {
        public boolean guideShowing;
        /**
         * Page order is the video (if any), then the avatar, then each image; startPlay indexes
         * this list by page position.
         */
        public ArrayList<ProfileUIEntity> mediaList;
        /**
         * Kept so the listener from the previous bind can be detached before a new one is added.
         */
        private ViewPager.OnPageChangeListener pageChangeListener;

        public CardViewHolder(AdapterItemCardBinding viewBinding) {
            super(viewBinding);
        }

        @Override
        public void convert(NewFeedUserResponse.Records record) {
            // Each bind rewires every click listener with the current record, so callbacks always
            // receive the record now shown, plus the live adapter position.
            super.convert(record);
            this.binding.z.setText(record.getName());
            this.binding.w.setText(AvatarUrlUtil.getCountryNameSafety(context, record.getCountry()));
            this.binding.l.setImageBitmap(AvatarUrlUtil.getCountryBitmapSafety(context, record.getCountry()));
            this.binding.C.setText(AgeUtils.getAge(record.getBirthday()));
            this.binding.C.setCompoundDrawablesRelativeWithIntrinsicBounds(record.getGender() == 1 ? R.drawable.ic_gender_female : R.drawable.ic_gender_male, 0, 0, 0);
            this.binding.n.setOnClickListener((v) -> {
                if (listener != null) {
                    listener.showReport(record, getAdapterPosition());
                    CardEventTracker.cardReportClickEvent(record.buildParams(), String.valueOf(record.getUid()));
                }

            });
            // Example: a record with a video and two images yields four entries with the video at
            // index 0; without a video the avatar lands at index 0 with an empty first value.
            mediaList = new ArrayList<>();
            String video = record.getVideo();
            if (!TextUtils.isEmpty(video)) {
                mediaList.add(new ProfileUIEntity.Video(video, record.getVideoFirstFrame()));
            }

            mediaList.add(new ProfileUIEntity.Video("", record.getAvatar()));
            ArrayList<NewFeedUserResponse.Images> images = (ArrayList) record.getImages();
            if (images != null && images.size() > 0) {
                Iterator iterator = images.iterator();

                while (iterator.hasNext()) {
                    NewFeedUserResponse.Images image = (NewFeedUserResponse.Images) iterator.next();
                    mediaList.add(new ProfileUIEntity.Video("", image.getImage()));
                }
            }

            CardMediaAdapter adapter = new CardMediaAdapter(mediaList, videoView);
            // Keeping every page alive lets startPlay find the page view by its tag among the
            // pager's children.
            this.binding.F.setOffscreenPageLimit(mediaList.size());
            this.binding.F.setAdapter(adapter);
            this.binding.F.setCurrentItem(0);
            // Mode 2 is View.OVER_SCROLL_NEVER, which removes the edge glow.
            this.binding.F.setOverScrollMode(2);
            // Without this removal, a recycled holder would stack listeners from earlier records
            // on the same pager.
            if (pageChangeListener != null) {
                this.binding.F.removeOnPageChangeListener(pageChangeListener);
            }
            pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
                public int pageBeforeScroll;
                public boolean movingLeft;

                // Direction is found by comparing the page under the finger with the page recorded
                // when the drag began; equal values leave the previous direction unchanged.
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    int before = pageBeforeScroll;
                    if (position == before) {
                        return;
                    }

                    this.movingLeft = position < before;
                }

                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    // The player is muted while it is playing and a page other than the first is
                    // selected, so video sound does not run over the photos.
                    videoView.setMute(videoView.isPlaying() && position > 0);
                    // Selecting the page that already holds the player does nothing more.
                    if (position == CardAdapter.this.playingPosition) {
                        return;
                    }

                    // Only page 0 can hold the video, so returning to it restarts playback there.
                    if (position == 0) {
                        CardViewHolder.this.startPlay(0);
                    }

                }

                // State 1 is dragging and 0 is idle: the start page is recorded when a drag
                // begins, preloading pauses during any motion, and it resumes once the pager
                // settles.
                public void onPageScrollStateChanged(int state) {
                    super.onPageScrollStateChanged(state);
                    if (state == 1) {
                        this.pageBeforeScroll = binding.F.getCurrentItem();
                    }

                    if (state == 0) {
                        preloadManager.resumePreload(playingPosition, this.movingLeft);
                    } else {
                        preloadManager.pausePreload(playingPosition, this.movingLeft);
                    }

                }
            };
            this.binding.F.addOnPageChangeListener(pageChangeListener);
            // Every tab in the indicator is inflated from the same layout, and the indicator
            // follows the pager.
            this.binding.p.setCustomTabView((container, position, adapter1) -> LayoutInflater.from(container.getContext()).inflate(R.layout.media_tab, container, false));
            this.binding.p.setViewPager(this.binding.F);
            // Taps on the left and right areas step one page back or forward, bounded by the first
            // and last media entries.
            adapter.setOnClickAreaListener(new CardMediaAdapter.OnClickAreaListener() {
                public void onClickLeftArea(View view, ProfileUIEntity entity, int position) {
                    int index = binding.F.getCurrentItem();
                    if (index > 0) {
                        binding.F.setCurrentItem(index - 1);
                    }

                }

                public void onClickRightArea(View view, ProfileUIEntity entity, int position) {
                    int index = binding.F.getCurrentItem();
                    if (index < mediaList.size() - 1) {
                        binding.F.setCurrentItem(index + 1);
                    }

                }
            });
            this.updateOnlineStatus();
            // A lone media entry needs no indicator; INVISIBLE keeps its space in the layout.
            if (mediaList.size() <= 1) {
                this.binding.p.setVisibility(View.INVISIBLE);
            }

            this.binding.j.setOnClickListener((v) -> {
                if (listener != null) {
                    listener.closeCard(record, getAdapterPosition());
                }

            });
            this.binding.k.setOnClickListener((v) -> {
                if (listener != null) {
                    listener.likeCard(record, getAdapterPosition());
                }

            });
            this.binding.o.setOnClickListener((v) -> {
                if (listener != null) {
                    listener.startCall(record, getAdapterPosition());
                }

            });
            // Registers the record's video with the preloader under the adapter position, even
            // when the record has no video.
            PreloadManager.getInstance(this.context).addPreloadTask(record.getVideo(), this.getAdapterPosition());
            // This block runs only on the bind that follows updateCardView; clearing the flag at
            // the end keeps ordinary rebinds from repeating it.
            if (record.isUpdate()) {
                // Releasing first stops whatever the shared player was showing for the previous
                // card.
                videoView.release();
                this.checkShowGuide();
                // Auto-skipping is allowed only when page 0 is a video, so a limited card moves on
                // to the avatar page.
                this.checkShowLimit(!TextUtils.isEmpty(record.getVideo()));
                this.startPlay(0);
                if (record.getUserType() == 2) {
                    CardEventTracker.cardReceiveEvent(record.buildParams(), String.valueOf(record.getUid()), String.valueOf(record.getOnlineStatus()));
                }

                record.setUpdate(false);
            }

        }

        private void checkShowGuide() {
            // The guide shows only on the card at adapter position 0 and only while the stored
            // flag still asks for it.
            this.guideShowing = LocalDataSourceImpl.getInstance().isNeedShowCardGuide() && this.getAdapterPosition() == 0;
            if (this.guideShowing) {
                this.binding.e.setVisibility(View.VISIBLE);
                // While the guide is up, these two areas take touches so the first tap dismisses
                // it instead of paging.
                this.binding.f.setOnTouchListener(this.prevTouchListener);
                this.binding.g.setOnTouchListener(this.nextTouchListener);
                this.binding.e.animate().alpha(1.0F).setDuration(250L).setStartDelay(200L).start();
                if (CardAdapter.this.listener != null) {
                    CardAdapter.this.listener.showGuide();
                }
            } else {
                this.binding.f.setOnTouchListener(null);
                this.binding.g.setOnTouchListener(null);
                this.binding.e.setVisibility(View.GONE);
                if (CardAdapter.this.listener != null) {
                    listener.hideGuide();
                }
            }

        }

        /**
         * Persisting the flag as false keeps checkShowGuide from showing the guide again on later
         * binds.
         */
        private void hideGuide() {
            this.guideShowing = false;
            this.binding.e.animate().alpha(0.0F).setDuration(250L).withEndAction(() -> {
                binding.f.setOnClickListener(null);
                binding.g.setOnClickListener(null);
                binding.e.setVisibility(View.GONE);
            }).start();
            LocalDataSourceImpl.getInstance().setNeedShowCardGuide(false);
            if (listener != null) {
                listener.hideGuide();
            }
        }

        /**
         * Consumes every touch but acts only on ACTION_DOWN: the first tap dismisses the guide,
         * later taps move one page back with animation.
         */
        public final View.OnTouchListener prevTouchListener = new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() != MotionEvent.ACTION_DOWN) {
                    return true;
                }
                if (guideShowing) {
                    hideGuide();
                } else {
                    binding.F.setCurrentItem(binding.F.getCurrentItem() - 1, true);
                }

                return true;
            }
        };
        /**
         * Mirror of prevTouchListener that moves one page forward after the guide is gone.
         */
        public final View.OnTouchListener nextTouchListener = new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() != MotionEvent.ACTION_DOWN) {
                    return true;
                }
                if (guideShowing) {
                    hideGuide();
                } else {
                    binding.F.setCurrentItem(binding.F.getCurrentItem() + 1, true);
                }

                return true;
            }
        };

        /**
         * Counts shown cards per server day. Example with a limit of 20: a stored count of 5 on
         * the same day is saved as 6; a count of 20 sets limitReached and schedules the cover; a
         * stored time from another day resets the count to 1.
         */
        public void checkShowLimit(boolean canAutoSkip) {
            UserConfigResponse config = LocalDataSourceImpl.getInstance().getUserConfig();
            int count = LocalDataSourceImpl.getInstance().getShowCardCount();
            // The stored time is updated only while under the limit, so it always marks the last
            // card counted.
            if (DateUtil.isSameDay(LocalDataSourceImpl.getInstance().getShowCardTime(), ServerTimeManager.get().getRealTime())) {
                if (count >= config.getCardSlidingLimit()) {
                    if (canAutoSkip) {
                        // Moves off the video page so the card under the cover does not sit on the
                        // video.
                        binding.F.setCurrentItem(1);
                    }

                    limitReached = true;
                    // The 200 ms delay gives the pager time to finish laying out before the cover
                    // and its snapshot are built.
                    ThreadUtils.runOnUIThread(() -> {
                        showLimit();
                    }, 200L);
                } else {
                    limitReached = false;
                    LocalDataSourceImpl.getInstance().setShowCardTime(ServerTimeManager.get().getRealTime());
                    LocalDataSourceImpl.getInstance().setShowCardCount(count + 1);
                }
            } else {
                limitReached = false;
                LocalDataSourceImpl.getInstance().setShowCardCount(1);
                LocalDataSourceImpl.getInstance().setShowCardTime(ServerTimeManager.get().getRealTime());
            }

        }

        /**
         * Shows the cover and hides the report button; tapping the cover sends a page-jump event
         * whose target depends on which pages PageRecorder holds.
         */
        private void showLimit() {
            this.binding.c.setVisibility(View.VISIBLE);
            this.binding.n.setVisibility(View.GONE);
            this.binding.i.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() != MotionEvent.ACTION_DOWN) {
                        return true;
                    }
                    // Checks the two recorded pages in this order and falls back to a jump with 0
                    // as its second value when neither is present.
                    if (PageRecorder.get().checkPage(13)) {
                        EventBusManager.getDefault().send(new PageJumpEvent(PageRecorder.get().findIndex(10), PageRecorder.get().findIndex(13)), PageJumpEvent.class);
                    } else if (PageRecorder.get().checkPage(14)) {
                        EventBusManager.getDefault().send(new PageJumpEvent(PageRecorder.get().findIndex(10), PageRecorder.get().findIndex(14)), PageJumpEvent.class);
                    } else {
                        EventBusManager.getDefault().send(new PageJumpEvent(PageRecorder.get().findIndex(20), 0), PageJumpEvent.class);
                    }

                    return true;
                }
            });
            // The listener removes itself first so the snapshot runs once, after layout, when the
            // view has a size to draw.
            this.binding.h.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                public void onGlobalLayout() {
                    binding.h.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    binding.h.buildDrawingCache();
                    Bitmap bitmap = binding.h.getDrawingCache();
                    // The snapshot is decoded as RGB_565 at quality 50, circle-cropped, and given
                    // an 8-unit corner radius before being shown in the cover.
                    Glide.with(context).load(bitmap).format(DecodeFormat.PREFER_RGB_565).encodeQuality(50).transform(new CircleCropTransform()).optionalTransform(Bitmap.class, new RadiusTransform(VideoChatApp.get(), 8)).into(binding.b);
                }
            });
            // Milliseconds left until the end of the current server day, which is when the daily
            // count rolls over.
            long time = DateUtil.getDailyEndTime(ServerTimeManager.get().getRealTime()) - ServerTimeManager.get().getRealTime();
            if (countDownTimer != null) {
                countDownTimer.reset();
            }
            // Ticks every 1000 ms so the seconds field advances once per second.
            countDownTimer = new CountDownTimer(time, 1000L);
            countDownTimer.setOnCountDownTimerListener(new CountDownTimerListener() {
                // Undoes showLimit: hides the cover, restores the report button and lets startPlay
                // run again.
                public void onFinish() {
                    binding.c.setVisibility(View.GONE);
                    binding.n.setVisibility(View.VISIBLE);
                    limitReached = false;
                    if (listener != null) {
                        listener.finishTimer();
                    }

                }

                public void onTick(long currentTime) {
                    // Example: 3,723,000 ms gives 3723 s and 62 min, shown as 01, 02 and 03. The
                    // modulo keeps the hours below 24.
                    long totalSeconds = currentTime % 86400000L / 1000L;
                    long totalMinutes = totalSeconds / 60L;
                    long hours = totalMinutes / 60L % 24L;
                    long minutes = totalMinutes % 60L;
                    long seconds = totalSeconds % 60L;
                    binding.x.setText(String.format(Locale.ENGLISH, "%02d", hours));
                    binding.y.setText(String.format(Locale.ENGLISH, "%02d", minutes));
                    binding.B.setText(String.format(Locale.ENGLISH, "%02d", seconds));
                }

                public void onCancel() {
                }
            });
            countDownTimer.start();
            if (listener != null) {
                listener.startTimer();
            }

        }

        /**
         * Status 0 or below hides the badge; 1 uses the in-call text, icon and background; any
         * higher value uses the plain live-status set. Nothing changes while no record is bound.
         */
        public void updateOnlineStatus() {
            if (this.data != null) {
                if (this.data.getOnlineStatus() <= 0) {
                    this.binding.E.setVisibility(View.GONE);
                } else {
                    this.binding.E.setVisibility(View.VISIBLE);
                    if (this.data.getOnlineStatus() == 1) {
                        this.binding.A.setText(R.string.text_live_status_audio);
                        this.binding.m.setImageResource(R.drawable.ic_chat_small);
                        this.binding.E.setBackgroundResource(R.drawable.bg_live_status_in_call);
                    } else {
                        this.binding.A.setText(R.string.text_live_status_online);
                        this.binding.m.setImageResource(R.drawable.ic_live_small);
                        this.binding.E.setBackgroundResource(R.drawable.bg_live_status);
                    }

                }
            }
        }

        /**
         * Finds the page view whose tag carries the requested position, moves the shared player
         * into its container at index 0 and starts looping playback. Returns without playing while
         * the limit is reached or when that entry has no URL.
         */
        private void startPlay(int position) {
            if (limitReached) {
                return;
            }

            try {
                int count = this.binding.F.getChildCount();

                for (int i = 0; i < count; ++i) {
                    View child = this.binding.F.getChildAt(i);
                    // Each page view is expected to carry a CardMediaTag; any exception during the
                    // scan ends the attempt without playing.
                    CardMediaAdapter.CardMediaTag tag = (CardMediaAdapter.CardMediaTag) child.getTag();
                    if (tag.position == position) {
                        ProfileUIEntity entity = mediaList.get(position);
                        if (TextUtils.isEmpty(entity.getUrl())) {
                            return;
                        }

                        // The player must leave its previous card's container before it can be
                        // added to this one.
                        ViewUtils.removeViewFormParent(videoView);
                        // The preload manager maps the source URL to the address actually played.
                        String url = preloadManager.getPlayUrl(entity.getUrl());
                        videoView.setUrl(url);
                        videoController.addControlComponent(tag.controlComponent, true);
                        tag.container.addView(videoView, 0);
                        videoView.setLooping(true);
                        videoView.start();
                        // Recorded so the page listener can skip restarting the page that already
                        // holds the player.
                        playingPosition = position;
                    }
                }
            } catch (Exception ignored) {
            }

        }
    }
}
