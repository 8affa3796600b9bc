package com.talrilor.live.module.main;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talrilor.live.data.source.http.response.BannerResponse;
import com.youth.banner.adapter.BannerAdapter;

import java.util.ArrayList;

/** Promotion banners: each page is the banner's image, filling the banner. */
public class CommonBannerAdapter extends BannerAdapter<BannerResponse.Data, CommonBannerAdapter.Holder> {

    private final Context context;

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;

        Holder(@NonNull ImageView image) {
            super(image);
            this.image = image;
        }
    }

    public CommonBannerAdapter(Context context, ArrayList<BannerResponse.Data> banners) {
        super(banners);
        this.context = context;
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new Holder(image);
    }

    @Override
    public void onBindView(Holder holder, BannerResponse.Data data, int position, int size) {
        Glide.with(context).load(data.getImage()).into(holder.image);
    }
}
