/*
 * Builds and cancels the app's notifications through manager(), which creates the shared channel
 * on the first call on Android O and later. Ids keep the kinds apart: 1 for diamond notices,
 * idOf(convId) for conversations and a fixed id for request confirmations. Because of this, a
 * newer message in a conversation replaces that conversation's earlier notification.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.android.im.model.newmsg.IMMessage;
import com.android.im.model.newmsg.MsgGuideEntity;
import com.android.im.model.notify.SysNotifyType;
import com.talrilor.live.app.VideoChatApp;
import com.talrilor.live.module.message.recevier.MessageBroadcastReceiver;

/**
 * The new-message notifications: one per conversation, and one for free-diamond notices. A tap
 * broadcasts MESSAGE_ACTION (MESSAGE_DIAMOND_ACTION for diamonds) with the message as "data",
 * which MessageBroadcastReceiver opens.
 */
public final class NotificationHelper {

    /**
     * Every notification posted here uses this one channel.
     */
    private static final String CHANNEL_ID = "im_message";
    /** The id of the free-diamond notification. */
    public static final int IM_DIAMOND_ID = 1;

    private NotificationHelper() {
    }

    private static NotificationManager manager() {
        NotificationManager nm = (NotificationManager) VideoChatApp.get().getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26. The check runs on every call, so whichever method runs
        // first creates the channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && nm.getNotificationChannel(CHANNEL_ID) == null) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Messages", NotificationManager.IMPORTANCE_HIGH));
        }
        return nm;
    }

    private static boolean isDiamond(IMMessage message) {
        return message.extensionData instanceof MsgGuideEntity
                && ((MsgGuideEntity) message.extensionData).type == SysNotifyType.GOLD_OBTAIN.value();
    }

    /** The notification id of a conversation (never the diamond one). */
    static int idOf(long convId) {
        // For a non-negative convId the result lies between 2 and 1,000,000,001. It stays clear of
        // 1 and of COMMON_REQUEST_ID. Example: convId 3,000,000,005 gives 5 + 2 = 7.
        return (int) (convId % 1_000_000_000L) + 2;
    }

    public static void showMessageNotification(IMMessage message) {
        Context context = VideoChatApp.get();
        boolean diamond = isDiamond(message);
        int id = diamond ? IM_DIAMOND_ID : idOf(message.convId);
        // setClass makes the broadcast explicit to MessageBroadcastReceiver, and the action tells
        // it which kind was tapped. Passing the message as an extra requires IMMessage to be
        // Parcelable or Serializable.
        Intent click = new Intent(diamond ? "com.talrilor.live.MESSAGE_DIAMOND_ACTION" : "com.talrilor.live.MESSAGE_ACTION")
                .setClass(context, MessageBroadcastReceiver.class)
                .putExtra("data", message);
        // The request code is the notification id, so each conversation keeps its own
        // PendingIntent. FLAG_UPDATE_CURRENT puts the newest message's extras into that
        // PendingIntent.
        PendingIntent pending = PendingIntent.getBroadcast(context, id, click,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The channel constructor exists only from O, so older versions use the builder without a
        // channel.
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, CHANNEL_ID) : new Notification.Builder(context);
        Notification notification = builder.setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(message.fromNick)
                .setContentText(message.content)
                .setContentIntent(pending)
                .setAutoCancel(true)
                .build();
        // Notifying with an id that is already showing replaces that notification.
        manager().notify(id, notification);
    }

    public static void cancelImDiamondNotification() {
        manager().cancel(IM_DIAMOND_ID);
    }

    public static void cancelNotificationByConversation(long convId) {
        // Uses the same idOf mapping as showMessageNotification, so it removes exactly that
        // conversation's notification.
        manager().cancel(idOf(convId));
    }

    /** The id of the notification that confirms a request. */
    public static final int COMMON_REQUEST_ID = 2_000_000_000;

    /** Confirms a request that went through (text and small icon as resources). */
    public static void showCommonRequestNotification(int textRes, int iconRes) {
        Context context = VideoChatApp.get();
        NotificationManager nm = manager();
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, CHANNEL_ID) : new Notification.Builder(context);
        // This notification has no title and no content intent. Because the id is fixed, a newer
        // confirmation replaces the older one.
        nm.notify(COMMON_REQUEST_ID, builder.setSmallIcon(iconRes).setContentText(context.getString(textRes)).setAutoCancel(true).build());
    }
}
