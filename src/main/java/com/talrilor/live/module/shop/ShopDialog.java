/*
 * Shows the shop as a bottom dialog that hosts one of two shop fragment styles, picked from a
 * user-config display test value, above a first-purchase discount banner. The static factories
 * pack the arguments into a Bundle, and initView reads them back when bindData runs. bindData also
 * raises two ActionCounter counts, which onDismiss lowers again before it unregisters the dialog
 * from EventBusManager. The banner follows three ShopViewModel events: the first fetch shows it, a
 * refresh only redraws it, and a successful claim hides it and broadcasts a gold-refresh token.
 * Payment events set isPaySuccess and close the dialog one second later.
 */
package com.talrilor.live.module.shop;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.talrilor.live.R;
import com.talrilor.live.app.AppViewModelFactory;
import com.talrilor.live.data.source.local.LocalDataSourceImpl;
import com.talrilor.live.databinding.DialogShopBinding;
import com.talrilor.live.module.common.mvvm.dialog.CommonMvvmBottomDialogFragment;
import com.talrilor.live.module.pay.event.PayResultEvent;
import com.talrilor.live.module.pay.event.ShopPayEvent;
import com.talrilor.live.module.shop.fragment.style1.ShopStyle1Fragment;
import com.talrilor.live.module.shop.fragment.style2.ShopStyle2Fragment;
import com.zego.utils.DeviceInfoManager;

import unnamed.ActionCounter;
import unnamed.ToastUtils;
import unnamed.EventBusManager;
import unnamed.CardEventTracker;
import unnamed.ThreadUtils;
import unnamed.ViewUtils;

public class ShopDialog extends CommonMvvmBottomDialogFragment<DialogShopBinding, ShopViewModel> {


    /**
     * data, bundleData and id are filled from the arguments in initView. data and id go to the
     * child fragment, and data and bundleData are also passed to the banner tracking events.
     */
    public int data;
    public int bundleData;
    public String id;
    /**
     * Set by either payment event and read through isPaySuccess(), so a caller can tell after
     * dismissal whether a payment arrived.
     */
    public boolean isPaySuccess;
    /**
     * True while the banner is in a non-2 status. It stops a PayResultEvent from closing the
     * dialog, so the banner stays open for claiming.
     */
    public boolean isShowFirstItem;

    public ShopDialog(String pageNode) {
        super(pageNode);
    }

    /**
     * Stores an empty string as id, so initView always reads a non-null id from arguments built
     * here.
     */
    public static ShopDialog create(int data, int bundleData, String pageNode) {
        ShopDialog dialog = new ShopDialog(pageNode);
        Bundle bundle = getOpenBundle(data, bundleData, "");
        dialog.setArguments(bundle);
        return dialog;
    }

