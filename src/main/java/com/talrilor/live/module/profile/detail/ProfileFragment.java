package com.talrilor.live.module.profile.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.im.model.IMUser;

import com.bumptech.glide.Glide;
import com.talrilor.live.R;
import com.talrilor.live.data.source.http.ServerProtocol;
import com.talrilor.live.data.source.http.response.FriendRelationResponse;
import com.talrilor.live.data.source.http.response.UserInfoEntity;
import com.talrilor.live.data.source.local.LocalDataSourceImpl;
import com.talrilor.live.module.moments.MomentsListFragment;

import unnamed.AgeUtils;

/**
 * A user's profile page as others see it, with the user's moments below. With "self" it previews
 * the signed-in user's own profile: avatar, name, age and bio.
 */
public class ProfileFragment extends Fragment {

    protected String pageNode;
    private TextView momentsCountText;

    public ProfileFragment() {
    }

    public ProfileFragment(String pageNode) {
        this.pageNode = pageNode;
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
        bundle.putInt(KEY_FRIEND_TYPE, relation != null ? relation.getType() : -1);
        return bundle;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_profile_preview, container, false);
        Bundle args = getArguments();
        UserInfoEntity user = LocalDataSourceImpl.getInstance().getUserInfo();
        if (args != null && args.getBoolean(KEY_SELF) && user != null) {
            Glide.with(this).load(user.getAvatar()).placeholder(R.drawable.ic_avatar_default)
                    .error(R.drawable.ic_avatar_default).into((ImageView) root.findViewById(R.id.preview_avatar));
            ((TextView) root.findViewById(R.id.preview_name)).setText(user.getName());
            ((TextView) root.findViewById(R.id.preview_age)).setText(AgeUtils.getAge(user.getBirthday()));
            TextView bio = root.findViewById(R.id.preview_bio);
            bio.setText(user.getIntroduce());
            bio.setVisibility(TextUtils.isEmpty(user.getIntroduce()) ? View.GONE : View.VISIBLE);
        }
        momentsCountText = root.findViewById(R.id.preview_moments_count);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        UserInfoEntity self = LocalDataSourceImpl.getInstance().getUserInfo();
        long uid = args == null ? 0 : args.getBoolean(KEY_SELF) && self != null ? self.getUid() : args.getLong(KEY_UID);
        MomentsListFragment moments = new MomentsListFragment(pageNode);
        moments.setArguments(MomentsListFragment.createBundle(uid, MomentsListFragment.TYPE_USER));
        getChildFragmentManager().beginTransaction().replace(R.id.preview_moments, moments).commit();
    }

    /** The user's number of moments, as the moments list reports it. */
    public void updateMomentsCount(int count) {
        momentsCountText.setText(String.valueOf(count));
    }
}
