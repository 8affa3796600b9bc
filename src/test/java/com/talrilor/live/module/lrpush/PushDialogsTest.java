/*
 * Robolectric tests that seed a local backend with push rules, open the home activity, wait for
 * the push dialog each rule brings up, and then click its buttons to check which hosts it shows
 * and what follows: a started screen, a confirm or shop dialog, or a change to the user's record
 * on the backend. The start helper builds one rule for each kind and waits for sign-in. awaitPush
 * advances the clock until a top-level fragment of the wanted class has a view. Every test sets
 * the backend and controller fields, and stop tears them down in turn afterwards.
 */
package com.talrilor.live.module.lrpush;

import static com.talrilor.live.TestBackend.advanceUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.common.architecture.base.ContainerActivity;
import com.common.architecture.base.mvvm.viewmodel.BaseViewModel.ParameterField;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talrilor.live.R;
import com.talrilor.live.TestBackend;
import com.talrilor.live.data.im.IMLiveUserWrapper;
import com.talrilor.live.data.source.local.LocalDataSourceImpl;
import com.talrilor.live.module.fairyboard.im.FairyBoardIMPreviewFragment;
import com.talrilor.live.module.live.LiveFragment;
import com.talrilor.live.module.login.LoginActivity;
import com.talrilor.live.module.live.heart.HeartbeatFragment;
import com.talrilor.live.module.lrpush.dialog.AddFriendPushDialog;
import com.talrilor.live.module.lrpush.dialog.DiamondPushDialog;
import com.talrilor.live.module.lrpush.dialog.FieryVideoPushDialog;
import com.talrilor.live.module.lrpush.dialog.HeartMatchPushDialog;
import com.talrilor.live.module.lrpush.dialog.MultiRecommendPushDialog;
import com.talrilor.live.module.lrpush.dialog.SingleRecommendPushDialog;
import com.talrilor.live.module.lrpush.dialog.SlotsMachinePushDialog;
import com.talrilor.live.module.lrpush.dialog.TwoRecommendPushDialog;
import com.talrilor.live.module.main.MainActivity;
import com.talrilor.live.module.match.connect.CallFragment;
import com.talrilor.live.module.pay.VideoCallConfirmDialog;
import com.talrilor.live.module.settings.SettingsActivity;
import com.talrilor.live.module.shop.ShopDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.BackendAccess;
import backend.BackendServer;
import unnamed.DialogFrequencyLimiter;
import unnamed.EventBusManager;
import unnamed.PushDialogHandler;

/** Job 6: the in-app pushes that name hosts, each shown once by a push rule, and what their buttons reach. */
@RunWith(RobolectricTestRunner.class)
public class PushDialogsTest {

    /**
     * Set by each test before any activity starts; stop() shuts it down after the test.
     */
    private BackendServer backend;
    /**
     * Holds the latest home activity; the log-out and heart-match tests move it on or replace it,
     * so stop() destroys whichever is current.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    /**
     * Signs in with one foreground push rule a kind, each due delay seconds after the one before;
     * a rule may show twice, but not again within the test, so a taken offer counts as its second.
     */
    private void start(int delay, String... kinds) throws Exception {
        backend = TestBackend.start(seed -> {
            JsonArray rules = new JsonArray();
            for (int i = 0; i < kinds.length; i++) {
                // Rule i is due at 1 + i * delay seconds: start(0, kind) gives delay 1, and
                // start(8, three kinds) gives 1, 9 and 17, so the three pushes come one after
                // another, eight seconds apart.
                rules.add(JsonParser.parseString("{\"ruleType\": 1, \"onlineConfigs\": [{\"delay\": " + (1 + i * delay)
                        + ", \"interval\": 60, \"maxShow\": 2}], \"actions\": [\"" + kinds[i] + "\"]}"));
            }
            seed.add("pushRules", rules);
        });
        TestBackend.resetPageCounters();
        // setup() runs the activity through resume, and visible() attaches its window, so
        // fragments get views that shown() can find.
        controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        main = controller.get();
        // Helpers such as me() read the signed-in uid from local user info, so the test waits
        // until sign-in has stored it.
        assertTrue(TestBackend.await(() -> LocalDataSourceImpl.getInstance().getUserInfo() != null));
    }

    @After
    public void stop() {
        // The limiter is reached through getInstance, so its push task is stopped explicitly
        // instead of being left running into the next test.
        DialogFrequencyLimiter.getInstance().stopPushTask();
        controller.pause().stop().destroy();
        backend.stop();
    }

