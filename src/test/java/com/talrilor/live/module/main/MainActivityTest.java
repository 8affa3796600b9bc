/*
 * Robolectric tests that drive MainActivity through its tab bar, its home pager, the first_page
 * and second_page extras, the back key and the pages that backend config chooses. Tests that need
 * sign-in start a BackendServer through TestBackend and stop it in a finally block. They poll with
 * TestBackend.await until asynchronous sign-in results appear. The shown helper finds a home page
 * of a given type only once its view exists, and livePages reaches through it into the Live page's
 * own pager. The heartbeat test also moves the system clock so that the countdown can expire.
 */
package com.talrilor.live.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talrilor.live.R;
import com.talrilor.live.TestBackend;
import com.talrilor.live.data.source.local.LocalDataSourceImpl;
import com.talrilor.live.module.dreamlover.DreamLoverFragment;
import com.talrilor.live.module.dreamlover.abtest.DreamLoverBFragment;
import com.talrilor.live.module.im.widget.conversion.ConversationList;
import com.talrilor.live.module.live.LiveFragment;
import com.talrilor.live.module.live.heart.HeartbeatBFragment;
import com.talrilor.live.module.main.tabwidget.AlphaTabView;
import com.talrilor.live.module.main.tabwidget.AlphaTabsIndicator;
import com.talrilor.live.module.message.MessageFragment;
import com.talrilor.live.module.profile.ProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import backend.BackendAccess;
import backend.BackendServer;
import unnamed.IMManager;
import unnamed.MessageManager;
import unnamed.ServerTimeManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnLiveWithThreeTabsAndATapSwitchesThePage() {
        // setup() takes the activity through create, start and resume, and idling the main looper
        // then runs any posted work, so the tabs and pager are built before the asserts.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        AlphaTabsIndicator tabs = activity.findViewById(R.id.main_tabs);
        ViewPager pager = activity.findViewById(R.id.main_pager);

        assertEquals(3, tabs.getChildCount());
        assertEquals("DreamLover", ((AlphaTabView) tabs.getChildAt(0)).getText().toString());
        assertEquals("Live", ((AlphaTabView) tabs.getChildAt(1)).getText().toString());
        assertEquals("Message", ((AlphaTabView) tabs.getChildAt(2)).getText().toString());
        // Index 1 is the Live tab, so the pager opens on the middle page; the indicator's
        // currentItem field must agree with it.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, tabs.currentItem);

        // The pager is asserted right after the click without idling, so the tab click has to
        // switch pages synchronously.
        tabs.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(2, tabs.currentItem);

        tabs.getChildAt(0).performClick();
        assertEquals(0, pager.getCurrentItem());
    }

    /** The home page of the type that shows, or null. */
    private static <T extends Fragment> T shown(MainActivity activity, Class<T> type) {
        // Fragments are checked in the manager's list order and the first match is returned; a
        // fragment that is added but has no view yet does not count as shown.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    private static ViewPager livePages(MainActivity activity) {
        // This throws NullPointerException if no Live page with a view exists, because shown then
        // returns null, so callers must have Live on screen first.
        return shown(activity, LiveFragment.class).getView().findViewById(R.id.content_pager);
    }

    @Test
    public void firstAndSecondPageExtrasOpenThatPageAtStartAndOnNewIntent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("first_page", "message_page");
        // The message_page value maps to index 2, and setup() handles the extra during the first
        // start.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        ViewPager pager = controller.get().findViewById(R.id.main_pager);
        assertEquals(2, pager.getCurrentItem());

        // second_page picks the Live tab's page: 1 is HEARTBEAT.
        controller.newIntent(new Intent().putExtra("first_page", "live_page").putExtra("second_page", 1));
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, livePages(controller.get()).getCurrentItem());
        // Only Live lights, as after a tap: the Message label fades back.
        AlphaTabsIndicator tabs = controller.get().findViewById(R.id.main_tabs);
        // Child 1 of each tab view is compared between tabs rather than against fixed values, so
        // this holds whatever alpha the lit state uses.
        assertTrue(((ViewGroup) tabs.getChildAt(2)).getChildAt(1).getAlpha() < ((ViewGroup) tabs.getChildAt(1)).getChildAt(1).getAlpha());

        // At start the Live tab takes it once the pager has made the page.
        MainActivity started = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("first_page", "live_page").putExtra("second_page", 1)).setup().get();
        // Unlike the newIntent case, the Live page's inner page only moves after delayed work, so
        // 300 ms of looper clock are run first.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(1, livePages(started).getCurrentItem());
    }

    @Test
    public void backInTheMessageTabsEditModeLeavesEditModeFirst() throws Exception {
        // The finally block stops the server even when an assert fails, so a failing test does not
        // leave it running for the next one.
        BackendServer backend = TestBackend.start();
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                    .putExtra("first_page", "message_page")).setup().get();
            // The official message is inserted only after the IM user exists, which marks the end
            // of sign-in.
            assertTrue(TestBackend.await(() -> IMManager.getInstance().getUser() != null));
            MessageManager.getInstance().insertOfficialMessage("Welcome", "https://example.com/w");
            ConversationList list = activity.findViewById(R.id.conversation_list_view);
            RecyclerView rows = (RecyclerView) list.getChildAt(0);
            // A one-element array lets the lambda store the row it finds; when several rows are
            // long-clickable, the last one scanned is kept.
            View[] row = new View[1];
            assertTrue(TestBackend.await(() -> {
                for (int i = 0; i < rows.getChildCount(); i++) {
                    if (rows.getChildAt(i).isLongClickable()) {
                        row[0] = rows.getChildAt(i);
                    }
                }
                return row[0] != null;
            }));
            // A long click puts the conversation list into edit mode, which the first back press
            // must undo.
            row[0].performLongClick();
            assertTrue(list.isEditMode());

            activity.onBackPressed();
            assertFalse(list.isEditMode());
            // The first back press is consumed by the list, so the activity keeps running; only
            // the second press finishes it.
            assertFalse(activity.isFinishing());
            activity.onBackPressed();
            assertTrue(activity.isFinishing());
        } finally {
            backend.stop();
        }
    }

    @Test
    public void aFreshInstallShowsTheDreamLoverPageTheSignInConfigNames() throws Exception {
        // The seed's config is edited before the server starts, so sign-in returns
        // abTestDiscoverPage "B".
        BackendServer backend = TestBackend.start(seed -> seed.getAsJsonObject("config").addProperty("abTestDiscoverPage", "B"));
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertTrue(TestBackend.await(() -> LocalDataSourceImpl.getInstance().getUserInfo() != null));
            // Both halves must hold at once: the B page has a view and the default DreamLover page
            // has none.
            assertTrue(TestBackend.await(() -> shown(activity, DreamLoverBFragment.class) != null
                    && shown(activity, DreamLoverFragment.class) == null));
            // Page B fades the tab bar on its Hot videos only: the Live page keeps it.
            AlphaTabsIndicator tabs = activity.findViewById(R.id.main_tabs);
            // A delta of 0 demands exactly 1 while Live is shown; after tab 0 is clicked, the
            // alpha only reaches 0 asynchronously, so it is polled.
            assertEquals(1f, tabs.getAlpha(), 0f);
            tabs.getChildAt(0).performClick();
            assertTrue(TestBackend.await(() -> tabs.getAlpha() == 0f));
        } finally {
            backend.stop();
        }
    }

    @Test
    public void aFirstStartWhoseSignInAnswersAfterThePagesAreMadeShowsThemForTheSession() throws Exception {
        BackendServer backend = TestBackend.start(seed -> seed.getAsJsonObject("config").addProperty("heartbeatStyle", 2));
        try {
            MainActivity activity;
            // The stand-in answers no call while the test holds it, so the pages come first.
            synchronized (backend) {
                activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
                assertTrue(shown(activity, LiveFragment.class) != null && shown(activity, MessageFragment.class) != null);
            }
            assertTrue(TestBackend.await(() -> LocalDataSourceImpl.getInstance().getUserInfo() != null));
            MessageFragment message = shown(activity, MessageFragment.class);
            // The fyber_icon is turned visible only after sign-in, which shows that an already
            // made Message page still picks up the later config.
            assertTrue(TestBackend.await(() -> message.getView().findViewById(R.id.fyber_icon).getVisibility() == View.VISIBLE));
            LiveFragment live = shown(activity, LiveFragment.class);
            // With heartbeatStyle 2, the Live page's child pages include HeartbeatBFragment even
            // though they were made before the config arrived.
            assertTrue(live.getChildFragmentManager().getFragments().stream().anyMatch(page -> page instanceof HeartbeatBFragment));
            live.getView().findViewById(R.id.avatar).performClick();
            // getNextStartedActivity returns the intent that the avatar click started, and the
            // test checks that it targets ProfileActivity.
            assertEquals(ProfileActivity.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        } finally {
            backend.stop();
        }
    }

    @Test
    public void heartbeatPageBAtTheDailyLimitCountsDownToTheNextServerDayThenOffersStart() throws Exception {
        BackendServer backend = TestBackend.start(seed -> seed.getAsJsonObject("config").addProperty("heartbeatStyle", 2));
        try {
            // Page B follows the config that sign-in stores: the second start shows it.
            ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
            assertTrue(TestBackend.await(() -> LocalDataSourceImpl.getInstance().getUserInfo() != null));
            // The first activity is destroyed so that the second start reads the config that
            // sign-in stored.
            first.pause().stop().destroy();
            // The test sets the user's heartMatches to 30 on the server, which it treats as
            // reaching the daily limit.
            BackendAccess.user(backend, LocalDataSourceImpl.getInstance().getUserInfo().getUid()).addProperty("heartMatches", 30);
            MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                    .putExtra("first_page", "live_page").putExtra("second_page", 1)).setup().get();
            // Three seconds of looper clock let the pages build and the heartbeat requests answer.
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            HeartbeatBFragment heart = (HeartbeatBFragment) shown(activity, LiveFragment.class).getChildFragmentManager().getFragments().stream()
                    .filter(page -> page instanceof HeartbeatBFragment).findFirst().get();
            View start = heart.getView().findViewById(R.id.container);
            assertTrue(TestBackend.await(() -> heart.getView().findViewById(R.id.lhmcd_c) != null));
            assertEquals(View.GONE, start.getVisibility());
            // left is the open time minus the server's current time, so it must fall within (0,
            // 86,400,000] ms, that is, up to one day.
            long left = LocalDataSourceImpl.getInstance().getHeartDailyOpenTime() - ServerTimeManager.get().getRealTime();
            assertTrue(left > 0 && left <= 86_400_000L);

            // The clock moves by exactly left, so the open time is reached; idling then runs the
            // countdown's end, which removes the lhmcd_c view from the page and shows the start
            // container.
            ShadowSystemClock.advanceBy(Duration.ofMillis(left));
            ShadowLooper.idleMainLooper();
            assertEquals(View.VISIBLE, start.getVisibility());
            assertNull(heart.getView().findViewById(R.id.lhmcd_c));
        } finally {
            backend.stop();
        }
    }
}
