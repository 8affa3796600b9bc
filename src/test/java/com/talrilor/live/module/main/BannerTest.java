/*
 * Robolectric tests that start a local backend, sign in through the home activity and check the
 * promotion banners that each place (Live page, Message tab, chat, Profile page) shows for its
 * location, and what a tap on the shown banner page starts. shownItem counts a banner as ready
 * only when it is visible, holds the expected number of real items and its current page's picture
 * has loaded. tap stops rotation, waits for that page, moves the clock a minute past the tap
 * debounce, clicks, and reads the next started activity from the application's shadow. The second
 * test cuts the seed down to the Message tab's banners alone.
 */
package com.talrilor.live.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.im.model.IMUser;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.talrilor.live.R;
import com.talrilor.live.TestBackend;
import com.talrilor.live.data.source.local.LocalDataSourceImpl;
import com.talrilor.live.module.chat.IMChatActivity;
import com.talrilor.live.module.main.tabwidget.AlphaTabsIndicator;
import com.talrilor.live.module.message.MessageFragment;
import com.talrilor.live.module.profile.ProfileActivity;
import com.talrilor.live.module.profile.edit.EditProfileActivity;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import backend.BackendServer;

/** The promotion banners the app fetches at sign-in, on the Live page, the Message tab, a chat and the Profile page. */
@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    private BackendServer backend;
    /**
     * Activities started from any context are recorded on the application's shadow, which tap and
     * open read.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void stop() {
        backend.stop();
    }

    /** The shown page of the banner once it holds count banners with their pictures loaded, else null. */
    private static View shownItem(Banner<?, ?> banner, int count) {
        // Null until the banner is on screen with an adapter holding exactly count real items;
        // during loading it may hold fewer.
        if (!banner.isShown() || banner.getAdapter() == null || banner.getRealCount() != count) {
            return null;
        }
        // ViewPager2 keeps its pages in a RecyclerView that is its first child.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        RecyclerView.ViewHolder holder = pages.findViewHolderForAdapterPosition(banner.getViewPager2().getCurrentItem());
        // A page counts only once its ImageView has a drawable, so the tap goes to a loaded
        // banner.
        return holder != null && ((ImageView) holder.itemView).getDrawable() != null ? holder.itemView : null;
    }

    /** Taps the banner's shown page (its rotation stopped, past the tap debounce) and answers the screen it opened. */
    private Intent tap(Banner<?, ?> banner, int count) throws InterruptedException {
        // Stopping rotation keeps the page found below from changing before the click.
        banner.stop();
        // A one-element array lets the lambda hand the found view back out.
        View[] item = new View[1];
        assertTrue(TestBackend.await(() -> (item[0] = shownItem(banner, count)) != null));
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        item[0].performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    private static void assertWebLink(String link, Intent opened) {
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(link, opened.getDataString());
    }

    /** The Message tab's banner, once its header is laid out. */
    private static Banner<?, ?> messageBanner(MainActivity main) throws InterruptedException {
        View[] banner = new View[1];
        // Scans the home activity's top-level fragments on each poll until the Message tab's
        // fragment has a view with its banner.
        assertTrue(TestBackend.await(() -> {
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof MessageFragment && fragment.getView() != null) {
                    banner[0] = fragment.getView().findViewById(R.id.banner);
                }
            }
            return banner[0] != null;
        }));
        return (Banner<?, ?>) banner[0];
    }

    private <T extends Activity> T open(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The next started activity must be of this class; it is then built and shown from that
        // same intent.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    @Test
    public void eachPageShowsItsLocationsBannersAndATapOpensTheLink() throws Exception {
        backend = TestBackend.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // Banner data is stored locally once fetched at sign-in, before any page shows it.
        assertTrue(TestBackend.await(() -> LocalDataSourceImpl.getInstance().getBannerData() != null));

        // The Live page (location 0) rotates the two that came after it was shown: a web link, then the app's link to the Message tab.
        Banner<?, ?> live = main.findViewById(R.id.left_container).findViewById(R.id.banner);
        assertTrue(TestBackend.await(() -> shownItem(live, 2) != null));
        int first = live.getCurrentItem();
        // Rotation must move off the first page within 4 seconds.
        assertTrue(TestBackend.advanceUntil(() -> live.getCurrentItem() != first, Duration.ofSeconds(4)));
        Intent home = tap(live, 2);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The app's link opens the home screen with the Message tab as its first page.
        assertEquals("message_page", home.getStringExtra("first_page"));
        // With two banners, one step without animation moves to the other one, the web link.
        live.setCurrentItem(live.getCurrentItem() + 1, false);
        assertWebLink("https://www.example.com/promo/spring", tap(live, 2));

        // The Message tab (location 1): the app's link to the profile editor.
        AlphaTabsIndicator tabs = main.findViewById(R.id.main_tabs);
        // Child 2 of the tabs opens the Message tab.
        tabs.getChildAt(2).performClick();
        Banner<?, ?> message = messageBanner(main);
        assertEquals(EditProfileActivity.class.getName(), tap(message, 1).getComponent().getClassName());

        // A chat with a host (location 2).
        IMChatActivity.start(main, 20002, new IMUser(20002, "Mia", "", 2, 22, "US", null, 1, false, null), 3, "");
        IMChatActivity chat = open(IMChatActivity.class);
        // The chat screen's banner is found by its view id.
        assertWebLink("https://www.example.com/promo/gifts", tap(chat.findViewById(R.id.aic_d), 1));

        // The Profile page (location 3), from the Live page's avatar.
        tabs.getChildAt(1).performClick();
        // Moves the clock past the debounce so the avatar click goes through after the earlier
        // taps.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        main.findViewById(R.id.avatar).performClick();
        ProfileActivity profile = open(ProfileActivity.class);
        assertWebLink("https://www.example.com/promo/vip", tap(profile.findViewById(R.id.amp_c), 1));
    }

    @Test
    public void aLocationWithNoBannerInTheSeedShowsNone() throws Exception {
        backend = TestBackend.start(seed -> {
            JsonArray messageOnly = new JsonArray();
            for (JsonElement banner : seed.getAsJsonArray("banners")) {
                // Only location 1 (the Message tab) is kept.
                if (banner.getAsJsonObject().get("location").getAsInt() == 1) {
                    messageOnly.add(banner);
                }
            }
            seed.add("banners", messageOnly);
        });
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        assertTrue(TestBackend.await(() -> LocalDataSourceImpl.getInstance().getBannerData() != null));
        // With no location-0 banner, the Live page's banner container stays invisible.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.left_container).getVisibility());

        ((AlphaTabsIndicator) main.findViewById(R.id.main_tabs)).getChildAt(2).performClick();
        Banner<?, ?> message = messageBanner(main);
        // The Message tab still shows its one banner.
        assertTrue(TestBackend.await(() -> shownItem(message, 1) != null));
    }
}
