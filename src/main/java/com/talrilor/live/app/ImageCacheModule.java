package com.talrilor.live.app;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.GlideModule;

import unnamed.DiskCacheFactory;

/** Glide's set-up for the app, named in the manifest: its disk cache lives in the cache folder. */
public class ImageCacheModule implements GlideModule {

    private static final long DISK_CACHE_SIZE = 250L * 1024 * 1024;

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        builder.setDiskCache(new DiskCacheFactory(context.getCacheDir().getPath(), "image_cache", DISK_CACHE_SIZE));
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
    }
}
