/*
 * Builds its whole view tree in code: a tab row with the emoji tab, the GIF tab, a spacer and the
 * delete key, above a frame that stacks the emoji ViewPager and a three-column GIF grid. Only one
 * of the two pages is visible at a time, and switching works by toggling visibility: showGifs
 * hides the pager and shows the grid, and onClickBack does the reverse. The emoji pages appear
 * only after the host calls setEmojiLayout with a FragmentManager. GIF data lives in the gifs
 * list, which the network callback and the grid adapter share. Both callbacks are nullable fields,
 * so a pick made before setEmojiCallback is dropped.
 */
package com.talrilor.live.module.im.widget.input.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.common.architecture.http.base.BaseResponse;
import com.talrilor.live.data.DataRepository;
import com.talrilor.live.module.im.widget.input.gif.GifBean;
import com.talrilor.live.module.im.widget.liveinput.LiveEmojiFragment;
import com.talrilor.live.module.im.widget.liveinput.emoji.Emojicon;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.DimenUtils;
import unnamed.EmojiData;
import unnamed.EmojiDeleteCallback;
import unnamed.EmojiPanelCallback;
import unnamed.GifPickerListener;
import unnamed.HttpCall;
import unnamed.HttpCallback;

/**
 * The emoji and GIF panel of the input bars: three emoji pages, a GIF grid (loaded from the
 * backend when first opened) and a delete key. Picks go to the EmojiPanelCallback with source 0
 * for emoji and 1 for GIFs.
 */
public class EmojiAndGifPanel extends LinearLayout implements GifPickerListener {

    private final ViewPager emojiPager;
    private final RecyclerView gifGrid;
    private final Button deleteButton;
    /**
     * Backs GifAdapter directly. Each successful load replaces its contents wholesale, and
     * notifyDataSetChanged follows so the grid never reads a stale size.
     */
    private final List<GifBean> gifs = new ArrayList<>();
    private EmojiPanelCallback emojiCallback;
    private EmojiDeleteCallback deleteCallback;
    /**
     * Set only after a successful response. A failed load, or one with null data, leaves it false,
     * so the next showGifs tries again.
     */
    private boolean gifsLoaded;

    public EmojiAndGifPanel(Context context) {
        // Code-only construction delegates to the two-argument constructor with no XML attributes.
        this(context, null);
    }

