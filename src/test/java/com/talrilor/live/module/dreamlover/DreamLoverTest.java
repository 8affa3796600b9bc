/*
 * Drives the home screen's DreamLover page end to end under Robolectric, against a local backend
 * that is started before each test and stopped after it. Setup signs in, opens the home activity
 * and taps its first tab. The private helpers then find resumed fragments, wait for their lists to
 * load and open the host preview pager. The preview helper records its container activity in a
 * field, and the unlock, call and VIP steps read that field afterwards. Tests cover the Card tab's
 * reloads and limit, Hot list paging, locked previews and free unlocks, the call price confirm and
 * recharge, and the free-diamond popup's plain, ad and refused claims.
 */
package com.talrilor.live.module.dreamlover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.common.architecture.base.ContainerActivity;
import com.common.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.common.architecture.http.base.BaseResponse;
import com.talrilor.live.data.DataRepository;
import com.talrilor.live.data.source.http.response.AwardResponse;
import com.talrilor.live.R;
import com.talrilor.live.TestBackend;
import com.talrilor.live.app.VideoChatApp;
import com.talrilor.live.data.IMViewModel;
import com.talrilor.live.data.source.http.request.NewFeedUserResponse;
import com.talrilor.live.data.source.local.LocalDataSourceImpl;
import com.talrilor.live.module.card.CardAdapter;
import com.talrilor.live.module.card.CardFragment;
import com.talrilor.live.module.card.CardViewModel;
import com.talrilor.live.module.main.MainActivity;
import com.talrilor.live.module.main.tabwidget.AlphaTabsIndicator;
import com.talrilor.live.module.match.connect.CallFragment;
import com.talrilor.live.module.match.videocall.VideoCallFragment;
import com.talrilor.live.module.pay.VideoCallConfirmDialog;
import com.talrilor.live.module.shop.ShopDialog;
import com.talrilor.live.module.member.MemberActivity;
import com.talrilor.live.module.reward.IMFreeDiamondDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import backend.BackendAccess;
import backend.BackendServer;
import unnamed.HttpCall;
import unnamed.HttpCallback;
import unnamed.DreamLoverUnlockStore;
import unnamed.EventBusManager;
import unnamed.PageRecorder;
import unnamed.ServerTimeManager;

@RunWith(RobolectricTestRunner.class)
public class DreamLoverTest {

    /**
     * Backend serving the app's requests. A new one is started in setup and stopped in stop(), so
     * no test sees another test's changes on it.
     */
    private BackendServer backend;
    /**
     * The second MainActivity built in setup, which every helper searches. The first instance is
     * not kept.
     */
    private MainActivity main;

    /** Signs in, then opens the home screen on its DreamLover tab. */
    @Before
    public void openDreamLoverTab() throws Exception {
        backend = TestBackend.start();
        // This first activity is built and dropped. Its setup starts the sign-in that the next
        // line waits for, so the activity kept below starts with a user record already stored.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(TestBackend.await(() -> LocalDataSourceImpl.getInstance().getUserInfo() != null));
        // The kept instance is made visible so clicks and layout work. The tab strip's first child
        // is then tapped to open DreamLover.
        main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ((AlphaTabsIndicator) main.findViewById(R.id.main_tabs)).getChildAt(0).performClick();
    }

    @After
    public void stop() {
        // Stopping here lets the next test's setup start a new backend.
        backend.stop();
    }

