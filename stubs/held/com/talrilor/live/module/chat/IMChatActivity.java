// Minimal stand-in for the excluded first-commit file src/main/java/com/talrilor/live/module/chat/IMChatActivity.java (the chat issue), so the message
// screens compile without that area. It sits under stubs/held/ because the pom excludes its own path in every root.
// Only the members they call. Delete this file when the area brings its file in.
package com.talrilor.live.module.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.android.im.model.IMUser;
import com.common.architecture.base.mvvm.viewmodel.BaseViewModel;

import unnamed.ContactRepository;

/** The chat with one user (conversation id = the peer's uid); opens empty here. */
public class IMChatActivity extends AppCompatActivity {

    public static Intent getOpenIntent(Context context, long conversationId, @NonNull IMUser user, int chatFrom, String pageFrom) {
        Intent intent = new Intent(context, IMChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(BaseViewModel.ParameterField.PAGE_NODE, pageFrom);
        intent.putExtra("conversionId", conversationId);
        intent.putExtra("targetUser", user);
        intent.putExtra("chatFrom", chatFrom);
        intent.putExtra("push_add_friend_source", false);
        return intent;
    }

    public static void start(Context context, long conversationId, @NonNull IMUser user, int chatFrom, String pageFrom) {
        ContactRepository.getInstance().insertOrUpdate(user);
        context.startActivity(getOpenIntent(context, conversationId, user, chatFrom, pageFrom));
    }
}
