/*
 * Exposes eleven views of a moment item layout as final fields: an avatar, an image grid, like,
 * comment and share icons, and name, time, body and count texts. Static inflate and bind methods
 * build a binding for the one layout constant they share, and they fall back to DataBindingUtil's
 * default component when none is given. The concrete subclass supplies the views in constructor
 * parameter order, which differs from field order, so the constructor assigns each parameter to
 * its field by name.
 */
package com.talrilor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talrilor.live.ui.widget.MomentsImageLayoutBck;
import com.talrilor.live.ui.widget.SquircleImageView;

public abstract class ItemMoment2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView commentIcon;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final MomentsImageLayoutBck imageLayout;

  @NonNull
  public final View background;

  @NonNull
  public final SquircleImageView avatarView;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView timeText;

  /**
   * The parameter order is the contract with the subclass, which passes array slots by position.
   * Swapping two parameters of the same type, such as timeText and bodyText, still compiles but
   * puts the wrong view into each field.
   */
  public ItemMoment2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      View background, ConstraintLayout contentLayout, MomentsImageLayoutBck imageLayout,
      SquircleImageView avatarView, ImageView likeIcon, ImageView commentIcon,
      ImageView shareIcon, TextView nameText, TextView timeText, TextView bodyText,
      TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentIcon = commentIcon;
    this.bodyText = bodyText;
    this.nameText = nameText;
    this.imageLayout = imageLayout;
    this.background = background;
    this.avatarView = avatarView;
    this.shareIcon = shareIcon;
    this.countText = countText;
    this.likeIcon = likeIcon;
    this.contentLayout = contentLayout;
    this.timeText = timeText;
  }

  @NonNull
  public static ItemMoment2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMoment2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating without a parent leaves the root detached and without layout params from a parent.
    return ViewDataBinding.<ItemMoment2Binding>inflateInternal(inflater, 2131558740, null, false, component);
  }

  @NonNull
  public static ItemMoment2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMoment2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMoment2Binding>inflateInternal(inflater, 2131558740, root, attachToRoot, component);
  }

  public static ItemMoment2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMoment2Binding bind(@NonNull View view, @Nullable Object component) {
    // Uses the same constant as inflate, and the cast holds only when the view belongs to that
    // layout.
    return (ItemMoment2Binding)bind(component, view, 2131558740);
  }
}
