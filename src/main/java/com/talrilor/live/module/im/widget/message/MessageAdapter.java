/*
 * Keeps the chat rows in one IMMessage list, with two extra rows around it: adapter position p
 * maps to messages index p - 1. The header row always exists at position 0 and collapses to zero
 * height when hidden. The typing row exists only while typing is true, at position messages.size()
 * + 1. Each mutator pairs its list change with the matching notify call at that offset. Messages
 * are found by msgId with a linear scan. MessageHolder builds the row views in code, picks a
 * bubble or a centred notice by message type, and routes taps through click with an action string.
 */
package com.talrilor.live.module.im.widget.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.android.im.model.IMUser;
import com.android.im.model.message.ChatDirection;
import com.android.im.model.message.ChatStatus;
import com.android.im.model.newmsg.IMMessage;
import com.android.im.model.newmsg.MsgGiftEntity;
import com.android.im.model.newmsg.MsgPictureEntity;
import com.android.im.model.newmsg.MsgVoiceEntity;
import com.bumptech.glide.Glide;
import com.talrilor.live.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnswerCallback;
import unnamed.DimenUtils;
import unnamed.GiftCallback;
import unnamed.GiftGuideCallback;
import unnamed.IMManager;
import unnamed.ItemClickCallback;
import unnamed.ItemLongClickCallback;
import unnamed.MessageListCallback;