    public static ShopDialog create(int data, int bundleData, String pageNode, String id) {
        ShopDialog dialog = new ShopDialog(pageNode);
        Bundle bundle = getOpenBundle(data, bundleData, id);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * The keys "data", "bundle_data" and "id" must match the reads in initView. The type parameter
     * is stored under "bundle_data" and later lands in bundleData.
     */
    public static Bundle getOpenBundle(int data, int type, String id) {
        Bundle bundle = new Bundle();
        bundle.putInt("data", data);
        bundle.putInt("bundle_data", type);
        bundle.putString("id", id);
        return bundle;
    }

    @Override
    public int getResId() {
        return R.layout.dialog_shop;
    }

    @Override
    public int initVariableId() {
        return 4;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run in onCreate, before the DialogFragment builds its dialog, or the
        // style is not applied.
        setStyle(STYLE_NO_TITLE, 2131951665);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        // The dialog is sized before the base class inflates the layout binding.
        setDialogSize(dialog);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            data = bundle.getInt("data");
            bundleData = bundle.getInt("bundle_data");
            id = bundle.getString("id");
        }
        // A value of 2 selects style 2, and any other value, including 0, falls back to style 1.
        int displayTest = LocalDataSourceImpl.getInstance().getUserConfig().getSmallStorePageDisplayTest();
        Fragment realFragment = null;
        if (displayTest == 2) {
            ShopStyle2Fragment fragment = ShopStyle2Fragment.create(data, pageNode, id);
            // Gives the child fragment a way to close this dialog. dismissAllowingStateLoss avoids
            // the exception a plain dismiss throws after the state is saved.
            fragment.setShopListener(ShopDialog.this::dismissAllowingStateLoss);
            realFragment = fragment;
        } else {
            ShopStyle1Fragment fragment = ShopStyle1Fragment.create(data, pageNode, id);
            fragment.setShopListener(ShopDialog.this::dismissAllowingStateLoss);
            realFragment = fragment;
        }
        // The fragment is added into main_layout through the child fragment manager, so its
        // lifecycle follows this dialog. An exception from the transaction is ignored, so the
        // close button setup below still runs.
        try {
            FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();
            if (realFragment != null) {
                transaction.add(R.id.main_layout, realFragment);
            }
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {

        }
        ViewUtils.expandTouchArea(mBinding.ivClose);
    }

    @Override
    public void bindData() {
        // initView runs first so that the arguments are loaded before the listeners and child
        // fragment use them. Each increment here is matched by a decrement in onDismiss.
        initView();
        initListener();
        ActionCounter.getInstance().pushIncrease();
        ActionCounter.getInstance().vipDiscountIncrease();
    }

    @Override
    public void initViewObservable() {
        // Handles the initial fetch. Null responses and responses that arrive after the dialog
        // stopped showing are dropped. The banner is considered only when showPages contains 2.
        // Status 2 clears the flag and shows nothing, and any other status makes both banner
        // layouts visible, draws them and logs a show event.
        mViewModel.firstDiscountLiveData.observe(this, getFirstDiscountResponse -> {
            if (getFirstDiscountResponse == null || !isDialogShowing()) {
                return;
            }
            if (getFirstDiscountResponse.getShowPages().contains(2)) {
                int status = getFirstDiscountResponse.getStatus();
                if (status != 2) {
                    isShowFirstItem = true;
                    mBinding.layoutFirstDiscount.setVisibility(View.VISIBLE);
                    mBinding.layoutFirstDiscountBg.setVisibility(View.VISIBLE);
                    updateRewardUi(status);
                    CardEventTracker.diamondFirstBannerShowEvent(bundleData, data);
                } else {
                    isShowFirstItem = false;
                }
            }
        });
        // The refresh path never changes visibility, so a banner hidden by a claim stays hidden.
        // It only redraws the progress text and button for the new status.
        mViewModel.refreshDiscountLiveData.observe(this, getFirstDiscountResponse -> {
            if (getFirstDiscountResponse == null || !isDialogShowing()) {
                return;
            }
            if (getFirstDiscountResponse.getShowPages().contains(2)) {
                int status = getFirstDiscountResponse.getStatus();
                if (status != 2) {
                    isShowFirstItem = true;
                    updateRewardUi(status);
                } else {
                    isShowFirstItem = false;
                }
            }
        });
        // A successful claim hides the banner, shows a toast with the granted gold and broadcasts
        // the gold-refresh token. The gold value is cast to int for tracking.
        mViewModel.postDiscountLiveData.observe(this, postFirstDiscountResponse -> {
            if (postFirstDiscountResponse == null || !isDialogShowing()) {
                return;
            }
            mBinding.layoutFirstDiscount.setVisibility(View.GONE);
            mBinding.layoutFirstDiscountBg.setVisibility(View.GONE);
            ToastUtils.showShort(getString(2131887425, String.valueOf(postFirstDiscountResponse.getGold())));
            // 刷新用户钻石
            EventBusManager.getDefault().sendNoMsg("token_get_user_gold");
            CardEventTracker.diamondFirstBannerSuccessEvent((int) postFirstDiscountResponse.getGold());
            isShowFirstItem = false;
        });
        // 订阅刷新用户钻石
        EventBusManager.getDefault().register(this, "token_get_user_gold", () -> {
            if (mBinding.layoutFirstDiscount.getVisibility() == View.VISIBLE) {
                mViewModel.requestGetFirstDiscount(true);
            }
        });
        // The first request is sent only after all observers are attached, so the one-shot result
        // cannot arrive with no observer.
        mViewModel.requestGetFirstDiscount(false);
    }

    public void initListener() {
        mBinding.ivClose.setOnClickListener(view -> dismissAllowingStateLoss());
        // Every ShopPayEvent closes the dialog after 1000 ms, as long as the host activity still
        // exists and is not finishing.
        EventBusManager.getDefault().register(this, ShopPayEvent.class, ShopPayEvent.class, shop -> {
            isPaySuccess = true;
            ThreadUtils.runOnUIThread(() -> {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    dismissAllowingStateLoss();
                }
            }, 1000L);
        });
        EventBusManager.getDefault().register(this, PayResultEvent.class, PayResultEvent.class, pay -> {
            isPaySuccess = true;
            ThreadUtils.runOnUIThread(() -> {
                // isShowFirstItem is read when the delayed task runs, one second after the event,
                // so a banner update within that second decides whether the dialog closes.
                if (getActivity() != null && !getActivity().isFinishing() &&!isShowFirstItem) {
                    dismissAllowingStateLoss();
                }
            }, 1000L);


        });
    }


    /**
     * For status 0 the progress shows " 0/1" and a click only shows a toast. For status 1 it shows
     * " 1/1" and a click sends the claim request and logs a click. Any other status leaves the
     * views unchanged.
     */
    private void updateRewardUi(int status) {
        if (status == 0) {
            mBinding.tvFirstDiscountProgress.setText(getString(2131887426, " 0/1"));
            mBinding.tvFirstDiscountGet.setText(2131887427);
            mBinding.tvFirstDiscountGet.setBackgroundResource(2131232463);
            mBinding.tvFirstDiscountGet.setTextColor(getResources().getColor(2131100195));
            mBinding.tvFirstDiscountGet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToastUtils.showShort(getString(2131887424));
                }
            });
        } else if (status == 1) {
            mBinding.tvFirstDiscountProgress.setText(getString(2131887426, " 1/1"));
            mBinding.tvFirstDiscountGet.setText(2131887400);
            mBinding.tvFirstDiscountGet.setBackgroundResource(2131232465);
            mBinding.tvFirstDiscountGet.setTextColor(getResources().getColor(2131099855));
            mBinding.tvFirstDiscountGet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mViewModel.requestPostFirstDiscount();
                    CardEventTracker.diamondFirstBannerClickEvent(bundleData, data);
                }
            });
        }
    }

    @Override
    public Class<ShopViewModel> onBindViewModel() {
        return ShopViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fixes the content height at 80 percent of the screen on every start, for example 2000 px
        // gives 1600. The cast requires layoutContent to sit inside a LinearLayout.
        int height = (int) (DeviceInfoManager.getScreenHeight(getContext()) * 0.8f);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBinding.layoutContent.getLayoutParams();
        layoutParams.height = height;
        mBinding.layoutContent.setLayoutParams(layoutParams);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

        // Reverses the bindData increments. The unregister call drops the subscriptions made in
        // initViewObservable and initListener.
        ActionCounter.getInstance().pushDecrease();
        ActionCounter.getInstance().vipDiscountDecrease();
        EventBusManager.getDefault().unregister(this);
    }

    public boolean isPaySuccess() {
        return isPaySuccess;
    }
}
