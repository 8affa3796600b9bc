/*
 * Holds direct references to the views of the fragment_video_living layout as public final fields,
 * so callers reach each view without findViewById. The subclass gathers the views from the
 * inflated tree and hands them to the protected constructor, which stores them one to one. Two
 * fields are filled differently: one from the root itself and one by a lookup under it. The static
 * inflate method is the entry point that produces the concrete binding for this layout.
 */
package com.talrilor.live.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.talrilor.live.R;
import com.talrilor.live.module.im.widget.liveinput.LiveInputView;
import com.talrilor.live.module.match.videocall.LiveMessageView;
import com.talrilor.live.ui.widget.AppTextureView;
import com.talrilor.live.ui.widget.AvatarWithFrame;

import static androidx.databinding.DataBindingUtil.getDefaultComponent;

public abstract class FragmentVideoLivingBinding extends ViewDataBinding {
    /**
     * Fields declared as plain View take whatever element the layout holds under that id, since
     * the subclass casts those slots only to View.
     */
    public final View acceptFriendButton;
    public final ImageView addFriendButton;
    public final AvatarWithFrame avatarFrameView;
    public final TextView backCountDownText;
    public final ImageView blurImage;
    public final View bottomBar;
    public final LottieAnimationView callTypeView;
    public final View clearScreenView;
    public final View closeButton;
    public final TextView countryText;
    public final View debugButton;
    public final ViewGroup friendRequestLayout;
    public final View friendRequestTip;
    public final View giftButton;
    public final FrameLayout giftContainer;
    public final LiveInputView inputView;
    public final ViewGroup rootLayout;
    public final FrameLayout purchaseGuideContainer;
    public final View loadingView;
    /**
     * localTextureView is the platform TextureView while remoteTextureView is the app's
     * AppTextureView; the subclass casts each slot to exactly that type, so a layout element of
     * another type makes construction fail with ClassCastException.
     */
    public final TextureView localTextureView;
    public final View maskLayout;
    public final FrameLayout matchPcCountDownContainer;
    public final FrameLayout matchPcGuideContainer;
    public final LiveMessageView messageListView;
    public final View networkStatusLayout;
    public final TextView networkStatusText;
    public final TextView nicknameText;
    public final View noFaceMask;
    public final View noFaceTip;
    public final View operationLayout;
    public final ImageView rechargeImage;
    public final AppTextureView remoteTextureView;
    public final View removeNoFaceButton;
    public final View reportButton;
    public final View statusBarView;
    public final TextView timeText;
    public final FrameLayout videoContainer;

    /**
     * Argument order must follow the slot order the subclass reads; rootLayout and
     * purchaseGuideContainer have no parameter because they are derived from root.
     */
    protected FragmentVideoLivingBinding(Object component, View root, int localFieldCount, View acceptFriendButton, ImageView addFriendButton, AvatarWithFrame avatarFrameView, TextView backCountDownText, ImageView blurImage, View bottomBar, LottieAnimationView callTypeView, View clearScreenView, View closeButton, TextView countryText, View debugButton, ViewGroup friendRequestLayout, View friendRequestTip, View giftButton, FrameLayout giftContainer, LiveInputView inputView, View loadingView, TextureView localTextureView, View maskLayout, FrameLayout matchPcCountDownContainer, FrameLayout matchPcGuideContainer, LiveMessageView messageListView, View networkStatusLayout, TextView networkStatusText, TextView nicknameText, View noFaceMask, View noFaceTip, View operationLayout, ImageView rechargeImage, AppTextureView remoteTextureView, View removeNoFaceButton, View reportButton, View statusBarView, TextView timeText, FrameLayout videoContainer) {
        // localFieldCount is the number of observed fields the base binding tracks; the subclass
        // passes 0.
        super(component, root, localFieldCount);
        this.acceptFriendButton = acceptFriendButton;
        this.addFriendButton = addFriendButton;
        this.avatarFrameView = avatarFrameView;
        this.backCountDownText = backCountDownText;
        this.blurImage = blurImage;
        this.bottomBar = bottomBar;
        this.callTypeView = callTypeView;
        this.clearScreenView = clearScreenView;
        this.closeButton = closeButton;
        this.countryText = countryText;
        this.debugButton = debugButton;
        this.friendRequestLayout = friendRequestLayout;
        this.friendRequestTip = friendRequestTip;
        this.giftButton = giftButton;
        this.giftContainer = giftContainer;
        this.inputView = inputView;
        // Casts the root view itself, so the layout's top element must be a ViewGroup or this
        // throws ClassCastException.
        this.rootLayout = (ViewGroup) root;
        // Found by searching under root rather than taken from the id table, so it is null when no
        // view with that id exists in the inflated tree.
        this.purchaseGuideContainer = root.findViewById(R.id.purchase_guide_container);
        this.loadingView = loadingView;
        this.localTextureView = localTextureView;
        this.maskLayout = maskLayout;
        this.matchPcCountDownContainer = matchPcCountDownContainer;
        this.matchPcGuideContainer = matchPcGuideContainer;
        this.messageListView = messageListView;
        this.networkStatusLayout = networkStatusLayout;
        this.networkStatusText = networkStatusText;
        this.nicknameText = nicknameText;
        this.noFaceMask = noFaceMask;
        this.noFaceTip = noFaceTip;
        this.operationLayout = operationLayout;
        this.rechargeImage = rechargeImage;
        this.remoteTextureView = remoteTextureView;
        this.removeNoFaceButton = removeNoFaceButton;
        this.reportButton = reportButton;
        this.statusBarView = statusBarView;
        this.timeText = timeText;
        this.videoContainer = videoContainer;
    }

    /**
     * Inflates fragment_video_living with the default DataBindingComponent and returns its
     * binding; with attachToRoot true the inflated view is added to root.
     */
    public static FragmentVideoLivingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_video_living, root, attachToRoot, getDefaultComponent());
    }
}
