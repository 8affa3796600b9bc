package com.talrilor.live.module.profile.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.im.model.IMUser;
import com.talrilor.live.data.source.http.ServerProtocol;
import com.talrilor.live.module.moments.MomentsListFragment;

/**
 * A user's profile page, here as far as the moments area needs it: the count of the user's
 * moments over the user's moments list (a MomentsListFragment in user mode). Arguments from
 * createBundle: "id" the uid, "from" where it was opened, "type" the call type.
 */
public class ProfileFragment extends Fragment {
    protected String pageNode;
    private TextView momentsCountText;

    public ProfileFragment() {
    }

    public ProfileFragment(String pageNode) {
        this.pageNode = pageNode;
    }

    public static Bundle createBundle(long uid, int from, String pageNode, ServerProtocol.LiveVideoType type) {
        Bundle bundle = new Bundle();
        bundle.putLong("id", uid);
        bundle.putInt("from", from);
        bundle.putString("page_node", pageNode);
        bundle.putSerializable("type", type);
        return bundle;
    }

    public static Bundle createBundle(IMUser user, int from, String pageNode, ServerProtocol.LiveVideoType type) {
        return createBundle(user.getUid(), from, pageNode, type);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        momentsCountText = new TextView(inflater.getContext());
        root.addView(momentsCountText);
        FrameLayout moments = new FrameLayout(inflater.getContext());
        moments.setId(View.generateViewId());
        root.addView(moments, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        long uid = getArguments() == null ? 0 : getArguments().getLong("id");
        MomentsListFragment moments = new MomentsListFragment(pageNode);
        moments.setArguments(MomentsListFragment.createBundle(uid, MomentsListFragment.TYPE_USER));
        getChildFragmentManager().beginTransaction().replace(((ViewGroup) view).getChildAt(1).getId(), moments).commit();
    }

    /** The user's number of moments, as the moments list reports it. */
    public void updateMomentsCount(int count) {
        momentsCountText.setText(String.valueOf(count));
    }
}
