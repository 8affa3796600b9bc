/*
 * Robolectric tests of the heart match session. Each test first signs in against a BackendServer
 * that is started from an edited copy of the seed file. It then fetches a match with heatMatch and
 * hosts HeartMatchFragment in a ContainerActivity, as a heartbeat connection would. Frames are
 * paused before each test, so the tests move the main looper's clock themselves with waitFor and
 * advance, and they drive the views by clicks. The page, vm and session helpers reach the
 * ViewPager2 page on screen and its view models. The backend and the locally stored counters are
 * shared between the helpers, and the server is stopped after each test.
 */
package com.talrilor.live.module.match.heart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.common.architecture.base.ContainerActivity;
import com.common.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.common.architecture.http.base.BaseResponse;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talrilor.live.R;
import com.talrilor.live.data.DataRepository;
import com.talrilor.live.data.source.http.response.FriendRelationResponse;
import com.talrilor.live.data.source.http.response.HeartMatchData;
import com.talrilor.live.data.source.local.LocalDataSourceImpl;
import com.talrilor.live.module.main.MainActivity;
import com.talrilor.live.module.pay.TransparentDialogActivity;
import com.talrilor.live.module.report.UserReportDialog;
import com.talrilor.live.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import backend.BackendServer;
import unnamed.HeartMatchLimitHelper;
import unnamed.HttpCall;
import unnamed.HttpCallback;
import unnamed.ServerTimeManager;

/** The heart match session as a heartbeat match opens it: HeartMatchFragment in its container. */
@RunWith(RobolectricTestRunner.class)
public class HeartMatchTest {

    /**
     * signIn sets this field and stop() dereferences it, so every test has to call signIn before
     * it ends.
     */
    private BackendServer backend;

