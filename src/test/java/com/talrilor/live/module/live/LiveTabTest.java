/*
 * Exercises the home screen's Live tab under Robolectric: its Random and Heartbeat pages, their
 * gold checks and daily limits, back handling and the match history screen. Before each test,
 * event-bus receivers owned by view models, fragments or activities left from earlier classes are
 * removed. Then a new backend and a new MainActivity are started, with camera and microphone
 * granted and the heart warning marked as seen. Tests set server state through BackendAccess
 * before a tap, and advance the main looper or the shadow clock so timed work runs. After each
 * test the activity is destroyed and the backend stopped.
 */
package com.talrilor.live.module.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.common.architecture.base.ContainerActivity;
import com.common.architecture.base.mvvm.viewmodel.BaseViewModel.ParameterField;
import com.talrilor.live.R;
import com.talrilor.live.TestBackend;
import com.google.gson.Gson;
import com.talrilor.live.data.db.database.AppRoomDatabase;
import com.talrilor.live.data.db.entity.HeartMatch;
import com.talrilor.live.data.db.entity.VideoCallHistory;
import com.talrilor.live.data.im.IMLiveUserWrapper;
import com.talrilor.live.data.source.http.response.HeartMatchData;
import com.talrilor.live.data.source.http.response.RandomMatchEntity;
import com.talrilor.live.data.source.local.LocalDataSourceImpl;
import com.talrilor.live.module.live.heart.HeartbeatFragment;
import com.talrilor.live.module.live.random.RandomMatchFragment;
import com.talrilor.live.module.main.MainActivity;
import com.talrilor.live.module.match.heart.HeartMatchFragment;
import com.talrilor.live.module.match.history.MatchHistoryActivity;
import com.talrilor.live.module.match.random.RandomMatchKeepDialog;
import com.talrilor.live.module.match.videocall.VideoCallFragment;
import com.talrilor.live.module.pay.TransparentDialogActivity;
import com.talrilor.live.module.profile.detail.OnlineProfileFragment;
import com.talrilor.live.module.profile.detail.ProfileFragment;
import com.talrilor.live.module.shop.ShopDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.BackendAccess;
import backend.BackendServer;
import unnamed.EventBusManager;
import unnamed.ServerTimeManager;

@RunWith(RobolectricTestRunner.class)
public class LiveTabTest {

    private BackendServer backend;
    /**
     * Kept so stop() and the restart test can drive the activity's lifecycle.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /**
     * Earlier test classes leave their MainActivity running, and with it Live pages whose view
     * models still answer the app-wide event bus (a tap here would start their matches too): their
     * receivers are dropped first.
     */
    private static void dropLeftoverPages() throws Exception {
        // Reads the bus's private receivers list by reflection. The list is changed in place, so
        // the removal acts on the bus itself.
        Field field = EventBusManager.class.getDeclaredField("receivers");
        field.setAccessible(true);
        List<?> receivers = (List<?>) field.get(EventBusManager.getDefault());
        List<Object> leftovers = new ArrayList<>();
        for (Object receiver : receivers) {
            // Every receiver needs an owner field; getDeclaredField throws if one lacks it, and
            // setup fails.
            Field ownerField = receiver.getClass().getDeclaredField("owner");
            ownerField.setAccessible(true);
            Object owner = ownerField.get(receiver);
            // Receivers with any other owner stay registered.
            if (owner instanceof ViewModel || owner instanceof Fragment || owner instanceof Activity) {
                leftovers.add(receiver);
            }
        }
        // Removed after the loop so the list is not changed while it is being iterated.
        receivers.removeAll(leftovers);
    }

    @Before
    public void start() throws Exception {
        // Runs before this test's activity is built, so only receivers left over from earlier
        // pages are removed.
        dropLeftoverPages();
        backend = TestBackend.start();
        // Both permissions are granted up front, so any check on the camera or microphone passes
        // without a prompt.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // The one-time warning before the first random match is seen.
        LocalDataSourceImpl.getInstance().completeHeartWarning();
        controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        activity = controller.get();
        // Tests start only once the user record and a positive balance are stored on the device.
        assertTrue(TestBackend.await(() -> LocalDataSourceImpl.getInstance().getUserInfo() != null
                && LocalDataSourceImpl.getInstance().getUserAsset() > 0));
    }

    @After
    public void stop() {
        // The pages' view models leave the app-wide event bus with them.
        controller.pause().stop().destroy();
        backend.stop();
    }

