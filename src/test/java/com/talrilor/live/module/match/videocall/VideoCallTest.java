package com.talrilor.live.module.match.videocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.talrilor.live.TestBackend.advanceUntil;
import static com.talrilor.live.TestBackend.resetPageCounters;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.android.im.IMClient;
import com.android.im.model.IMUser;
import com.common.architecture.base.ContainerActivity;
import com.common.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.google.gson.Gson;
import com.talrilor.live.TestBackend;
import com.talrilor.live.data.db.database.AppRoomDatabase;
import com.talrilor.live.data.db.entity.VideoCallHistory;
import com.talrilor.live.data.im.IMLiveUserWrapper;
import com.talrilor.live.data.source.http.ServerProtocol;
import com.talrilor.live.data.source.http.response.RandomMatchEntity;
import com.talrilor.live.data.source.local.LocalDataSourceImpl;
import com.talrilor.live.module.lrpush.dialog.SimulationCallPushDialog;
import com.talrilor.live.module.pay.GoldNotEnoughDialog;
import com.talrilor.live.module.pay.TransparentDialogActivity;
import com.talrilor.live.module.main.MainActivity;
import com.module.common.analytics.tga.VideoCallTrackerInfo;
import com.zego.helper.ZGBaseHelper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendAccess;
import backend.BackendServer;
import unnamed.DialogFrequencyLimiter;
import unnamed.IMManager;
import unnamed.MediaCallManager;

/** Jobs 5 and 6: the video call page (from a random match and from a call) and the simulated-call push. */
@RunWith(RobolectricTestRunner.class)
public class VideoCallTest {

    private static final long LENA = 20001;

    private BackendServer backend;
    private Application app;
    private MainActivity main;

    @Before
    public void signIn() throws Exception {
        // Animations (the call's rings run forever) advance with the clock instead of running to their end at once.
        ShadowChoreographer.setPaused(true);
        IMClient.get().logout();
        backend = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        LocalDataSourceImpl.getInstance().setBlurEffect(true);
        resetPageCounters();
        // Nobody is blocked (a blocked peer's call is refused before it is placed).
        unnamed.BlackListManager.getInstance().deleteAll();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(advanceUntil(() -> IMManager.getInstance().getUser() != null
                && LocalDataSourceImpl.getInstance().getUserConfig() != null, Duration.ofSeconds(10)));
    }

    @After
    public void stop() {
        DialogFrequencyLimiter.getInstance().stopPushTask();
        backend.stop();
        IMClient.get().logout();
        IMClient.get().peerAnswer = IMClient.PeerAnswer.ACCEPT;
    }

    private static void advance(Duration time) throws InterruptedException {
        advanceUntil(() -> false, time);
    }