    /**
     * Returns the first fragment of the given type that is resumed in this manager, or null.
     * Fragments that are added but not resumed are skipped. The null return lets callers use it
     * directly inside await conditions.
     */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.isResumed()) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** The Hot tab's list (the tab opened first when the config names none). */
    private RecyclerView hotList() throws InterruptedException {
        // Waits for the DreamLover page first and then for its child list fragment, because the
        // child manager can only be searched once the page is there. The list's view is read only
        // after both are resumed.
        assertTrue(TestBackend.await(() -> find(main.getSupportFragmentManager(), DreamLoverFragment.class) != null));
        DreamLoverFragment page = find(main.getSupportFragmentManager(), DreamLoverFragment.class);
        assertTrue(TestBackend.await(() -> find(page.getChildFragmentManager(), DreamLoverChildFragment.class) != null));
        return find(page.getChildFragmentManager(), DreamLoverChildFragment.class).getView().findViewById(R.id.dlc_list);
    }

    /** The Card tab of the DreamLover page, with its first page of cards loaded. */
    private CardFragment cardTab(ViewPager tabs) throws InterruptedException {
        // Moves the tab pager to the index PageRecorder gives for key 16. It then waits until that
        // tab is resumed and its adapter holds four cards.
        tabs.setCurrentItem(PageRecorder.get().findIndex(16));
        DreamLoverFragment page = find(main.getSupportFragmentManager(), DreamLoverFragment.class);
        assertTrue(TestBackend.await(() -> find(page.getChildFragmentManager(), CardFragment.class) != null
                && cards(find(page.getChildFragmentManager(), CardFragment.class)).getItemCount() == 4));
        return find(page.getChildFragmentManager(), CardFragment.class);
    }

    /**
     * Only valid once the tab's view exists; callers reach it after cardTab's wait.
     */
    private static CardAdapter cards(CardFragment tab) {
        return (CardAdapter) ((RecyclerView) tab.getView().findViewById(R.id.card_list)).getAdapter();
    }

    private ViewPager dreamLoverTabs() throws InterruptedException {
        assertTrue(TestBackend.await(() -> find(main.getSupportFragmentManager(), DreamLoverFragment.class) != null));
        // fdl_d is the DreamLover page's tab pager; it is read only once the page is resumed.
        return find(main.getSupportFragmentManager(), DreamLoverFragment.class).getView().findViewById(R.id.fdl_d);
    }

    @Test
    public void theCardTabHoldsEachCardOnceAfterRevisits() throws Exception {
        ViewPager tabs = dreamLoverTabs();
        CardFragment card = cardTab(tabs);
        // View model scoped to the card fragment. Its cards LiveData is what the loop watches for
        // new values.
        CardViewModel cardPages = new ViewModelProvider(card).get(CardViewModel.class);
        for (int visit = 0; visit < 2; visit++) {
            // The current value is kept by reference. Leaving for the tab at key 13 and coming
            // back must post a new list object, and the await compares identity, not contents.
            Object shown = cardPages.cards.getValue();
            tabs.setCurrentItem(PageRecorder.get().findIndex(13));
            tabs.setCurrentItem(PageRecorder.get().findIndex(16));
            assertTrue(TestBackend.await(() -> cardPages.cards.getValue() != shown));
        }
        // After two revisits the adapter must still hold four items with four distinct uids. A
        // reload that appended instead of replacing would raise the item count, and one that
        // repeated hosts would lower the distinct count.
        assertEquals(4, cards(card).getData().stream().map(NewFeedUserResponse.Records::getUid).distinct().count());
        assertEquals(4, cards(card).getItemCount());
    }

    @Test
    public void theCardLimitsContinueSwitchesToThePageItNames() throws Exception {
        // Today's cards are used up.
        LocalDataSourceImpl.getInstance().setShowCardCount(LocalDataSourceImpl.getInstance().getUserConfig().getCardSlidingLimit());
        // The stamp is server time, so the stored count is taken as this day's.
        LocalDataSourceImpl.getInstance().setShowCardTime(ServerTimeManager.get().getRealTime());
        ViewPager tabs = dreamLoverTabs();
        CardFragment card = cardTab(tabs);
        RecyclerView list = card.getView().findViewById(R.id.card_list);
        // One-slot array so the await lambda can store the holder it finds. The wait lasts until
        // row 0 is bound and its binding.c view is visible.
        CardAdapter.CardViewHolder[] holder = new CardAdapter.CardViewHolder[1];
        assertTrue(TestBackend.await(() -> (holder[0] = (CardAdapter.CardViewHolder) list.findViewHolderForAdapterPosition(0)) != null
                && holder[0].binding.c.getVisibility() == View.VISIBLE));
        // A bare touch-down on binding.i is the trigger. Idling the main looper then runs any
        // posted work before both pagers are read.
        holder[0].binding.i.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        ShadowLooper.idleMainLooper();
        // It names the Hot tab of the DreamLover page.
        assertEquals(MainActivity.PAGE_DREAM_LOVER, ((ViewPager) main.findViewById(R.id.main_pager)).getCurrentItem());
        assertEquals(PageRecorder.get().findIndex(13), tabs.getCurrentItem());
    }

    private IMFreeDiamondDialog freeDiamondDialog() throws InterruptedException {
        // The popup is found by tag in the home activity's manager. It appears without any tap, so
        // the test only waits for it.
        assertTrue(TestBackend.await(() -> main.getSupportFragmentManager().findFragmentByTag("IMFreeDiamondDialog") != null));
        return (IMFreeDiamondDialog) main.getSupportFragmentManager().findFragmentByTag("IMFreeDiamondDialog");
    }

    @Test
    public void discoverTabListsTheHostsAndPagesOn() throws Exception {
        RecyclerView list = hotList();
        // Two hosts a page: the first page fills the screen's end, so the second follows.
        assertTrue(TestBackend.await(() -> list.getAdapter().getItemCount() == 4));
        // Scrolling to the last row gives the list the chance to ask for another page.
        list.scrollToPosition(3);
        // The condition never holds, so this call only lets time pass and its result is ignored.
        // Afterwards the count must still be four.
        TestBackend.await(() -> false);
        assertEquals(4, list.getAdapter().getItemCount());
    }

    /** Opens the preview pager at a host of the list, with its page on screen. */
    private View preview(RecyclerView list, int position) throws InterruptedException {
        // The pager is always opened by tapping the first row. The wanted position is then set on
        // the ViewPager2 without animation, and the await waits for both the preview fragment and
        // that position.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Under Robolectric the tap only records the intent, so the container activity is built by
        // hand from it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        ContainerActivity container = Robolectric.buildActivity(ContainerActivity.class, intent).setup().visible().get();
        // The container's first fragment is taken as the preview pager.
        DreamVideoListFragment pager = (DreamVideoListFragment) container.getSupportFragmentManager().getFragments().get(0);
        ViewPager2 pages = pager.getView().findViewById(R.id.dvl_pager);
        pages.setCurrentItem(position, false);
        assertTrue(TestBackend.await(() -> find(pager.getChildFragmentManager(), DreamVideoPreviewFragment.class) != null
                && pages.getCurrentItem() == position));
        // Kept in a field because later steps read this container's started activities and
        // fragment manager, so preview must run before them.
        this.container = container;
        return find(pager.getChildFragmentManager(), DreamVideoPreviewFragment.class).getView();
    }

    /**
     * Container of the last preview opened; it is null until preview runs.
     */
    private ContainerActivity container;

    @Test
    public void aLockedHostUnlocksWithAFreeUnlockAndTheFourthOpensVip() throws Exception {
        RecyclerView list = hotList();
        assertTrue(TestBackend.await(() -> list.getAdapter().getItemCount() == 4));
        // Two free unlocks are used elsewhere first.
        IMViewModel im = VideoChatApp.get().getAppViewModelProvider().get(IMViewModel.class);
        // Two hosts are unlocked through the app-wide IM view model. Each step is awaited, so the
        // stored count reads 1 and then 2 before the preview opens.
        im.unlockDreamLover(20002);
        assertTrue(TestBackend.await(() -> DreamLoverUnlockStore.get().getDreamLoverUnlockCount() == 1));
        im.unlockDreamLover(20003);
        assertTrue(TestBackend.await(() -> DreamLoverUnlockStore.get().getDreamLoverUnlockCount() == 2));

        View first = preview(list, 0);
        // Lena is from the United States wherever she shows.
        assertEquals("United States", ((TextView) first.findViewById(R.id.tv_country)).getText().toString());
        View lock = first.findViewById(R.id.lock_layer);
        assertEquals(View.VISIBLE, lock.getVisibility());
        lock.performClick();
        assertTrue(TestBackend.await(() -> lock.getVisibility() == View.GONE));
        // The tap uses one more free unlock, so the count goes from 2 to 3.
        assertEquals(3, DreamLoverUnlockStore.get().getDreamLoverUnlockCount());

        // Opening the pager again at position 3 replaces the container field. With three unlocks
        // used, the tap starts the member activity instead of unlocking, and the lock layer stays
        // visible.
        View fourth = preview(list, 3);
        assertEquals(View.VISIBLE, fourth.findViewById(R.id.lock_layer).getVisibility());
        fourth.findViewById(R.id.lock_layer).performClick();
        // Read from the newest container, because the fourth preview lives in it.
        Intent vip = shadowOf(container).getNextStartedActivity();
        assertNotNull(vip);
        assertEquals(MemberActivity.class.getName(), vip.getComponent().getClassName());
        assertEquals(View.VISIBLE, fourth.findViewById(R.id.lock_layer).getVisibility());
    }

    /**
     * Unlocks the first host's preview with a free unlock and taps its Video call: the price comes
     * from the backend, then the confirm dialog (the default config) shows it.
     */
    private VideoCallConfirmDialog callTheFirstHost() throws InterruptedException {
        RecyclerView list = hotList();
        assertTrue(TestBackend.await(() -> list.getAdapter().getItemCount() == 4));
        View first = preview(list, 0);
        View lock = first.findViewById(R.id.lock_layer);
        lock.performClick();
        assertTrue(TestBackend.await(() -> lock.getVisibility() == View.GONE));
        first.findViewById(R.id.btn_video_call).performClick();
        // The call dialogs are added to the preview pager fragment's child manager, not to the
        // activity's.
        FragmentManager pager = container.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager();
        // Waits for the dialog's view as well as the fragment, so its texts can be read as soon as
        // this returns.
        assertTrue(TestBackend.await(() -> pager.findFragmentByTag("VideoCallNotEnoughDialog") != null
                && pager.findFragmentByTag("VideoCallNotEnoughDialog").getView() != null));
        // By this point no fragment may still be tagged as the price dialog.
        assertNull(pager.findFragmentByTag("RequestCallPriceDialog"));
        return (VideoCallConfirmDialog) pager.findFragmentByTag("VideoCallNotEnoughDialog");
    }

    @Test
    public void videoCallFromThePreviewConfirmsThePriceAndThePeersAcceptOpensTheCall() throws Exception {
        VideoCallConfirmDialog confirm = callTheFirstHost();
        TextView tip = confirm.getView().findViewById(R.id.call_confirm_tip);
        // The tip must contain the price 60 that the backend returned.
        assertTrue(tip.getText().toString().contains("60"));
        confirm.getView().findViewById(R.id.call_confirm_ok).performClick();

        // The call page rings the host; her accept opens the video call and the page closes.
        Intent callPage = shadowOf(container).getNextStartedActivity();
        // The call page is another ContainerActivity, told apart by its FRAGMENT extra.
        assertEquals(CallFragment.class.getCanonicalName(), callPage.getStringExtra(BaseViewModel.ParameterField.FRAGMENT));
        ContainerActivity call = Robolectric.buildActivity(ContainerActivity.class, callPage).setup().visible().get();
        Intent video = null;
        // Polls for up to 100 rounds. Each round advances the main looper by 100 ms of simulated
        // time and sleeps 10 ms of real time, so the host's accept can come back from the backend.
        // That is at most about 10 s simulated and 1 s real.
        for (int i = 0; i < 100 && video == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
            video = shadowOf(call).getNextStartedActivity();
        }
        assertEquals(VideoCallFragment.class.getCanonicalName(), video.getStringExtra(BaseViewModel.ParameterField.FRAGMENT));
        // Runs the remaining posted work so the call page's finish is visible.
        ShadowLooper.idleMainLooper();
        assertTrue(call.isFinishing());
    }

    @Test
    public void withTooLittleGoldTheConfirmRechargesInTheShop() throws Exception {
        // Only the server balance is changed. Posting the gold event makes the app fetch it again,
        // and the wait checks that the local asset reads 10 before the call starts.
        BackendAccess.user(backend, LocalDataSourceImpl.getInstance().getUserInfo().getUid()).addProperty("gold", 10);
        EventBusManager.getDefault().sendNoMsg("token_get_user_gold");
        assertTrue(TestBackend.await(() -> LocalDataSourceImpl.getInstance().getUserAsset() == 10));

        VideoCallConfirmDialog confirm = callTheFirstHost();
        TextView button = confirm.getView().findViewById(R.id.call_confirm_ok);
        // With 10 gold the confirm button reads Recharge. Tapping it adds the shop inside the
        // confirm dialog's own child manager, tagged with ShopDialog's class name.
        assertEquals("Recharge", button.getText().toString());
        button.performClick();
        assertTrue(TestBackend.await(() -> confirm.getChildFragmentManager().findFragmentByTag(ShopDialog.class.getName()) != null));
    }

    @Test
    public void freeDiamondDialogClaimsOnce() throws Exception {
        IMFreeDiamondDialog dialog = freeDiamondDialog();
        // dfd_h is the plain claim. The popup closes and the balance must reach 60 + 20 = 80.
        dialog.getView().findViewById(R.id.dfd_h).performClick();
        assertTrue(TestBackend.await(() -> main.getSupportFragmentManager().findFragmentByTag("IMFreeDiamondDialog") == null));
        assertTrue(TestBackend.await(() -> LocalDataSourceImpl.getInstance().getUserAsset() == 60 + 20));

        // Claimed today: the next home screen offers none.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ((AlphaTabsIndicator) again.findViewById(R.id.main_tabs)).getChildAt(0).performClick();
        // A never-true condition waits out the whole period, giving the new activity time to show
        // the popup if it were going to.
        TestBackend.await(() -> false);
        assertEquals(null, again.getSupportFragmentManager().findFragmentByTag("IMFreeDiamondDialog"));
    }

    @Test
    public void watchingTheRewardAdClaimsDouble() throws Exception {
        IMFreeDiamondDialog dialog = freeDiamondDialog();
        // dfd_c is the ad claim. It must raise the balance to 60 + 40 = 100, twice the plain
        // claim's 20.
        dialog.getView().findViewById(R.id.dfd_c).performClick();
        assertTrue(TestBackend.await(() -> main.getSupportFragmentManager().findFragmentByTag("IMFreeDiamondDialog") == null));
        assertTrue(TestBackend.await(() -> LocalDataSourceImpl.getInstance().getUserAsset() == 60 + 40));
    }

    @Test
    public void usedUpAdClaimsDisableTheAdButtonAndLeaveThePlainClaim() throws Exception {
        IMFreeDiamondDialog dialog = freeDiamondDialog();
        // The server's user record is edited while the popup is up. The day number is epoch millis
        // divided by 86,400,000 (172,800,000 ms is day 2), and the record gets 99 ad claims for
        // that day.
        com.google.gson.JsonObject me = BackendAccess.user(backend, LocalDataSourceImpl.getInstance().getUserInfo().getUid());
        me.addProperty("freeDiamondAdDay", System.currentTimeMillis() / 86_400_000L);
        me.addProperty("freeDiamondAds", 99);
        View ad = dialog.getView().findViewById(R.id.dfd_c);
        // The ad tap is then refused: the button loses its listener, dfd_x shows the limit text
        // and the plain claim keeps its listener.
        ad.performClick();
        assertTrue(TestBackend.await(() -> !ad.hasOnClickListeners()));
        assertEquals(main.getString(R.string.pop_btn_ad_max), ((TextView) dialog.getView().findViewById(R.id.dfd_x)).getText().toString());
        assertTrue(dialog.getView().findViewById(R.id.dfd_h).hasOnClickListeners());
    }

    @Test
    public void aRefusedClaimDisablesItsButton() throws Exception {
        IMFreeDiamondDialog dialog = freeDiamondDialog();
        View claim = dialog.getView().findViewById(R.id.dfd_h);
        // Today's diamonds were claimed elsewhere while the popup was up.
        AtomicBoolean claimed = new AtomicBoolean();
        // The day's claim is made directly through the repository before the button is tapped. The
        // flag records whether the server accepted it.
        DataRepository.getInstance().claimFreeDiamond(false).enqueue(new HttpCallback<BaseResponse<AwardResponse>>() {
            @Override
            public void onSuccess(HttpCall<BaseResponse<AwardResponse>> call, BaseResponse<AwardResponse> response) {
                claimed.set(response.isSuccess());
            }
        });
        assertTrue(TestBackend.await(claimed::get));
        // The tap makes a second claim, which is refused. The button loses its listener, the limit
        // toast shows and the popup stays open.
        claim.performClick();
        assertTrue(TestBackend.await(() -> !claim.hasOnClickListeners()));
        assertEquals(main.getString(R.string.claim_exceed_limit_toast), ShadowToast.getTextOfLatestToast());
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("IMFreeDiamondDialog"));
    }
}
