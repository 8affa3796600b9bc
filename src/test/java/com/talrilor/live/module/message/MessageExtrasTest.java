/*
 * Drives MainActivity, opened on the Message tab under Robolectric, against the test backend that
 * SecondStartTest sets up. It checks the moments row and its feed, the reward-video dialog and
 * float notice, the offer-wall tap, and the toast shown when no reward videos are left. Helpers
 * find shown views by text in the decor view tree, read stored moments from the Room database on
 * another thread, and read the feed adapter's rows. Tests poll with TestBackend.await until the
 * asynchronous UI, local store or backend state settles, and some change the user's backend record
 * through BackendAccess before the activity starts.
 */
package com.talrilor.live.module.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.architecture.base.ContainerActivity;
import com.common.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.talrilor.live.R;
import com.talrilor.live.SecondStartTest;
import com.talrilor.live.TestBackend;
import com.talrilor.live.data.db.database.AppRoomDatabase;
import com.talrilor.live.data.source.http.response.MomentsListResponse;
import com.talrilor.live.data.source.local.LocalDataSourceImpl;
import com.talrilor.live.module.main.MainActivity;
import com.talrilor.live.module.moments.MomentsListFragment;
import com.talrilor.live.module.pay.DialogRewardDiamondDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import backend.BackendAccess;
import unnamed.RequestHelper;

/** The Message tab's moments row, diamond reward videos and offer wall, from the app's second start. */
@RunWith(RobolectricTestRunner.class)
public class MessageExtrasTest extends SecondStartTest {

    /**
     * Only valid after sign-in has stored the user info locally; the id addresses that user's
     * record on the backend.
     */
    private long uid() {
        return LocalDataSourceImpl.getInstance().getUserInfo().getUid();
    }

    /**
     * The "first_page" extra set to "message_page" makes MainActivity open on the Message tab
     * instead of its default page.
     */
    private MainActivity startOnMessageTab() {
        return start(MainActivity.class, new Intent(app, MainActivity.class).putExtra("first_page", "message_page"));
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the string and that
     * isShown, so it and all its ancestors are visible and attached; hidden copies of a label are
     * skipped. It returns null when nothing matches, which is why callers poll it inside await.
     */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The moments stored for the feed, read off the main thread as the app reads them. */
    private static int storedFeed() {
        try {
            // Room rejects queries on the main thread by default, so the reads run on the common
            // pool and get() blocks for the result. The calls with 0 and 10 are summed, and the
            // test waits for that sum to reach the server's twelve.
            return CompletableFuture.supplyAsync(() -> AppRoomDatabase.getDatabase().userMomentDao().getMoments(0).size()
                    + AppRoomDatabase.getDatabase().userMomentDao().getMoments(10).size()).get();
        } catch (Exception e) {
            // An interrupted or failed read becomes a test failure that carries its cause, not a
            // silent false.
            throw new AssertionError(e);
        }
    }

    /**
     * The unchecked cast assumes the feed's list is a BaseQuickAdapter of moments; getData is read
     * fresh on each call, so polling it sees rows that paging appends.
     */
    @SuppressWarnings("unchecked")
    private static List<MomentsListResponse.Moment> rows(ContainerActivity feed) {
        RecyclerView list = feed.findViewById(R.id.recycler_view);
        return ((BaseQuickAdapter<MomentsListResponse.Moment, ?>) list.getAdapter()).getData();
    }

    // Job 8
    @Test
    public void momentsRowOpensTheServersFeedAndPagingReachesItsLaterMoments() throws Exception {
        View root = startOnMessageTab().getWindow().getDecorView();
        String label = app.getString(R.string.conversation_moments_label);
        // The server's twelve moments are stored for the feed, which reads only what is stored.
        assertTrue(TestBackend.await(() -> storedFeed() == 12));
        // Drains every intent started so far, so the next getNextStartedActivity returns the one
        // fired by the moments row click.
        while (shadowOf(app).getNextStartedActivity() != null) {
            shadowOf(app).getNextStartedActivity();
        }
        ((View) withText(laidOut(root), label).getParent()).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MomentsListFragment.class.getCanonicalName(), intent.getStringExtra(BaseViewModel.ParameterField.FRAGMENT));
        // The feed is started from the very intent the row fired, so it gets the extras the app
        // passed.
        ContainerActivity feed = start(ContainerActivity.class, intent);
        // The first page shows ten of the twelve stored moments.
        assertTrue(TestBackend.await(() -> rows(feed).size() == 10));
        assertEquals("Good night everyone", rows(feed).get(0).getText());
        // Scrolling to the last row runs on every poll, so the feed keeps being pushed to load
        // more until rows 10 and 11 arrive and the count reaches 12.
        assertTrue(TestBackend.await(() -> {
            RecyclerView list = feed.findViewById(R.id.recycler_view);
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return rows(feed).size() == 12;
        }));
        assertEquals("Coffee first, then the world", rows(feed).get(10).getText());
        assertEquals("Sunset walk by the sea", rows(feed).get(11).getText());
    }

