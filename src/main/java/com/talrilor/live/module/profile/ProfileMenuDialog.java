/*
 * Shows a two-row menu titled with a user's nickname: the first row toggles whether the user is
 * blocked, and the second closes. create stores the user on the instance. initView checks the
 * block state through IMManager once and labels the first row from it. A tap on that row writes
 * the opposite state to BlackListManager, then closes.
 */
package com.talrilor.live.module.profile;

import android.view.View;
import android.widget.TextView;

import android.app.AlertDialog;

import androidx.fragment.app.FragmentManager;

import com.android.im.model.IMUser;
import com.common.architecture.base.BaseDialogFragment;
import com.talrilor.live.R;
import com.talrilor.live.data.source.http.response.FriendRelationResponse;

import unnamed.BlackListManager;
import unnamed.BlackPO;
import unnamed.IMManager;

/** The "more" menu of a user in the chat: block or unblock the user. */
public class ProfileMenuDialog extends BaseDialogFragment {

    /**
     * Null when a constructor is used without create. Every use then falls back to an empty title
     * and a row that only closes.
     */
    private IMUser user;

    /**
     * The no-argument constructor is the one the fragment framework calls when it recreates a
     * fragment.
     */
    public ProfileMenuDialog() {
    }

    public ProfileMenuDialog(String pageNode) {
        super(pageNode);
    }

    public static ProfileMenuDialog create(IMUser user, boolean fromChat, FriendRelationResponse relation, String pageNode) {
        ProfileMenuDialog dialog = new ProfileMenuDialog(pageNode);
        dialog.user = user;
        return dialog;
    }

    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, getClassName());
    }

    @Override
    public String getClassName() {
        return ProfileMenuDialog.class.getName();
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_chat_choice;
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }

    @Override
    public void initView(View root) {
        ((TextView) root.findViewById(R.id.choice_title)).setText(user != null ? user.getNickname() : "");
        TextView block = root.findViewById(R.id.choice_first);
        TextView cancel = root.findViewById(R.id.choice_second);
        // The state is read once, when the view is built. The click applies the opposite of what
        // the label shows, even if the list has changed since.
        boolean blocked = user != null && IMManager.getInstance().checkBlack(user.getUid());
        block.setText(blocked ? R.string.chat_unblock : R.string.chat_block);
        cancel.setText(android.R.string.cancel);
        block.setOnClickListener(v -> {
            if (user != null) {
                if (blocked) {
                    // Unblocking deletes the uid's entry; blocking inserts or replaces one for it.
                    BlackListManager.getInstance().delete(user.getUid());
                } else {
                    BlackListManager.getInstance().insertOrReplace(new BlackPO(user.getUid()));
                }
            }
            dismissAllowingStateLoss();
        });
        cancel.setOnClickListener(v -> dismissAllowingStateLoss());
    }
}