/**
 * The chat's rows: position 0 is the loading header, then the messages oldest first, then the
 * typing row while the peer types. Sent rows show their status (sending, failed, sent).
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageHolder> {

    /**
     * View types: the header is at position 0, the typing row comes after the last message, and
     * every position in between is a message.
     */
    private static final int TYPE_HEADER = 0, TYPE_MESSAGE = 1, TYPE_TYPING = 2;

    private final Context context;
    /**
     * Index i is shown at adapter position i + 1. getMessageList returns this same list, so
     * changes made through it skip the notify calls.
     */
    private final List<IMMessage> messages = new ArrayList<>();
    /**
     * The peer. Received bubbles use its avatar, and updateUser rebinds every row when it changes.
     */
    private IMUser user;
    private boolean headerShown;
    private boolean typing;
    private AnswerCallback answerCallback;
    private GiftCallback giftCallback;
    private GiftGuideCallback giftGuideCallback;
    private ItemClickCallback itemClickCallback;
    private ItemLongClickCallback itemLongClickCallback;
    private MessageListCallback messageListCallback;

    public MessageAdapter(Context context, IMUser user) {
        this.context = context;
        this.user = user;
    }

    public int getMsgItemCount() {
        // Counts messages only, without the header and typing rows.
        return messages.size();
    }

    /** The message at an adapter position (the header is 0), or null. */
    @Nullable
    public IMMessage getItem(int position) {
        // Example: with 3 messages, position 1 gives index 0, and position 4 (the typing row)
        // gives index 3 and returns null, as does position 0.
        int index = position - 1;
        return index >= 0 && index < messages.size() ? messages.get(index) : null;
    }

    public void showHeader(boolean show) {
        headerShown = show;
        // The header always exists as row 0, so showing or hiding it rebinds the row instead of
        // inserting or removing one.
        notifyItemChanged(0);
    }

    public void showTyping(boolean show) {
        // Repeated calls with the same value return early, so no duplicate insert or remove is
        // notified.
        if (typing == show) {
            return;
        }
        typing = show;
        if (show) {
            // The typing row sits right after the last message; with 5 messages it is position 6.
            notifyItemInserted(messages.size() + 1);
        } else {
            notifyItemRemoved(messages.size() + 1);
        }
    }

    public void updateStatus(String msgId, ChatStatus status, boolean needAdjustInputMode) {
        // Changes the stored message's status in place, then rebinds its row. An unknown msgId
        // does nothing.
        IMMessage message = getMessageById(msgId);
        if (message != null) {
            message.status = status;
            notifyItemChanged(getPositionById(msgId));
        }
    }

    /** New messages at the end; one already shown (same msgId) is replaced. */
    public void addLast(List<IMMessage> list) {
        for (IMMessage message : list) {
            // Positions of found messages start at 1 and a miss gives -1, so position > 0 means
            // the msgId is already shown.
            int position = getPositionById(message.msgId);
            if (position > 0) {
                // Replacing keeps the row where it is and skips the gift-effect and send-event
                // callbacks below, so they fire only once per msgId.
                messages.set(position - 1, message);
                notifyItemChanged(position);
                continue;
            }
            messages.add(message);
            // After the add, the new message sits at position messages.size() (index size - 1,
            // plus the header). A shown typing row moves down one place, which this insert
            // notification covers.
            notifyItemInserted(messages.size());
            if (messageListCallback != null) {
                // Only newly added messages reach the callback: a gift with a non-empty effect
                // asks for its animation, and every sent message reports its conversation id.
                if (message.extensionData instanceof MsgGiftEntity && !TextUtils.isEmpty(((MsgGiftEntity) message.extensionData).effect)) {
                    messageListCallback.showEffectGift(message);
                }
                if (message.direction == ChatDirection.SEND) {
                    messageListCallback.checkSendEvent(message.convId);
                }
            }
        }
    }

    /** The newest page: replaces every row. */
    public void refresh(List<IMMessage> list) {
        // A full reset. The typing flag is kept, so a shown typing row stays after the new
        // messages.
        messages.clear();
        messages.addAll(list);
        notifyDataSetChanged();
    }

    /** An older page: goes before the shown rows. */
    public void loadMore(List<IMMessage> list) {
        // Index 0 puts the older page before the existing messages, which in adapter terms starts
        // at position 1, just below the header. Example: adding 10 messages inserts positions 1 to
        // 10 and moves earlier rows down by 10.
        messages.addAll(0, list);
        notifyItemRangeInserted(1, list.size());
    }

    public void updateUser(IMUser user) {
        this.user = user;
        // Received bubbles take their avatar from user, so every row is rebound.
        notifyDataSetChanged();
    }

    public void refreshItem(String msgId) {
        refreshItem(msgId, null);
    }

    /**
     * This adapter overrides only the two-argument onBindViewHolder, so the payload still ends in
     * a full rebind of the row.
     */
    public void refreshItem(String msgId, @Nullable Object payload) {
        int position = getPositionById(msgId);
        // A missing msgId (-1) is ignored.
        if (position > 0) {
            notifyItemChanged(position, payload);
        }
    }

    @Nullable
    public IMMessage getMessageById(String msgId) {
        int position = getPositionById(msgId);
        return position > 0 ? messages.get(position - 1) : null;
    }

    /** The adapter position of the message, -1 when not shown. */
    public int getPositionById(String msgId) {
        // Linear scan where the first match wins. Every stored message needs a non-null msgId,
        // since equals is called on it.
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).msgId.equals(msgId)) {
                return i + 1;
            }
        }
        return -1;
    }

    public List<IMMessage> getMessageList() {
        return messages;
    }

    @Nullable
    public IMMessage getLastMessage() {
        // The newest message, because rows run oldest first.
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public void setAnswerCallback(AnswerCallback answerCallback) {
        this.answerCallback = answerCallback;
    }

    public void setGiftCallback(GiftCallback giftCallback) {
        this.giftCallback = giftCallback;
    }

    public void setGiftGuideCallback(GiftGuideCallback giftGuideCallback) {
        this.giftGuideCallback = giftGuideCallback;
    }

    public void setItemClickCallback(ItemClickCallback itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
    }

    public void setItemLongClickCallback(ItemLongClickCallback itemLongClickCallback) {
        this.itemLongClickCallback = itemLongClickCallback;
    }

    public void setMessageListCallback(MessageListCallback messageListCallback) {
        this.messageListCallback = messageListCallback;
    }

    @Override
    public int getItemCount() {
        // Messages plus the header, plus one row while typing: 5 messages with typing on gives 7.
        return messages.size() + 1 + (typing ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 5 messages: 0 is the header, 1 to 5 are messages, and 6 is the typing row.
        return position == 0 ? TYPE_HEADER : position > messages.size() ? TYPE_TYPING : TYPE_MESSAGE;
    }

    @NonNull
    @Override
    public MessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Header and typing rows use the one-view holder, whose view fields are null.
        // onBindViewHolder calls bind only for message rows.
        if (viewType == TYPE_HEADER) {
            ProgressBar progress = new ProgressBar(parent.getContext());
            return new MessageHolder(wrap(progress, Gravity.CENTER));
        }
        if (viewType == TYPE_TYPING) {
            TextView text = new TextView(parent.getContext());
            text.setText(R.string.chat_typing);
            return new MessageHolder(wrap(text, Gravity.START));
        }
        // Message rows get the full notice-and-bubble layout.
        return new MessageHolder(parent.getContext());
    }

    /**
     * Places a single child in a full-width row with 8dp padding, centred or start-aligned.
     */
    private static View wrap(View child, int gravity) {
        LinearLayout row = new LinearLayout(child.getContext());
        row.setGravity(gravity);
        // RecyclerView.LayoutParams, because this row is the item view itself; onBindViewHolder
        // later depends on these params being non-null.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int pad = DimenUtils.dp2px(8);
        row.setPadding(pad, pad, pad, pad);
        row.addView(child);
        return row;
    }

    @Override
    public void onBindViewHolder(@NonNull MessageHolder holder, int position) {
        if (position == 0) {
            // A hidden header gets GONE and zero height, so it takes no space yet still exists as
            // row 0.
            holder.itemView.setVisibility(headerShown ? View.VISIBLE : View.GONE);
            holder.itemView.getLayoutParams().height = headerShown ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
        } else if (getItemViewType(position) == TYPE_MESSAGE) {
            // The typing row needs no binding, since its text is set when it is created.
            holder.bind(messages.get(position - 1));
        }
    }

    /** One message row: a centred notice, or a bubble on the sender's side with avatar and status. */
    public class MessageHolder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView content;
        final ImageView picture;
        final TextView status;
        final TextView notice;
        final LinearLayout bubbleRow;

        /**
         * For header and typing rows; all view fields stay null, so bind must never be called on
         * this holder.
         */
        MessageHolder(View view) {
            super(view);
            avatar = picture = null;
            content = status = notice = null;
            bubbleRow = null;
        }

        /**
         * Builds a vertical root with a notice line above a horizontal bubble row (avatar, a
         * bubble holding text and picture, then status). bind shows one of the two.
         */
        MessageHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout root = (LinearLayout) itemView;
            root.setOrientation(LinearLayout.VERTICAL);
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            int pad = DimenUtils.dp2px(8);
            // Vertical padding is halved, so two adjacent rows together leave 8dp between their
            // bubbles.
            root.setPadding(pad, pad / 2, pad, pad / 2);
            notice = new TextView(context);
            notice.setGravity(Gravity.CENTER);
            notice.setTextColor(0xFF808080);
            root.addView(notice, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            bubbleRow = new LinearLayout(context);
            bubbleRow.setGravity(Gravity.CENTER_VERTICAL);
            avatar = new ImageView(context);
            LinearLayout bubble = new LinearLayout(context);
            bubble.setOrientation(LinearLayout.VERTICAL);
            bubble.setPadding(pad, pad, pad, pad);
            content = new TextView(context);
            content.setTextColor(0xFF202020);
            picture = new ImageView(context);
            picture.setAdjustViewBounds(true);
            // adjustViewBounds with a maximum height keeps a picture's aspect ratio while capping
            // it at 160dp.
            picture.setMaxHeight(DimenUtils.dp2px(160));
            bubble.addView(content);
            bubble.addView(picture);
            status = new TextView(context);
            status.setTextSize(11);
            status.setTextColor(0xFF999999);
            bubbleRow.addView(avatar, new LinearLayout.LayoutParams(DimenUtils.dp2px(36), DimenUtils.dp2px(36)));
            bubbleRow.addView(bubble);
            bubbleRow.addView(status);
            root.addView(bubbleRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        void bind(IMMessage message) {
            // Chat content types get a bubble. BANNER_AD hides both parts, so only the row's
            // padding remains. Every other type shows its content as a grey centred notice whose
            // tap action is the type name in lowercase.
            switch (message.msgType) {
                case TEXT:
                case IMAGE:
                case VOICE:
                case GIFT:
                case QUESTION:
                    bindBubble(message);
                    break;
                case BANNER_AD:
                    notice.setVisibility(View.GONE);
                    bubbleRow.setVisibility(View.GONE);
                    break;
                default:
                    bubbleRow.setVisibility(View.GONE);
                    notice.setVisibility(View.VISIBLE);
                    notice.setText(message.content);
                    // Locale.US keeps the lowercased action string the same whatever the device
                    // locale, for example when lowercase mapping differs by language.
                    notice.setOnClickListener(v -> click(v, message.msgType.name().toLowerCase(java.util.Locale.US), message));
            }
        }

        private void bindBubble(IMMessage message) {
            notice.setVisibility(View.GONE);
            bubbleRow.setVisibility(View.VISIBLE);
            boolean sent = message.direction == ChatDirection.SEND;
            // RTL reverses the child order, so sent rows show the avatar on the right and the
            // status on the left, while received rows run left to right.
            bubbleRow.setLayoutDirection(sent ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
            ((View) content.getParent()).setBackgroundColor(sent ? 0xFFD6E4FF : 0xFFFFFFFF);
            IMUser self = IMManager.getInstance().getUser();
            // Sent rows use the signed-in user's avatar. Received rows prefer the peer's avatar
            // and fall back to the one stored on the message.
            String avatarUrl = sent ? (self != null ? self.getAvatar() : null) : (user != null ? user.getAvatar() : message.avater);
            Glide.with(avatar).load(avatarUrl).placeholder(R.drawable.ic_avatar_default).into(avatar);
            // Holders are recycled, so the picture is reset to hidden before this message decides
            // whether to show one.
            picture.setVisibility(View.GONE);
            content.setText(text(message));
            if (message.extensionData instanceof MsgPictureEntity) {
                MsgPictureEntity pic = (MsgPictureEntity) message.extensionData;
                picture.setVisibility(View.VISIBLE);
                // Uses the local path while one exists, for example for a picture just sent from
                // this device, and otherwise the fileId.
                Glide.with(picture).load(TextUtils.isEmpty(pic.localPath) ? pic.fileId : pic.localPath).into(picture);
            }
            // The status text shows only on sent messages.
            status.setVisibility(sent ? View.VISIBLE : View.GONE);
            status.setText(sent ? statusText(message.status) : "");
            // Only a failed message reacts to a tap on its status, reporting "resend".
            // message.status is read at tap time, so a later status change is respected.
            status.setOnClickListener(v -> {
                if (message.status == ChatStatus.SEND_FAIL) {
                    click(v, "resend", message);
                }
            });
            ((View) content.getParent()).setOnClickListener(v -> click(v, "content", message));
            ((View) content.getParent()).setOnLongClickListener(v -> {
                if (itemLongClickCallback != null) {
                    itemLongClickCallback.onItemLongClick(v, message);
                }
                // Returning false when no callback is set leaves the long press unconsumed.
                return itemLongClickCallback != null;
            });
            avatar.setOnClickListener(v -> click(v, "avatar", message));
        }

        /**
         * Voice rows show a play sign and the duration followed by a quote mark, gifts show a gift
         * sign and the gift name, and pictures show no text. Plain text gets the translation on a
         * second line when one is present.
         */
        private String text(IMMessage message) {
            if (message.extensionData instanceof MsgVoiceEntity) {
                return "▶ " + ((MsgVoiceEntity) message.extensionData).duration + "\"";
            }
            if (message.extensionData instanceof MsgGiftEntity) {
                return "🎁 " + ((MsgGiftEntity) message.extensionData).name;
            }
            if (message.extensionData instanceof MsgPictureEntity) {
                return "";
            }
            return TextUtils.isEmpty(message.tranlatedContent) ? message.content : message.content + "\n" + message.tranlatedContent;
        }

        private String statusText(ChatStatus status) {
            if (status == ChatStatus.SENDING) {
                return context.getString(R.string.chat_status_sending);
            }
            // Any status other than SENDING or SEND_FAIL is shown as sent.
            return context.getString(status == ChatStatus.SEND_FAIL ? R.string.chat_status_failed : R.string.chat_status_sent);
        }

        /**
         * Every tap action funnels through here: "content", "avatar", "resend" or a notice type
         * name. With no callback set, taps are ignored.
         */
        private void click(View view, String action, IMMessage message) {
            if (itemClickCallback != null) {
                itemClickCallback.onItemClick(view, action, message);
            }
        }
    }
}
