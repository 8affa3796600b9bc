/*
 * Feeds the banner library one page per Item, each showing a drawable and a title. The list is
 * handed to BannerAdapter. onCreateHolder inflates the page layout into a Holder that looks up its
 * two views once, and onBindView copies the Item's image and title into them.
 */
package com.talrilor.live.module.profile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talrilor.live.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/** Banner pages of an icon over a title. */
public class ImageTitleAdapter extends BannerAdapter<ImageTitleAdapter.Item, ImageTitleAdapter.Holder> {

    /** One page. */
    public static class Item {
        /**
         * A drawable resource id, applied with setImageResource.
         */
        @DrawableRes
        final int image;
        final String title;

        public Item(@DrawableRes int image, String title) {
            this.image = image;
            this.title = title;
        }
    }

    /**
     * Looks the views up once per page view, so binding only sets values. The layout must contain
     * banner_image and banner_title.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;

        Holder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.banner_image);
            title = itemView.findViewById(R.id.banner_title);
        }
    }

    public ImageTitleAdapter(List<Item> items) {
        super(items);
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner_image_title, parent, false));
    }

    /**
     * position and size go unused, because each Item carries everything the page shows.
     */
    @Override
    public void onBindView(Holder holder, Item data, int position, int size) {
        holder.image.setImageResource(data.image);
        holder.title.setText(data.title);
    }
}
