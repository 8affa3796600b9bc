/*
 * Binds a grid of moment media, choosing a photo or video row from each item's FileDataType value
 * and filling it through the two nested holders. Each holder draws either an add tile or the media
 * with a delete button. Each routes taps on its add or play view to the adapter's item-child click
 * listener, using the position at click time. addEnabled affects only the video holder's choice of
 * add tile.
 */
package com.talrilor.live.module.moments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talrilor.live.R;
import com.talrilor.live.data.source.http.response.UserInfoEntity;
import com.talrilor.live.databinding.ItemMomentPhotoBinding;
import com.talrilor.live.databinding.ItemMomentVideoBinding;
import com.talrilor.live.module.moments.model.EditDataModel;
import com.talrilor.live.module.moments.model.FileDataType;
import com.talrilor.live.ui.base.adapter.BaseQuickHolder;

import unnamed.CircleCropTransform;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import unnamed.SimpleAsyncTask;
import unnamed.ThreadUtils;
import unnamed.VideoUtils;

public class MomentsPhotoAdapter extends BaseQuickAdapter<EditDataModel, BaseViewHolder> {

    /**
     * When true the video holder never shows the add tile, even for a last item whose id is -100.
     */
    public boolean addEnabled;

    public MomentsPhotoAdapter(boolean addEnabled) {
        // Passes 0 as the layout because onCreateDefViewHolder inflates view bindings itself.
        super(0);
        this.addEnabled = addEnabled;
    }

