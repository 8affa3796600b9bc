package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talrilor.live.R;
import com.talrilor.live.data.im.IMUserFactory;
import com.talrilor.live.data.source.http.ServerProtocol;
import com.talrilor.live.data.source.http.response.HeartMatchData;
import com.talrilor.live.databinding.LayoutHeartMatchSuccessBinding;
import com.talrilor.live.module.match.heart.HeartConnectFragment;

/**
 * The matched page of a heart match: both sides liked. Say hello opens the chat, call opens the
 * video call; the action taken ("hello", "call", "return") is kept for the match report.
 */
public class HeartMatchedViewHolder {

    /** Source of a call started from a heart match, as the chat's source for its hello. */
    private static final int SOURCE_HEART_MATCH = 8;

    private final HeartConnectFragment fragment;
    private final View root;
    private final ImageView avatar;
    private String action;

    public HeartMatchedViewHolder(HeartConnectFragment fragment, LayoutHeartMatchSuccessBinding binding) {
        this.fragment = fragment;
        this.root = binding.getRoot();
        this.avatar = root.findViewById(R.id.hms_avatar);
    }

    public boolean isShow() {
        return root.getVisibility() == View.VISIBLE;
    }

    public void setAction(String action) {
        this.action = action;
    }

    /** The action taken on the page, null when none. */
    public String getAction() {
        return action;
    }

    /** @param firstLike which side liked first: 1 the user, 0 the host */
    public void showPage(HeartMatchData data, int firstLike, boolean online) {
        Glide.with(avatar).load(AvatarUrlUtil.getLargeAvatar(data.getAvatar())).placeholder(2131231532).error(2131231532).into(avatar);
        ((TextView) root.findViewById(R.id.hms_name)).setText(data.getName());
        ((TextView) root.findViewById(R.id.hms_first)).setText(firstLike == 1 ? R.string.heart_matched_you_first : R.string.heart_matched_her_first);
        root.findViewById(R.id.hms_hello).setOnClickListener(v -> {
            action = "hello";
            fragment.sayHello();
        });
        View call = root.findViewById(R.id.hms_call);
        // A call reaches only a host who is online.
        call.setVisibility(online ? View.VISIBLE : View.GONE);
        call.setOnClickListener(v -> {
            action = "call";
            fragment.startVideoLiving(IMUserFactory.createLiveWrapperUser(IMUserFactory.createIMUser(data),
                    ServerProtocol.LiveVideoType.MEDIA_CALL_MATCH), -1, 0, SOURCE_HEART_MATCH);
        });
        root.setVisibility(View.VISIBLE);
    }

    public void hidePage() {
        root.setVisibility(View.GONE);
    }

    /** Drops the page's picture. */
    public void release() {
        Glide.with(avatar).clear(avatar);
    }

    /** Releases the page, then runs done if given. */
    public void destroy(Runnable done) {
        release();
        if (done != null) {
            done.run();
        }
    }
}