    private JsonObject me() {
        // The backend's live JSON record for the signed-in user; tests read friends and gold from
        // it, and one writes gold into it directly.
        return BackendAccess.user(backend, LocalDataSourceImpl.getInstance().getUserInfo().getUid());
    }

    private <T extends Fragment> T shown(Class<T> type) {
        return shown(main, type);
    }

    /**
     * Searches only the activity's top-level fragments, not child fragments, and skips any
     * fragment without a view; the first match wins, and null means none is shown.
     */
    private static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    private <T extends Fragment> T awaitPush(Class<T> type) throws InterruptedException {
        // The wanted class's simple name is the failure message; advanceUntil moves the clock
        // forward for up to 15 seconds, enough for rule delays such as 17.
        assertTrue(type.getSimpleName(), advanceUntil(() -> shown(type) != null, Duration.ofSeconds(15)));
        return shown(type);
    }

    /** The texts of the views with this id below the view. */
    private static List<String> texts(View view, int id) {
        List<String> texts = new ArrayList<>();
        // Depth-first and in child order, so the list follows the layout's order. A matching view
        // is cast to TextView and its own children are not searched.
        if (view.getId() == id) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i), id));
            }
        }
        return texts;
    }

    /** The next activity started, passing over others, that is of this class. */
    private Intent nextStarted(Class<?> activity) {
        // Each call takes an intent off the shadow's queue, so non-matching starts are thrown
        // away; the result is null once the queue runs out.
        Intent intent = shadowOf(main).getNextStartedActivity();
        while (intent != null && !activity.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(main).getNextStartedActivity();
        }
        return intent;
    }

    private static TextView text(Fragment dialog, int id) {
        return dialog.getView().findViewById(id);
    }

    /** The confirm dialog the chosen host's price answer opens; its tip names the host and price. */
    private VideoCallConfirmDialog awaitConfirm(String name, String price) throws InterruptedException {
        assertTrue(TestBackend.await(() -> shown(VideoCallConfirmDialog.class) != null));
        VideoCallConfirmDialog confirm = shown(VideoCallConfirmDialog.class);
        String tip = text(confirm, R.id.call_confirm_tip).getText().toString();
        // The price is checked by its number alone: "80 diamonds/min" becomes "80", and the tip
        // must contain both the name and "80".
        assertTrue(tip, tip.contains(name) && tip.contains(price.replace(" diamonds/min", "")));
        return confirm;
    }

    /** One diamond push rule: due 3 s after the polling starts, then every 10 s. */
    private static final String DIAMOND_RULE = "[{\"ruleType\": 1, \"onlineConfigs\": [{\"delay\": 3, \"interval\": 10, \"maxShow\": 9}], \"actions\": [\"DIAMOND\"]}]";

    @Test
    public void aFirstStartWhoseSignInAnswersLateShowsTheRulesPushOverTheHome() throws Exception {
        backend = TestBackend.start(seed -> seed.add("pushRules", JsonParser.parseString(DIAMOND_RULE)));
        TestBackend.resetPageCounters();
        // The stand-in answers no call while the test holds it: a second passes before the sign-in answers.
        synchronized (backend) {
            controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
            // Runs main-looper work due within one second while the backend is held, so the home
            // screen's start-up goes ahead before the sign-in reply.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        main = controller.get();
        assertTrue(TestBackend.await(() -> LocalDataSourceImpl.getInstance().getUserInfo() != null));
        // The rule's push must still appear even though the rules arrived after the home screen
        // started.
        awaitPush(DiamondPushDialog.class);
    }

    @Test
    public void aLogOutEndsThePushesAndTheNextSignInPollsAtTheRulesInterval() throws Exception {
        backend = TestBackend.start(seed -> seed.add("pushRules", JsonParser.parseString(DIAMOND_RULE)));
        TestBackend.resetPageCounters();
        controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        main = controller.get();
        // A first push proves that polling ran in the signed-in session before the log-out.
        awaitPush(DiamondPushDialog.class).dismiss();

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class)).setup().visible().get();
        settings.findViewById(R.id.tv_logout).performClick();
        // Lets the log-out confirm dialog attach; it is then taken as the settings screen's first
        // fragment.
        ShadowLooper.idleMainLooper();
        ((DialogFragment) settings.getSupportFragmentManager().getFragments().get(0)).getDialog()
                .findViewById(R.id.confirm_button).performClick();
        assertTrue(TestBackend.await(() -> LocalDataSourceImpl.getInstance().getUserInfo() == null));
        // The log out finished the home screen; the system destroys it.
        assertTrue(main.isFinishing());
        controller.pause().stop().destroy();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().visible().get();
        // 25 seconds spans more than two of the rule's 10-second intervals, so a push would have
        // shown on the login screen if polling had survived the log-out.
        assertFalse(advanceUntil(() -> shown(login, DiamondPushDialog.class) != null, Duration.ofSeconds(25)));
        assertFalse(DialogFrequencyLimiter.getInstance().isPushTaskRunning());

        login.findViewById(R.id.btn_login).performClick();
        assertTrue(TestBackend.await(() -> LocalDataSourceImpl.getInstance().getUserInfo() != null));
        // The home activity is built from the intent the login screen started, as a real sign-in
        // would open it.
        controller = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().visible();
        main = controller.get();
        awaitPush(DiamondPushDialog.class).dismiss();
        long first = SystemClock.uptimeMillis();
        awaitPush(DiamondPushDialog.class);
        // The second push of the new session must come at least 9000 ms after the first was
        // dismissed, near the rule's 10 s interval and well past its 3 s delay.
        assertTrue(SystemClock.uptimeMillis() - first >= 9000);
    }

    @Test
    public void addFriendPushShowsFourHostsAndItsButtonSendsThemFriendRequests() throws Exception {
        start(0, "ADD_FRIEND");
        AddFriendPushDialog dialog = awaitPush(AddFriendPushDialog.class);
        // Names are read in layout order, so the order of the four hosts is checked too.
        assertEquals(List.of("Lena", "Mia", "Sofia", "Ava"), texts(dialog.getView(), R.id.name_text));

        // Each request is paid (chargeChatPrice 40): the new user's 60 gold is short for four, so the
        // chat's recharge opens over the push and nothing is sent.
        dialog.getView().findViewById(R.id.add_button).performClick();
        // The shop is looked for among the push dialog's child fragments, by the tag of its class
        // name.
        assertTrue(TestBackend.await(() -> dialog.getChildFragmentManager().findFragmentByTag(ShopDialog.class.getName()) != null));
        assertEquals(main.getString(R.string.balance_too_low), ShadowToast.getTextOfLatestToast());
        // No friends key means no request was recorded.
        assertFalse(me().has("friends"));

        // With enough gold the button adds them all.
        me().addProperty("gold", 500);
        // This event makes the app fetch gold again, so the local asset picks up the 500 written
        // to the backend.
        EventBusManager.getDefault().sendNoMsg("token_get_user_gold");
        assertTrue(TestBackend.await(() -> LocalDataSourceImpl.getInstance().getUserAsset() == 500));
        dialog.getView().findViewById(R.id.add_button).performClick();
        assertTrue(TestBackend.await(() -> me().has("friends") && me().getAsJsonObject("friends").size() == 4));
        for (String host : new String[]{"20001", "20002", "20003", "20004"}) {
            assertEquals(0, me().getAsJsonObject("friends").get(host).getAsInt());
        }
        // 500 - 4 * 40 = 340 gold left after four paid requests.
        assertEquals(500 - 4 * 40, me().get("gold").getAsInt());
        // Once the requests succeed, the push closes.
        assertTrue(TestBackend.await(() -> shown(AddFriendPushDialog.class) == null));
    }

    @Test
    public void heartMatchPushOpensTheHeartbeatPageMatching() throws Exception {
        // Permissions and the heart warning are settled before sign-in, so that neither prompt
        // stands between the match button and matching.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        LocalDataSourceImpl.getInstance().completeHeartWarning();
        start(0, "HEART_MATCH");
        HeartMatchPushDialog dialog = awaitPush(HeartMatchPushDialog.class);
        assertTrue(List.of("Lena", "Mia", "Sofia", "Ava").contains(text(dialog, R.id.name_text).getText().toString()));

        dialog.getView().findViewById(R.id.match_button).performClick();
        // The match button restarts MainActivity; passing that intent to the existing controller
        // delivers it as a new intent instead of building a second home screen.
        controller.newIntent(nextStarted(MainActivity.class));
        LiveFragment live = shown(LiveFragment.class);
        ViewPager pages = live.getView().findViewById(R.id.content_pager);
        assertTrue(TestBackend.await(() -> pages.getCurrentItem() == 1));
        // instantiateItem returns the fragment the pager already holds at page 1, so its view can
        // be checked for the matching screen.
        View heart = ((HeartbeatFragment) pages.getAdapter().instantiateItem(pages, 1)).getView();
        assertTrue(TestBackend.await(() -> heart.findViewById(R.id.matching_close) != null));
    }

    @Test
    public void fieryVideoPushOpensItsHostsVideoPreview() throws Exception {
        start(0, "FIERY_VIDEO");
        FieryVideoPushDialog dialog = awaitPush(FieryVideoPushDialog.class);
        String name = text(dialog, R.id.name_text).getText().toString();
        assertTrue(name, List.of("Lena", "Mia", "Sofia", "Ava").contains(name));

        dialog.getView().findViewById(R.id.watch_button).performClick();
        Intent intent = nextStarted(ContainerActivity.class);
        // The preview is a ContainerActivity that names the fragment to host in an extra.
        assertEquals(FairyBoardIMPreviewFragment.class.getCanonicalName(), intent.getStringExtra(ParameterField.FRAGMENT));
        ContainerActivity preview = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        // The preview shows the same host whose name the push showed.
        assertEquals(name, ((TextView) preview.findViewById(R.id.fbp_name)).getText().toString());
        assertEquals(View.VISIBLE, preview.findViewById(R.id.fbp_call).getVisibility());
    }

    @Test
    public void recommendPushesShowTheirHostsWithPricesAndCallTheChosenOne() throws Exception {
        start(8, "SINGLE_RECOMMEND", "TWO_RECOMMEND", "MULTI_RECOMMEND");
        SingleRecommendPushDialog single = awaitPush(SingleRecommendPushDialog.class);
        String name = text(single, R.id.name_text).getText().toString();
        String price = text(single, R.id.price_text).getText().toString();
        // For example "60 diamonds/min"; the number is later matched against the confirm tip.
        assertTrue(price, price.matches("\\d+ diamonds/min"));
        single.getView().findViewById(R.id.action_button).performClick();
        awaitConfirm(name, price).dismiss();

        TwoRecommendPushDialog two = awaitPush(TwoRecommendPushDialog.class);
        ViewGroup pair = two.getView().findViewById(R.id.host_list);
        // The two-host push shows the first two hosts in order, with their own prices.
        assertEquals(List.of("Lena", "Mia"), texts(pair, R.id.name_text));
        assertEquals(List.of("60 diamonds/min", "80 diamonds/min"), texts(pair, R.id.price_text));
        // Child 1 of the list is the second host, Mia.
        pair.getChildAt(1).performClick();
        awaitConfirm("Mia", "80 diamonds/min").dismiss();

        MultiRecommendPushDialog multi = awaitPush(MultiRecommendPushDialog.class);
        ViewGroup rows = multi.getView().findViewById(R.id.host_list);
        assertEquals(List.of("Lena", "Mia", "Sofia", "Ava"), texts(rows, R.id.name_text));
        // Child 2 is the third row, Sofia.
        rows.getChildAt(2).performClick();
        // Sofia's 40 is within the new user's 60 gold: confirming opens her call.
        awaitConfirm("Sofia", "40 diamonds/min").getView().findViewById(R.id.call_confirm_ok).performClick();
        Intent call = nextStarted(ContainerActivity.class);
        assertEquals(CallFragment.class.getCanonicalName(), call.getStringExtra(ParameterField.FRAGMENT));
        IMLiveUserWrapper callee = (IMLiveUserWrapper) call.getBundleExtra(ParameterField.BUNDLE).getSerializable("bundle_data");
        // 20003 is the third host's uid, matching the Sofia row.
        assertEquals(20003, callee.getImUser().getUid());
    }

    @Test
    public void slotMachineSpinCountsTheClickLandsOnAHostAndOffersItsCall() throws Exception {
        start(0, "SLOT_MACHINE");
        SlotsMachinePushDialog dialog = awaitPush(SlotsMachinePushDialog.class);
        TextView button = text(dialog, R.id.action_button);
        assertEquals("Spin", button.getText().toString());

        // Index 0 is the only rule, as start gave one kind.
        PushDialogHandler rule = DialogFrequencyLimiter.getInstance().getPushStrategyList().get(0);
        assertEquals(1, rule.showCount);
        button.performClick();
        // The spin click counts as the rule's second show, which start's maxShow of 2 allows.
        assertEquals(2, rule.showCount);
        // The spin ends within 3 seconds, and the button then reads Call.
        assertTrue(advanceUntil(() -> "Call".contentEquals(button.getText()), Duration.ofSeconds(3)));
        String name = text(dialog, R.id.name_text).getText().toString();
        assertTrue(name, List.of("Lena", "Mia", "Sofia", "Ava").contains(name));
        assertEquals("Prize: 60 diamonds", text(dialog, R.id.info_text).getText().toString());

        button.performClick();
        // The Call click leads to the same confirm dialog as the recommend pushes, with the landed
        // host's name and price.
        assertNotNull(awaitConfirm(name, text(dialog, R.id.price_text).getText().toString()));
    }
}
