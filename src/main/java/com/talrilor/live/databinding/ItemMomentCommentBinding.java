/*
 * Gives typed handles to fourteen views of a moment comment row. These are a framed avatar, name,
 * level, body and time texts, like and reply icons with their counts, a more icon, an action row,
 * a nested comments layout and a divider. The root ConstraintLayout is itself exposed as
 * container, so the subclass keeps no separate root field, unlike the moment bindings. Static
 * inflate and bind overloads share one layout constant and take the default component from
 * DataBindingUtil when none is passed.
 */
package com.talrilor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talrilor.live.module.moments.widget.CommentsLayout;
import com.talrilor.live.module.moments.widget.MomentsTextView;
import com.talrilor.live.ui.widget.AvatarWithFrame;

public abstract class ItemMomentCommentBinding extends ViewDataBinding {
  @NonNull
  public final TextView timeText;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final TextView likeCountText;

  @NonNull
  public final CommentsLayout commentsLayout;

  @NonNull
  public final ImageView replyIcon;

  @NonNull
  public final ImageView moreIcon;

  /**
   * A MomentsTextView rather than a plain TextView, so its own methods can be called without a
   * cast.
   */
  @NonNull
  public final MomentsTextView bodyText;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final AvatarWithFrame avatarView;

  @NonNull
  public final TextView replyCountText;

  /**
   * The subclass fills this from slot 0, which it also treats as the root view.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Five TextViews and three ImageViews sit among the parameters, so positional order with the
   * subclass matters. A swapped pair still compiles but assigns the wrong view.
   */
  public ItemMomentCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommentsLayout commentsLayout, ConstraintLayout container, AvatarWithFrame avatarView,
      ImageView likeIcon, ImageView replyIcon, View divider, LinearLayout actionLayout,
      ImageView moreIcon, TextView nameText, MomentsTextView bodyText, TextView timeText,
      TextView likeCountText, TextView replyCountText, TextView levelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.timeText = timeText;
    this.actionLayout = actionLayout;
    this.likeIcon = likeIcon;
    this.likeCountText = likeCountText;
    this.commentsLayout = commentsLayout;
    this.replyIcon = replyIcon;
    this.moreIcon = moreIcon;
    this.bodyText = bodyText;
    this.levelText = levelText;
    this.divider = divider;
    this.nameText = nameText;
    this.avatarView = avatarView;
    this.replyCountText = replyCountText;
    this.container = container;
  }

  @NonNull
  public static ItemMomentCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMomentCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, leaving the root detached and without layout params from a
    // parent.
    return ViewDataBinding.<ItemMomentCommentBinding>inflateInternal(inflater, 2131558741, null, false, component);
  }

  @NonNull
  public static ItemMomentCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMomentCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMomentCommentBinding>inflateInternal(inflater, 2131558741, root, attachToRoot, component);
  }

  public static ItemMomentCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMomentCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to belong to the same layout constant that inflate uses.
    return (ItemMomentCommentBinding)bind(component, view, 2131558741);
  }
}
