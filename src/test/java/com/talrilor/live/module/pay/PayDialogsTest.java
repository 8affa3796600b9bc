/*
 * Robolectric tests drive the app's paid screens against a local test backend: the membership
 * page, its animated buy button, the not-enough-gold dialog, the pay-to-chat and pay-to-add-friend
 * dialogs, and the home store entry points. Each test starts the backend and a signed-in
 * MainActivity in setUp, which also subscribes to payment, discount and chat-success bus events.
 * Those events are collected in one shared list so that tests can wait on them with
 * TestBackend.await. The same list is cleared of listeners in tearDown before the backend stops.
 * hasText searches view trees for visible prices, counts and labels.
 */
package com.talrilor.live.module.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.im.model.IMUser;
import com.talrilor.live.R;
import com.talrilor.live.TestBackend;
import com.talrilor.live.data.source.local.LocalDataSourceImpl;
import com.talrilor.live.module.live.LiveViewModel;
import com.talrilor.live.module.main.MainActivity;
import com.talrilor.live.module.member.MemberActivity;
import com.talrilor.live.module.member.discount.VipDiscountEvent;
import com.talrilor.live.module.pay.event.ShopPayEvent;
import com.talrilor.live.module.shop.ShopActivity;
import com.talrilor.live.module.shop.ShopDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.ViewModelProvider;

import backend.BackendServer;
import com.talrilor.live.app.AppViewModelFactory;
import com.talrilor.live.ui.widget.InterceptSwitch;
import unnamed.EventBusManager;
import unnamed.HomeStoreEntry;
import unnamed.StoreBannerHolder;

@RunWith(RobolectricTestRunner.class)
public class PayDialogsTest {

    private BackendServer backend;
    private MainActivity host;
    /**
     * Shared by all three bus listeners, so it holds ShopPayEvent and VipDiscountEvent objects
     * next to the plain string "chat_success", and tests filter it by type.
     */
    private final List<Object> events = new ArrayList<>();

    @Before
    public void signIn() throws Exception {
        backend = TestBackend.start();
        host = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The bus listeners are registered only after the local store holds a user, so each test
        // starts from a signed-in session.
        assertTrue(TestBackend.await(() -> LocalDataSourceImpl.getInstance().getUserInfo() != null));
        EventBusManager bus = EventBusManager.getDefault();
        bus.register(this, ShopPayEvent.class, ShopPayEvent.class, events::add);
        bus.register(this, VipDiscountEvent.class, VipDiscountEvent.class, events::add);
        bus.register(this, "token_charge_chat_success", () -> events.add("chat_success"));
    }

    @After
    public void stop() {
        EventBusManager.getDefault().unregister(this);
        backend.stop();
    }

    /**
     * Builds a chat partner where only uid and name vary; every other constructor argument is
     * fixed for all callers.
     */
    private static IMUser host(long uid, String name) {
        return new IMUser(uid, name, "", 2, 22, "US", "", 0, false, "");
    }

