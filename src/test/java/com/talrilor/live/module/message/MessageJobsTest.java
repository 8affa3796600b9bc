/*
 * Runs the message screens under Robolectric against a fresh TestBackend for each test: the
 * Message tab's conversation list, the greet list, the friends list, the official notices screen
 * with its diamond claims, and MessageBroadcastReceiver's routing. Each test signs the IM client
 * out, starts the backend, waits for the IM user, then feeds traffic through IMClient helpers such
 * as putContact, peerSend and peerOfficial. It then lays out the decor view, finds rows by their
 * text and checks the intents Robolectric recorded. fetchGold reads the balance back through the
 * app's own repository, so credits are checked as the server reports them. @After stops the
 * backend and signs out again, so IM state does not carry into the next test.
 */
package com.talrilor.live.module.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.im.IMClient;
import com.android.im.model.IMUser;
import com.android.im.model.mediacall.IMMediaCallConnectInfo;
import com.android.im.model.message.ChatType;
import com.android.im.model.newmsg.IMMessage;
import com.android.im.model.newmsg.MsgGuideEntity;
import com.android.im.model.notify.SingleNotifyInfo;
import com.android.im.model.notify.SysNotifyType;
import com.common.architecture.base.ContainerActivity;
import com.common.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.common.architecture.http.base.BaseResponse;
import com.google.gson.JsonObject;
import com.talrilor.live.R;
import com.talrilor.live.TestBackend;
import com.talrilor.live.data.DataRepository;
import com.talrilor.live.data.source.http.response.UserInfoEntity;
import com.talrilor.live.module.chat.IMChatActivity;
import com.talrilor.live.module.friend.FriendsFragment;
import com.talrilor.live.module.main.MainActivity;
import com.talrilor.live.module.message.recevier.MessageBroadcastReceiver;
import com.talrilor.live.module.moments.MomentsListFragment;
import com.talrilor.live.module.profile.detail.OnlineProfileFragment;
import com.talrilor.live.module.profile.detail.ProfileFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendAccess;
import backend.BackendServer;
import unnamed.HttpCall;
import unnamed.HttpCallback;
import unnamed.IMManager;
import unnamed.MessageManager;