    @Override
    public void convert(BaseViewHolder helper, EditDataModel item) {
        if (helper instanceof PhotoViewHolder) {
            PhotoViewHolder mHolder = (PhotoViewHolder) helper;
            mHolder.convert(item);
            // The child ids are registered before bindViewClickListener so the click wiring it
            // sets up on this holder includes them.
            addChildClickViewIds(R.id.imgHead);
            addChildClickViewIds(R.id.imgDelete);
            bindViewClickListener(helper, helper.getItemViewType());
        }

        if (helper instanceof VideoViewHolder) {
            VideoViewHolder mHolder = (VideoViewHolder) helper;
            mHolder.convert(item);
            addChildClickViewIds(R.id.imgVideoPlay);
            addChildClickViewIds(R.id.imgVideoDelete);
            bindViewClickListener(helper, helper.getItemViewType());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the item's FileDataType value; onCreateDefViewHolder tests only for
        // VIDEO, so any other value gets a photo row.
        return getData().get(position).getEditDataType().value();
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (viewType == FileDataType.VIDEO.value()) {
            ItemMomentVideoBinding viewBinding = ItemMomentVideoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new VideoViewHolder(viewBinding, this);
        } else {
            ItemMomentPhotoBinding viewBinding = ItemMomentPhotoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new PhotoViewHolder(viewBinding, this);
        }
    }

    public static class PhotoViewHolder extends BaseQuickHolder<EditDataModel, ItemMomentPhotoBinding> {
        public MomentsPhotoAdapter adapter;

        public PhotoViewHolder(ItemMomentPhotoBinding mBinding, MomentsPhotoAdapter adapter) {
            super(mBinding);
            this.adapter = adapter;
        }

        @Override
        public void convert(EditDataModel data) {
            super.convert(data);
            final int position = getAdapterPosition();
            UserInfoEntity.Image image = data.getImage();
            // The add tile appears only when the item is last and its image id is -100; a -100
            // image anywhere else is drawn as an ordinary circular photo with a delete button.
            if (position == adapter.getItemCount() - 1 && image.getId() == -100) {
                binding.imgDelete.setVisibility(View.INVISIBLE);
                binding.imgHead.setVisibility(View.VISIBLE);
                binding.imgPhoto.setImageResource(R.mipmap.ic_add_photo);
            } else {
                binding.imgHead.setVisibility(View.INVISIBLE);
                binding.imgDelete.setVisibility(View.VISIBLE);
                Glide.with(binding.imgPhoto).load(image.getImage()).placeholder(R.drawable.default_head_male).error(R.drawable.default_head_male).transform(new CircleCropTransform()).into(binding.imgPhoto);
            }
            // Reads getAdapterPosition when clicked, not the position captured at bind time, so a
            // row that has moved reports its current index.
            binding.imgHead.setOnClickListener(v -> {
                OnItemChildClickListener listener = adapter.getOnItemChildClickListener();
                if (listener != null) {
                    listener.onItemChildClick(adapter, binding.imgHead, getAdapterPosition());
                }
            });
        }
    }

    public static class VideoViewHolder extends BaseQuickHolder<EditDataModel, ItemMomentVideoBinding> {
        public MomentsPhotoAdapter adapter;

        public VideoViewHolder(ItemMomentVideoBinding mBinding, MomentsPhotoAdapter adapter) {
            super(mBinding);
            this.adapter = adapter;
        }

        @Override
        public void convert(EditDataModel data) {
            super.convert(data);
            final int position = getAdapterPosition();
            UserInfoEntity.Video video = data.getVideo();

            // Delete button and icon stay hidden until a preview is drawn, so a tile whose
            // thumbnail is still being extracted shows neither.
            binding.imgVideoDelete.setVisibility(View.INVISIBLE);
            binding.imgVideoIcon.setVisibility(View.INVISIBLE);

            // The add tile is shown only when addEnabled is false, the item is last and its video
            // id is -100. With three items and a last id of -100, addEnabled false gives the add
            // tile and addEnabled true takes the media path.
            if (adapter.addEnabled || position != adapter.getItemCount() - 1 || video.getId() != -100) {
                binding.imgVideoPlay.setVisibility(View.INVISIBLE);
                // An id of -1 means the preview is built by pulling a thumbnail from the video URL
                // in the background.
                if (video.getId() == -1) {
                    // The thumbnail is extracted off the main thread before loading it
                    ThreadUtils.execute(new SimpleAsyncTask<byte[]>() {

                        @Override
                        public byte[] doInBackground() {
                            return VideoUtils.getVideoThumb(data.getVideo().getVideoUrl());
                        }

                        @Override
                        public void onSuccess(byte[] bytes) {
                            if (bytes != null) {
                                // Changing the id means a later bind of the same model takes the
                                // preview-URL branch instead of extracting again.
                                video.setId(100);
                                // Stops if the holder now shows a different model, so a holder
                                // reused while extraction ran is not overwritten; the id change
                                // above still applies.
                                if (item != data) {
                                    return;
                                }
                                binding.imgVideoDelete.setVisibility(View.VISIBLE);
                                binding.imgVideoIcon.setVisibility(View.VISIBLE);
                                Glide.with(binding.imgVideo)
                                        .load(bytes)
                                        .placeholder(2131231532)
                                        .error(2131231532)
                                        .transform(new CircleCropTransform())
                                        .into(binding.imgVideo);
                            }

                        }
                    });
                } else {
                    binding.imgVideoDelete.setVisibility(View.VISIBLE);
                    binding.imgVideoIcon.setVisibility(View.VISIBLE);
                    Glide.with(binding.imgVideo)
                            .load(video.getPreviewImageUrl())
                            .placeholder(2131231532)
                            .error(2131231532)
                            .transform(new CircleCropTransform())
                            .into(binding.imgVideo);
                }
            } else {
                binding.imgVideoPlay.setVisibility(View.VISIBLE);
                binding.imgVideo.setImageResource(R.mipmap.ic_add_photo);
            }

            // As in the photo holder, the position is read at click time; this listener is set on
            // every bind, including for media tiles where imgVideoPlay is hidden.
            binding.imgVideoPlay.setOnClickListener(v -> {
                OnItemChildClickListener listener = adapter.getOnItemChildClickListener();
                if (listener != null) {
                    listener.onItemChildClick(adapter, binding.imgVideoPlay, getAdapterPosition());
                }
            });
        }
    }
}
