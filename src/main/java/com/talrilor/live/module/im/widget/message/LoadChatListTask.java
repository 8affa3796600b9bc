package com.talrilor.live.module.im.widget.message;

import com.android.im.model.message.ChatStatus;
import com.android.im.model.message.ChatType;
import com.android.im.model.newmsg.IMMessage;
import com.talrilor.live.data.source.local.LocalDataSourceImpl;

import java.util.List;

import unnamed.AppContextHolder;
import unnamed.CollectionUtils;
import unnamed.Conversation;
import unnamed.ConversationManager;
import unnamed.IMConversation;
import unnamed.IMManager;
import unnamed.MessageBuilder;
import unnamed.MessageDispatcher;
import unnamed.MessageStrategyManager;

/**
 * 加载聊天任务
 */
public class LoadChatListTask implements Runnable {

  public final MessageList messageList;
  public final long        timestamp;

  public LoadChatListTask(MessageList messageList, long timestamp) {
    this.messageList = messageList;
    this.timestamp = timestamp;
  }

  @Override
  public void run() {
    // Runs on a worker thread. loadChatList must return a non-null, mutable list, since it is
    // iterated and appended to.
    List<IMMessage> messages = MessageStrategyManager.getInstance().loadChatList(messageList.conversationId, timestamp);
    for (IMMessage message : messages) {
      // A message loaded while still SENDING is shown as failed, so nothing from storage appears
      // in flight.
      if (message.status == ChatStatus.SENDING) {
        message.status = ChatStatus.SEND_FAIL;
      }
    }

    // Only the newest page (timestamp 0) clears unread counts and gets the synthetic ad and say-hi
    // entries.
    if (timestamp == 0) {
      if (CollectionUtils.notEmptyCollection(messages)) {
        Conversation conversation = ConversationManager.getInstance().queryConversationByConId(messageList.conversationId);
        if (conversation != null && conversation.getUnreadCount() > 0) {
          int unreadCount = conversation.getUnreadCount();
          // The stored count is zeroed first. The old count is then dispatched so totals can be
          // reduced by it.
          ConversationManager.getInstance().updateUnreadCount(conversation.getConvId(), 0);
          MessageDispatcher dispatcher = IMManager.getInstance().getMessageDispatcher();
          if (dispatcher != null) {
            dispatcher.dispatchTotalUnreadCount(-1, unreadCount);
          }
          conversation.setUnreadCount(0);
          IMManager.getInstance().getMessageDispatcher()
              .dispatchConversionChanged(IMConversation.parseFromConversationPO(conversation));
        }
        boolean gotLetter = false;
        // A conversation holding only a friend request also gets a say-hi entry, appended after
        // the ad.
        if (messages.size() == 1 && messages.get(0).msgType == ChatType.SEND_FRIEND_REQUEST) {
          gotLetter = true;
        }
        if (LocalDataSourceImpl.getInstance().isMessageAdEnable()) {
          messages.add(MessageBuilder.newBuilder(messageList.conversationId).buildNativeAd().build());
        }
        if (gotLetter) {
          messages.add(MessageBuilder.newBuilder(messageList.conversationId).buildSayHi().build());
        }
      } else {
        // 没有消息时添加广告和打招呼消息
        if (LocalDataSourceImpl.getInstance().isMessageAdEnable()) {
          messages.add(MessageBuilder.newBuilder(messageList.conversationId).buildNativeAd().build());
        }
        // An empty conversation always gets a say-hi entry, and an ad first if ads are enabled.
        messages.add(MessageBuilder.newBuilder(messageList.conversationId).buildSayHi().build());
      }
    }
    // Results are applied on the main thread.
    AppContextHolder.getInstance().mainHandler().post(new ResultPoster(this, messages));
  }
}
