package com.talrilor.live.module.im.widget.conversion;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.im.model.IMUser;
import com.android.im.model.message.ConvType;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContactRepository;
import unnamed.Conversation;
import unnamed.ConversationListener;
import unnamed.ConversationManager;
import unnamed.IMConversation;
import unnamed.IMManager;
import unnamed.OnConversationSelectCallback;
import unnamed.OnItemClickCallback;
import unnamed.SimpleAsyncTask;
import unnamed.ThreadUtils;
import unnamed.ViewModeCallback;

/**
 * The Message page's list: header views, then the conversations from the IM store, the latest
 * first. The main list folds the greetings of strangers (GREET and SAME_GENDER) into one GREET row;
 * the greet list shows only those. It reloads whenever the IM layer reports a change. A long press
 * enters edit mode, where taps select rows.
 */
public class ConversationList extends FrameLayout implements ConversationListener {

    /** A long press on a row. */
    public interface OnItemLongClickCallback {
        void onItemLongClick(View view, String action, IMConversation conversation, int position);
    }

    private final ConversationAdapter adapter = new ConversationAdapter(this);
    private boolean greetList;
    private boolean loading;
    private boolean editMode;
    OnItemClickCallback itemClickCallback;
    OnItemLongClickCallback itemLongClickCallback;
    private OnConversationSelectCallback selectCallback;
    private ViewModeCallback viewModeCallback;

    public ConversationList(Context context, AttributeSet attrs) {
        super(context, attrs);
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        IMManager.getInstance().addConversationListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        IMManager.getInstance().removeConversationListener(this);
        super.onDetachedFromWindow();
    }

    /** Loads the greetings (greetList) or the main list, and keeps it current from then on. */
    public void startLoad(boolean greetList) {
        this.greetList = greetList;
        loading = true;
        IMManager.getInstance().addConversationListener(this);
        reload();
    }

    private void reload() {
        if (!loading) {
            return;
        }
        boolean greet = greetList;
        ThreadUtils.execute(new SimpleAsyncTask<List<IMConversation>>() {
            @Override
            public List<IMConversation> doInBackground() {
                return query(greet);
            }

            @Override
            public void onSuccess(List<IMConversation> rows) {
                adapter.setRows(rows);
            }
        });
    }

    /** The rows of one list, the latest first (the store's order). */
    static List<IMConversation> query(boolean greetList) {
        List<IMConversation> rows = new ArrayList<>();
        IMConversation folder = null;
        for (Conversation po : ConversationManager.getInstance().queryAll()) {
            IMConversation c = IMConversation.parseFromConversationPO(po);
            boolean stranger = c.convType == ConvType.GREET || c.convType == ConvType.SAME_GENDER;
            if (greetList) {
                if (stranger) {
                    c.greet = true;
                    c.convType = ConvType.SINGLE;
                    rows.add(c);
                }
            } else if (!stranger) {
                rows.add(c);
            } else if (folder == null) {
                folder = c;
                folder.greet = true;
                folder.convType = ConvType.GREET;
                rows.add(folder);
            } else {
                folder.unreadCount += c.unreadCount;
            }
        }
        return rows;
    }

    public void setHeaderViews(List<View> views) {
        adapter.setHeaders(views);
    }

    public void removeHeaderView(View view) {
        adapter.removeHeader(view);
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        if (this.editMode == editMode) {
            return;
        }
        this.editMode = editMode;
        if (!editMode) {
            for (IMConversation c : adapter.rows) {
                c.selected = false;
            }
        }
        adapter.notifyDataSetChanged();
        if (viewModeCallback != null) {
            viewModeCallback.onViewModeChanged(editMode);
        }
    }

    public void setItemClickCallback(OnItemClickCallback callback) {
        itemClickCallback = callback;
    }

    public void setItemLongClickCallback(OnItemLongClickCallback callback) {
        itemLongClickCallback = callback;
    }

