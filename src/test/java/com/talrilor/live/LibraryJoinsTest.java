package com.talrilor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.bumptech.glide.Glide;
import com.talrilor.live.data.source.local.LocalDataSourceImpl;
import com.talrilor.live.module.main.MainActivity;
import com.talrilor.live.module.member.MemberActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.Collection;

import backend.BackendServer;
import unnamed.AdSessionRegistry;
import unnamed.AdShowPrefs;
import unnamed.TrackedAdSession;

/** Library helpers as the running app reaches them (job 22). */
@RunWith(RobolectricTestRunner.class)
public class LibraryJoinsTest {

    private BackendServer backend;

    /**
     * Setup fails unless a signed-in user is stored within the five seconds of looper runs that
     * await allows.
     */
    @Before
    public void signIn() throws Exception {
        backend = TestBackend.start();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(TestBackend.await(() -> LocalDataSourceImpl.getInstance().getUserInfo() != null));
    }

    /**
     * Each test gets its own backend instance, which is stopped here.
     */
    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void leavingTheVipPageShowsAnInterstitialAndPublishesItsStatesInOrder() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberActivity.class)
                .putExtra("auto_loop", false).putExtra("page", 0).putExtra("from", 3);
        // Finishing right after setup takes the page's leave path, which is what shows the
        // interstitial.
        Robolectric.buildActivity(MemberActivity.class, intent).setup().get().finish();
        // Both waits run the main looper, first until the shown count reaches one and then until
        // two states have been published.
        assertTrue(TestBackend.await(() -> AdShowPrefs.getAdCurrentShownCount(RuntimeEnvironment.getApplication()) == 1));
        assertTrue(TestBackend.await(() -> published().size() == 2));
        assertEquals(Arrays.asList("{\"state\":\"shown\"}", "{\"state\":\"hidden\"}"), published());
    }

    /**
     * This asserts that exactly one ad session exists, so a session left behind by another test
     * makes this fail.
     */
    private static java.util.List<String> published() {
        Collection<TrackedAdSession> sessions = AdSessionRegistry.getInstance().getAdSessions();
        assertEquals(1, sessions.size());
        return sessions.iterator().next().getAdSessionStatePublisher().getPublishedStates();
    }

    @Test
    public void glideKeepsItsDiskCacheInTheAppsCacheFolder() throws Exception {
        File cacheDir = RuntimeEnvironment.getApplication().getCacheDir();
        // Glide outlives the application of an earlier test in this JVM.
        Glide.tearDown();
        // Glide's clearDiskCache must run off the main thread, so it gets its own thread, which is
        // joined for at most five seconds.
        Thread clear = new Thread(() -> Glide.get(RuntimeEnvironment.getApplication()).clearDiskCache());
        clear.start();
        clear.join(5000);
        // The folder exists only if Glide built its disk cache here, and the default folder name
        // must be absent.
        assertTrue(new File(cacheDir, "image_cache").isDirectory());
        assertFalse(new File(cacheDir, "image_manager_disk_cache").exists());
    }
}
