/*
 * Robolectric tests for the shop screen and its purchase paths, each run against a fresh local
 * backend and a signed-in user. Before each test, ShopPayEvent, PayResultEvent and
 * VipDiscountEvent posts and the pay-cancel signal are all collected into one list, which the
 * tests search by type. openShop waits until all four pack rows are laid out and bound. balance
 * forces a fresh read of the server's balance. The tests cover the pack list, failed,
 * multi-channel and cancelled purchases, the first-recharge reward being claimed once, and an
 * offer dialog restored after the activity is rebuilt.
 */
package com.talrilor.live.module.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.talrilor.live.R;
import com.talrilor.live.TestBackend;
import com.talrilor.live.app.VideoChatApp;
import com.talrilor.live.data.ShopPayViewModel;
import com.talrilor.live.data.source.http.response.ShopProductInfo;
import com.talrilor.live.data.source.local.LocalDataSourceImpl;
import com.talrilor.live.module.common.dialog.PayRetryDialog;
import com.talrilor.live.module.main.MainActivity;
import com.talrilor.live.module.member.discount.VipDiscountEvent;
import com.talrilor.live.module.pay.PayDialog;
import com.talrilor.live.module.pay.event.PayResultEvent;
import com.talrilor.live.module.pay.event.ShopPayEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.BackendServer;
import unnamed.EventBusManager;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    private BackendServer backend;
    /**
     * Events arrive in order through the bus callbacks. Tests clear the list between stages so
     * that only later events count.
     */
    private final List<Object> events = new ArrayList<>();

    @Before
    public void signIn() throws Exception {
        backend = TestBackend.start();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(TestBackend.await(() -> LocalDataSourceImpl.getInstance().getUserInfo() != null));
        EventBusManager bus = EventBusManager.getDefault();
        bus.register(this, ShopPayEvent.class, ShopPayEvent.class, events::add);
        bus.register(this, PayResultEvent.class, PayResultEvent.class, events::add);
        bus.register(this, VipDiscountEvent.class, VipDiscountEvent.class, events::add);
        // The cancel signal has no payload, so the marker string "cancel" is recorded instead.
        bus.register(this, "token_user_pay_cancel", () -> events.add("cancel"));
    }

    @After
    public void stop() {
        // Removes the listeners registered with this instance as owner before the server goes
        // away.
        EventBusManager.getDefault().unregister(this);
        backend.stop();
    }

    /** The shop as Profile opens it (from 3). */
    static ShopActivity openShop() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopActivity.class).putExtra("data", 3);
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, intent).setup().visible().get();
        RecyclerView list = shop.findViewById(R.id.rv_diamond);
        // Four laid-out children and non-empty gold text on the first row show the product data is
        // bound, not just that the adapter has items.
        assertTrue(TestBackend.await(() -> list.getAdapter().getItemCount() == 4 && list.getChildCount() == 4
                && !((TextView) list.getChildAt(0).findViewById(R.id.item_gold)).getText().toString().isEmpty()));
        return shop;
    }

    /** The first event of the type that arrived. */
    private <T> T first(Class<T> type) {
        // Returns null when no event of that type arrived, and the earliest one when several did.
        return events.stream().filter(type::isInstance).map(type::cast).findFirst().orElse(null);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The balance as the backend keeps it, through the app's own refresh. */
    private static int balance() throws InterruptedException {
        // Setting -1 first means the wait for a value of zero or more only passes once the refresh
        // started by token_get_user_gold has written the server's number.
        LocalDataSourceImpl.getInstance().saveUserAsset(-1, 0);
        EventBusManager.getDefault().sendNoMsg("token_get_user_gold");
        assertTrue(TestBackend.await(() -> LocalDataSourceImpl.getInstance().getUserAsset() >= 0));
        return LocalDataSourceImpl.getInstance().getUserAsset();
    }

    @Test
    public void shopListsTheStandInsPacksWithTheirBonusAndHotMarks() throws Exception {
        ShopActivity shop = openShop();
        RecyclerView list = shop.findViewById(R.id.rv_diamond);
        String[] gold = {"100", "550", "1200", "2600"};
        String[] price = {"$0.99", "$4.99", "$9.99", "$19.99"};
        // The first pack is the least gold per dollar; the others show their bonus over it.
        String[] bonus = {null, "+9%", "+19%", "+29%"};
        for (int i = 0; i < 4; i++) {
            View row = list.getChildAt(i);
            assertEquals(gold[i], text(row, R.id.item_gold));
            assertEquals(price[i], text(row, R.id.item_price));
            View label = row.findViewById(R.id.item_bonus);
            assertEquals(bonus[i] == null ? View.GONE : View.VISIBLE, label.getVisibility());
            if (bonus[i] != null) {
                assertEquals(bonus[i], text(row, R.id.item_bonus));
            }
            assertEquals(i == 1 ? View.VISIBLE : View.GONE, row.findViewById(R.id.item_hot).getVisibility());
        }
        // 60 is the balance the backend gives the signed-in user at the start, and later tests
        // check it against this value.
        assertEquals("60", ((TextView) shop.findViewById(R.id.user_gold_value)).getText().toString());
        // The running discount's card shows its prices and the percent off.
        assertEquals(View.VISIBLE, shop.findViewById(R.id.discount_layout_landscape).getVisibility());
        // The card pairs a sale price of $4.99 with an original price of $9.99.
        assertEquals("$4.99", ((TextView) shop.findViewById(R.id.tv_sale_right)).getText().toString());
        assertEquals("$9.99", ((TextView) shop.findViewById(R.id.origin_price_right)).getText().toString());
        assertEquals("+50%", ((TextView) shop.findViewById(R.id.tv_discount_right)).getText().toString());
    }

    @Test
    public void aPurchaseEndsUnpaidOnTheFailurePathAndCreditsNothing() throws Exception {
        ShopActivity shop = openShop();
        RecyclerView list = shop.findViewById(R.id.rv_diamond);
        list.getChildAt(1).performClick();
        // Only the VipDiscountEvent is awaited. ShopPayEvent is then read without waiting, so it
        // must have arrived before the discount event.
        assertTrue(TestBackend.await(() -> events.stream().anyMatch(e -> e instanceof VipDiscountEvent)));
        ShopPayEvent result = first(ShopPayEvent.class);
        assertFalse(result.isSuccess());
        assertFalse(result.isVip());
        assertEquals("AFTER_BIG_SHOP_CHARGE_FAILURE", first(VipDiscountEvent.class).getScene());
        assertEquals("Payment failed", ShadowToast.getTextOfLatestToast());
        // No PayResultEvent and an unchanged balance of 60 together show that nothing was
        // credited.
        assertTrue(events.stream().noneMatch(e -> e instanceof PayResultEvent));
        assertEquals(60, balance());
    }

    @Test
    public void aPackWithSeveralChannelsOffersThemAndEachEndsUnpaid() throws Exception {
        ShopActivity shop = openShop();
        ((RecyclerView) shop.findViewById(R.id.rv_diamond)).getChildAt(2).performClick();
        // Idling commits the PayDialog that the third pack opens, since it has more than one
        // channel.
        ShadowLooper.idleMainLooper();
        PayDialog dialog = (PayDialog) shop.getSupportFragmentManager().findFragmentByTag(PayDialog.class.getName());
        assertNotNull(dialog);
        android.view.ViewGroup channels = dialog.requireView().findViewById(R.id.pay_channels);
        // The second of the two channel views is the one clicked.
        assertEquals(2, channels.getChildCount());
        assertEquals("Google Play Points", ((TextView) channels.getChildAt(1)).getText().toString());
        channels.getChildAt(1).performClick();
        assertTrue(TestBackend.await(() -> events.stream().anyMatch(e -> e instanceof ShopPayEvent)));
        assertFalse(first(ShopPayEvent.class).isSuccess());
        assertEquals(60, balance());
    }

    @Test
    public void retryAfterACancelledDiamondPurchaseBuysTheDiamondsAgain() throws Exception {
        ShopActivity shop = openShop();
        ((RecyclerView) shop.findViewById(R.id.rv_diamond)).getChildAt(0).performClick();
        // The first pack's attempt posts a ShopPayEvent. Clearing the list afterwards leaves only
        // the events from the cancel and the retry.
        assertTrue(TestBackend.await(() -> events.stream().anyMatch(e -> e instanceof ShopPayEvent)));
        events.clear();
        // The user backs out of the store's sheet.
        ShopPayViewModel pay = VideoChatApp.get().getAppViewModelProvider().get(ShopPayViewModel.class);
        // The billing callback is called directly with USER_CANCELED and no purchase list.
        pay.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.USER_CANCELED).build(), null);
        ShadowLooper.idleMainLooper();
        assertTrue(events.contains("cancel"));
        // The cancel path leaves a PayRetryDialog tagged with its class name.
        PayRetryDialog retry = (PayRetryDialog) shop.getSupportFragmentManager().findFragmentByTag(PayRetryDialog.class.getName());
        assertNotNull(retry);
        events.clear();
        retry.requireView().findViewById(R.id.retry_confirm).performClick();
        assertTrue(TestBackend.await(() -> events.stream().anyMatch(e -> e instanceof ShopPayEvent)));
        assertFalse("the retry buys diamonds, not VIP", first(ShopPayEvent.class).isVip());
    }

    @Test
    public void theFirstRechargeRewardIsClaimedOnce() throws Exception {
        ShopActivity shop = openShop();
        TextView claim = shop.findViewById(R.id.tv_pay_reward);
        // Before any purchase, the reward button reads Recharge and a click shows only a toast.
        assertEquals("Recharge", claim.getText().toString());
        claim.performClick();
        assertEquals("Make your first recharge to claim the reward", ShadowToast.getTextOfLatestToast());
        // Finishing this screen lets the later openShop build a fresh one that reloads the reward
        // state.
        shop.finish();

        // Test code alone marks a purchase paid: the store's answer for the 100-diamond pack.
        ShopPayViewModel pay = VideoChatApp.get().getAppViewModelProvider().get(ShopPayViewModel.class);
        Purchase purchase = new Purchase("{\"productId\":\"diamond_100\",\"purchaseToken\":\"test-token\",\"purchaseState\":1}", "");
        pay.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                Collections.singletonList(purchase));
        // Waiting on PayResultEvent before reading means the credit is done: 60 plus the
        // 100-diamond pack gives 160.
        assertTrue(TestBackend.await(() -> events.stream().anyMatch(e -> e instanceof PayResultEvent)));
        assertEquals(160, balance());

        shop = openShop();
        TextView reward = shop.findViewById(R.id.tv_pay_reward);
        // Claim shows only after the reward state reloads on the new screen.
        assertTrue(TestBackend.await(() -> "Claim".contentEquals(reward.getText())));
        reward.performClick();
        assertTrue(TestBackend.await(() -> "You got 50 diamonds!".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        // Claiming hides reward_info_layout.
        assertEquals(View.GONE, shop.findViewById(R.id.reward_info_layout).getVisibility());
        // The second click must add nothing. 160 + 50 gives 210 after the first claim, and the
        // balance is read again after the await to catch any late credit.
        reward.performClick();
        assertEquals(210, balance());
        assertTrue(TestBackend.await(() -> true));
        assertEquals(210, balance());
    }

    @Test
    public void theBackOfferComesBackWhenTheShopIsRebuilt() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopActivity.class).putExtra("data", 3);
        org.robolectric.android.controller.ActivityController<ShopActivity> shop = Robolectric.buildActivity(ShopActivity.class, intent).setup().visible();
        com.talrilor.live.data.source.http.response.BigShopAdResponse offer = new com.google.gson.Gson()
                .fromJson("{\"id\":\"shop-offer\",\"probability\":100}", com.talrilor.live.data.source.http.response.BigShopAdResponse.class);
        // The offer dialog is shown under the tag "offer" on the first activity's fragment
        // manager.
        com.talrilor.live.module.reward.BigShopDiamondDialog.getInstance("shop", offer).show(shop.get().getSupportFragmentManager(), "offer");
        ShadowLooper.idleMainLooper();
        android.os.Bundle saved = new android.os.Bundle();
        // The saved bundle holds the fragment manager's state, including the shown dialog.
        shop.saveInstanceState(saved);
        // A second activity set up with that bundle plays the rebuilt shop. Only its fragment
        // manager brings the dialog back.
        ShopActivity rebuilt = Robolectric.buildActivity(ShopActivity.class, intent).setup(saved).get();
        ShadowLooper.idleMainLooper();
        androidx.fragment.app.DialogFragment again = (androidx.fragment.app.DialogFragment) rebuilt.getSupportFragmentManager().findFragmentByTag("offer");
        assertNotNull(again);
        again.getDialog().findViewById(R.id.offer_watch).performClick();
        ShadowLooper.idleMainLooper();
        // Pressing offer_watch on the restored dialog must dismiss it, so the tag no longer
        // resolves.
        assertNull(rebuilt.getSupportFragmentManager().findFragmentByTag("offer"));
    }
}