    // Job 10
    @Test
    public void momentsRowShowsTheNewestAuthorAndDotFromTheServer() throws Exception {
        View root = startOnMessageTab().getWindow().getDecorView();
        // The dot may not exist until the tree is laid out, hence the null check before reading
        // its visibility.
        assertTrue(TestBackend.await(() -> laidOut(root).findViewById(R.id.new_moment_dot) != null
                && root.findViewById(R.id.new_moment_dot).getVisibility() == View.VISIBLE));
        assertEquals(View.VISIBLE, root.findViewById(R.id.latest_avatar).getVisibility());
        // With a new moment shown, the count text is hidden.
        assertEquals(View.GONE, root.findViewById(R.id.message_count_text).getVisibility());
    }

    // Job 27
    @Test
    public void aRewardVideoGivesTheServersDiamonds() throws Exception {
        MainActivity main = startOnMessageTab();
        View root = main.getWindow().getDecorView();
        String header = app.getString(R.string.reward_header_text);
        // The reward header only appears once the tab is laid out and its data has arrived.
        assertTrue(TestBackend.await(() -> withText(laidOut(root), header) != null));
        ((View) withText(root, header).getParent()).performClick();
        assertTrue(TestBackend.await(() -> main.getSupportFragmentManager().findFragmentByTag("DialogRewardDiamondDialog") != null));
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("DialogRewardDiamondDialog");
        assertTrue(dialog instanceof DialogRewardDiamondDialog);
        // The dialog shows "+10", while the backend record reads 70 at once and the local asset is
        // polled until the app's own update reaches 70.
        assertEquals("+10", ((TextView) dialog.getDialog().findViewById(R.id.reward_diamond_amount)).getText().toString());
        assertEquals(70, BackendAccess.user(backend, uid()).get("gold").getAsInt());
        assertTrue(TestBackend.await(() -> LocalDataSourceImpl.getInstance().getUserAsset() == 70));

        // The dialog's button dismisses it, so the tagged fragment leaves the manager.
        dialog.getDialog().findViewById(R.id.reward_diamond_button).performClick();
        assertTrue(TestBackend.await(() -> main.getSupportFragmentManager().findFragmentByTag("DialogRewardDiamondDialog") == null));
    }

    // Job 27: the float notice
    @Test
    public void theFloatNoticeOverAnotherPagePlaysTheRewardVideo() throws Exception {
        TestBackend.resetPageCounters();
        // Started without the first_page extra, so the notice is reached over the activity's
        // default page.
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        View root = main.getWindow().getDecorView();
        String notice = app.getString(R.string.float_notify_reward);
        assertTrue(TestBackend.await(() -> withText(root, notice) != null));
        withText(root, notice).performClick();
        assertTrue(TestBackend.await(() -> main.getSupportFragmentManager().findFragmentByTag("DialogRewardDiamondDialog") != null));
        // The float notice leads to the same credited balance as the header path.
        assertEquals(70, BackendAccess.user(backend, uid()).get("gold").getAsInt());
    }

    // Job 27: the offer wall
    @Test
    public void offerWallIconOpensTheOfferWall() throws Exception {
        View root = startOnMessageTab().getWindow().getDecorView();
        // A snapshot of RequestHelper's counter; the tap must raise it by exactly one.
        int before = RequestHelper.getInstance().requests;
        assertTrue(TestBackend.await(() -> withText(laidOut(root), app.getString(R.string.m2_rewards)) != null));
        withText(root, app.getString(R.string.m2_rewards)).performClick();
        assertEquals(before + 1, RequestHelper.getInstance().requests);
    }

    @Test
    public void withNoRewardVideosLeftTodayATipShows() throws Exception {
        // The day is whole days since the epoch (milliseconds divided by 86,400,000), so it
        // matches today; with the count already at 3, the app is expected to find no videos left
        // and show reward_ad_failed.
        BackendAccess.user(backend, uid()).addProperty("adRewardDay", System.currentTimeMillis() / 86_400_000L);
        BackendAccess.user(backend, uid()).addProperty("adRewards", 3);
        startOnMessageTab();
        assertTrue(TestBackend.await(() -> app.getString(R.string.reward_ad_failed).equals(ShadowToast.getTextOfLatestToast())));
    }
}
