/*
 * Declares every view reference and the bindable MessageViewModel for the message fragment layout
 * binding. The constructor stores each view once, in its parameter order, and a concrete subclass
 * must match that order when it passes views from its slot array. Callers obtain an instance
 * through the static inflate or bind methods. The short overloads supply DataBindingUtil's default
 * component and forward to the deprecated ones, which pass the layout resource id to
 * ViewDataBinding so its registered mapper creates the subclass.
 */
package com.talrilor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.talrilor.live.module.im.widget.conversion.ConversationList;
import com.talrilor.live.module.message.MessageViewModel;
import com.talrilor.live.ui.widget.AvatarWithFrame;

public abstract class FragmentMessageBinding extends ViewDataBinding {
    @NonNull
    public final AvatarWithFrame avatar;
    @NonNull
    public final ConversationList conversationList;
    @NonNull
    public final FrameLayout listContainer;
    @NonNull
    public final LottieAnimationView emptyAnimation;
    @NonNull
    public final ImageView searchIcon;
    @NonNull
    public final ImageView moreIcon;
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final ImageView notifyIcon;
    @NonNull
    public final ImageView emojiIcon;
    @NonNull
    public final ImageView sendIcon;
    @NonNull
    public final ConstraintLayout inputContainer;
    @NonNull
    public final View divider;
    @NonNull
    public final LinearLayout actionsLeft;
    @NonNull
    public final LinearLayout actionsRight;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final TextView unreadText;
    @NonNull
    public final View adEntranceContainer;
    @NonNull
    public final AvatarWithFrame avatarLayout;
    @NonNull
    public final View clearUnreadButton;
    @NonNull
    public final ConversationList conversationListView;
    @NonNull
    public final View deleteButton;
    @NonNull
    public final View editTitleBar;
    @NonNull
    public final View friendsButton;
    @NonNull
    public final View fyberIcon;
    @NonNull
    public final View normalTitleBar;
    @NonNull
    public final View rewardVideoBanner;
    @NonNull
    public final View selectAllButton;
    @NonNull
    public final View statusBarView;
    /**
     * Null until a subclass's setVm assigns it; getVm returns the stored reference.
     */
    @Bindable
    public MessageViewModel mVm;

    /**
     * Twenty-eight views follow the three base arguments. Several share the type View or another
     * widget type, so a subclass that swaps two of them still compiles but binds the wrong view.
     * The order here is therefore the contract.
     */
    public FragmentMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AvatarWithFrame avatar, ConversationList conversationList, FrameLayout listContainer,
        LottieAnimationView emptyAnimation, ImageView searchIcon, ImageView moreIcon,
        ImageView backIcon, ImageView notifyIcon, ImageView emojiIcon, ImageView sendIcon,
        ConstraintLayout inputContainer, View divider, LinearLayout actionsLeft,
        LinearLayout actionsRight, TextView emptyText, TextView unreadText,
        View adEntranceContainer, AvatarWithFrame avatarLayout, View clearUnreadButton, ConversationList conversationListView, View deleteButton, View editTitleBar,
        View friendsButton, View fyberIcon, View normalTitleBar, View rewardVideoBanner, View selectAllButton, View statusBarView) {
        // The local field count tells the base class how many observable fields to track for
        // change callbacks.
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.conversationList = conversationList;
        this.listContainer = listContainer;
        this.emptyAnimation = emptyAnimation;
        this.searchIcon = searchIcon;
        this.moreIcon = moreIcon;
        this.backIcon = backIcon;
        this.notifyIcon = notifyIcon;
        this.emojiIcon = emojiIcon;
        this.sendIcon = sendIcon;
        this.inputContainer = inputContainer;
        this.divider = divider;
        this.actionsLeft = actionsLeft;
        this.actionsRight = actionsRight;
        this.emptyText = emptyText;
        this.unreadText = unreadText;
        this.adEntranceContainer = adEntranceContainer;
        this.avatarLayout = avatarLayout;
        this.clearUnreadButton = clearUnreadButton;
        this.conversationListView = conversationListView;
        this.deleteButton = deleteButton;
        this.editTitleBar = editTitleBar;
        this.friendsButton = friendsButton;
        this.fyberIcon = fyberIcon;
        this.normalTitleBar = normalTitleBar;
        this.rewardVideoBanner = rewardVideoBanner;
        this.selectAllButton = selectAllButton;
        this.statusBarView = statusBarView;
    }

    /**
     * Left to the subclass, which decides whether storing a model also schedules a rebind.
     */
    public abstract void setVm(@Nullable MessageViewModel vm);

    @Nullable
    public MessageViewModel getVm() {
        return mVm;
    }

    /**
     * Inflates into the given parent; with attachToRoot false, the parent only supplies layout
     * params.
     */
    @NonNull
    public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, so the caller adds the root view itself.
     */
    @NonNull
    public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The fixed layout id here, in the other inflate and in bind must all name the same
        // layout.
        return ViewDataBinding.<FragmentMessageBinding>inflateInternal(inflater, 2131558661, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<FragmentMessageBinding>inflateInternal(inflater, 2131558661, null, false, component);
    }

    /**
     * Binds a view already inflated from this layout, using the default component.
     */
    public static FragmentMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMessageBinding bind(@NonNull View view, @Nullable Object component) {
        // The three-argument call resolves to the inherited ViewDataBinding.bind rather than this
        // class's overloads. The cast assumes the view came from the same layout id.
        return (FragmentMessageBinding)bind(component, view, 2131558661);
    }
}
