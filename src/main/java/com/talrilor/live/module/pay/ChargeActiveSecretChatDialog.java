/*
 * Shows the secret-chat unlock prompt for one user. It compares the balance with the chat price,
 * builds a tip that names the user with the diamond icon and price styled, and offers either an
 * add-friend request or the shop. Unlike the charge-chat dialog, it takes only the user and
 * refreshes on the "token_pay_success" token instead of pay event classes. Cancel and back finish
 * the host activity, and no click events are recorded. The user argument must be non-null, since
 * updateView reads its nickname without a check.
 */
package com.talrilor.live.module.pay;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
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
import com.talrilor.live.databinding.DialogChargeActiveSecretChatBinding;
import com.talrilor.live.module.shop.ShopDialog;

import unnamed.CenteredImageSpan;
import unnamed.EventBusManager;
import unnamed.GiftImageTransform;
import unnamed.Logger2;
import unnamed.ScreenUtils;
import unnamed.ToastUtils;
import unnamed.TransformWrapper;

public class ChargeActiveSecretChatDialog extends BaseMvvmDialogFragment<DialogChargeActiveSecretChatBinding, ChargeActiveChatViewModel> {

    // Placeholder in the tip text that is replaced by the diamond icon span
    private static final String TIP_IMG_KEY = "R.drawable.ic_shop_toolbar_diamond";

    public IMUser user;
    public DialogInterface.OnShowListener showListener;

    public ChargeActiveSecretChatDialog(String fragmentTag) {
        super(fragmentTag);
    }

    /**
     * Makes the dialog transparent, not cancelable and not closed by outside touches, and sizes it
     * to 82% of screen width: 720 px gives 590 after truncating 590.4. Only the user goes into the
     * arguments Bundle.
     */
    public static ChargeActiveSecretChatDialog create(IMUser user, String fragmentTag) {
        ChargeActiveSecretChatDialog dialog = new ChargeActiveSecretChatDialog(fragmentTag);
        dialog.setTransparent(true);
        dialog.setIsCancelable(false);
        dialog.setIsCanceledOnTouchOutside(false);
        int screenWidth = ScreenUtils.getScreenWidth();
        int dialogWidth = (int) (screenWidth * 0.82);
        dialog.setWidth(dialogWidth);
        Bundle bundle = new Bundle();
        bundle.putSerializable("user", user);
        dialog.setArguments(bundle);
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
        return 2131558556;
    }

    @Override
    public int initVariableId() {
        return 4;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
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
        Bundle bundle = getArguments();
        if (bundle != null) {
            user = (IMUser) bundle.getSerializable("user");
        }

        // Cancel finishes the whole host activity instead of dismissing the dialog. Back does the
        // same and is always consumed.
        mBinding.cancelBtn.setOnClickListener(v -> mActivity.finish());
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                mActivity.finish();
                return true;
            }
            return false;
        });
        // Runs only after user has been restored from the arguments, because updateView reads its
        // nickname.
        updateView();
    }

    @Override
    public void initListener() {
        super.initListener();
        // A pay success broadcast rebuilds the tip and button directly, with no delay.
        EventBusManager.getDefault().register(this, "token_pay_success", () -> updateView());
        // Only a result for this user's uid is handled. The progress bar is hidden, a success
        // dismisses and posts "token_charge_chat_success", and a failure toasts and keeps the
        // dialog open. "token_get_user_gold" is posted either way.
        EventBusManager.getDefault().register(this, AddFriendResultEvent.class, AddFriendResultEvent.class, event -> {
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
        // Runs on every resume, not only the first, so the listener can fire more than once per
        // dialog.
        if (showListener != null) {
            showListener.onShow(getDialog());
        }
    }

    @Override
    public void setDialogSize() {
        super.setDialogSize();
    }

    @Override
    public String getClassName() {
        return ChargeActiveSecretChatDialog.class.getName();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Rebuilds the tip and button from balance and price, with the nickname as the first format
     * argument. curPrice joins the placeholder key and the price into one argument, so the icon
     * sits directly before the digits. For a price of 50 that argument is the key followed by
     * "50".
     */
    private void updateView(){
        boolean enough = mViewModel.getUserAsset() >= mViewModel.getChargeChatPrice();
        String nickname = user.getNickname();
        String priceStr = String.valueOf(mViewModel.getChargeChatPrice());
        String curPrice = TIP_IMG_KEY + priceStr;
        String tipStr;
        if (enough) {
            tipStr = getString(2131886664, nickname, curPrice);
        } else {
            tipStr = getString(2131886665, nickname, curPrice);
        }
        try{
            // Each index comes from indexOf. A missing nickname or placeholder gives -1, setSpan
            // throws, and the catch shows the plain tip. The nickname search finds its first
            // occurrence.
            int nicknameIndex = tipStr.indexOf(nickname);
            int imgIndex = tipStr.indexOf(TIP_IMG_KEY);
            // The price digits directly follow the icon placeholder, so the search starts there.
            int priceIndex = tipStr.indexOf(priceStr, imgIndex + TIP_IMG_KEY.length());
            SpannableString tipSpannavle = new SpannableString(tipStr);
            // The icon span covers the whole placeholder key, so its characters are drawn as the
            // diamond image.
            CenteredImageSpan span = new CenteredImageSpan(getContext(), 2131231602, 1);
            tipSpannavle.setSpan(span, imgIndex, imgIndex + TIP_IMG_KEY.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tipSpannavle.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                }
            }, imgIndex, imgIndex + TIP_IMG_KEY.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tipSpannavle.setSpan(new ForegroundColorSpan(Color.parseColor("#B947FF")), priceIndex, priceIndex + priceStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // The nickname gets its own color, separate from the purple of the price.
            tipSpannavle.setSpan(new ForegroundColorSpan(Color.parseColor("#3BAFF0")), nicknameIndex, nicknameIndex + nickname.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mBinding.priceTv.setText(tipSpannavle);
        }catch (Exception e){
            Logger2.e(e);
            mBinding.priceTv.setText(tipStr);
        }

        if (enough) {//余额充足
            mBinding.chargeBtn.setText(2131886630);
            mBinding.chargeBtn.setOnClickListener(v -> {
                // Sends the add-friend request at once and swaps the button for the progress bar.
                // The AddFriendResultEvent handler brings the button back.
                VideoChatApp.get().getAppViewModelProvider().get(IMViewModel.class).addFriend(user, 1, 0);
                showProgressBar();
            });
        } else {//余额不足
            mBinding.chargeBtn.setText(2131887027);
            // Opens the shop with a fixed first argument of 10 instead of a caller-supplied
            // source.
            mBinding.chargeBtn.setOnClickListener(v -> ShopDialog.create(10, 2, pageNode).show(getChildFragmentManager()));
        }
        // An A/B button flag of 1 loads the gift image with a WebP-aware transform and shows the
        // new-icon label. Otherwise the label is INVISIBLE and keeps its space.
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

    public void setOnShowListener(DialogInterface.OnShowListener listener) {
        showListener = listener;
    }

    private void hideProgressBar() {
        mBinding.loadingPb.setVisibility(View.GONE);
        mBinding.chargeBtn.setVisibility(View.VISIBLE);
    }

    /**
     * The progress bar and the charge button swap visibility, so only one shows at a time.
     */
    private void showProgressBar() {
        mBinding.loadingPb.setVisibility(View.VISIBLE);
        mBinding.chargeBtn.setVisibility(View.GONE);
    }
}