/** The message jobs from the Message tab, the official screen and the notification receiver. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    // Peers that are not the seed's hosts, so the Live page's own matches never touch them.
    private static final long LENA = 31001, MIA = 31002, SOFIA = 31003;

    /**
     * A new server per test, started in signIn and stopped in stop.
     */
    private BackendServer backend;
    private Application app;

    @Before
    public void signIn() throws Exception {
        // Signing out first means a session left by an earlier test is not reused.
        IMClient.get().logout();
        backend = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stop() {
        backend.stop();
        IMClient.get().logout();
    }

    private MainActivity startOnMessageTab() throws Exception {
        Intent intent = new Intent(app, MainActivity.class).putExtra("first_page", "message_page");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The tab counts as ready only once IMManager has a signed-in user; the IM sends and
        // receipts later in each test depend on this wait.
        assertTrue(TestBackend.await(() -> IMManager.getInstance().getUser() != null));
        return main;
    }

    private static IMUser user(long uid, String name) {
        // Only uid and nickname vary; every peer built here shares the other constructor
        // arguments.
        return new IMUser(uid, name, "", 2, 22, "US", null, 1, false, null);
    }

    /** A text from the signed-in user to a peer. */
    private static IMMessage text(long to, String content) {
        IMMessage m = new IMMessage();
        // The id is built from peer and content, so distinct texts get distinct ids, while sending
        // the same text to the same peer twice would reuse one id.
        m.msgId = "m-" + to + "-" + content;
        // Needs a signed-in IM user, so startOnMessageTab must have run first.
        m.fromId = IMManager.getInstance().getUserId();
        m.convId = to;
        m.timestamp = System.currentTimeMillis();
        m.msgType = ChatType.TEXT;
        m.content = content;
        m.direction = com.android.im.model.message.ChatDirection.SEND;
        return m;
    }

    /**
     * Unlike collect, it ignores visibility and stops at the first depth-first match, so hidden
     * views with the same text also match; null when there is none.
     */
    private static View rowWithText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = rowWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row (a direct child of a RecyclerView) that shows the text. */
    private static View listRow(View root, String text) {
        // Climbs from the matching text up to the view whose parent is a RecyclerView, which is
        // the row that carries the click and the child views; null when the text is absent.
        View view = rowWithText(root, text);
        while (view != null && !(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static void layout(View root) {
        // Measures at exactly 1080 wide and up to 5000 tall and lays out at that size, so
        // RecyclerViews create and bind their rows; without it, text searches find no row views.
        // Callers repeat it on every poll because new data needs a fresh layout.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
    }

    private Intent nextStarted() {
        // Pops the oldest recorded intent not yet consumed, or null if none;
        // peekNextStartedActivity is used where a test only waits without consuming.
        return shadowOf(app).getNextStartedActivity();
    }

    private static MsgGuideEntity guide(SysNotifyType type, String text, String link, String extra) {
        MsgGuideEntity g = new MsgGuideEntity();
        // The enum is stored by its value(), and every notice built here has expireTime -1.
        g.type = type.value();
        g.text = text;
        g.link = link;
        g.extra = extra;
        g.expireTime = -1;
        return g;
    }

    private int fetchGold() throws Exception {
        AtomicReference<UserInfoEntity> fetched = new AtomicReference<>();
        // Only onSuccess is overridden, so a failed request leaves the reference null and the
        // following assertTrue fails.
        DataRepository.getInstance().fetchUserInfo().enqueue(new HttpCallback<BaseResponse<UserInfoEntity>>() {
            @Override
            public void onSuccess(HttpCall<BaseResponse<UserInfoEntity>> call, BaseResponse<UserInfoEntity> response) {
                fetched.set(response.getData());
            }
        });
        assertTrue(TestBackend.await(() -> fetched.get() != null));
        // Reads gold from the fetched user info, the balance the server reports, and not a cached
        // local value.
        return fetched.get().getGold();
    }

    // Job 10
    @Test
    public void messageTabListsConversationsAndOpensThem() throws Exception {
        MainActivity main = startOnMessageTab();
        IMClient.get().putContact(user(MIA, "Mila"));
        IMClient.get().putContact(user(LENA, "Lenka"));
        IMClient.get().putContact(user(SOFIA, "Sonja"));
        // Mila is written to first by the signed-in user, so her conversation is listed under her
        // name, unlike the two peers who only wrote in.
        IMManager.getInstance().sendMessage(text(MIA, "hi Mila"), user(MIA, "Mila"));
        IMClient.get().peerSend(LENA, "hello there");
        IMClient.get().peerSend(SOFIA, "good evening");
        // Adds an official message with a link, which shows up as the "Official" row.
        MessageManager.getInstance().insertOfficialMessage("Welcome", "https://example.com/w?a=1");
        View root = main.getWindow().getDecorView();
        // All three rows must appear together before any click, since the list fills in
        // asynchronously.
        assertTrue(TestBackend.await(() -> {
            layout(root);
            return listRow(root, "Mila") != null && listRow(root, "Greetings") != null && listRow(root, "Official") != null;
        }));
        // The two strangers share one greet row, whose count is both greetings.
        assertTrue(rowWithText(listRow(root, "Greetings"), "2") != null);
        // Lena's conversation sits inside the greet row, so it has no row of its own in the main
        // list.
        assertEquals(null, listRow(root, "Lenka"));

        listRow(root, "Mila").performClick();
        assertTrue(TestBackend.await(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent chat = nextStarted();
        assertEquals(IMChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(MIA, chat.getLongExtra("conversionId", 0));
        assertEquals("Mila", ((IMUser) chat.getSerializableExtra("targetUser")).getNickname());
        // A tap from the Message tab list carries chatFrom 3; the greet list later carries 4.
        assertEquals(3, chat.getIntExtra("chatFrom", 0));

        // The row's avatar opens the peer's profile page.
        ((ViewGroup) listRow(root, "Mila")).getChildAt(0).performClick();
        Intent profile = nextStarted();
        // Profiles open in ContainerActivity, with the uid in the BUNDLE extra under KEY_UID.
        assertEquals(OnlineProfileFragment.class.getCanonicalName(), profile.getStringExtra(BaseViewModel.ParameterField.FRAGMENT));
        assertEquals(MIA, profile.getBundleExtra(BaseViewModel.ParameterField.BUNDLE).getLong(ProfileFragment.KEY_UID));

        listRow(root, "Official").performClick();
        Intent official = nextStarted();
        assertEquals(OfficialMessageActivity.class.getName(), official.getComponent().getClassName());
        // The official row passes OFFICIAL_UID under "bundle_data".
        assertEquals(IMClient.OFFICIAL_UID, official.getLongExtra("bundle_data", 0));

        // The greet row opens the greet list, which lists each stranger and opens the chat from there (chatFrom 4).
        listRow(root, "Greetings").performClick();
        Intent greet = nextStarted();
        assertEquals(GreetFragment.class.getCanonicalName(), greet.getStringExtra(BaseViewModel.ParameterField.FRAGMENT));
        // The greet list is rendered by starting ContainerActivity from the recorded intent.
        ContainerActivity container = Robolectric.buildActivity(ContainerActivity.class, greet).setup().get();
        View greetRoot = container.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> {
            layout(greetRoot);
            return listRow(greetRoot, "Lenka") != null && listRow(greetRoot, "Sonja") != null;
        }));
        listRow(greetRoot, "Sonja").performClick();
        assertTrue(TestBackend.await(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent greetChat = nextStarted();
        assertEquals(SOFIA, greetChat.getLongExtra("conversionId", 0));
        assertEquals(4, greetChat.getIntExtra("chatFrom", 0));
    }

    // Job 8
    @Test
    public void aFreshInstallShowsTheMomentsRowOnceSignedInAndItOpensTheFeed() throws Exception {
        MainActivity main;
        // The backend answers under its lock: the sign-in, and with it the config, comes after the tab is made.
        synchronized (backend) {
            main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class).putExtra("first_page", "message_page")).setup().get();
            ShadowLooper.idleMainLooper();
            assertTrue(main.findViewById(R.id.conversation_list_view) != null);
        }
        View root = main.getWindow().getDecorView();
        String label = app.getString(R.string.conversation_moments_label);
        assertTrue(TestBackend.await(() -> {
            layout(root);
            return rowWithText(root, label) != null && rowWithText(root, label).isShown();
        }));
        ((View) rowWithText(root, label).getParent()).performClick();
        // The click on the row is followed by the feed's intent, naming MomentsListFragment.
        assertEquals(MomentsListFragment.class.getCanonicalName(), nextStarted().getStringExtra(BaseViewModel.ParameterField.FRAGMENT));
    }

    private ContainerActivity openFriends(MainActivity main) {
        // Each call clicks the button, consumes its intent and builds a new container, so a second
        // call shows friends added after the first.
        main.findViewById(R.id.friends_button).performClick();
        Intent intent = nextStarted();
        assertEquals(FriendsFragment.class.getCanonicalName(), intent.getStringExtra(BaseViewModel.ParameterField.FRAGMENT));
        return Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
    }

    private void addFriend(long uid, int agree) {
        JsonObject body = new JsonObject();
        body.addProperty("uid", uid);
        body.addProperty("agree", agree);
        // Posts friend/add straight to the backend as the signed-in user.
        BackendAccess.as(backend, IMManager.getInstance().getUserId(), "POST", "friend/add", body);
    }

    // Job 25
    @Test
    public void friendsButtonListsTheFriendsAndOpensTheirChat() throws Exception {
        MainActivity main = startOnMessageTab();
        // Before any friend is added, the list shows the friends_empty text.
        View none = openFriends(main).getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> {
            layout(none);
            return rowWithText(none, app.getString(R.string.friends_empty)) != null;
        }));

        addFriend(20001, 1);
        addFriend(20002, 1);
        // A request the other has not accepted yet makes no friend.
        addFriend(20003, 0);
        View root = openFriends(main).getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> {
            layout(root);
            return listRow(root, "Lena") != null && listRow(root, "Mia") != null;
        }));
        // The request sent with agree 0 (to 20003) must not show up as a friend.
        assertEquals(null, listRow(root, "Sofia"));
        assertEquals(null, rowWithText(root, app.getString(R.string.friends_empty)));

        listRow(root, "Mia").performClick();
        Intent chat = nextStarted();
        assertEquals(IMChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is keyed by the friend's uid.
        assertEquals(20002, chat.getLongExtra("conversionId", 0));
        assertEquals("Mia", ((IMUser) chat.getSerializableExtra("targetUser")).getNickname());
    }

    // Job 12
    @Test
    public void officialListOpensLinksAndClaimsFreeDiamonds() throws Exception {
        startOnMessageTab();
        // The balance is taken before any notice arrives, as a baseline for the claim.
        int gold = fetchGold();
        IMClient.get().peerOfficial(guide(SysNotifyType.MESSAGE, "Read the guide", "https://example.com/guide?x=1", null));
        long future = System.currentTimeMillis() + 3_600_000L;
        // A GOLD_OBTAIN notice carries a JSON extra of string fields: an expiry one hour
        // (3,600,000 ms) ahead, a code, a configId and a gold amount of 20.
        IMClient.get().peerOfficial(guide(SysNotifyType.GOLD_OBTAIN, "Free diamonds", null,
                "{\"expireTime\":\"" + future + "\",\"code\":\"WELCOME\",\"configId\":\"1\",\"gold\":\"20\"}"));
        // Idling the looper delivers both notices before the screen opens.
        ShadowLooper.idleMainLooper();

        Intent intent = new Intent(app, OfficialMessageActivity.class).putExtra("bundle_data", IMClient.OFFICIAL_UID)
                .putExtra("bundle_from", "0").putExtra("bundle_kind", "0");
        // The official screen is opened directly with the official conversation's uid.
        OfficialMessageActivity official = Robolectric.buildActivity(OfficialMessageActivity.class, intent).setup().get();
        View root = official.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> {
            layout(root);
            return rowWithText(root, "Read the guide") != null && rowWithText(root, app.getString(R.string.claim_first)) != null;
        }));

        // A tap on the notice opens its link.
        listRow(root, "Read the guide").performClick();
        Intent link = nextStarted();
        // The link opens as an ACTION_VIEW intent carrying the notice's URL unchanged.
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.com/guide?x=1", link.getDataString());

        // Claim: the server credits the award once, the row says claimed.
        rowWithText(root, app.getString(R.string.claim_first)).performClick();
        assertTrue(TestBackend.await(() -> {
            layout(root);
            return rowWithText(root, app.getString(R.string.claimed)) != null;
        }));
        // A single claim of 20 raises the baseline by exactly 20.
        assertEquals(gold + 20, fetchGold());

        // A notice arriving while the screen is open is appended.
        IMClient.get().peerOfficial(guide(SysNotifyType.MESSAGE, "Later notice", null, null));
        assertTrue(TestBackend.await(() -> {
            layout(root);
            return rowWithText(root, "Later notice") != null;
        }));
    }

    // Job 13
    @Test
    public void notificationTapsOpenTheirScreens() throws Exception {
        startOnMessageTab();
        // Consumes the one intent from the launch, so the later nextStarted calls return only what
        // the receiver starts.
        nextStarted();
        IMClient.get().putContact(user(LENA, "Lenka"));
        IMClient.get().peerSend(LENA, "are you there?");
        ShadowLooper.idleMainLooper();

        // The app's own notification for the message carries the tap intent.
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> notifications = shadowOf(nm).getAllNotifications();
        // Exactly one notification exists, the one posted for Lena's message.
        assertEquals(1, notifications.size());
        // The PendingIntent's saved intent is passed straight to the receiver, as a tap would
        // deliver it.
        Intent tap = shadowOf(notifications.get(0).contentIntent).getSavedIntent();
        assertEquals("com.talrilor.live.MESSAGE_ACTION", tap.getAction());
        MessageBroadcastReceiver receiver = new MessageBroadcastReceiver();
        receiver.onReceive(app, tap);
        Intent chat = nextStarted();
        assertEquals(IMChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(LENA, chat.getLongExtra("conversionId", 0));
        // A notification tap carries chatFrom 7; the same extras under the float action carry 13.
        assertEquals(7, chat.getIntExtra("chatFrom", 0));

        receiver.onReceive(app, new Intent(tap).setAction("com.talrilor.live.MESSAGE_FLOAT_ACTION"));
        assertEquals(13, nextStarted().getIntExtra("chatFrom", 0));

        IMMessage notice = new IMMessage();
        notice.msgType = ChatType.GUIDANCE;
        notice.convId = IMClient.OFFICIAL_UID;
        notice.extensionData = guide(SysNotifyType.GOLD_OBTAIN, "Free", null, null);
        // A GUIDANCE message from the official conversation, sent with the diamond action, opens
        // the official screen with bundle_from "1".
        receiver.onReceive(app, new Intent("com.talrilor.live.MESSAGE_DIAMOND_ACTION").putExtra("data", notice));
        Intent official = nextStarted();
        assertEquals(OfficialMessageActivity.class.getName(), official.getComponent().getClassName());
        assertEquals("1", official.getStringExtra("bundle_from"));

        SingleNotifyInfo info = new SingleNotifyInfo();
        info.jumpLink = "app://app.example/main?page=message_page";
        info.classify = SysNotifyType.REPORT_GUIDE.value();
        // The jumpLink's page query value reaches MainActivity as its first_page extra.
        receiver.onReceive(app, new Intent("com.talrilor.live.SYS_NOTIFY_ACTION").putExtra("data", info));
        Intent home = nextStarted();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("message_page", home.getStringExtra("first_page"));

        // Dismissing an incoming call's notification declines the call to the caller.
        IMMediaCallConnectInfo call = new IMMediaCallConnectInfo();
        call.fromUin = LENA;
        call.roomId = "room-1";
        call.source = 2;
        receiver.onReceive(app, new Intent("com.talrilor.live.MEDIA_CALL_ACTION_DELETE").putExtra("data", call));
        List<IMMessage> lena = IMClient.get().messages(LENA, 0, 20);
        // Declining is recorded as the last message in Lena's conversation.
        assertEquals(ChatType.MEDIA_CALL_DECLINE, lena.get(lena.size() - 1).msgType);
        // A declined call is an incoming one.
        assertEquals(com.android.im.model.message.ChatDirection.RECV, lena.get(lena.size() - 1).direction);
        // Declining starts no screen.
        assertEquals(null, nextStarted());
    }

    // Rules

    @Test
    public void anAwardIsCreditedOnlyOnce() throws Exception {
        startOnMessageTab();
        int gold = fetchGold();
        // Both notices carry the same extra, so the same code and configId, which is what makes
        // the second claim a repeat.
        String welcome = "{\"expireTime\":\"" + (System.currentTimeMillis() + 3_600_000L) + "\",\"code\":\"WELCOME\",\"configId\":\"1\",\"gold\":\"20\"}";
        IMClient.get().peerOfficial(guide(SysNotifyType.GOLD_OBTAIN, "First", null, welcome));
        IMClient.get().peerOfficial(guide(SysNotifyType.GOLD_OBTAIN, "Again", null, welcome));
        ShadowLooper.idleMainLooper();
        Intent intent = new Intent(app, OfficialMessageActivity.class).putExtra("bundle_data", IMClient.OFFICIAL_UID);
        View root = Robolectric.buildActivity(OfficialMessageActivity.class, intent).setup().get().getWindow().getDecorView();
        // The list is cleared on every poll so views from earlier layouts do not pile up; the wait
        // holds until exactly two shown claim buttons exist.
        List<View> buttons = new ArrayList<>();
        assertTrue(TestBackend.await(() -> {
            layout(root);
            buttons.clear();
            collect(root, app.getString(R.string.claim_first), buttons);
            return buttons.size() == 2;
        }));
        buttons.get(0).performClick();
        assertTrue(TestBackend.await(() -> app.getString(R.string.claimed).equals(ShadowToast.getTextOfLatestToast())));
        buttons.get(1).performClick();
        // The second claim is refused with free_diamond_claimed, and the balance rises only by the
        // first award's 20.
        assertTrue(TestBackend.await(() -> app.getString(R.string.free_diamond_claimed).equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(gold + 20, fetchGold());
    }

    @Test
    public void aFreeDiamondNoticeWithoutGoldIsClaimed() throws Exception {
        startOnMessageTab();
        // The extra has no gold field, and the claim must still succeed and switch the row to
        // claimed.
        IMClient.get().peerOfficial(guide(SysNotifyType.GOLD_OBTAIN, "No amount", null,
                "{\"expireTime\":\"" + (System.currentTimeMillis() + 3_600_000L) + "\",\"code\":\"WELCOME\",\"configId\":\"1\"}"));
        ShadowLooper.idleMainLooper();
        Intent intent = new Intent(app, OfficialMessageActivity.class).putExtra("bundle_data", IMClient.OFFICIAL_UID);
        View root = Robolectric.buildActivity(OfficialMessageActivity.class, intent).setup().get().getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> {
            layout(root);
            return rowWithText(root, app.getString(R.string.claim_first)) != null;
        }));
        rowWithText(root, app.getString(R.string.claim_first)).performClick();
        assertTrue(TestBackend.await(() -> {
            layout(root);
            return rowWithText(root, app.getString(R.string.claimed)) != null;
        }));
    }

    @Test
    public void noticesArrivingOnTheOpenOfficialScreenAreNotCountedUnread() throws Exception {
        startOnMessageTab();
        IMClient.get().peerOfficial(guide(SysNotifyType.MESSAGE, "One", null, null));
        IMClient.get().peerOfficial(guide(SysNotifyType.MESSAGE, "Two", null, null));
        ShadowLooper.idleMainLooper();
        // Two notices received with the screen closed leave two unread.
        assertEquals(2, IMClient.get().conversation(IMClient.OFFICIAL_UID).unread);
        // While its screen is open, new notices of that conversation are not counted.
        Intent intent = new Intent(app, OfficialMessageActivity.class).putExtra("bundle_data", IMClient.OFFICIAL_UID);
        // setup() takes the screen through resume, so it counts as open when the third notice
        // arrives.
        Robolectric.buildActivity(OfficialMessageActivity.class, intent).setup();
        IMClient.get().peerOfficial(guide(SysNotifyType.MESSAGE, "Three", null, null));
        ShadowLooper.idleMainLooper();
        assertEquals(2, IMClient.get().conversation(IMClient.OFFICIAL_UID).unread);
    }

    /**
     * Gathers every shown TextView with the exact text in depth-first order, unlike rowWithText,
     * which stops at the first match and ignores visibility.
     */
    private static void collect(View root, String text, List<View> out) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            out.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                collect(((ViewGroup) root).getChildAt(i), text, out);
            }
        }
    }
}
