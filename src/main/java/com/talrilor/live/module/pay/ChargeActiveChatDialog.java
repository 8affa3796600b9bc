/*
 * Shows a paid chat-unlock prompt. It compares the user's diamond balance with the chat price from
 * the view model, renders a tip with a diamond icon and a highlighted price, and offers either a
 * confirm button that sends an add-friend request or a button that opens the shop. setParams must
 * run before the fragment is shown, because initView reads the user and tracking fields back out
 * of the arguments Bundle it stores. Payment events re-run updateView after a one-second delay. An
 * add-friend result for the same uid ends the wait and dismisses the dialog on success. Clicks are
 * reported with action "1" for confirm, "2" for cancel or back, and "3" for the shop.
 */
package com.talrilor.live.module.pay;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.android.im.model.IMUser;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.common.architecture.base.mvvm.BaseMvvmDialogFragment;
import com.talrilor.live.app.AppViewModelFactory;
import com.talrilor.live.app.VideoChatApp;
import com.talrilor.live.data.IMViewModel;
import com.talrilor.live.data.eventbus.AddFriendResultEvent;
import com.talrilor.live.data.source.http.response.UserConfigResponse;
import com.talrilor.live.data.source.local.LocalDataSourceImpl;
import com.talrilor.live.databinding.DialogChargeActiveChatBinding;
import com.talrilor.live.module.pay.event.PayResultEvent;
import com.talrilor.live.module.pay.event.ShopPayEvent;
import com.talrilor.live.module.shop.ShopDialog;

import org.json.JSONObject;

import unnamed.AvatarUrlUtil;
import unnamed.CenteredImageSpan;
import unnamed.CircleCropTransform;
import unnamed.EventBusManager;
import unnamed.EventTracker;
import unnamed.GiftImageTransform;
import unnamed.LanguageManager;
import unnamed.Logger2;
import unnamed.ScreenUtils;
import unnamed.ThreadUtils;
import unnamed.ToastUtils;
import unnamed.TransformWrapper;

public class ChargeActiveChatDialog extends BaseMvvmDialogFragment<DialogChargeActiveChatBinding, ChargeActiveChatViewModel> {

    // Placeholder in the tip text that is replaced by the diamond icon span
    private static final String TIP_IMG_KEY = "R.drawable.ic_shop_toolbar_diamond";

    public IMUser user;
    public DialogInterface.OnShowListener showListener;
    /**
     * Copied from the view model in initView. The value 2 removes the cancel button once the
     * balance is enough, and makes the back key do nothing.
     */
    public int chargeActiveType;
    /**
     * Restored from the arguments in initView. bundleFrom is passed on to ShopDialog.create, while
     * dialogFrom and status go into every click event.
     */
    public int bundleFrom;
    public int dialogFrom;
    public String status;
    /**
     * Notified after updateView has refreshed the dialog following a payment event.
     */
    public PayListener payListener;

    public ChargeActiveChatDialog(String fragmentTag) {
        super(fragmentTag);
    }

    /**
     * setParams only stores the values in the arguments Bundle. The public fields stay unset until
     * initView reads them back.
     */
    public static ChargeActiveChatDialog create(IMUser user, String fragmentTag, int bundleFrom, int dialogFrom, String status) {
        ChargeActiveChatDialog dialog = new ChargeActiveChatDialog(fragmentTag);
        dialog.setParams(user, bundleFrom, dialogFrom, status);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }

    @Override
    public int initContentView() {
        return 2131558555;
    }

    @Override
    public int initVariableId() {
        return 4;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Each new balance rewrites the wallet label and colors only the number. For a balance of
        // 120 the text is the label followed by ": 120", and the span covers the three digits
        // found by indexOf. The index check keeps a failed search from reaching setSpan.
        mViewModel.userAssetLive.observe(this, userAsset -> {
            String userAssetStr = String.valueOf(userAsset);
            String text = getString(2131886758) + ": " + userAssetStr;
            int index = text.indexOf(userAssetStr);
            if (index >= 0) {
                SpannableString ss = new SpannableString(text);
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#B947FF")), index, index + userAssetStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                mBinding.walletTv.setText(ss);
            } else {
                mBinding.walletTv.setText(text);
            }
        });
    }