    private static VideoCallFragment page(ContainerActivity activity) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("content_fragment_tag");
        return (VideoCallFragment) fragment;
    }

    private static IMUser lena() {
        return new IMUser(LENA, "Lena", "", 2, 22, "US", null, 2, false, null);
    }

    /** The call time shown, "mm:ss", in seconds. */
    private static int seconds(android.widget.TextView timeText) {
        String[] parts = timeText.getText().toString().split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    private static VideoCallHistory newestHistory() throws InterruptedException {
        AtomicReference<VideoCallHistory> row = new AtomicReference<>();
        Thread t = new Thread(() -> row.set(AppRoomDatabase.getDatabase().videoCallHistoryDao().getFirstData()));
        t.start();
        t.join();
        return row.get();
    }

    /** The page the random match opens for a live host: the extras it sends. */
    private Intent randomMatchIntent(IMUser host) {
        RandomMatchEntity entity = new Gson().fromJson("{\"matchedUid\":" + host.getUid() + ",\"name\":\"" + host.getNickname() + "\",\"userType\":2}", RandomMatchEntity.class);
        IMLiveUserWrapper wrapper = new IMLiveUserWrapper(host, ServerProtocol.LiveVideoType.MEDIA_CALL_MATCH);
        Bundle data = new Bundle();
        data.putSerializable("bundle_data", wrapper);
        data.putSerializable("data", entity);
        return new Intent(app, ContainerActivity.class)
                .putExtra(BaseViewModel.ParameterField.FRAGMENT, VideoCallFragment.class.getCanonicalName())
                .putExtra(BaseViewModel.ParameterField.BUNDLE, data);
    }

    @Test
    public void randomMatchConnectsCountsTimeAndEndsWithTheRoomLeftAndAHistoryRow() throws Exception {
        ActivityController<ContainerActivity> controller = Robolectric.buildActivity(ContainerActivity.class, randomMatchIntent(lena())).setup();
        VideoCallFragment page = page(controller.get());
        assertEquals(LivingType.RANDOM, page.livingType);

        // The peer's stream arrives in the room: the call is live and its time runs.
        assertTrue(advanceUntil(() -> page.hasVideoSuccess, Duration.ofSeconds(3)));
        assertNotNull(ZGBaseHelper.sharedInstance().getRoomId());
        android.widget.TextView timeText = controller.get().findViewById(com.talrilor.live.R.id.time_text);
        advance(Duration.ofSeconds(3));
        int before = seconds(timeText);
        advance(Duration.ofSeconds(2));
        assertEquals(before + 2, seconds(timeText));

        // An in-call gift: the sheet lists the backend's gifts, and a tap pays and sends one.
        long me = com.talrilor.live.data.source.local.LocalDataSourceImpl.getInstance().getUserInfo().getUid();
        int gold = BackendAccess.user(backend, me).get("gold").getAsInt();
        controller.get().findViewById(com.talrilor.live.R.id.gift_button).performClick();
        advance(Duration.ofMillis(500));
        RecyclerView[] grid = {null};
        assertTrue(advanceUntil(() -> (grid[0] = giftGrid(page)) != null && grid[0].getAdapter().getItemCount() > 0, Duration.ofSeconds(3)));
        grid[0].measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        grid[0].layout(0, 0, 800, 800);
        grid[0].findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(TestBackend.await(() -> BackendAccess.user(backend, me).get("gold").getAsInt() < gold));

        // The close button unlocks after the back timer; closing leaves the room and keeps a history row.
        advance(Duration.ofSeconds(4));
        View close = controller.get().findViewById(com.talrilor.live.R.id.close_button);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertTrue(controller.get().isFinishing());
        assertEquals("1", page.getPageCloseReason());
        controller.pause().stop().destroy();
        assertNull(ZGBaseHelper.sharedInstance().getRoomId());
        assertTrue(TestBackend.await(() -> {
            try {
                VideoCallHistory row = newestHistory();
                return row != null && row.getUid() == LENA;
            } catch (InterruptedException e) {
                return false;
            }
        }));
    }

    @Test
    public void thePrivateCallOfferSwitchesARandomCallAtTheHostsPrice() throws Exception {
        // Mia's price is 80 (the config's callPrice 60): the offer's first minute is 40, each next one 80.
        long me = LocalDataSourceImpl.getInstance().getUserInfo().getUid();
        int gold = 200;
        int price = 80;
        BackendAccess.user(backend, me).addProperty("gold", gold);
        IMUser mia = new IMUser(20002, "Mia", "", 2, 22, "US", null, 2, false, null);
        ActivityController<ContainerActivity> controller = Robolectric.buildActivity(ContainerActivity.class, randomMatchIntent(mia)).setup();
        VideoCallFragment page = page(controller.get());
        android.view.ViewGroup offer = controller.get().findViewById(com.talrilor.live.R.id.match_pc_guide_container);
        android.view.ViewGroup messages = controller.get().findViewById(com.talrilor.live.R.id.message_list_view);
        String offerText = app.getString(com.talrilor.live.R.string.live_match_pc_message, price / 2, price);
        assertTrue(advanceUntil(() -> page.hasVideoSuccess && offer.getChildCount() > 0 && shows(messages, offerText), Duration.ofSeconds(3)));
        // The backend learns the room's host from the room's config request, so the tap waits for it.
        assertTrue(TestBackend.await(() -> BackendAccess.knowsRoom(backend, ZGBaseHelper.sharedInstance().getRoomId())));

        offer.getChildAt(0).performClick();
        assertTrue(advanceUntil(() -> page.livingType == LivingType.VIDEO_CALL, Duration.ofSeconds(3)));
        // The offer's first minute is half the price.
        assertEquals(gold - price / 2, BackendAccess.user(backend, me).get("gold").getAsInt());

        // Past the random call's countdown the private call goes on, its first minute paid once.
        advance(Duration.ofSeconds(20));
        assertFalse(controller.get().isFinishing());
        assertEquals(gold - price / 2, BackendAccess.user(backend, me).get("gold").getAsInt());
        // The next minute is billed at her price.
        assertTrue(advanceUntil(() -> BackendAccess.user(backend, me).get("gold").getAsInt() == gold - price / 2 - price, Duration.ofSeconds(60)));
        controller.pause().stop().destroy();
    }

    /** Whether a line of the call's message list reads the text. */
    private static boolean shows(android.view.ViewGroup messages, String text) {
        for (int i = 0; i < messages.getChildCount(); i++) {
            View line = messages.getChildAt(i);
            if (line instanceof android.widget.TextView && text.equals(((android.widget.TextView) line).getText().toString())) {
                return true;
            }
        }
        return false;
    }

    /** The call page placing a call to Lena from a dream-lover page (tracker source 8). */
    private Intent callPage() {
        Bundle bundle = com.talrilor.live.module.match.connect.CallFragment.createBundle(
                new IMLiveUserWrapper(lena(), ServerProtocol.LiveVideoType.MEDIA_CALL_GIRL), new VideoCallTrackerInfo(8, 60, 1));
        return new Intent(app, ContainerActivity.class)
                .putExtra(BaseViewModel.ParameterField.FRAGMENT, com.talrilor.live.module.match.connect.CallFragment.class.getCanonicalName())
                .putExtra(BaseViewModel.ParameterField.BUNDLE, bundle);
    }

    @Test
    public void aDeclinedCallClosesTheCallPage() throws Exception {
        IMClient.get().peerAnswer = IMClient.PeerAnswer.DECLINE;
        ActivityController<ContainerActivity> controller = Robolectric.buildActivity(ContainerActivity.class, callPage()).setup();
        assertTrue(MediaCallManager.getInstance().isCalling());

        assertTrue(advanceUntil(() -> controller.get().isFinishing(), Duration.ofSeconds(5)));
        assertEquals(app.getString(com.talrilor.live.R.string.call_no_answer), ShadowToast.getTextOfLatestToast());
        assertFalse(MediaCallManager.getInstance().isCalling());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        controller.pause().stop().destroy();
    }

    @Test
    public void aCallTheBalanceCannotPayOpensTheRechargeOfferOverTheScreen() throws Exception {
        BackendAccess.user(backend, LocalDataSourceImpl.getInstance().getUserInfo().getUid()).addProperty("gold", 0);
        ActivityController<ContainerActivity> controller = Robolectric.buildActivity(ContainerActivity.class, callPage()).setup();
        AtomicReference<Intent> offer = new AtomicReference<>();
        assertTrue(advanceUntil(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && TransparentDialogActivity.class.getName().equals(next.getComponent().getClassName())) {
                offer.set(next);
            }
            return offer.get() != null;
        }, Duration.ofSeconds(5)));
        assertTrue(controller.get().isFinishing());
        // The gold-not-enough offer (type 0) for a dream-lover call (source 16) on a see-through screen.
        assertEquals(0, offer.get().getIntExtra("type", -1));
        assertEquals(16, offer.get().getIntExtra("data", 0));
        ActivityController<TransparentDialogActivity> over = Robolectric.buildActivity(TransparentDialogActivity.class, offer.get()).setup();
        DialogFragment dialog = (DialogFragment) over.get().getSupportFragmentManager().findFragmentByTag("GoldNotEnoughDialog");
        assertTrue(dialog instanceof GoldNotEnoughDialog);
        dialog.dismissAllowingStateLoss();
        assertTrue(advanceUntil(() -> over.get().isFinishing(), Duration.ofSeconds(1)));
        over.pause().stop().destroy();
        controller.pause().stop().destroy();
    }

    /** The gift sheet's list, once the call page shows it. */
    private static RecyclerView giftGrid(androidx.fragment.app.Fragment fragment) {
        for (androidx.fragment.app.Fragment child : fragment.getChildFragmentManager().getFragments()) {
            if (child instanceof com.talrilor.live.module.live.LiveGiftDialog && child.getView() != null) {
                return child.getView().findViewById(com.talrilor.live.R.id.live_gift_grid);
            }
            RecyclerView inner = giftGrid(child);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** Shows the simulated call over the home screen as the push rule says (after its delay). */
    private SimulationCallPushDialog awaitSimulatedCall() throws InterruptedException {
        AtomicReference<SimulationCallPushDialog> dialog = new AtomicReference<>();
        assertTrue(advanceUntil(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof SimulationCallPushDialog && f.getView() != null) {
                    dialog.set((SimulationCallPushDialog) f);
                    return true;
                }
            }
            return false;
        }, Duration.ofSeconds(75)));
        return dialog.get();
    }

    @Test
    public void pushShowsTheSimulatedCallAndDecliningClosesIt() throws Exception {
        SimulationCallPushDialog dialog = awaitSimulatedCall();
        assertTrue(dialog.isDialogShowing());
        View ripple = dialog.getView().findViewById(com.talrilor.live.R.id.v_ripple);
        dialog.getView().findViewById(com.talrilor.live.R.id.iv_hang_up).performClick();
        advance(Duration.ofSeconds(2));
        assertFalse(dialog.isAdded());
        assertFalse(MediaCallManager.getInstance().isCalling());
        // The endless ripple ended with the dialog.
        float alpha = ripple.getAlpha();
        advance(Duration.ofMillis(300));
        assertEquals(alpha, ripple.getAlpha(), 0f);
    }

    @Test
    public void answeringThePushPlacesTheCallAndOpensTheCallPage() throws Exception {
        LocalDataSourceImpl.getInstance().setGuideSimulationCall(true);
        SimulationCallPushDialog dialog = awaitSimulatedCall();
        // Enough gold for any host's price, held by the app when it answers: given once the push
        // shows, as the sign-in's own fetch of the gold (60) may answer after one asked earlier.
        BackendAccess.user(backend, LocalDataSourceImpl.getInstance().getUserInfo().getUid()).addProperty("gold", 500);
        unnamed.EventBusManager.getDefault().sendNoMsg("token_get_user_gold");
        assertTrue(advanceUntil(() -> LocalDataSourceImpl.getInstance().getUserAsset() == 500, Duration.ofSeconds(5)));
        long peer = dialog.fairyBoardResponse.getUid();
        dialog.getView().findViewById(com.talrilor.live.R.id.iv_answer).performClick();
        // The call is placed once the avatars' entrance animation has ended.
        assertTrue(advanceUntil(() -> dialog.isCalling, Duration.ofSeconds(2)));
        assertTrue(MediaCallManager.getInstance().isCalling());

        // The peer accepts and both streams preload: the call page opens and the dialog closes.
        AtomicReference<Intent> started = new AtomicReference<>();
        assertTrue(advanceUntil(() -> {
            Intent next = shadowOf(main).getNextStartedActivity();
            if (next != null && ContainerActivity.class.getName().equals(next.getComponent().getClassName())) {
                started.set(next);
            }
            return started.get() != null;
        }, Duration.ofSeconds(5)));
        assertEquals(VideoCallFragment.class.getCanonicalName(), started.get().getStringExtra(BaseViewModel.ParameterField.FRAGMENT));
        advance(Duration.ofSeconds(1));
        assertFalse(dialog.isAdded());

        ActivityController<ContainerActivity> controller = Robolectric.buildActivity(ContainerActivity.class, started.get()).setup();
        VideoCallFragment page = page(controller.get());
        assertEquals(LivingType.VIDEO_CALL, page.livingType);
        assertTrue(advanceUntil(() -> page.hasVideoSuccess, Duration.ofSeconds(3)));
        IMLiveUserWrapper called = (IMLiveUserWrapper) started.get().getBundleExtra(BaseViewModel.ParameterField.BUNDLE).getSerializable("bundle_data");
        assertEquals(peer, called.getImUser().getUid());
        String roomId = called.getRoomId();
        assertEquals(roomId, ZGBaseHelper.sharedInstance().getRoomId());

        // The peer's camera sees no face: its picture is masked, with the remove button; a face
        // again removes the mask and its button.
        View mask = controller.get().findViewById(com.talrilor.live.R.id.no_face_mask);
        View removeBlur = controller.get().findViewById(com.talrilor.live.R.id.remove_no_face_button);
        IMClient.get().peerFaceDiscover(roomId, false);
        advance(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, mask.getVisibility());
        assertTrue(removeBlur.isShown());
        IMClient.get().peerFaceDiscover(roomId, true);
        advance(Duration.ofMillis(500));
        assertEquals(View.GONE, mask.getVisibility());
        assertFalse(removeBlur.isShown());

        // The peer hangs up: the page closes (reason 2: a call the user did not place) and the room is left.
        IMClient.get().peerHangUp(roomId);
        advance(Duration.ofMillis(500));
        assertTrue(controller.get().isFinishing());
        assertEquals("2", page.getPageCloseReason());
        controller.pause().stop().destroy();
        assertNull(ZGBaseHelper.sharedInstance().getRoomId());
        assertFalse(MediaCallManager.getInstance().isCalling());
    }

    @Test
    public void aCallThatTheBalanceCoversForOneMinuteEndsWhenThePermissionRunsOut() throws Exception {
        // A call placed to Lena: the IM server has the backend take each started minute at her
        // price (60) from the gold (60), which pays one minute.
        long me = LocalDataSourceImpl.getInstance().getUserInfo().getUid();
        IMLiveUserWrapper call = new IMLiveUserWrapper(lena(), ServerProtocol.LiveVideoType.MEDIA_CALL_NORMAL);
        MediaCallManager.getInstance().startMediaCall(LENA, lena(), call.getRoomId(), com.android.im.model.mediacall.IMMediaCallType.VIDEO, call.getSource().source, "");

        Bundle bundle = VideoCallFragment.createBundle(call, true, null);
        Intent intent = new Intent(app, ContainerActivity.class)
                .putExtra(BaseViewModel.ParameterField.FRAGMENT, VideoCallFragment.class.getCanonicalName())
                .putExtra(BaseViewModel.ParameterField.BUNDLE, bundle);
        ActivityController<ContainerActivity> controller = Robolectric.buildActivity(ContainerActivity.class, intent).setup();
        VideoCallFragment page = page(controller.get());
        assertTrue(advanceUntil(() -> page.imMediaCallPermissionInfo != null, Duration.ofSeconds(5)));
        assertTrue(page.imMediaCallPermissionInfo.endTime > 0);
        assertEquals(0, BackendAccess.user(backend, me).get("gold").getAsInt());

        // In the last 30 seconds the recharge guide counts down.
        View guideContainer = controller.get().findViewById(com.talrilor.live.R.id.purchase_guide_container);
        assertTrue(advanceUntil(() -> ((android.view.ViewGroup) guideContainer).getChildCount() > 0, Duration.ofSeconds(45)));
        assertFalse(controller.get().isFinishing());

        // Past the paid minute the time is up (reason 5) and the permission answers MEDIA_CALL_END:
        // the page ends the call (reason 6).
        assertTrue(advanceUntil(() -> controller.get().isFinishing(), Duration.ofSeconds(40)));
        assertTrue(page.getPageCloseReasons().contains("6"));
        controller.pause().stop().destroy();
        assertNull(ZGBaseHelper.sharedInstance().getRoomId());
        assertFalse(MediaCallManager.getInstance().isCalling());
    }
}
