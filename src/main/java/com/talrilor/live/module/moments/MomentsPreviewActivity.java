/*
 * Shows a moment's media full-screen in a ViewPager2 of ImageViews loaded by Glide, and ties a
 * shared-element transition named "share_photo" to the page on screen. start records the opening
 * index in CURRENT_POSITION and launches with the tapped view as the shared element. onCreate
 * builds the page list, and the adapter gives the transition name only to the page at
 * CURRENT_POSITION. Each page change moves the name and updates CURRENT_POSITION. A tap on any
 * page finishes with the reverse transition.
 */
package com.talrilor.live.module.moments;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pages of a moment's pictures (or its video's frame), opened on the tapped one.
 * CURRENT_POSITION is the page shown, so the list can map the return transition to that cell.
 */
public class MomentsPreviewActivity extends AppCompatActivity {
    /**
     * Static, so the calling screen can read the current page after this activity returns; it
     * holds one index for the whole process.
     */
    public static int CURRENT_POSITION;

    public static void start(Activity activity, ArrayList<String> images, String video, int position, View sharedView) {
        if (activity == null) {
            return;
        }
        CURRENT_POSITION = position;
        Intent intent = new Intent(activity, MomentsPreviewActivity.class);
        intent.putStringArrayListExtra("images", images);
        intent.putExtra("video", video);
        intent.putExtra("position", position);
        // Without a shared view the activity opens with the default animation.
        Bundle options = sharedView == null ? null
                : ActivityOptions.makeSceneTransitionAnimation(activity, sharedView, "share_photo").toBundle();
        activity.startActivity(intent, options);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> pages = new ArrayList<>();
        String video = getIntent().getStringExtra("video");
        // A non-empty video wins: the pager then has one page holding the video string, and the
        // images are ignored. With neither, the pager has no pages.
        if (video != null && !video.isEmpty()) {
            pages.add(video);
        } else if (getIntent().getStringArrayListExtra("images") != null) {
            pages.addAll(getIntent().getStringArrayListExtra("images"));
        }
        ViewPager2 pager = new ViewPager2(this);
        pager.setBackgroundColor(0xFF000000);
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView image = new ImageView(parent.getContext());
                image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(v -> supportFinishAfterTransition());
                return new RecyclerView.ViewHolder(image) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // Recycled holders are rebound, so the name is set or cleared on every bind;
                // otherwise two views could carry the same transition name.
                holder.itemView.setTransitionName(position == CURRENT_POSITION ? "share_photo" : null);
                Glide.with(holder.itemView).load(pages.get(position)).into((ImageView) holder.itemView);
            }

            @Override
            public int getItemCount() {
                return pages.size();
            }
        });
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                CURRENT_POSITION = position;
                // ViewPager2's only child is its internal RecyclerView. Only its attached children
                // are renamed here; the others get their name when they are next bound.
                RecyclerView list = (RecyclerView) pager.getChildAt(0);
                for (int i = 0; i < list.getChildCount(); i++) {
                    View child = list.getChildAt(i);
                    child.setTransitionName(list.getChildAdapterPosition(child) == position ? "share_photo" : null);
                }
            }
        });
        setContentView(pager);
        // Jumps straight to the tapped page without scrolling through the pages before it.
        pager.setCurrentItem(getIntent().getIntExtra("position", 0), false);
    }
}
