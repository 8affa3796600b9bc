/*
 * Shows one conversation's messages in a RecyclerView stacked from the bottom. It loads older
 * pages when the user scrolls to the top, and appends live messages from IMManager, which it joins
 * as message and typing handler in init and leaves on detach. setConversationInfo creates the
 * adapter, so it must run before anything that touches the adapter, including scroll handling and
 * the setters that forward to it. Pages are fetched by LoadChatListTask on a work thread and
 * applied by ResultPoster. Each new batch is checked for call-ending messages and for unanswered
 * style-2 questions, which either open the force-reply prompt or are stored back with needAnswer
 * cleared.
 */
package com.talrilor.live.module.im.widget.message;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.im.model.IMUser;
import com.android.im.model.message.ChatDirection;
import com.android.im.model.message.ChatStatus;
import com.android.im.model.message.ChatType;
import com.android.im.model.newmsg.IMMessage;
import com.android.im.model.newmsg.MsgQuestionEntity;
import com.talrilor.live.R;
import com.talrilor.live.module.im.widget.input.InputView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnswerCallback;
import unnamed.CardEventTracker;
import unnamed.CollectionUtils;
import unnamed.ContactRepository;
import unnamed.GiftCallback;
import unnamed.GiftGuideCallback;
import unnamed.IMManager;
import unnamed.ItemClickCallback;
import unnamed.ItemLongClickCallback;
import unnamed.MessageHandler;
import unnamed.MessageListCallback;
import unnamed.MessageStrategyManager;
import unnamed.TaskExecutor;
import unnamed.ThreadUtils;
import unnamed.TypingHandler;

// 对话列表
public class MessageList extends RelativeLayout implements MessageHandler, TypingHandler {

  public RecyclerView recyclerView;
  public  MessageAdapter adapter;

  public boolean    loadingHistory;//是否正在加载数据
  public boolean    historyEnd;//是否没有更多的历史数据了
  public long       conversationId;
  public InputView  inputView;
  public long       lastTypingTime;//typing提示的过期时间
  public Handler    typingHandler;
  public ScrollListener             scrollListener;
  /**
   * movedX and movedY add up the absolute travel on each axis since ACTION_DOWN. touchStartX and
   * touchStartY hold the last point seen and move forward with each ACTION_MOVE.
   */
  public float                      touchStartX, touchStartY, movedX, movedY;
  public long                       touchStartTime;
  // 是否有视频通话消息（有则不弹出强制回复）
  public boolean                    hasVideoCallMsg;
  // 强制回复消息回调
  public MessageList.ForceQuestionCallback forceQuestionCallback;

  public MessageList(Context context) {
    super(context);
    init(context);
  }

