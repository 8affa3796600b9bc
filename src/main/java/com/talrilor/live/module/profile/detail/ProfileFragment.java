/*
 * Shows a user's profile page and lets a viewer start a call or send or accept a friend request;
 * the action bar is hidden on the signed-in user's own page. createBundle builds the arguments,
 * and initParam reads them into uid, self, from and videoType, which initView, initData and the
 * click handlers then use. The view model's profile and friendType live data drive showProfile and
 * the friend button. An AddFriendResultEvent for this uid either updates friendType or, for a
 * failed paid request that is short of gold, opens the shop. The waitingPaidRequest flag is shared
 * between addFriend and that handler.
 */
package com.talrilor.live.module.profile.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.im.model.IMUser;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talrilor.live.R;
import com.talrilor.live.app.AppViewModelFactory;
import com.talrilor.live.app.VideoChatApp;
import com.talrilor.live.data.IMViewModel;
import com.talrilor.live.data.eventbus.AddFriendResultEvent;
import com.talrilor.live.data.im.IMUserFactory;
import com.talrilor.live.data.source.http.ServerProtocol;
import com.talrilor.live.data.source.http.response.FriendRelationResponse;
import com.talrilor.live.data.source.http.response.UserInfoEntity;
import com.talrilor.live.databinding.FragmentProfileBinding;
import com.talrilor.live.databinding.FragmentProfileInfoBinding;
import com.talrilor.live.databinding.ItemProfileImageBinding;
import com.talrilor.live.module.common.mvvm.fragment.CommonMvvmFragment;
import com.talrilor.live.module.moments.MomentsListFragment;
import com.talrilor.live.module.pay.ChargeActiveAddFriendDialog;
import com.talrilor.live.module.price.RequestCallPriceDialog;
import com.talrilor.live.module.shop.ShopDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.AgeUtils;
import unnamed.AvatarUrlUtil;
import unnamed.CircleCropTransform;
import unnamed.EventBusManager;
import unnamed.ToastUtils;

/**
 * A user's profile page: the user's photos, avatar, name, age, country, bio and moments, loaded
 * from the server. Another user's page offers a video call of the bundle's video type and adding
 * the user as a friend; with "self" it previews the signed-in user's own profile.
 */
public class ProfileFragment extends CommonMvvmFragment<FragmentProfileBinding, UserProfileViewModel> {

    /**
     * The info section that initView inflates into infoContainer; showProfile and
     * updateMomentsCount write into it, so they need initView to have run.
     */
    private FragmentProfileInfoBinding info;
    private long uid;
    /**
     * The opening page's code, passed on unchanged to the call price dialog and the charge dialog.
     */
    private int from;
    private ServerProtocol.LiveVideoType videoType;
    /**
     * True whenever uid is the signed-in user's, whether it came from KEY_SELF or from a matching
     * KEY_UID; it hides the action bar and skips the friend relation request.
     */
    private boolean self;
    /** A paid friend request sent without the charge dialog waits for its answer. */
    private boolean waitingPaidRequest;

    public ProfileFragment() {
    }

    public ProfileFragment(String pageNode) {
        super(pageNode);
    }

    public static final String KEY_SELF = "self";
    public static final String KEY_UID = "uid";
    public static final String KEY_FROM = "from";
    public static final String KEY_PAGE_NODE = "page_node";
    public static final String KEY_VIDEO_TYPE = "video_type";
    public static final String KEY_FRIEND_TYPE = "friend_type";