    public EmojiAndGifPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Vertical orientation puts the tab row above the page frame.
        setOrientation(VERTICAL);
        LinearLayout tabs = new LinearLayout(context);
        Button emojiTab = new Button(context);
        emojiTab.setText("☺");
        // The emoji tab reuses onClickBack, which only swaps visibility back to the pager and
        // keeps the current emoji page.
        emojiTab.setOnClickListener(v -> onClickBack());
        Button gifTab = new Button(context);
        gifTab.setText("GIF");
        gifTab.setOnClickListener(v -> showGifs());
        deleteButton = new Button(context);
        deleteButton.setText("⌫");
        // The delete key only forwards the press; the text is edited by whoever set the delete
        // callback.
        deleteButton.setOnClickListener(v -> {
            if (deleteCallback != null) {
                deleteCallback.onEmojiDelete();
            }
        });
        tabs.addView(emojiTab);
        tabs.addView(gifTab);
        // A zero-width view with weight 1 takes all free space, which pushes the delete key to the
        // right end of the tab row.
        tabs.addView(new View(context), new LayoutParams(0, 1, 1));
        tabs.addView(deleteButton);
        addView(tabs, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout pages = new FrameLayout(context);
        emojiPager = new ViewPager(context);
        // A FragmentPagerAdapter attaches its fragments to the pager by view id and tags them with
        // it. No layout XML supplies an id, so a generated one is assigned.
        emojiPager.setId(View.generateViewId());
        gifGrid = new RecyclerView(context);
        gifGrid.setLayoutManager(new GridLayoutManager(context, 3));
        gifGrid.setAdapter(new GifAdapter());
        // Starts hidden, so the emoji pages are the default view.
        gifGrid.setVisibility(GONE);
        // Both pages get the same fixed 220dp height, so switching pages does not resize the
        // panel.
        pages.addView(emojiPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dp2px(220)));
        pages.addView(gifGrid, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dp2px(220)));
        addView(pages, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setEmojiCallback(EmojiPanelCallback emojiCallback) {
        this.emojiCallback = emojiCallback;
    }

    public void setEmojiDeleteCallback(EmojiDeleteCallback deleteCallback) {
        this.deleteCallback = deleteCallback;
    }

    public void setDeleteEnable(boolean enable) {
        // A disabled button receives no clicks, so the delete callback is not reached while this
        // is false.
        deleteButton.setEnabled(enable);
    }

    /** Builds the emoji pages with the host's fragment manager. */
    public void setEmojiLayout(FragmentManager fm) {
        // Creates one LiveEmojiFragment for each of the three pages, using the loop index as the
        // page number. Each listener ignores the position, view, type and page it receives and
        // forwards only the emoji with source 0. refresh runs before the fragment has a view, so
        // the list is stored and shown once onCreateView builds the adapter.
        List<LiveEmojiFragment> fragments = new ArrayList<>();
        Emojicon[][] pages = {EmojiData.PAGE_ONE, EmojiData.PAGE_TWO, EmojiData.PAGE_THREE};
        for (int i = 0; i < pages.length; i++) {
            LiveEmojiFragment fragment = LiveEmojiFragment.newInstance(i, (position, view, type, emojicon, page) -> {
                if (emojiCallback != null) {
                    emojiCallback.onSendEmoji(emojicon, 0);
                }
            });
            fragment.refresh(Arrays.asList(pages[i]));
            fragments.add(fragment);
        }
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches RESUMED.
        // getItem hands back the prebuilt fragment, and the pager adapter asks for it only when fm
        // holds no fragment with that page's tag.
        emojiPager.setAdapter(new FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
    }

    /** Shows the GIF grid, loading it the first time. */
    public void showGifs() {
        emojiPager.setVisibility(GONE);
        gifGrid.setVisibility(VISIBLE);
        // Fetches only until one load has succeeded; after that, reopening the grid shows the list
        // already held.
        if (!gifsLoaded) {
            onClickClear();
        }
    }

    /** Reloads the GIFs. */
    @Override
    public void onClickClear() {
        // The request is asynchronous, so until it answers the grid keeps what it showed before,
        // which is empty on the first open. Only a successful response with non-null data changes
        // anything.
        DataRepository.getInstance().getGifList().enqueue(new HttpCallback<BaseResponse<List<GifBean>>>() {
            @Override
            public void onSuccess(HttpCall<BaseResponse<List<GifBean>>> call, BaseResponse<List<GifBean>> response) {
                // Requires both the response's success flag and non-null data. An empty list still
                // counts as loaded and empties the grid.
                if (response.isSuccess() && response.getData() != null) {
                    gifsLoaded = true;
                    gifs.clear();
                    gifs.addAll(response.getData());
                    gifGrid.getAdapter().notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onBackPress() {
        // Back from the GIF page returns to the emoji pages instead of closing the panel.
        onClickBack();
    }

    @Override
    public void onSentGif(GifBean bean) {
        if (emojiCallback != null) {
            emojiCallback.onSendGif(bean, 1);
        }
    }

    /** Back to the emoji pages. */
    @Override
    public void onClickBack() {
        gifGrid.setVisibility(GONE);
        emojiPager.setVisibility(VISIBLE);
    }

    /**
     * Reads the outer gifs list directly, so its count always follows that list. Cells are
     * 100dp-tall, centre-cropped ImageViews laid out in the three-column grid.
     */
    private class GifAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView image = new ImageView(parent.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dp2px(100)));
            return new RecyclerView.ViewHolder(image) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            GifBean bean = gifs.get(position);
            // Loading into a recycled view through Glide replaces any earlier request for that
            // view, so a scrolled cell does not end up showing an old GIF.
            Glide.with(holder.itemView).load(bean.getUrl()).into((ImageView) holder.itemView);
            // The listener captures the bean bound this time, so a recycled cell sends the GIF it
            // currently shows.
            holder.itemView.setOnClickListener(v -> onSentGif(bean));
        }

        @Override
        public int getItemCount() {
            return gifs.size();
        }
    }
}