    /** Frames run only as the test moves the clock, so the endless heart pulse cannot spin the looper. */
    @Before
    public void holdFrames() {
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** Signs in against a seed changed by edit; every host's video plays for 10 s. */
    private void signIn(Consumer<JsonObject> edit) throws Exception {
        // The seed is read as UTF-8 and parsed into a fresh JsonObject, so the edits never change
        // the seed file itself.
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(BackendServer.SEED.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        // The zero waiting time is set before edit runs, so a test's edit could still override it.
        seed.getAsJsonObject("config").addProperty("heartbeatMatchWaitingTime", 0);
        edit.accept(seed);
        // The edited seed goes to a temporary file for the server to load, and the app is pointed
        // at the server's own baseUrl rather than an assumed address.
        File file = File.createTempFile("seed", ".json");
        Files.write(file.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        backend = BackendServer.start(0, file);
        LocalDataSourceImpl.getInstance().setServerUrl(backend.baseUrl());
        // Every video listed in hostMedia is registered with ShadowMediaPlayer with a 10,000 ms
        // duration and no preparation delay, so each host's player can prepare and run.
        for (String uid : seed.getAsJsonObject("hostMedia").keySet()) {
            String video = seed.getAsJsonObject("hostMedia").getAsJsonObject(uid).get("video").getAsString();
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(10_000, 0));
        }
        // The activity is built only to trigger sign-in; the instance is not kept, and the helper
        // returns once user info is stored.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(waitFor(() -> LocalDataSourceImpl.getInstance().getUserInfo() != null));
    }

    /** A match from the backend, opened as HeartbeatFragment.onConnected opens it. */
    private static ContainerActivity openMatch() throws InterruptedException {
        // The AtomicReference carries the response from the callback to the test thread; only
        // onSuccess is overridden, so a failed request leaves it null and the waitFor below fails.
        AtomicReference<BaseResponse<HeartMatchData>> answer = new AtomicReference<>();
        DataRepository.getInstance().heatMatch("V1", new HashMap<>()).enqueue(new HttpCallback<BaseResponse<HeartMatchData>>() {
            @Override
            public void onSuccess(HttpCall<BaseResponse<HeartMatchData>> call, BaseResponse<HeartMatchData> response) {
                answer.set(response);
            }
        });
        assertTrue(waitFor(() -> answer.get() != null));
        Bundle bundle = new Bundle();
        // The match goes in under "bundle_data" as a Serializable, in the Bundle that
        // ContainerActivity passes on to the fragment named in FRAGMENT.
        bundle.putSerializable("bundle_data", answer.get().getData());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra(BaseViewModel.ParameterField.FRAGMENT, HeartMatchFragment.class.getCanonicalName())
                .putExtra(BaseViewModel.ParameterField.PAGE_NODE, "heart")
                .putExtra(BaseViewModel.ParameterField.BUNDLE, bundle);
        ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class, intent).setup().visible().get();
        // The activity is returned only once the page on screen has its view and its view model
        // holds the match data.
        assertTrue(waitFor(() -> page(activity) != null && vm(page(activity)).matchData.getValue() != null));
        return activity;
    }

    private static HeartMatchFragment session(ContainerActivity activity) {
        // This assumes the session fragment is the first fragment in the container activity's
        // manager.
        return (HeartMatchFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    private static HeartPageViewModel vm(HeartConnectFragment page) {
        // The provider is scoped to the page, so it returns the HeartPageViewModel stored for that
        // page instead of building a separate one.
        return new ViewModelProvider(page).get(HeartPageViewModel.class);
    }

    private static int pages(ContainerActivity activity) {
        return ((ViewPager2) activity.findViewById(R.id.vp_heart_match)).getAdapter().getItemCount();
    }

    /** The page on screen. */
    private static HeartConnectFragment page(ContainerActivity activity) {
        ViewPager2 pager = activity.findViewById(R.id.vp_heart_match);
        // FragmentStateAdapter tags its fragments "f" plus the item id, which equals the position
        // unless getItemId is overridden, so this finds the fragment for the current item.
        Fragment fragment = session(activity).getChildFragmentManager().findFragmentByTag("f" + pager.getCurrentItem());
        return fragment instanceof HeartConnectFragment && fragment.getView() != null ? (HeartConnectFragment) fragment : null;
    }

    /** Like TestBackend.await, moving the clock a frame each turn so views lay out. */
    private static boolean waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // There are at most 250 turns, each idling 16 ms of looper clock and sleeping 20 ms of
        // real time for HTTP threads: about 4 s of clock and 5 s of wall time before the method
        // gives up.
        for (int i = 0; i < 250; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    private static void advance(long seconds) {
        // The clock moves in 100 ms steps so that posted work runs in time order; for example,
        // advance(4) makes 40 steps, or 4 s.
        for (int i = 0; i < seconds * 10; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /** Every host likes back after 2 s. */
    private static void hostsLikeBack(JsonObject seed) {
        for (String uid : seed.getAsJsonObject("hostMedia").keySet()) {
            // A likeRatio of 100 with likeSeconds 2 makes each host like back two seconds after
            // the user's like, as likeUntilMatched expects.
            seed.getAsJsonObject("hostMedia").getAsJsonObject(uid).addProperty("likeRatio", 100);
            seed.getAsJsonObject("hostMedia").getAsJsonObject(uid).addProperty("likeSeconds", 2);
        }
    }

    /** Likes the match on screen and waits for the host's like: the matched page shows. */
    private static View likeUntilMatched(ContainerActivity activity) throws InterruptedException {
        View root = page(activity).getView();
        // The like button is pressed only after lhm_f has gone, so the click reaches a ready page.
        assertTrue(waitFor(() -> root.findViewById(R.id.lhm_f).getVisibility() == View.GONE));
        root.findViewById(R.id.lhm_l).performClick();
        // The user's own like brings likeCount to 2, and the host's like brings it to 3 after the
        // clock is advanced.
        assertEquals(2, (int) vm(page(activity)).likeCount.getValue());
        assertEquals(View.GONE, root.findViewById(R.id.l_heart_matched).getVisibility());
        // The host's own like comes after likeSeconds; the matched page a second later.
        advance(4);
        assertEquals(3, (int) vm(page(activity)).likeCount.getValue());
        assertEquals(View.VISIBLE, root.findViewById(R.id.l_heart_matched).getVisibility());
        return root;
    }

    @Test
    public void bothLikesOpenTheMatchedPage() throws Exception {
        signIn(HeartMatchTest::hostsLikeBack);
        ContainerActivity activity = openMatch();
        // The hello button on the matched page opens IMChatActivity for conversation 20001.
        likeUntilMatched(activity).findViewById(R.id.hms_hello).performClick();
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.talrilor.live.module.chat.IMChatActivity", chat.getComponent().getClassName());
        assertEquals(20001L, chat.getLongExtra("conversionId", 0));
    }

    /** The relation with the user on the backend: 0 a request was sent, -1 none. */
    private static int relation(long uid) throws InterruptedException {
        AtomicReference<BaseResponse<FriendRelationResponse>> answer = new AtomicReference<>();
        DataRepository.getInstance().getFriend("V1", uid).enqueue(new HttpCallback<BaseResponse<FriendRelationResponse>>() {
            @Override
            public void onSuccess(HttpCall<BaseResponse<FriendRelationResponse>> call, BaseResponse<FriendRelationResponse> response) {
                answer.set(response);
            }
        });
        assertTrue(waitFor(() -> answer.get() != null));
        // The friend relation type is read from the backend, where 0 means a request was sent and
        // -1 means there is none.
        return answer.get().getData().getType();
    }

    @Test
    public void helloSendsFriendRequestsUpToTheConfigsDailyLimit() throws Exception {
        signIn(seed -> {
            hostsLikeBack(seed);
            // With a daily friend limit of 1, the first hello sends a request and the second does
            // not, which the relations checked below confirm.
            seed.getAsJsonObject("config").addProperty("heartAddFriendLimit", 1);
        });
        long[] greeted = new long[2];
        for (int i = 0; i < 2; i++) {
            ContainerActivity activity = openMatch();
            greeted[i] = vm(page(activity)).matchData.getValue().getMatchedUid();
            likeUntilMatched(activity).findViewById(R.id.hms_hello).performClick();
            // Idling lets the friend request go out before the next match is opened.
            ShadowLooper.idleMainLooper();
        }
        assertEquals(0, relation(greeted[0]));
        assertEquals(-1, relation(greeted[1]));
    }

    @Test
    public void skipBringsTheNextMatch() throws Exception {
        signIn(seed -> {
        });
        ContainerActivity activity = openMatch();
        HeartMatchViewModel session = new ViewModelProvider(session(activity)).get(HeartMatchViewModel.class);
        // The session has to hold a pending match before lhm_v is clicked, so that the skip can
        // add a second page at once; that page then shows uid 20002.
        assertTrue(waitFor(() -> !session.pendingMatches.isEmpty()));
        page(activity).getView().findViewById(R.id.lhm_v).performClick();
        assertTrue(waitFor(() -> pages(activity) == 2 && page(activity) != null
                && vm(page(activity)).matchData.getValue() != null));
        assertEquals(20002L, vm(page(activity)).matchData.getValue().getMatchedUid());
    }

    @Test
    public void unlockWithGoldUnlocks() throws Exception {
        // With heartFreeCount 0, the first match arrives locked, with the lhm_o cover visible.
        signIn(seed -> seed.getAsJsonObject("config").addProperty("heartFreeCount", 0));
        ContainerActivity activity = openMatch();
        View root = page(activity).getView();
        HeartMatchData match = vm(page(activity)).matchData.getValue();
        assertTrue(match.isLock());
        assertEquals(View.VISIBLE, root.findViewById(R.id.lhm_o).getVisibility());
        root.findViewById(R.id.lhm_n).performClick();
        // match is the same object the view model holds, so paying with lhm_n clears isLock on it
        // directly.
        assertTrue(waitFor(() -> root.findViewById(R.id.lhm_o).getVisibility() == View.GONE));
        assertFalse(match.isLock());
    }

    @Test
    public void unlockWithoutGoldOpensTheGoldDialog() throws Exception {
        signIn(seed -> {
            seed.getAsJsonObject("config").addProperty("heartFreeCount", 0);
            // A balance of 5 gold cannot pay the unlock, so the match stays locked and the gold
            // offer opens instead.
            seed.getAsJsonObject("newUser").addProperty("gold", 5);
        });
        ContainerActivity activity = openMatch();
        View root = page(activity).getView();
        root.findViewById(R.id.lhm_n).performClick();
        AtomicReference<Intent> started = new AtomicReference<>();
        assertTrue(waitFor(() -> {
            // getNextStartedActivity removes each intent it returns, so the loop checks started
            // activities one by one until TransparentDialogActivity appears.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && TransparentDialogActivity.class.getName().equals(next.getComponent().getClassName())) {
                started.set(next);
            }
            return started.get() != null;
        }));
        assertEquals(View.VISIBLE, root.findViewById(R.id.lhm_o).getVisibility());
        assertTrue(vm(page(activity)).matchData.getValue().isLock());
    }

    @Test
    public void reportMovesOn() throws Exception {
        signIn(seed -> {
        });
        ContainerActivity activity = openMatch();
        HeartMatchViewModel session = new ViewModelProvider(session(activity)).get(HeartMatchViewModel.class);
        assertTrue(waitFor(() -> !session.pendingMatches.isEmpty()));
        HeartConnectFragment first = page(activity);
        // The report button adds a UserReportDialog to the page's parent manager, which is
        // searched until its dialog exists.
        first.getView().findViewById(R.id.v_report).performClick();
        AtomicReference<DialogFragment> found = new AtomicReference<>();
        assertTrue(waitFor(() -> {
            for (Fragment f : first.getParentFragmentManager().getFragments()) {
                if (f instanceof UserReportDialog && ((DialogFragment) f).getDialog() != null) {
                    found.set((DialogFragment) f);
                }
            }
            return found.get() != null;
        }));
        DialogFragment report = found.get();
        // Picking a reason on the dialog submits the report, after which the session adds a second
        // page.
        report.getDialog().findViewById(R.id.report_fraud).performClick();
        assertTrue(waitFor(() -> pages(activity) == 2));
    }

    @Test
    public void aMatchAfterARoundsClosedTimeStartsAnOpenRound() throws Exception {
        signIn(seed -> seed.getAsJsonObject("config").addProperty("heartbeatMatchLimitCount", 2));
        // The test waits until the limit helper reports the round as open before it changes the
        // stored counters.
        assertTrue(waitFor(HeartMatchLimitHelper::isHeartbeatMatchLimitOpen));
        // The last round used its two matches and its 30 closed minutes are over.
        LocalDataSourceImpl.getInstance().setHeartMatchCount(2);
        // 31 × 60,000 ms puts the round's start 1,860,000 ms before server time.
        LocalDataSourceImpl.getInstance().setHeartMatchLimitTime(ServerTimeManager.get().getRealTime() - 31 * 60_000L);
        openMatch();
        // Opening a match after the closed period must start a new round, so the limit check
        // reports false.
        assertFalse(HeartMatchLimitHelper.checkHeartMatchLimit());
    }
}
