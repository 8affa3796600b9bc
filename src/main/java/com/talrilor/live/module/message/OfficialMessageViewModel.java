package com.talrilor.live.module.message;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.android.im.model.message.ChatStatus;
import com.android.im.model.newmsg.IMMessage;
import com.talrilor.live.data.DataRepository;
import com.talrilor.live.module.common.mvvm.CommonViewModel;

import java.util.List;

import unnamed.MessageStrategyManager;
import unnamed.CollectionUtils;
import unnamed.AppContextHolder;
import unnamed.TaskExecutor;
import unnamed.IMManager;

/**
 * Loads pages of one official conversation on a worker thread and publishes them on the main
 * thread.
 */
public class OfficialMessageViewModel extends CommonViewModel<DataRepository> {

    public long chatId;

    public MutableLiveData<Integer> fetchState = new MutableLiveData<>(-1);
    public MutableLiveData<List<IMMessage>> chatMessages = new MutableLiveData<>();

    public OfficialMessageViewModel(@NonNull Application application) {
        super(application);
    }

    public OfficialMessageViewModel(@NonNull Application application, DataRepository repository) {
        super(application, repository);
    }

    /**
     * Also marks chatId as the conversation currently open. 0 is the first cursor; later pages
     * pass the oldest loaded timestamp.
     */
    public void loadChatList(long id) {
        chatId = id;
        IMManager.getInstance().setCurrentChattingId(chatId);
        loadNextPage(0L);

    }

    public void loadNextPage(long timeStamp) {
        TaskExecutor.getInstance().execWorkTask(() -> {
            List<IMMessage> list = MessageStrategyManager.getInstance().loadChatList(chatId, timeStamp);
            // Loaded messages still marked SENDING are shown as SEND_FAIL. The change is made on
            // the loaded objects.
            for (IMMessage message : list) {
                if (message.status == ChatStatus.SENDING) {
                    message.status = ChatStatus.SEND_FAIL;
                }
            }
            // LiveData.setValue must run on the main thread.
            AppContextHolder.getInstance().mainHandler().post(() -> {
                // An empty page emits nothing on chatMessages, but fetchState is still set so the
                // running up-fetch ends.
                if (CollectionUtils.notEmptyCollection(list)) {
                    chatMessages.setValue(list);
                }
                // 20 counts as a full page. For example, 20 items give 1 and 7 items give 0.
                fetchState.setValue(list.size() >= 20 ? 1 : 0);
            });
        });
    }

}
