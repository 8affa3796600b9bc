package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.android.im.model.newmsg.IMMessage;
import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.listener.OnItemClickListener;

/** A tap on a BaseQuickAdapter row. */
public interface ItemClickListener extends OnItemClickListener {
    @Override
    default void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
    }

    /** A tap on a live-call message row: act names the action ("ACTION_CLICK_ADD_FRIEND_GUIDE"...). */
    default void onItemClickCallback(View itemView, String act, IMMessage message, int position) {
    }
}
