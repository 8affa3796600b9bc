/*
 * Fills each page of a banner carousel with an image view that loads the banner entry's image
 * through Glide. onCreateHolder makes the view and onBindView loads into it.
 */
package com.talrilor.live.module.main;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talrilor.live.data.source.http.response.BannerResponse;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/** The image pages of a banner carousel. */
public class CommonBannerAdapter extends BannerAdapter<BannerResponse.Data, CommonBannerAdapter.Holder> {

    private final Context context;

    public CommonBannerAdapter(Context context, List<BannerResponse.Data> data) {
        super(data);
        // Glide loads are tied to this context, not to each image view.
        this.context = context;
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        // Every viewType gets the same full-size, centre-cropped ImageView, so the cast in
        // onBindView always holds.
        ImageView image = new ImageView(parent.getContext());
        image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new Holder(image);
    }

    @Override
    public void onBindView(Holder holder, BannerResponse.Data data, int position, int size) {
        // Glide replaces any earlier request on the recycled view, so a reused page shows the new
        // entry's image.
        Glide.with(context).load(data.getImage()).into((ImageView) holder.itemView);
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(ImageView view) {
            super(view);
        }
    }
}