    private LiveFragment live() {
        // Takes the first LiveFragment in the activity's own manager. If there is none, the test
        // fails at once instead of getting null.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LiveFragment) {
                return (LiveFragment) fragment;
            }
        }
        throw new AssertionError("no Live page");
    }

    private <T extends Fragment> T page(Class<T> type) {
        // Searches the Live fragment's child manager, where its pager keeps the Random and
        // Heartbeat pages.
        for (Fragment fragment : live().getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private long uid() {
        return LocalDataSourceImpl.getInstance().getUserInfo().getUid();
    }

    /**
     * Drains started intents inside an await until one targets ContainerActivity. Any other
     * intents started in between are consumed and lost, and null comes back if none arrives.
     */
    private Intent nextContainer() throws InterruptedException {
        Intent[] started = new Intent[1];
        TestBackend.await(() -> {
            Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
            while (intent != null && !ContainerActivity.class.getName().equals(intent.getComponent().getClassName())) {
                intent = Shadows.shadowOf(activity).getNextStartedActivity();
            }
            started[0] = intent;
            return intent != null;
        });
        return started[0];
    }

    @Test
    public void liveTabShowsTheRandomAndHeartbeatPages() {
        ViewPager main = activity.findViewById(R.id.main_pager);
        assertEquals(MainActivity.PAGE_LIVE, main.getCurrentItem());
        ViewPager pages = live().getView().findViewById(R.id.content_pager);
        // Exactly two pages. instantiateItem hands back the fragment at each position: Random at 0
        // and Heartbeat at 1, with Random shown first.
        assertEquals(2, pages.getAdapter().getCount());
        assertTrue(pages.getAdapter().instantiateItem(pages, 0) instanceof RandomMatchFragment);
        assertTrue(pages.getAdapter().instantiateItem(pages, 1) instanceof HeartbeatFragment);
        assertEquals(0, pages.getCurrentItem());
    }

    @Test
    public void randomMatchWithGoldOpensTheCallWithTheMatchedHost() throws Exception {
        // A tap on the page's root view starts the random match.
        page(RandomMatchFragment.class).getView().performClick();
        Intent call = nextContainer();
        assertNotNull(call);
        assertEquals(VideoCallFragment.class.getCanonicalName(), call.getStringExtra(ParameterField.FRAGMENT));
        // The matched user is stored in the bundle as bundle_data. The host must be uid 20001, and
        // the server's gold must be 50 afterwards.
        IMLiveUserWrapper user = (IMLiveUserWrapper) call.getBundleExtra(ParameterField.BUNDLE).getSerializable("bundle_data");
        assertEquals(20001, user.getImUser().getUid());
        assertEquals(50, BackendAccess.user(backend, uid()).get("gold").getAsInt());
        // The connected match took the matching overlay away, so the page takes taps again.
        assertNull(page(RandomMatchFragment.class).getView().findViewById(R.id.matching_close));
    }

    @Test
    public void randomMatchWithoutGoldOpensTheShop() throws Exception {
        // Gold is zeroed on the server and on the device. The tap must then open the shop in the
        // Random page's child manager, and no screen may start.
        BackendAccess.user(backend, uid()).addProperty("gold", 0);
        LocalDataSourceImpl.getInstance().saveUserAsset(0, 0);
        RandomMatchFragment random = page(RandomMatchFragment.class);
        random.getView().performClick();
        assertTrue(TestBackend.await(() -> random.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ShopDialog)));
        assertEquals(null, Shadows.shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void randomMatchAnswered20000OpensTheRechargeOfferOverThePage() throws Exception {
        // The balance this device knows is enough; the server's is not.
        BackendAccess.user(backend, uid()).addProperty("gold", 0);
        // Only the server is zeroed, so the device still starts the match. The server's answer
        // leads to a TransparentDialogActivity that hosts the shop.
        page(RandomMatchFragment.class).getView().performClick();
        Intent[] offer = new Intent[1];
        assertTrue(TestBackend.await(() -> {
            offer[0] = Shadows.shadowOf(activity).getNextStartedActivity();
            return offer[0] != null && TransparentDialogActivity.class.getName().equals(offer[0].getComponent().getClassName());
        }));
        // The offer activity is built from the captured intent. Its ShopDialog must carry 6 as its
        // data argument.
        ActivityController<TransparentDialogActivity> over = Robolectric.buildActivity(TransparentDialogActivity.class, offer[0]).setup();
        assertTrue(TestBackend.await(() -> over.get().getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ShopDialog)));
        ShopDialog shop = (ShopDialog) over.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ShopDialog).findFirst().get();
        assertEquals(6, shop.requireArguments().getInt("data"));
        // Closing the offer closes the see-through screen with it.
        shop.dismissAllowingStateLoss();
        assertTrue(TestBackend.await(() -> over.get().isFinishing()));
        // Torn down here because stop() only handles the main controller.
        over.pause().stop().destroy();
    }

    @Test
    public void theRandomLimitCardUnlocksWithGold() throws Exception {
        // With a random-match count of 3 on the server, the start shows the limit card fvm_c. Its
        // lrl_e button is the gold unlock.
        BackendAccess.user(backend, uid()).addProperty("randomMatches", 3);
        RandomMatchFragment random = page(RandomMatchFragment.class);
        random.getView().performClick();
        View card = random.getView().findViewById(R.id.fvm_c);
        assertTrue(TestBackend.await(() -> card.getVisibility() == View.VISIBLE));
        View unlock = card.findViewById(R.id.lrl_e);
        assertEquals(View.VISIBLE, unlock.getVisibility());
        unlock.performClick();
        assertTrue(TestBackend.await(() -> card.getVisibility() == View.GONE));
        // 60 gold less the unlock's 20.
        assertEquals(40, BackendAccess.user(backend, uid()).get("gold").getAsInt());
    }

    @Test
    public void heartbeatStartReachesAMatch() throws Exception {
        HeartbeatFragment heart = page(HeartbeatFragment.class);
        heart.getView().findViewById(R.id.container).performClick();
        // Three seconds of simulated time let the heartbeat page's timed work run before the
        // intent is read.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent match = nextContainer();
        assertNotNull(match);
        assertEquals(HeartMatchFragment.class.getCanonicalName(), match.getStringExtra(ParameterField.FRAGMENT));
        // The match data comes in the bundle, and the matched uid must be 20001.
        HeartMatchData data = (HeartMatchData) match.getBundleExtra(ParameterField.BUNDLE).getSerializable("bundle_data");
        assertEquals(20001, data.getMatchedUid());
    }

    @Test
    public void heartbeatAtTheDailyLimitShowsTheCountdown() throws Exception {
        // A count of 30 on the server makes the start show the countdown instead of a match and
        // hides the start container.
        BackendAccess.user(backend, uid()).addProperty("heartMatches", 30);
        HeartbeatFragment heart = page(HeartbeatFragment.class);
        heart.getView().findViewById(R.id.container).performClick();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        ViewGroup root = (ViewGroup) heart.getView();
        assertTrue(TestBackend.await(() -> root.findViewById(R.id.lhmcd_c) != null && heart.isCountDownShowing()));
        assertEquals(View.GONE, root.findViewById(R.id.container).getVisibility());
        // It runs to the server's open time, a day away, rather than ending at once.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(heart.isCountDownShowing());
        // The countdown text must be exactly two digits.
        assertTrue(((TextView) root.findViewById(R.id.lhmcd_c)).getText().toString().matches("\\d\\d"));
        // It opens at the start of the server's next day.
        assertEquals((System.currentTimeMillis() / 86_400_000L + 1) * 86_400_000L, LocalDataSourceImpl.getInstance().getHeartDailyOpenTime());
    }

    @Test
    public void aHeartMatchThatHitsTheDailyLimitAfterASessionMatchesAgainOnStartOnceTheCountdownEnds() throws Exception {
        // 29 leaves one match below the limit. The pager is moved to Heartbeat before that page is
        // looked up and tapped.
        BackendAccess.user(backend, uid()).addProperty("heartMatches", 29);
        ((ViewPager) live().getView().findViewById(R.id.content_pager)).setCurrentItem(1);
        HeartbeatFragment heart = page(HeartbeatFragment.class);
        heart.getView().findViewById(R.id.container).performClick();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // This first match uses the last allowed one.
        assertNotNull(nextContainer());
        // The session closes; the page goes on matching by itself and meets the limit.
        controller.pause().stop().restart().resume();
        // advanceUntil moves simulated time forward, for at most 10 s, until the countdown shows.
        assertTrue(TestBackend.advanceUntil(heart::isCountDownShowing, Duration.ofSeconds(10)));
        // The server's next day: the count is anew and the countdown ends.
        BackendAccess.user(backend, uid()).remove("heartOpenTime");
        BackendAccess.user(backend, uid()).addProperty("heartMatches", 0);
        // Moves the clock to 1 s past the stored open time, measured from server time. For
        // example, an open time of 5,000 and a server time of 2,000 give an advance of 4,000 ms,
        // ending at 6,000.
        ShadowSystemClock.advanceBy(Duration.ofMillis(LocalDataSourceImpl.getInstance().getHeartDailyOpenTime() - ServerTimeManager.get().getRealTime() + 1000));
        ShadowLooper.idleMainLooper();
        assertFalse(heart.isCountDownShowing());
        // A new start then reaches a match again.
        heart.getView().findViewById(R.id.container).performClick();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNotNull(nextContainer());
    }

    @Test
    public void backStopsTheRandomAndHeartbeatMatchesBeforeItClosesTheApp() throws Exception {
        RandomMatchFragment random = page(RandomMatchFragment.class);
        // The random match is left running, so the first back press has something to stop.
        random.getView().performClick();
        // A random match that was started asks whether to keep on; confirming stops it.
        activity.onBackPressed();
        // The keep dialog is added through a transaction. Running the pending ones lets
        // findFragmentByTag see it at once.
        live().getChildFragmentManager().executePendingTransactions();
        RandomMatchKeepDialog keep = (RandomMatchKeepDialog) live().getChildFragmentManager().findFragmentByTag("RandomMatchKeepDialog");
        keep.getView().findViewById(R.id.btn_confirm).performClick();
        // Confirming removes the matching overlay, and the activity stays open.
        assertNull(random.getView().findViewById(R.id.matching_close));
        assertFalse(activity.isFinishing());

        ((ViewPager) live().getView().findViewById(R.id.content_pager)).setCurrentItem(1);
        HeartbeatFragment heart = page(HeartbeatFragment.class);
        heart.getView().findViewById(R.id.container).performClick();
        // The heartbeat match shows its overlay, and one back press removes it without any dialog.
        assertNotNull(heart.getView().findViewById(R.id.matching_close));
        activity.onBackPressed();
        assertNull(heart.getView().findViewById(R.id.matching_close));
        assertFalse(activity.isFinishing());

        // With nothing running, back closes the app.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void historyIconListsTheRandomCallsAndHeartMatchesNewestFirstAndARowOpensTheProfile() throws Exception {
        // What random calls and a heart match leave in Room, the newer call stored first.
        long now = System.currentTimeMillis();
        Gson gson = new Gson();
        // older is set 60 s before now, and newer is inserted first, so the expected order checks
        // match time rather than insertion order.
        VideoCallHistory newer = VideoCallHistory.createRandomHistory(null, gson.fromJson("{\"matchedUid\":20002,\"name\":\"Mia\"}", RandomMatchEntity.class));
        VideoCallHistory older = VideoCallHistory.createRandomHistory(null, gson.fromJson("{\"matchedUid\":20001,\"name\":\"Lena\"}", RandomMatchEntity.class));
        older.setMatchTime(now - 60_000);
        HeartMatchData heart = gson.fromJson("{\"matchedUid\":20003,\"name\":\"Sofia\"}", HeartMatchData.class);
        // The writes run on Room's write executor. get() blocks until all three rows are stored,
        // so the history screen reads them all.
        AppRoomDatabase.databaseWriteExecutor.submit(() -> {
            AppRoomDatabase.getDatabase().videoCallHistoryDao().insert(newer);
            AppRoomDatabase.getDatabase().videoCallHistoryDao().insert(older);
            AppRoomDatabase.getDatabase().heartMatchDao().insert(HeartMatch.createHeartMatch(null, heart));
        }).get();

        // The Live page's mic_icon opens the history screen.
        live().getView().findViewById(R.id.mic_icon).performClick();
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(MatchHistoryActivity.class.getName(), intent.getComponent().getClassName());
        MatchHistoryActivity history = Robolectric.buildActivity(MatchHistoryActivity.class, intent).setup().get();
        View randomPage = history.findViewById(R.id.history_random);
        View heartPage = history.findViewById(R.id.history_heart);
        // The random page shows first, newest call on top, while the heart page is hidden.
        assertTrue(TestBackend.await(() -> names(randomPage).equals(List.of("Mia", "Lena"))));
        assertEquals(View.GONE, heartPage.getVisibility());

        // Switching tabs swaps visibility between the two pages.
        history.findViewById(R.id.history_tab_heart).performClick();
        assertEquals(View.GONE, randomPage.getVisibility());
        assertTrue(TestBackend.await(() -> names(heartPage).equals(List.of("Sofia"))));
        ((RecyclerView) heartPage.findViewById(R.id.history_list)).getChildAt(0).performClick();
        Intent profile = Shadows.shadowOf(history).getNextStartedActivity();
        assertEquals(OnlineProfileFragment.class.getCanonicalName(), profile.getStringExtra(ParameterField.FRAGMENT));
        // The row opens the online profile in a container, with the host's uid under KEY_UID.
        assertEquals(20003L, profile.getBundleExtra(ParameterField.BUNDLE).getLong(ProfileFragment.KEY_UID));
    }

    /** The names a history page lists, top down. */
    private static List<String> names(View page) {
        // Reads only attached rows, so callers poll it inside await until the rows are bound.
        RecyclerView list = page.findViewById(R.id.history_list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.history_name)).getText().toString());
        }
        return names;
    }
}
