package com.talrilor.live.module.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.im.model.message.ChatStatus;
import com.android.im.model.newmsg.IMMessage;
import com.android.im.model.newmsg.MsgExtensionData;
import com.android.im.model.newmsg.MsgGuideEntity;
import com.android.im.model.notify.SysNotifyType;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseUpFetchModule;
import com.google.gson.Gson;
import com.talrilor.live.R;
import com.talrilor.live.app.AppViewModelFactory;
import com.talrilor.live.databinding.FragmentOfficialMessageBinding;
import com.talrilor.live.module.common.mvvm.activity.CommonMvvmActivity;
import com.safedk.android.utils.Logger;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import unnamed.ServerTimeManager;
import unnamed.ItemClickListener;
import unnamed.MessageHandler;
import unnamed.MessageRouter;
import unnamed.OnUpFetchListener;
import unnamed.StatusBarHelper;
import unnamed.ToastUtils;
import unnamed.CollectionUtils;
import unnamed.CardEventTracker;
import unnamed.IMManager;
import unnamed.NotificationHelper;
import unnamed.TypeHolder;

/**
 * @ClassName OfficialMessageActivity
 * @Description 系统通知/引导消息
 */
public class OfficialMessageActivity extends CommonMvvmActivity<FragmentOfficialMessageBinding, OfficialMessageViewModel> implements OnUpFetchListener, ItemClickListener, MessageHandler {

    /**
     * -1 means no conversation was passed. initData then still loads with -1, and no incoming
     * message matches it unless its fromId or convId is also -1.
     */
    private long convId = -1;

    private IMOfficialMessageAdapter adapter;

    private LinearLayoutManager linearLayoutManager;

    private String from;
    private String location;

    /**
     * Sets up the list so the newest messages sit at the bottom. Scrolling up toward the first
     * item (from position 5) asks for older pages through onUpFetch.
     */
    private void initAdapter() {

        linearLayoutManager = new LinearLayoutManager(getContext());
        mBinding.d.setLayoutManager(linearLayoutManager);

        adapter = new IMOfficialMessageAdapter();
        mBinding.d.setAdapter(adapter);
        BaseUpFetchModule upFetchModule = adapter.getUpFetchModule();
        if (upFetchModule != null) {
            upFetchModule.setOnUpFetchListener(this);
            upFetchModule.setUpFetchEnable(true);
            upFetchModule.setStartUpFetchPosition(5);
        }
        adapter.setOnItemClickListener(this);
        // Stacking from the end keeps a short list anchored to the bottom, where new messages are
        // appended.
        linearLayoutManager.setStackFromEnd(true);
    }

    /**
     * The extra keys must match initData and MessageBroadcastReceiver, which builds the same
     * bundle itself. "bundle_kind" carries location.
     */
    public static void startOfficialActivity(Context context, long convId, String from, String location) {
        Bundle bundle = new Bundle();
        bundle.putLong("bundle_data", convId);
        bundle.putString("bundle_from", from);
        bundle.putString("bundle_kind", location);
        Intent intent = new Intent(context, OfficialMessageActivity.class);
        intent.putExtras(bundle);
        safedkContextStartActivity(context, intent);
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            convId = bundle.getLong("bundle_data", -1);
            from = bundle.getString("bundle_from", "");
            location = bundle.getString("bundle_kind", "");
        }
        // The result is posted back to the main thread, so it cannot arrive before this method,
        // including initAdapter, has finished.
        mViewModel.loadChatList(convId);
        // Paired with removeMessageHandler in onDestroy. Without that, batches would still be
        // delivered to a destroyed screen.
        IMManager.getInstance().addMessageHandler(this);
        initAdapter();

        mBinding.c.setOnClickListener(v -> onBackPressed());

