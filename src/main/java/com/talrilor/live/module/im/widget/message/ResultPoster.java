/*
 * Applies a loaded history page to the task's MessageList. Timestamp 0 replaces the list, repeats
 * the call and force-question checks and resets the input mode; any other timestamp prepends the
 * page with loadMore.
 */
package com.talrilor.live.module.im.widget.message;

import com.talrilor.live.module.im.widget.input.InputView;

import java.util.List;

/**
 * 加载聊天结果发布
 */
public class ResultPoster implements Runnable {

  public final LoadChatListTask task;
  public final List             messages;

  public ResultPoster(LoadChatListTask task, List msg) {
    this.task = task;
    this.messages = msg;
  }

  @Override
  public void run() {
    task.messageList.adapter.showHeader(false);
    if (task.timestamp == 0) {
      task.messageList.adapter.refresh(messages);

      // 检查是否有视频聊天消息
      task.messageList.checkHasVideoCallMsg(messages);
      // 检查是否需要重设到强制回复模式
      if (!task.messageList.handleForceQuestion(messages)){
        task.messageList.scrollToLast();
        //检查输入状态模式
        task.messageList.inputView.setInputType(InputView.IMInputType.COMMON);
      }
    } else {
      task.messageList.adapter.loadMore(messages);
    }
    task.messageList.loadingHistory = false;
    // A page with fewer than 20 items marks the history as finished; for example, 12 items stops
    // any further loads on scroll.
    if (messages.size() < 20) {
      task.messageList.historyEnd = true;
    }
  }
}