    /** The arguments for the own profile's preview (self true), opened from page from. */
    public static Bundle createBundle(boolean self, int from, String pageNode, ServerProtocol.LiveVideoType videoType) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_SELF, self);
        bundle.putInt(KEY_FROM, from);
        bundle.putString(KEY_PAGE_NODE, pageNode);
        bundle.putInt(KEY_VIDEO_TYPE, videoType.source);
        return bundle;
    }

    /** The arguments for a user's preview, by uid. */
    public static Bundle createBundle(long uid, int from, String pageNode, ServerProtocol.LiveVideoType videoType) {
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_UID, uid);
        bundle.putInt(KEY_FROM, from);
        bundle.putString(KEY_PAGE_NODE, pageNode);
        bundle.putInt(KEY_VIDEO_TYPE, videoType.source);
        return bundle;
    }

    public static Bundle createBundle(IMUser user, int from, String pageNode, ServerProtocol.LiveVideoType videoType) {
        return createBundle(user.getUid(), from, pageNode, videoType);
    }

    /** A chat peer's preview; the friend relation the chat knows goes along. */
    public static Bundle createBundle(IMUser user, int from, FriendRelationResponse relation, String pageNode, ServerProtocol.LiveVideoType videoType) {
        Bundle bundle = createBundle(user.getUid(), from, pageNode, videoType);
        // -1 stands for an unknown relation. The key's presence alone makes initParam seed
        // friendType, so initData skips the relation request and the button shows the add text.
        bundle.putInt(KEY_FRIEND_TYPE, relation != null ? relation.getType() : -1);
        return bundle;
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_profile;
    }

    @Override
    public int initVariableId() {
        return 4;
    }

    @Override
    public Class<UserProfileViewModel> onBindViewModel() {
        return UserProfileViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }

    @Override
    public void initParam() {
        // Missing arguments act as an empty bundle, giving uid 0, from 0 and the video type for
        // source 0.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        UserInfoEntity me = mViewModel.getUserInfo();
        // With KEY_SELF set but no signed-in user info held, this falls back to KEY_UID.
        uid = args.getBoolean(KEY_SELF) && me != null ? me.getUid() : args.getLong(KEY_UID);
        self = me != null && uid == me.getUid();
        from = args.getInt(KEY_FROM);
        videoType = ServerProtocol.LiveVideoType.valueOf(args.getInt(KEY_VIDEO_TYPE));
        if (args.containsKey(KEY_FRIEND_TYPE)) {
            mViewModel.friendType.setValue(args.getInt(KEY_FRIEND_TYPE));
        }
    }

    @Override
    public void initView() {
        // attachToRoot is true, so the info layout is added into infoContainer here.
        info = FragmentProfileInfoBinding.inflate(getLayoutInflater(), mBinding.infoContainer, true);
        mBinding.backView.setOnClickListener(v -> mActivity.onBackPressed());
        mBinding.photoList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        mBinding.actionBar.setVisibility(self ? View.GONE : View.VISIBLE);
        mBinding.videoCallButton.setOnClickListener(v -> requestCall());
        mBinding.addFriendButton.setOnClickListener(v -> addFriend());
        // replace leaves a single moments list in the container, showing only this uid's moments.
        MomentsListFragment moments = new MomentsListFragment(pageNode);
        moments.setArguments(MomentsListFragment.createBundle(uid, MomentsListFragment.TYPE_USER));
        getChildFragmentManager().beginTransaction().replace(R.id.moments_container, moments).commit();
    }

    @Override
    public void initViewObservable() {
        mViewModel.profile.observe(getViewLifecycleOwner(), this::showProfile);
        mViewModel.friendType.observe(getViewLifecycleOwner(), type -> {
            // Not friends (-1, -2) or asked by the user (2): the button adds; sent (0) or friends (1): it only tells.
            int text = type == 1 ? R.string.m2_friends : type == 0 ? R.string.profile_request_sent
                    : type == 2 ? R.string.live_friend_request_accept : R.string.chat_add_friend;
            mBinding.addFriendButton.setText(text);
            // Disabled for 0 and 1, so a sent request cannot be repeated and existing friends
            // cannot be added again; -1, -2 and 2 keep it enabled.
            mBinding.addFriendButton.setEnabled(type != 0 && type != 1);
        });
        EventBusManager.getDefault().register(this, AddFriendResultEvent.class, AddFriendResultEvent.class, event -> {
            // The bus delivers every friend result, so answers for other users are dropped.
            if (event.getUid() != uid) {
                return;
            }
            // The flag is read and cleared before branching, so any answer for this uid ends the
            // wait and lets addFriend run again.
            boolean paid = waitingPaidRequest;
            waitingPaidRequest = false;
            if (event.isSuccess()) {
                mViewModel.friendType.setValue(event.getFriendStatus());
            } else if (paid && mViewModel.getGold() < mViewModel.getUserConfig().getChargeChatPrice()) {
                // As the chat: short of gold, the recharge.
                EventBusManager.getDefault().sendNoMsg("token_get_user_gold");
                ToastUtils.showShort(mActivity, R.string.balance_too_low);
                ShopDialog.create(10, 2, pageNode).show(getChildFragmentManager());
            } else {
                // Unpaid or accepted requests that fail, and paid ones that fail while the gold
                // covers the price, only show a toast.
                ToastUtils.showShort(mActivity, R.string.add_friend_failed);
            }
        });
    }

    @Override
    public void initData() {
        mViewModel.loadProfile(uid);
        // The profile always loads. The relation loads only for another user, and only when the
        // arguments did not seed it.
        if (!self && mViewModel.friendType.getValue() == null) {
            mViewModel.loadFriendType(uid);
        }
    }

    private void showProfile(UserInfoEntity user) {
        Glide.with(this).load(user.getAvatar()).placeholder(R.drawable.ic_avatar_default).error(R.drawable.ic_avatar_default)
                .transform(new CircleCropTransform()).into(info.avatarView);
        info.nameText.setText(user.getName());
        info.ageText.setText(AgeUtils.getAge(user.getBirthday()));
        info.countryText.setText(AvatarUrlUtil.getCountryNameSafety(mActivity, user.getCountry()));
        info.bioText.setText(user.getIntroduce());
        // TextUtils.isEmpty also treats a null bio as empty, so the line is hidden.
        info.bioText.setVisibility(TextUtils.isEmpty(user.getIntroduce()) ? View.GONE : View.VISIBLE);
        // The avatar leads the photos, which follow in their order.
        List<UserInfoEntity.Photo> photos = new ArrayList<>(user.getPhotos());
        // The sort runs on a copy, so the entity's own list keeps its order. For example, orders
        // 3, 1, 2 give the urls avatar, order 1, order 2, order 3.
        photos.sort((a, b) -> Integer.compare(a.getOrder(), b.getOrder()));
        List<String> urls = new ArrayList<>();
        urls.add(user.getAvatar());
        for (UserInfoEntity.Photo photo : photos) {
            urls.add(photo.getUrl());
        }
        // A new adapter is set each time profile emits, replacing the previous list.
        mBinding.photoList.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_profile_image, urls) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, String url) {
                // Each row binds its item view through data binding; failed loads show the default
                // cover.
                Glide.with(holder.itemView).load(url).placeholder(R.drawable.ic_def_user_cover).error(R.drawable.ic_def_user_cover)
                        .into(DataBindingUtil.<ItemProfileImageBinding>bind(holder.itemView).imageView);
            }
        });
    }

    /** Asks the call's price, then calls when the gold covers it (after the confirm dialog where the user wants one). */
    private void requestCall() {
        // Taps before the profile has loaded are ignored, because the call needs an IMUser built
        // from it.
        UserInfoEntity profile = mViewModel.profile.getValue();
        if (profile == null) {
            return;
        }
        RequestCallPriceDialog.call(requireActivity(), getParentFragmentManager(), pageNode, IMUserFactory.createIMUser(profile), videoType, from);
    }

    /**
     * Accepts the user's request (relation 2), else adds as the chat does for the config's
     * chargeActiveType: 1 sends the paid request at once, the others open the charge dialog (price,
     * balance, Confirm or Recharge).
     */
    private void addFriend() {
        UserInfoEntity profile = mViewModel.profile.getValue();
        Integer type = mViewModel.friendType.getValue();
        // Ignored until both the profile and the relation are known, and while a paid request is
        // waiting for its answer.
        if (profile == null || type == null || waitingPaidRequest) {
            return;
        }
        IMUser user = IMUserFactory.createIMUser(profile);
        int chargeActiveType = mViewModel.getUserConfig().getChargeActiveType();
        // The request goes through the app-wide IMViewModel; its answer is expected as the
        // AddFriendResultEvent that initViewObservable filters by uid.
        IMViewModel model = VideoChatApp.get().getAppViewModelProvider().get(IMViewModel.class);
        if (type == 2) {
            // Accepting a request leaves waitingPaidRequest false, so a failure here only shows
            // the failure toast.
            model.addFriend(user, 0, 1);
        } else if (chargeActiveType == 1) {
            // Set before the request, so the event handler can tell a paid failure (which may mean
            // too little gold) from any other failure.
            waitingPaidRequest = true;
            model.addFriend(user, 1, 0);
        } else {
            // Types 2 and 3 are passed as their own text; any other type, for example 0 or 4,
            // becomes "0".
            String status = chargeActiveType == 2 || chargeActiveType == 3 ? String.valueOf(chargeActiveType) : "0";
            ChargeActiveAddFriendDialog.create(user, pageNode, 10, from, status).show(getChildFragmentManager(), "ChargeActiveAddFriendDialog");
        }
    }

    /** The user's number of moments, as the moments list reports it. */
    public void updateMomentsCount(int count) {
        // Uses info, so it works only after initView has run.
        info.momentsCountText.setText(getString(R.string.profile_moments_count, count));
    }
}
