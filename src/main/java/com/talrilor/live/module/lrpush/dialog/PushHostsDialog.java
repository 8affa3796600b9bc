package com.talrilor.live.module.lrpush.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.common.architecture.base.BaseDialogBindingFragment;
import com.common.architecture.base.ContainerActivity;
import com.common.architecture.base.mvvm.viewmodel.BaseViewModel.ParameterField;
import com.talrilor.live.R;
import com.talrilor.live.data.im.IMUserFactory;
import com.talrilor.live.data.source.http.ServerProtocol;
import com.talrilor.live.data.source.http.response.FairyBoardResponseData.FairyBoardResponse;
import com.talrilor.live.module.price.RequestCallPriceDialog;

import java.util.ArrayList;

import unnamed.CircleCropTransform;

/**
 * A push naming some hosts on its own layout, whose close_button only closes it. Taking its offer
 * counts as the push's click (onClicked) before the offer opens.
 */
public abstract class PushHostsDialog<B extends ViewDataBinding> extends BaseDialogBindingFragment<B> {
    /** The call source of calls from a push, as the simulated call's. */
    private static final int FROM = 19;

    public interface OnClickListener {
        void onClick();
    }

    private OnClickListener onClickListener;
    /** The hosts the push names. */
    protected final ArrayList<FairyBoardResponse> hosts = new ArrayList<>();

    public PushHostsDialog(String pageNode) {
        super(pageNode);
        setTransparent(true);
    }

    public void setOnClickListener(OnClickListener listener) {
        onClickListener = listener;
    }

    @Override
    public void initView(View root) {
        root.findViewById(R.id.close_button).setOnClickListener(v -> dismissAllowingStateLoss());
    }

    /** Counts the push's click. */
    protected void onClicked() {
        if (onClickListener != null) onClickListener.onClick();
    }

    /** Shows the host's avatar and name, and its price per minute where price is given. */
    protected void showHost(FairyBoardResponse host, ImageView avatar, TextView name, TextView price) {
        loadAvatar(host, avatar);
        name.setText(host.getName());
        if (price != null) {
            price.setText(getString(R.string.push_price, host.getPrice()));
        }
    }

    protected void loadAvatar(FairyBoardResponse host, ImageView avatar) {
        Glide.with(avatar).load(host.getAvatar()).placeholder(R.drawable.ic_avatar_default)
                .error(R.drawable.ic_avatar_default).transform(new CircleCropTransform()).into(avatar);
    }

    /** Opens the fragment in a ContainerActivity with the bundle as its arguments. */
    protected void open(FragmentActivity activity, Class<?> fragment, Bundle bundle) {
        activity.startActivity(new Intent(activity, ContainerActivity.class)
                .putExtra(ParameterField.FRAGMENT, fragment.getCanonicalName())
                .putExtra(ParameterField.BUNDLE, bundle)
                .putExtra(ParameterField.PAGE_NODE, pageNode));
    }

    /**
     * Counts the click, closes the push and calls the host: the price dialog, then the call page,
     * after the confirm dialog where the user wants one; short of gold, that dialog offers a recharge.
     */
    protected void call(FairyBoardResponse host) {
        onClicked();
        FragmentActivity activity = requireActivity();
        FragmentManager fm = getParentFragmentManager();
        dismissAllowingStateLoss();
        RequestCallPriceDialog.call(activity, fm, pageNode, IMUserFactory.createIMUser(host), ServerProtocol.LiveVideoType.MEDIA_CALL_NORMAL, FROM);
    }

    @Override
    public String getClassName() {
        return getClass().getSimpleName();
    }
}
