/*
 * Loads each photo URL into its banner page with Glide. The from value picks how the photo is
 * scaled.
 */
package com.talrilor.live.module.main;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/** A host's photos in a banner (from: the screen showing them), each filling its page. */
public class DreamBannerAdapter extends BannerImageAdapter<String> {

    private final int from;

    public DreamBannerAdapter(List<String> urls, int from) {
        super(urls);
        this.from = from;
    }

    @Override
    public void onBindView(BannerImageHolder holder, String url, int position, int size) {
        // from 1 fits the whole photo inside the page, and any other value crops it to fill the
        // page. The scale type is set on every bind because holders are reused between pages.
        holder.imageView.setScaleType(from == 1 ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP);
        // Glide.with on the view ties the load to the view's lifecycle.
        Glide.with(holder.imageView).load(url).into(holder.imageView);
    }
}
