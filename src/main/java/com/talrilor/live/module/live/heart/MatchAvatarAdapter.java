/*
 * Binds match entries into a list of round avatar images loaded with Glide. A non-empty avatar URL
 * is loaded with a circle crop for both still bitmaps and animated WebP frames. An empty URL falls
 * back to a randomly chosen bundled drawable looked up by name. Both paths use the same heart
 * image as placeholder and error image.
 */
package com.talrilor.live.module.live.heart;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrilor.live.R;
import com.talrilor.live.data.source.http.response.DreamLoverResponseData;
import com.talrilor.live.databinding.ItemMatchAvatarBinding;
import com.talrilor.live.ui.base.adapter.BaseQuickHolder;

import java.util.Random;

import unnamed.CircleCropTransform;
import unnamed.DiskCachePolicy;
import unnamed.ImageLoadOptions;
import unnamed.TransformWrapper;

public class MatchAvatarAdapter extends BaseQuickAdapter<DreamLoverResponseData.DreamLoverResponse, MatchAvatarAdapter.AvatarViewHolder> {

    public MatchAvatarAdapter() {
        // The layout id is not used, because onCreateDefViewHolder is overridden to inflate the
        // view binding directly.
        super(0);
    }

    @NonNull
    @Override
    public AvatarViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AvatarViewHolder(ItemMatchAvatarBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void convert(@NonNull AvatarViewHolder helper, @Nullable DreamLoverResponseData.DreamLoverResponse item) {
        // Binding is delegated to the holder, which knows its own view binding.
        helper.convert(item);
    }

    public static class AvatarViewHolder extends BaseQuickHolder<DreamLoverResponseData.DreamLoverResponse, ItemMatchAvatarBinding> {

        /**
         * One crop instance per holder, shared by the bitmap transform and the wrapped WebP
         * transform so both kinds of image are cropped alike.
         */
        public CircleCropTransform transformation = new CircleCropTransform();

        public AvatarViewHolder(ItemMatchAvatarBinding binding) {
            super(binding);
        }

        @Override
        public void convert(DreamLoverResponseData.DreamLoverResponse item) {
            super.convert(item);
            if (!TextUtils.isEmpty(item.getAvatar())) {
                // optionalTransform applies only when the decoded resource is of the named class,
                // so a still image uses the bitmap crop and an animated WebP uses the wrapped one.
                Glide.with(binding.avatar)
                        .load(item.getAvatar())
                        .optionalTransform(Bitmap.class, transformation)
                        .optionalTransform(WebpDrawable.class, new TransformWrapper(transformation))
                        .apply(new ImageLoadOptions().diskCacheStrategy(DiskCachePolicy.STANDARD))
                        .placeholder(R.mipmap.common_img_user_heart)
                        .error(R.mipmap.common_img_user_heart)
                        .into(binding.avatar);
            } else {
                // no avatar: pick one of the bundled default images at random
                Random random = new Random();
                // nextInt(10) yields 0 to 9, and adding one gives 1 to 10; for example, 0 selects
                // the name "user_woman1".
                int id = random.nextInt(10) + 1;
                // The drawable is resolved by name at run time; getIdentifier returns 0 when no
                // drawable with that name exists in the package.
                @SuppressLint("DiscouragedApi") int imgId =
                        binding.avatar.getResources().getIdentifier("user_woman" + id, "drawable", binding.avatar.getContext().getPackageName());
                Glide.with(binding.avatar)
                        .load(imgId)
                        .transform(new CircleCropTransform())
                        .apply(new ImageLoadOptions().diskCacheStrategy(DiskCachePolicy.STANDARD))
                        .placeholder(R.mipmap.common_img_user_heart)
                        .error(R.mipmap.common_img_user_heart)
                        .into(binding.avatar);
            }
        }
    }
}