    @Test
    public void vipPageShowsThreePlansAndAnUnpaidPurchaseLeavesItLocked() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberActivity.class)
                .putExtra("auto_loop", false).putExtra("page", 0).putExtra("from", 3);
        // visible() attaches the window, so the price views are laid out before the test searches
        // them.
        MemberActivity vip = Robolectric.buildActivity(MemberActivity.class, intent).setup().visible().get();
        ViewGroup root = vip.findViewById(android.R.id.content);
        // The first price is awaited because the plans come from the backend; once one is shown,
        // the other two are checked without waiting.
        assertTrue(TestBackend.await(() -> hasText(root, "$34.99")));
        assertTrue(hasText(root, "$4.99"));
        assertTrue(hasText(root, "$14.99"));
        // The three-month plan saves over the weekly one per day.
        assertTrue(hasText(root, "Save 45%"));
        vip.findViewById(R.id.am_t2).performClick();
        // The tap produces no successful payment in this environment, so the test waits for the
        // failure result rather than assuming it is posted at once.
        assertTrue(TestBackend.await(() -> events.stream().anyMatch(e -> e instanceof ShopPayEvent)));
        ShopPayEvent result = (ShopPayEvent) events.stream().filter(e -> e instanceof ShopPayEvent).findFirst().get();
        assertFalse(result.isSuccess());
        assertTrue(result.isVip());
        InterceptSwitch badge = vip.findViewById(R.id.am_f2);
        // Without a successful purchase the switch stays unchecked.
        assertFalse(badge.isChecked());
        vip.finish();
        // This is checked without waiting, so the discount event with scene AFTER_BUY_VIP must be
        // posted synchronously during finish().
        assertTrue(events.stream().anyMatch(e -> e instanceof VipDiscountEvent && "AFTER_BUY_VIP".equals(((VipDiscountEvent) e).getScene())));
    }

    @Test
    public void theBuyButtonsRippleStopsWithTheVipPage() throws Exception {
        // Animations advance with the clock instead of running to their end at once.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberActivity.class).putExtra("page", 0).putExtra("from", 3);
        org.robolectric.android.controller.ActivityController<MemberActivity> page = Robolectric.buildActivity(MemberActivity.class, intent).setup().visible();
        View ripple = page.get().findViewById(R.id.am_u2);
        // Advances the clock in 50 ms steps, at most 20 times, which is up to 1 s, until the
        // view's alpha first leaves 1.
        for (int i = 0; i < 20 && ripple.getAlpha() == 1f; i++) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        assertTrue(ripple.getAlpha() < 1f);
        // Destroying the page must stop the animation: the alpha read here has to stay exactly the
        // same across a further 300 ms of clock time.
        page.pause().stop().destroy();
        float alpha = ripple.getAlpha();
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(alpha, ripple.getAlpha(), 0f);
    }

    @Test
    public void goldNotEnoughOffersTheDiscountAndOnePack() throws Exception {
        // The dialog lists its items only after the backend answers, hence the await on the child
        // count of 2.
        GoldNotEnoughDialog dialog = GoldNotEnoughDialog.create(host, 7, "test");
        dialog.show(host.getSupportFragmentManager(), "gold");
        ShadowLooper.idleMainLooper();
        ViewGroup items = dialog.requireView().findViewById(R.id.item_container);
        assertTrue(TestBackend.await(() -> items.getChildCount() == 2));
        // discountItemPosition 1: the discount card first, then the second pack.
        assertTrue(hasText(items.getChildAt(0), "800"));
        assertTrue(hasText(items.getChildAt(0), "$9.99"));
        assertTrue(hasText(items.getChildAt(1), "550"));
        items.getChildAt(1).performClick();
        // Tapping a pack flags that payment was entered before any pay result arrives, and a
        // ShopPayEvent follows later.
        assertTrue(dialog.isEnterPay());
        assertTrue(TestBackend.await(() -> events.stream().anyMatch(e -> e instanceof ShopPayEvent)));
    }

    @Test
    public void payToChatAddsTheFriendWhenAffordableAndOpensTheShopWhenShort() throws Exception {
        // The balance as the home page has it (it asks for it on showing).
        EventBusManager.getDefault().sendNoMsg("token_get_user_gold");
        // The fixture balance of 60 must be loaded before the dialog is built, because the dialog
        // decides between Confirm and Recharge from it.
        assertTrue(TestBackend.await(() -> LocalDataSourceImpl.getInstance().getUserAsset() == 60));
        ChargeActiveChatDialog first = ChargeActiveChatDialog.create(host(20001, "Lena"), "chat", 10, 4, "1");
        first.show(host.getSupportFragmentManager(), "chat");
        ShadowLooper.idleMainLooper();
        TextView charge = first.requireView().findViewById(R.id.charge_btn);
        // "Confirm" appears once the dialog sees the balance of 60 covers the charge.
        assertTrue(TestBackend.await(() -> "Confirm".contentEquals(charge.getText())));
        charge.performClick();
        // The request goes out 300 ms after the tap.
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(TestBackend.await(() -> events.contains("chat_success")));
        // A successful charge dismisses the dialog and the server lowers the balance from 60 to
        // 20.
        assertFalse(first.isAdded());
        assertTrue(TestBackend.await(() -> LocalDataSourceImpl.getInstance().getUserAsset() == 20));

        ChargeActiveAddFriendDialog second = ChargeActiveAddFriendDialog.create(host(20002, "Mia"), "friend", 10, 4, "1");
        second.show(host.getSupportFragmentManager(), "friend");
        ShadowLooper.idleMainLooper();
        TextView recharge = second.requireView().findViewById(R.id.charge_btn);
        // With the balance now 20, the same price arguments make the dialog offer "Recharge", and
        // it is read without waiting because the balance is already cached.
        assertEquals("Recharge", recharge.getText().toString());
        recharge.performClick();
        ShadowLooper.idleMainLooper();
        // The recharge tap opens the shop as a child fragment of the dialog, tagged with its class
        // name.
        ShopDialog shop = (ShopDialog) second.getChildFragmentManager().findFragmentByTag(ShopDialog.class.getName());
        assertNotNull(shop);
        RecyclerView list = shop.requireView().findViewById(R.id.fs_s);
        // The shop list fills asynchronously; the test waits for at least four packs and for one
        // showing 2600.
        assertTrue(TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 4
                && hasText(list, "2600")));
    }

    @Test
    public void homeStoreBarsOpenTheShop() throws Exception {
        // The view model comes from the app factory, so the entry and the banner share the
        // activity's LiveViewModel.
        LiveViewModel live = new ViewModelProvider(host, AppViewModelFactory.getInstance(host.getApplication())).get(LiveViewModel.class);
        FrameLayout effects = new FrameLayout(host);
        host.setContentView(effects);
        List<String> genderClicks = new ArrayList<>();
        HomeStoreEntry entry = new HomeStoreEntry(effects, live, () -> genderClicks.add("gender"));
        // The asset value 60 is pushed directly rather than loaded, and updateGenderFilterSelect
        // fills in the "Everyone" label.
        entry.onAssetChanged(60);
        entry.updateGenderFilterSelect();
        assertTrue(hasText(effects, "60"));
        assertTrue(hasText(effects, "Everyone"));
        entry.binding.storeButton.performClick();
        Intent started = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), started.getComponent().getClassName());
        // The store button opens ShopActivity with extra "data" set to 2.
        assertEquals(2, started.getIntExtra("data", 0));

        FrameLayout other = new FrameLayout(host);
        // Without this pause the banner's click would fall inside the debounce window started by
        // the previous click and be ignored.
        SystemClockWait.pass();
        StoreBannerHolder banner = new StoreBannerHolder(other, live, () -> genderClicks.add("gender"));
        banner.setupDiscountView();
        banner.binding.storeEntry.performClick();
        started = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), started.getComponent().getClassName());
        SystemClockWait.pass();
        banner.binding.genderFilter.performClick();
        // Only the banner's gender filter is clicked, so the shared list holds exactly one entry.
        assertEquals(1, genderClicks.size());
    }

    /** Lets the app's click debounce interval pass. */
    private static final class SystemClockWait {
        static void pass() {
            // 600 ms of main-looper time is assumed to exceed the app's click debounce interval.
            ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Depth-first search: a TextView matches when its text contains the substring, a ViewGroup
     * matches when any descendant does, and any other view returns false.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