    public void setConversationSelectCallback(OnConversationSelectCallback callback) {
        selectCallback = callback;
    }

    public void setViewModeCallback(ViewModeCallback callback) {
        viewModeCallback = callback;
    }

    /** A tap on a row in edit mode. */
    void toggleSelect(IMConversation c) {
        c.selected = !c.selected;
        adapter.notifyDataSetChanged();
        notifySelectAll();
    }

    private void notifySelectAll() {
        if (selectCallback != null) {
            boolean all = !adapter.rows.isEmpty();
            for (IMConversation c : adapter.rows) {
                all &= c.selected;
            }
            selectCallback.onSelectAllOrNot(all);
        }
    }

    public boolean hasSelectItem() {
        for (IMConversation c : adapter.rows) {
            if (c.selected) {
                return true;
            }
        }
        return false;
    }

    /** Selects every row, or none when all were selected. */
    public void selectAllOrNot() {
        boolean all = !hasUnselected();
        for (IMConversation c : adapter.rows) {
            c.selected = !all;
        }
        adapter.notifyDataSetChanged();
        notifySelectAll();
    }

    private boolean hasUnselected() {
        for (IMConversation c : adapter.rows) {
            if (!c.selected) {
                return true;
            }
        }
        return false;
    }

    /** Marks the selected conversations read (the greet row: every greeting). */
    public void clearAllSelectUnread() {
        List<Long> ids = selectedIds();
        ThreadUtils.execute(() -> {
            for (long id : ids) {
                ConversationManager.getInstance().updateUnreadCount(id, 0);
            }
            IMManager.getInstance().getMessageDispatcher().dispatchTotalUnreadCount(-1, ids.size());
            reload();
        });
        setEditMode(false);
    }

    /** Deletes the selected conversations (the greet row: every greeting) and leaves edit mode. */
    public void deleteAllSelect() {
        List<Long> ids = selectedIds();
        ThreadUtils.execute(() -> {
            for (long id : ids) {
                ConversationManager.getInstance().delete(id);
            }
            IMManager.getInstance().getMessageDispatcher().dispatchTotalUnreadCount(-1, ids.size());
            reload();
        });
        setEditMode(false);
    }

    private List<Long> selectedIds() {
        List<Long> ids = new ArrayList<>();
        for (IMConversation c : adapter.rows) {
            if (!c.selected) {
                continue;
            }
            if (c.convType == ConvType.GREET) {
                for (IMConversation g : query(true)) {
                    ids.add(g.uid);
                }
            } else {
                ids.add(c.uid);
            }
        }
        return ids;
    }

    public void delete(Long uid) {
        ThreadUtils.execute(() -> {
            ConversationManager.getInstance().delete(uid);
            reload();
        });
    }

    /** The user's profile changed: rows of that user show it. */
    public void updateByUser(IMUser user) {
        ContactRepository.getInstance().insertOrUpdate(user);
        reload();
    }

    /** A friend request to uid went out: its row waits for the answer. */
    public void notifyAddFriendAction(long uid) {
        notifyFriendStatusChanged(uid, 0);
    }

    public void notifyFriendStatusChanged(long uid, int friendStatus) {
        ContactRepository.getInstance().setFriendStatus(uid, friendStatus);
        for (IMConversation c : adapter.rows) {
            if (c.uid == uid) {
                c.friendStatus = friendStatus;
            }
        }
        adapter.notifyDataSetChanged();
    }

    /** Online dots are not drawn by these rows, so there is nothing to subscribe to. */
    public void subscribeOnlineStatus() {
    }

    public void unSubscribeOnlineStatus() {
    }

    /** Refreshes the greet row (its count and latest greeting). */
    public void notifyGreet() {
        reload();
    }

    public void onUserGenderChanged() {
        reload();
    }

    @Override
    public void onConversationChanged(IMConversation conversation) {
        reload();
    }

    @Override
    public void onConversationDeleted(IMConversation conversation) {
        reload();
    }
}