    @Override
    public Class<ChargeActiveChatViewModel> onBindViewModel() {
        return ChargeActiveChatViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // Read before updateView runs, because updateView uses it to decide whether the cancel
        // button is removed.
        chargeActiveType = mViewModel.getChargeActiveType();
        Bundle bundle = getArguments();
        if (bundle != null) {
            user = (IMUser) bundle.getSerializable("user");
            bundleFrom = bundle.getInt("bundle_from");
            dialogFrom = bundle.getInt("dialog_from");
            status = bundle.getString("status");
        }

        mBinding.cancelBtn.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            sendClickEvent("2");
        });
        // Back is always consumed, so it never cancels the dialog by itself. When chargeActiveType
        // is not 2 it finishes the host activity and logs action "2"; when it is 2 the press is
        // ignored.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (chargeActiveType != 2) {
                    mActivity.finish();
                    sendClickEvent("2");
                }
                return true;
            }
            return false;
        });

        if (user != null) {
            String avatar = user.getAvatar();
            // Only avatar URLs starting with "http:" go through AvatarUrlUtil.getSmallAvatar. Any
            // other value, including null, reaches Glide unchanged, and the placeholder or error
            // image covers a failed load.
            if (avatar != null && avatar.startsWith("http:")) {
                avatar = AvatarUrlUtil.getSmallAvatar(avatar);
            }
            Glide.with(mBinding.headImg).load(avatar)
                .transform(new CircleCropTransform())
                .placeholder(2131231533)
                .error(2131231533)
                .into(mBinding.headImg);
        }
        updateView();
        // The show listener fires here, once per view creation, after the content has been filled
        // in.
        if (showListener != null) {
            showListener.onShow(getDialog());
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // A shop purchase and a generic pay result both schedule onPaySuccess on the UI thread
        // 1000 ms later, rather than handling the event at once.
        EventBusManager.getDefault().register(this, ShopPayEvent.class, ShopPayEvent.class, event -> ThreadUtils.runOnUIThread(this::onPaySuccess, 1000));
        EventBusManager.getDefault().register(this, PayResultEvent.class, PayResultEvent.class,
            event -> ThreadUtils.runOnUIThread(this::onPaySuccess, 1000));

        EventBusManager.getDefault().register(this, AddFriendResultEvent.class, AddFriendResultEvent.class, event -> {
            // Only results for this dialog's user uid are handled; results for other users are
            // ignored. The progress bar is hidden either way. A success closes the dialog and
            // posts "token_charge_chat_success". A failure shows a toast and leaves the dialog
            // open for another try. "token_get_user_gold" is posted in both cases.
            if (user != null && user.getUid() == event.getUid()) {
                hideProgressBar();
                if (event.isSuccess()) {
                    dismissAllowingStateLoss();
                    EventBusManager.getDefault().sendNoMsg("token_charge_chat_success");
                } else {
                    ToastUtils.showShort(VideoChatApp.get(), 2131886628);
                }
                EventBusManager.getDefault().sendNoMsg("token_get_user_gold");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setDialogSize() {
        super.setDialogSize();
    }

    @Override
    public String getClassName() {
        return ChargeActiveChatDialog.class.getName();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Rebuilds the price tip and the action button from the current balance and price, so it can
     * run again after a payment. Each call replaces the button's click listener instead of adding
     * another one. "enough" holds when the balance is at least the price, for example 30 against a
     * price of 30.
     */
    private void updateView(){
        boolean enough = mViewModel.getUserAsset() >= mViewModel.getChargeChatPrice();
        // For chargeActiveType 2, the cancel button is removed once the balance covers the price.
        if (chargeActiveType == 2 && enough) {
            mBinding.cancelBtn.setVisibility(View.GONE);
        }
        // Produces the digit string searched for in the tip, formatted with the app locale. For a
        // price of 30 this is "30".
        String priceStr = String.format(LanguageManager.getAppLocale(), "%d", mViewModel.getChargeChatPrice());
        String tipStr;
        if (enough) {
            // The placeholder key is the first format argument and the price the second, so the
            // string resource decides where the icon and the number appear.
            tipStr = getString(getEnoughTipResId(), TIP_IMG_KEY, mViewModel.getChargeChatPrice());
        } else {
            tipStr = getString(getNotEnoughTipResId(), TIP_IMG_KEY, mViewModel.getChargeChatPrice());
        }
        try{
            // If the placeholder or the price is missing from the tip, indexOf gives -1, setSpan
            // throws, and the catch falls back to the unstyled tip.
            int imgIndex = tipStr.indexOf(TIP_IMG_KEY);
            // Searches from the start of the tip, so it colors the first occurrence of the price
            // digits.
            int priceIndex = tipStr.indexOf(priceStr) ;
            SpannableString tipSpannavle = new SpannableString(tipStr);
            // The icon span covers the whole placeholder key, so those characters are drawn as the
            // diamond image instead of text.
            CenteredImageSpan span = new CenteredImageSpan(getContext(), 2131231602, 1);
            tipSpannavle.setSpan(span, imgIndex, imgIndex + TIP_IMG_KEY.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tipSpannavle.setSpan(new ForegroundColorSpan(Color.parseColor("#B947FF")), priceIndex, priceIndex + priceStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tipSpannavle.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                }
            }, imgIndex, imgIndex + TIP_IMG_KEY.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mBinding.priceTv.setText(tipSpannavle);
        }catch (Exception e){
            Logger2.e(e);
            mBinding.priceTv.setText(tipStr);
        }

        if (enough) {//余额充足
            mBinding.chargeBtn.setText(2131886371);
            mBinding.chargeBtn.setOnClickListener(v -> {
                // The add-friend request is posted 300 ms later, while the progress bar replaces
                // the button at once. The dialog stays up until the matching AddFriendResultEvent
                // arrives. The base class's dialogConfirmListener is told before the click is
                // logged.
                new Handler().postDelayed(() -> VideoChatApp.get().getAppViewModelProvider().get(IMViewModel.class).addFriend(user, 1, 0), 300);
                showProgressBar();
                if (dialogConfirmListener != null) {
                    dialogConfirmListener.onConfirm(this);
                }
                sendClickEvent("1");
            });
        } else {//余额不足
            mBinding.chargeBtn.setText(2131887027);
            mBinding.chargeBtn.setOnClickListener(v -> {
                // Opens the shop as a child of this dialog and passes bundleFrom through. The pay
                // events registered in initListener then trigger the refresh.
                ShopDialog.create(bundleFrom, 2, pageNode).show(getChildFragmentManager());
                sendClickEvent("3");
            });
        }
        // When the stored user config has the A/B test button flag set to 1, the gift image is
        // loaded with a WebP-aware transform and the new-icon label shows. Otherwise the label is
        // INVISIBLE, which keeps its layout space.
        UserConfigResponse response = LocalDataSourceImpl.getInstance().getUserConfig();
        if (response != null && response.getAbTestButton() == 1) {
            Glide.with(mBinding.giftImageView).load(2131231677)
                .optionalTransform(WebpDrawable.class, new TransformWrapper(new GiftImageTransform()))
                .into(mBinding.giftImageView);
            mBinding.newIconTv.setVisibility(View.VISIBLE);
        } else {
            mBinding.newIconTv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 支付成功
     */
    private void onPaySuccess() {
        // Re-checks the balance against the price, so the button can switch from the shop branch
        // to the confirm branch, then informs payListener.
        updateView();
        if (payListener != null) {
            payListener.onPaySuccess();
        }
    }

    private void hideProgressBar() {
        mBinding.loadingPb.setVisibility(View.GONE);
        mBinding.chargeBtn.setVisibility(View.VISIBLE);
    }

    /**
     * The progress bar and the charge button swap visibility, so only one fills the slot at a
     * time.
     */
    private void showProgressBar() {
        mBinding.loadingPb.setVisibility(View.VISIBLE);
        mBinding.chargeBtn.setVisibility(View.GONE);
    }

    /**
     * Overridable tip resources. A subclass changes only the wording and keeps both format
     * arguments: the placeholder first, then the price.
     */
    public int getNotEnoughTipResId(){
        return 2131886629;
    }

    public int getEnoughTipResId(){
        return 2131886631;
    }

    public void setOnShowListener(DialogInterface.OnShowListener listener) {
        showListener = listener;
    }

    public void setOnPayListener(PayListener payListener) {
        this.payListener = payListener;
    }

    /**
     * Makes the dialog transparent, not cancelable and not closed by outside touches. Its width is
     * 82% of the screen: 1080 px gives 885 after the cast truncates 885.6. The four values are
     * then stored under the keys initView reads.
     */
    public void setParams(IMUser user, int bundleFrom, int dialogFrom, String status) {
        setTransparent(true);
        setIsCancelable(false);
        setIsCanceledOnTouchOutside(false);
        int screenWidth = ScreenUtils.getScreenWidth();
        int dialogWidth = (int) (screenWidth * 0.82);
        setWidth(dialogWidth);
        Bundle bundle = new Bundle();
        bundle.putSerializable("user", user);
        bundle.putInt("bundle_from", bundleFrom);
        bundle.putInt("dialog_from", dialogFrom);
        bundle.putString("status", status);
        setArguments(bundle);
    }

    /**
     * Sends im_chat_diamond_click with the action code and dialogFrom as a string, adding status
     * only when it is non-null. A JSON or tracking failure is logged and never reaches the click
     * handler.
     */
    private void sendClickEvent(String action) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("action", action);
            properties.put("from", String.valueOf(dialogFrom));
            if (status != null) {
                properties.put("status", status);
            }
            EventTracker.getInstance().sendEvent("im_chat_diamond_click", properties);
        } catch (Exception e) {
            Logger2.e(e);
        }
    }

    /**
     * Callback for hosts that need to know a payment has refreshed this dialog.
     */
    public interface PayListener {
        void onPaySuccess();
    }
}