        mBinding.g.setOnClickListener(v -> {
            clickFacebook();
        });
    }

    private void clickFacebook() {
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_official_message;
    }

    @Override
    public int initVariableId() {
        return 4;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // -1 is the initial value and is ignored. Any later result ends the running up-fetch. 0
        // (fewer than 20 items loaded) also turns up-fetching back on.
        mViewModel.fetchState.observe(this, state -> {
            if (state >= 0) {
                BaseUpFetchModule upFetchModule = adapter.getUpFetchModule();
                if (upFetchModule != null) {
                    upFetchModule.setUpFetching(false);
                    if (state == 0) {
                        upFetchModule.setUpFetchEnable(true);
                    }
                }
            }
        });
        mViewModel.chatMessages.observe(this, list -> {
            if (list != null) {
                // Only the first page (empty adapter) jumps to the bottom. Older pages are
                // inserted above without moving the view.
                boolean needScrollToLast = adapter.getData().isEmpty();
                // Each page goes in at index 0, so it must be in ascending time order and older
                // than the current first item.
                adapter.addData(0, list);
                if (needScrollToLast) {
                    scrollToLast();
                }
            } else {
                adapter.getData().clear();
            }
        });
    }

    @Override
    public Class<OfficialMessageViewModel> onBindViewModel() {
        return OfficialMessageViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(getApplication());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarHelper.with(this).statusBarView(mBinding.e).statusBarDarkFont(true).init();

        NotificationHelper.cancelImDiamondNotification();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IMManager.getInstance().removeMessageHandler(this);
    }

    @Override
    public void onMessagesReceived(List<IMMessage> list) {
        // Only the first message is checked. The whole batch is shown when that message is from
        // this conversation or belongs to it.
        if (CollectionUtils.notEmptyCollection(list)) {
            if (list.get(0).fromId == convId || list.get(0).convId == convId) {
                adapter.addData(list);
                scrollToLast();
            }
        }
    }

    @Override
    public void onMessageStatusChanged(String msgId, ChatStatus status, boolean isSend) {

    }

    /**
     * The oldest loaded message's timestamp is the cursor for the next page. With an empty list
     * nothing is requested, and the up-fetching flag set here is never cleared.
     */
    @Override
    public void onUpFetch() {
        BaseUpFetchModule upFetchModule = adapter.getUpFetchModule();
        if (upFetchModule != null) {
            upFetchModule.setUpFetching(true);
            List<IMMessage> list = adapter.getData();
            if (list.size() > 0) {
                mViewModel.loadNextPage(list.get(0).timestamp);
            }
        }
    }

    /**
     * Only items whose extension data is a MsgGuideEntity react to a click. Every such click is
     * reported below, including expired rewards.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        IMMessage message = this.adapter.getItem(position);
        if (null == message) {
            return;
        }
        MsgExtensionData extensionData = message.extensionData;
        if (!(extensionData instanceof MsgGuideEntity)) {
            return;
        }
        MsgGuideEntity data = (MsgGuideEntity) extensionData;

        // Reward types can expire. An expireTime of -1 never expires; other values are compared
        // with ServerTimeManager time rather than the device clock.
        if (data.type == SysNotifyType.GEM_GOLD_1.value() || data.type == SysNotifyType.GEM_GOLD_2.value()) {
            if (data.expireTime != -1 && data.expireTime <= ServerTimeManager.get().getRealTime()) {
                ToastUtils.showShort(getString(R.string.redpocket_toast_when_expire));
                adapter.notifyItemChanged(position);
            } else {
                String link = data.link == null ? "" : data.link;
                if (link.startsWith("http://") || link.startsWith("https://")) {
                    // Only web links get notifyId. It is joined with '&', so the link is expected
                    // to already carry a query string.
                    link += ("&notifyId=" + message.msgId);
                }
                MessageRouter.get().handleMessage(this, link, data.type, this.location, message.msgId, message);
            }
        } else {
            // Non-reward types pass the raw link, which may be null, and an empty notify id.
            MessageRouter.get().handleMessage(this, data.link, data.type, this.location, "", message);
        }

        String event = "";
        String source = "";
        try {
            Gson gson = new Gson();

            Type type = new TypeHolder<Map<String, String>>() {
            }.getType();
            // extra is a JSON object of strings. taskId becomes source and event becomes event,
            // and a missing key gives null, not "". Empty or null extra, or an empty map, leaves
            // both as "".
            Map<String, String> data1 = gson.fromJson(data.extra, type);
            if (TextUtils.isEmpty(data.extra) || data1 == null || data1.size() <= 0) {
            } else {
                source = data1.get("taskId");
                event = data1.get("event");
            }

        } catch (Exception e) {
            // malformed extra: report the click without an event
            event = "";
        }

        CardEventTracker.systemMessageClickEvent(message.msgId, data.type + "", data.style + "", location, source, data.templateId + "", event, from);
    }

    public void scrollToLast() {
        int scrollPosition = adapter.getItemCount() - 1;
        // Integer.MIN_VALUE is LinearLayoutManager's INVALID_OFFSET, so no offset is forced and
        // the layout chooses the alignment. Callers run this only after adding a non-empty list.
        linearLayoutManager.scrollToPositionWithOffset(scrollPosition, Integer.MIN_VALUE);
    }

    /**
     * Logs every launch, then ignores a null intent.
     */
    public static void safedkContextStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

}
