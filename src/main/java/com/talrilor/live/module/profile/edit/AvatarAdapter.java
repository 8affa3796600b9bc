package com.talrilor.live.module.profile.edit;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talrilor.live.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The editor's photo grid: slot 0 is the avatar, the others photos or empty slots. A tap on the
 * avatar changes it, a tap on a photo slot adds one, the cross deletes one; photos can be dragged
 * among the filled photo slots.
 */
public class AvatarAdapter extends RecyclerView.Adapter<AvatarAdapter.Holder> {

    public interface AvatarClickListener {
        void uploadAvatar(int position);

        void uploadPhoto(int position);

        void deletePhoto(int position);
    }

    public interface DragFinishListener {
        /** A photo was moved. */
        void onDragSwipe();

        /** A drag ended, with the grid as it now stands. */
        void updateListData(ArrayList<AvatarDataModel> data);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final View delete;
        final View add;
        final View progress;

        Holder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.avatar_image);
            delete = itemView.findViewById(R.id.avatar_delete);
            add = itemView.findViewById(R.id.avatar_add);
            progress = itemView.findViewById(R.id.avatar_progress);
        }
    }

    private final Context context;
    private final List<AvatarDataModel> list;
    private AvatarClickListener avatarClickListener;
    private DragFinishListener dragFinishListener;

    public AvatarAdapter(Context context, List<AvatarDataModel> list) {
        this.context = context;
        this.list = list;
    }

    public List<AvatarDataModel> getListItem() {
        return list;
    }

    public void setAvatarClickListener(AvatarClickListener listener) {
        avatarClickListener = listener;
    }

    public void setFinishDrag(DragFinishListener listener) {
        dragFinishListener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_edit_avatar, parent, false);
        // Two rows of square slots fill the grid's height.
        view.getLayoutParams().height = parent.getHeight() > 0 ? parent.getHeight() / 2 : parent.getWidth() / 3;
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        AvatarDataModel data = list.get(position);
        boolean empty = TextUtils.isEmpty(data.getUrl());
        if (empty) {
            // The app-wide manager still finds a load that the page started, and adds no
            // lifecycle fragment to the page.
            Glide.with(context.getApplicationContext()).clear(holder.image);
            holder.image.setImageDrawable(null);
        } else {
            Glide.with(context).load(data.getUrl()).placeholder(R.drawable.ic_avatar_default).error(R.drawable.ic_avatar_default).into(holder.image);
        }
        holder.add.setVisibility(empty ? View.VISIBLE : View.GONE);
        holder.progress.setVisibility(data.isUpload() ? View.VISIBLE : View.GONE);
        holder.delete.setVisibility(position > 0 && !empty && !data.isUpload() ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (avatarClickListener == null || pos == RecyclerView.NO_POSITION || list.get(pos).isUpload()) {
                return;
            }
            if (pos == 0) {
                avatarClickListener.uploadAvatar(pos);
            } else {
                avatarClickListener.uploadPhoto(pos);
            }
        });
        holder.delete.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (avatarClickListener != null && pos != RecyclerView.NO_POSITION) {
                avatarClickListener.deletePhoto(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /** Whether the slot holds a photo that can be dragged (not the avatar, not empty, not busy). */
    boolean isDraggable(int position) {
        return position > 0 && position < list.size() && !TextUtils.isEmpty(list.get(position).getUrl()) && !list.get(position).isUpload();
    }

    /** Moves the photo at from to to, when both are draggable photo slots. */
    boolean onItemMove(int from, int to) {
        if (!isDraggable(from) || !isDraggable(to)) {
            return false;
        }
        Collections.swap(list, from, to);
        notifyItemMoved(from, to);
        if (Math.abs(from - to) > 1) {
            notifyItemMoved(from < to ? to - 1 : to + 1, from);
        }
        if (dragFinishListener != null) {
            dragFinishListener.onDragSwipe();
        }
        return true;
    }

    void onDragEnd() {
        if (dragFinishListener != null) {
            dragFinishListener.updateListData(new ArrayList<>(list));
        }
    }
}
