package com.talrilor.live.module.im.widget.conversion;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.im.model.message.ConvType;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import unnamed.CircleCropTransform;
import unnamed.DimenUtils;
import unnamed.IMConversation;
import unnamed.TimeFormatter;

/** The header views (one view type each), then one row per conversation. */
class ConversationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ROW = -1;

    private final ConversationList list;
    private final List<View> headers = new ArrayList<>();
    final List<IMConversation> rows = new ArrayList<>();

    ConversationAdapter(ConversationList list) {
        this.list = list;
    }

    void setHeaders(List<View> views) {
        headers.clear();
        headers.addAll(views);
        notifyDataSetChanged();
    }

    void removeHeader(View view) {
        if (headers.remove(view)) {
            notifyDataSetChanged();
        }
    }

    void setRows(List<IMConversation> newRows) {
        // a row keeps its selection across reloads
        for (IMConversation row : newRows) {
            for (IMConversation old : rows) {
                if (old.uid == row.uid && old.convType == row.convType) {
                    row.selected = old.selected;
                }
            }
        }
        rows.clear();
        rows.addAll(newRows);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return headers.size() + rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position < headers.size() ? position : TYPE_ROW;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType != TYPE_ROW) {
            View header = headers.get(viewType);
            if (header.getParent() != null) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            // Held in a frame: RecyclerView lays out a gone item at its full size, a frame doesn't.
            FrameLayout frame = new FrameLayout(parent.getContext());
            frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            frame.addView(header, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(frame) {
            };
        }
        return new RowHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RowHolder) {
            ((RowHolder) holder).bind(rows.get(position - headers.size()), position);
        }
    }

    /** Avatar, name and latest message, time and unread count, video call and add-friend buttons. */
    class RowHolder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView name, content, time, unread, addFriend;
        final ImageView videoCall;

        RowHolder(ViewGroup parent) {
            super(new LinearLayout(parent.getContext()));
            LinearLayout row = (LinearLayout) itemView;
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dp2px(72)));
            row.setGravity(Gravity.CENTER_VERTICAL);
            int pad = DimenUtils.dp2px(12);
            row.setPadding(pad, 0, pad, 0);
            avatar = new ImageView(row.getContext());
            row.addView(avatar, new LinearLayout.LayoutParams(DimenUtils.dp2px(48), DimenUtils.dp2px(48)));
            LinearLayout texts = new LinearLayout(row.getContext());
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(pad, 0, pad, 0);
            name = text(texts, 16, Color.BLACK);
            content = text(texts, 14, Color.GRAY);
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            LinearLayout side = new LinearLayout(row.getContext());
            side.setOrientation(LinearLayout.VERTICAL);
            side.setGravity(Gravity.END);
            time = text(side, 12, Color.GRAY);
            unread = text(side, 12, Color.WHITE);
            unread.setBackgroundColor(Color.RED);
            row.addView(side);
            addFriend = text(row, 14, Color.BLUE);
            addFriend.setText("+");
            addFriend.setPadding(pad, 0, 0, 0);
            videoCall = new ImageView(row.getContext());
            videoCall.setImageResource(android.R.drawable.presence_video_online);
            row.addView(videoCall);
        }

        private TextView text(LinearLayout parent, int sp, int color) {
            TextView view = new TextView(parent.getContext());
            view.setTextSize(sp);
            view.setTextColor(color);
            view.setSingleLine(true);
            parent.addView(view);
            return view;
        }

        void bind(IMConversation c, int position) {
            boolean folder = c.convType == ConvType.GREET;
            boolean official = c.convType == ConvType.OFFICIAL;
            name.setText(folder ? "Greetings" : official ? "Official" : c.getName());
            content.setText(c.lastMessage == null ? "" : c.lastMessage.content);
            time.setText(c.lastMessage == null ? "" : TimeFormatter.getTime4IM(itemView.getContext(), c.lastMessage.timestamp));
            unread.setText(c.unreadCount > 99 ? "99+" : String.valueOf(c.unreadCount));
            unread.setVisibility(c.unreadCount > 0 ? View.VISIBLE : View.GONE);
            boolean peer = !folder && !official;
            videoCall.setVisibility(peer && !list.isEditMode() ? View.VISIBLE : View.GONE);
            addFriend.setVisibility(peer && !list.isEditMode() && (c.friendStatus == -2 || c.friendStatus == -1 || c.friendStatus == 2) ? View.VISIBLE : View.GONE);
            itemView.setActivated(c.selected);
            itemView.setBackgroundColor(c.selected ? 0x3300A0FF : Color.TRANSPARENT);
            String avatarUrl = c.user != null ? c.user.getAvatar() : c.lastMessage != null && c.lastMessage.fromId == c.uid ? c.lastMessage.avater : null;
            Glide.with(avatar).load(avatarUrl).placeholder(2131231533).error(2131231533).transform(new CircleCropTransform()).into(avatar);

            itemView.setOnClickListener(v -> {
                if (list.isEditMode()) {
                    list.toggleSelect(c);
                } else if (list.itemClickCallback != null) {
                    list.itemClickCallback.onItemClickCallback(v, "ACTION_CLICK_ITEM", c, position);
                }
            });
            itemView.setOnLongClickListener(v -> {
                if (list.itemLongClickCallback != null) {
                    list.itemLongClickCallback.onItemLongClick(v, "ACTION_LONG_CLICK_ITEM", c, position);
                }
                return true;
            });
            avatar.setOnClickListener(v -> {
                if (list.isEditMode()) {
                    list.toggleSelect(c);
                } else if (list.itemClickCallback != null) {
                    list.itemClickCallback.onItemClickCallback(v, "ACTION_CLICK_AVATAR", c, position);
                }
            });
            videoCall.setOnClickListener(v -> {
                if (list.itemClickCallback != null) {
                    list.itemClickCallback.onItemClickCallback(v, "ACTION_CLICK_VIDEO_CALL", c, position);
                }
            });
            addFriend.setOnClickListener(v -> {
                if (list.itemClickCallback != null) {
                    list.itemClickCallback.onItemInsideClickCallback(v, "ACTION_CLICK_ADD_FRIEND", c, position);
                }
            });
        }
    }
}