  public MessageList(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }
  public MessageList(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  @SuppressLint({"HandlerLeak", "ClickableViewAccessibility"})
  @SuppressWarnings("all")
  private void init(Context context) {
    LayoutInflater.from(context).inflate(R.layout.message_list_container, this);
    recyclerView = findViewById(R.id.rv_msg);
    LinearLayoutManager manager = new LinearLayoutManager(context);
    // Stacking from the end keeps a short conversation against the bottom of the list instead of
    // the top.
    manager.setStackFromEnd(true);
    recyclerView.setLayoutManager(manager);
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Skips while a page is in flight or the history is used up, so repeated idle events
        // cannot start a second load.
        if (loadingHistory || historyEnd) return;
        int firstPostion = 0;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
          firstPostion = ((GridLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
          firstPostion = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
        }
        // Loads only when scrolling has settled with the header fully visible at the top and at
        // least one real message is present.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && firstPostion == 0 && adapter.getMsgItemCount() > 0) {
          loadingHistory = true;
          //用当前列表第一条消息的时间戳加载历史数据，位置0为Header，所以取位置1
          IMMessage m = adapter.getItem(1);
          if (m != null) loadNextPage(m.timestamp);
        }
      }
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (scrollListener != null) {
          scrollListener.onScroll();
        }
      }
    });
    // Registration happens at construction; onDetachedFromWindow undoes it.
    IMManager.getInstance().addMessageHandler(this);
    IMManager.getInstance().addTypingHandler(this);
    // Polls once a second until the typing deadline has passed. For example, typing at t=0 sets
    // the deadline to 1000. At the check at t=1000 the difference is 0, not greater than 0, so it
    // checks again and hides the indicator at t=2000.
    typingHandler = new Handler() {
      @Override
      public void handleMessage(Message msg) {
        if (System.currentTimeMillis() - lastTypingTime > 0) {
          // Zeroing the deadline lets the next onTyping show the indicator and start the poll
          // again.
          lastTypingTime = 0;
          adapter.showTyping(false);
          typingHandler.removeCallbacksAndMessages(null);
        } else {
          typingHandler.sendEmptyMessageDelayed(0, 1000);
        }
      }
    };
    recyclerView.setOnTouchListener((view, motionEvent) -> {
      switch (motionEvent.getAction()) {
        case MotionEvent.ACTION_DOWN:
          touchStartX = motionEvent.getX();
          touchStartY = motionEvent.getY();
          movedX = 0;
          movedY = 0;
          touchStartTime = System.currentTimeMillis();
          // Returning false lets the RecyclerView still receive the gesture.
          return false;
        case MotionEvent.ACTION_UP:
          // 移动距离小时视为点击
          // A press of any length counts as a tap only if both axes stay under 20 px, so a quick
          // fling still reaches the RecyclerView.
          if (movedX < 20 && movedY < 20) {
            // Calls the MessageList's own performClick. Returning true keeps the RecyclerView from
            // handling the release.
            performClick();
            return true;
          }
          break;
        case MotionEvent.ACTION_MOVE:
          // Each segment is added as an absolute value, so back-and-forth movement still counts.
          // For example, 15 px right and then 15 px back gives movedX = 30, which is not a tap.
          movedX += Math.abs(motionEvent.getX() - touchStartX);
          movedY += Math.abs(motionEvent.getY() - touchStartY);
          touchStartX = motionEvent.getX();
          touchStartY = motionEvent.getY();
          break;
      }
      return false;
    });
  }

  /**
   * 加载列表,传入时间戳唯一确定一页数据
   *
   * @param timestamp 0加载最近一页
   */
  private void loadNextPage(long timestamp) {
    // The header stays visible until ResultPoster hides it.
    adapter.showHeader(true);
    TaskExecutor.getInstance().execWorkTask(new LoadChatListTask(this, timestamp));
  }

  public void loadChatList() {
    // Timestamp 0 asks for the newest page; ResultPoster then replaces the list instead of
    // prepending.
    loadNextPage(0L);
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Besides unregistering, this clears the current chatting id and drops pending typing checks,
    // so no queued message reaches the adapter after detach.
    IMManager.getInstance().removeMessageHandler(this);
    IMManager.getInstance().removeTypingHandler(this);
    IMManager.getInstance().setCurrentChattingId(-1L);
    typingHandler.removeCallbacksAndMessages(null);
  }

  @Override
  public void onMessageStatusChanged(String localMsgId, ChatStatus status, boolean needAdjustInputMode) {
    // 延迟更新消息状态
    postDelayed(() -> adapter.updateStatus(localMsgId, status, needAdjustInputMode), 250);
  }

  @Override
  public void onMessagesReceived(List<IMMessage> messages) {
    if (!CollectionUtils.notEmptyCollection(messages)) return;
    // 不是当前聊天的id接收到的新消息，不刷新adapter
    if (messages.get(0).fromId != conversationId && messages.get(0).convId != conversationId) return;
    if (messages.get(0).direction == ChatDirection.SEND) {
      // This runs before addLast, so getLastMessage still returns the message that was there
      // before this batch, which is the one being replied to.
      checkSendReplyOperatorMsgEvent();
    }
    adapter.showTyping(false);
    adapter.addLast(messages);
    // 检查是否有视频聊天消息
    checkHasVideoCallMsg(messages);
    // 检查是否需要重设到强制回复模式
    if (!handleForceQuestion(messages)){
      scrollToLast();
    }
  }

  @Override
  public void onTyping() {
    // Only the first typing event of a burst shows the indicator and starts the poll; later events
    // just move the deadline forward.
    if (lastTypingTime == 0) {
      adapter.showTyping(true);
      scrollToLast();
      typingHandler.sendEmptyMessageDelayed(0, 1000);
    }
    // The deadline is always one second after the latest typing event.
    lastTypingTime = System.currentTimeMillis() + 1000;
  }

  public void setAnswerCallback(AnswerCallback answerCallback) {
    adapter.setAnswerCallback(answerCallback);
  }

  public void setGiftCallback(GiftCallback giftCallback) {
    adapter.setGiftCallback(giftCallback);
  }

  public void setGiftGuideCallback(GiftGuideCallback giftGuideCallback) {
    adapter.setGiftGuideCallback(giftGuideCallback);
  }

  public void setConversationInfo(long conversationId, IMUser user, InputView inputView) {
    IMManager.getInstance().setCurrentChattingId(conversationId);
    this.conversationId = conversationId;
    this.inputView = inputView;
    // A cached contact takes priority over the user passed in.
    IMUser cacheUser = ContactRepository.getInstance().queryUser(conversationId);
    if (cacheUser == null){
      cacheUser = user;
    }
    // Each call builds a new adapter, so callbacks set on an earlier adapter are not carried over
    // and must be set again afterwards.
    adapter = new MessageAdapter(getContext(), cacheUser);
    recyclerView.setAdapter(adapter);
  }

  public void scrollToLast() {
    if (adapter != null) {
      recyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }
  }

  public void scrollToPosition(int position) {
    recyclerView.scrollToPosition(position);
  }

  public void setContentTopPadding(int i) {
    recyclerView.setPadding(recyclerView.getPaddingLeft(), i, recyclerView.getPaddingRight(), recyclerView.getPaddingBottom());
  }

  public void setContentBottomPadding(int i) {
    if (recyclerView != null) {
      recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(), recyclerView.getPaddingRight(), i);
    }
  }

  public int getItemSize() {
    return adapter != null ? adapter.getItemCount() : 0;
  }

  public void refresh(IMUser user) {
    adapter.updateUser(user);
  }

  public void refreshItem(String localMsgId) {
    adapter.refreshItem(localMsgId);
  }

  public void refreshItem(String localMsgId, @Nullable Object payload) {
    adapter.refreshItem(localMsgId, payload);
  }

  public void refreshItem(int postion) {
    // Positions outside the adapter's range are ignored.
    if (postion >= 0 && postion < adapter.getItemCount()) {
      adapter.notifyItemChanged(postion);
    }
  }

  public void setOnScroll(ScrollListener scrollListener) {
    this.scrollListener = scrollListener;
  }

  public RecyclerView getRecyclerView() {
    return recyclerView;
  }

  public IMMessage getMessageById(String msgId){
    return adapter.getMessageById(msgId);
  }

  public void setItemClickCallback(ItemClickCallback itemClickCallback) {
    adapter.setItemClickCallback(itemClickCallback);
  }

  public void setItemLongClickCallback(ItemLongClickCallback longClickCallback) {
    adapter.setItemLongClickCallback(longClickCallback);
  }

  public void setMessageListCallback(MessageListCallback callback) {
    adapter.setMessageListCallback(callback);
  }

  /**
   * 列表滚动回调
   */
  public interface ScrollListener {
    void onScroll();
  }

  /**
   * Scans in order. When there is no call message, it returns true at the first unanswered style-2
   * question marked needAnswer, whether or not a callback is set. When call messages are present,
   * it clears needAnswer on every such question instead, persists them and returns false.
   */
  boolean handleForceQuestion(List<IMMessage> messages) {
    List<IMMessage> refreshMsg = null;
    for (int i = 0; i < messages.size(); i++) {
      IMMessage msg = messages.get(i);
      if (msg.msgType == ChatType.QUESTION) {
        if (msg.extensionData instanceof MsgQuestionEntity) {
          MsgQuestionEntity extension = (MsgQuestionEntity) msg.extensionData;
          if (extension.needAnswer && extension.style == 2 && !extension.isAnswered) {
            //如果有视频聊天消息则不显示强制回复弹窗，并去掉needAnswer标记
            if (!hasVideoCallMsg) {
              if (forceQuestionCallback != null) {
                // The callback returns true when it showed the prompt; only then is the list
                // scrolled to that question, 100 ms later through typingHandler.
                if (forceQuestionCallback.showForceQuestion(msg)){
                  typingHandler.postDelayed(() -> scrollToPosition(adapter.getPositionById(msg.msgId)), 100);
                }
              }
              return true;
            } else {
              // 包含视频聊天消息，不显示强制回复的弹窗
              extension.needAnswer = false;
              if (refreshMsg == null) {
                refreshMsg = new ArrayList<>();
              }
              refreshMsg.add(msg);
            }
          }
        }
      }
    }
    // The changed extensions are written by MessageStrategyManager through ThreadUtils rather than
    // inline in this method.
    if (refreshMsg != null) {
      // The lambda needs an effectively final variable, so the list is copied into one.
      List<IMMessage> finalRefreshMsgs = refreshMsg;
      ThreadUtils.execute(() -> {
        for (IMMessage msg : finalRefreshMsgs) {
          MessageStrategyManager.getInstance().updateExtension(msg);
        }
      });
    }
    return false;
  }

  @SuppressWarnings("unused")
  public boolean handleForceQuestion() {
    // Rechecks every message currently held by the adapter.
    return handleForceQuestion(adapter.getMessageList());
  }

  /**
   * 检查消息列表中是否有视频通话结束、取消或拒绝的消息
   * 如果有,不弹出强制回复窗口
   */
  void checkHasVideoCallMsg(List<IMMessage> messages) {
    if (messages == null) {
      return;
    }

    for (IMMessage message : messages) {
      // Any one of the three call-ending types sets the flag, and the loop stops at the first
      // match.
      if (message.msgType == ChatType.MEDIA_CALL_END ||
          message.msgType == ChatType.MEDIA_CALL_CANCEL ||
          message.msgType == ChatType.MEDIA_CALL_DECLINE){
        hasVideoCallMsg = true;
        break;
      }
    }
  }

  public void setForceQuestionCallback(ForceQuestionCallback callback) {
    forceQuestionCallback = callback;
  }

  public interface ForceQuestionCallback{
    /**
     * Returns true when the prompt was shown; this triggers the scroll to that message.
     */
    boolean showForceQuestion(IMMessage message);
  }

  /**
   * 最后一条消息是收到的运营消息时，上报回复运营消息事件
   */
  public void checkSendReplyOperatorMsgEvent(){
    // Only a received last message whose source field is 1 is reported, using its sender id.
    IMMessage lastImMsg = adapter.getLastMessage();
    if (lastImMsg != null && lastImMsg.direction == ChatDirection.RECV
        && lastImMsg.source == 1) {
      CardEventTracker.sendReplyOperatorMsgEvent(lastImMsg.fromId);
    }
  }
}
