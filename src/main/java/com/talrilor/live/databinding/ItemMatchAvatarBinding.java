/*
 * Gives typed access to the one avatar view of an item layout and offers static inflate and bind
 * entry points that all reach ViewDataBinding with the same layout constant. The overloads without
 * a component argument fetch DataBindingUtil's default component and forward to the overloads that
 * take one, so every path ends in inflateInternal or bind.
 */
package com.talrilor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talrilor.live.ui.widget.SquircleImageView;

public abstract class ItemMatchAvatarBinding extends ViewDataBinding {
  @NonNull
  public final SquircleImageView avatar;

  public ItemMatchAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SquircleImageView avatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
  }

  @NonNull
  public static ItemMatchAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMatchAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the inflated root stays detached and LayoutInflater applies no parent layout
    // params. The constant here must match the one in the other inflate and bind calls.
    return ViewDataBinding.<ItemMatchAvatarBinding>inflateInternal(inflater, 2131558738, null, false, component);
  }

  @NonNull
  public static ItemMatchAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMatchAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMatchAvatarBinding>inflateInternal(inflater, 2131558738, root, attachToRoot, component);
  }

  public static ItemMatchAvatarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMatchAvatarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from this same layout, because bind returns the general
    // ViewDataBinding type.
    return (ItemMatchAvatarBinding)bind(component, view, 2131558738);
  }
}
