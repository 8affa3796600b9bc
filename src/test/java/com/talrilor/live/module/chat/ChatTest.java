/*
 * Runs the chat screen end to end under Robolectric. Each test logs the IM client out and starts a
 * test backend. It opens the main activity on the message tab, waits for the IM user and stores
 * the peer as a contact with optional history. It then sends a first message so her row appears,
 * taps that row and builds IMChatActivity from the intent the tap started. Views are found by
 * text: a layout pass at a fixed size, a depth-first search for a visible TextView, then a climb
 * to the RecyclerView item. The tests cover send status, typing, paging, gifts and the shop, emoji
 * and GIFs, the friend-only camera, the header, reopening for another peer and word masking.
 */
package com.talrilor.live.module.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.im.IMClient;
import com.android.im.model.IMUser;
import com.android.im.model.message.ChatDirection;
import com.android.im.model.message.ChatType;
import com.android.im.model.newmsg.IMMessage;
import com.common.architecture.base.ContainerActivity;
import com.common.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.talrilor.live.R;
import com.common.architecture.http.base.BaseResponse;
import com.talrilor.live.TestBackend;
import com.talrilor.live.data.DataRepository;
import com.talrilor.live.data.source.local.LocalDataSourceImpl;
import com.talrilor.live.module.im.widget.message.MessageList;
import com.talrilor.live.module.main.MainActivity;
import com.talrilor.live.module.profile.detail.IMOnlineProfileFragment;
import com.talrilor.live.module.profile.detail.ProfileFragment;
import com.talrilor.live.module.shop.ShopDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;
import unnamed.ContactRepository;
import unnamed.HttpCall;
import unnamed.HttpCallback;
import unnamed.IMManager;
import unnamed.SensitiveWordFilter;

/** The chat (job 11) opened from the Message tab, against the IM and backend stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * The peer's uid: every seeded message's conversation id and the key the friend-status checks
     * use.
     */
    private static final long MIA = 20002;

    private BackendServer backend;
    private Application app;

    @Before
    public void signIn() throws Exception {
        // Logging out here and again in stop keeps one test's IM session from carrying into the
        // next.
        IMClient.get().logout();
        backend = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stop() {
        backend.stop();
        IMClient.get().logout();
    }

    private static IMUser mia() {
        // A fresh record on each call, used both as the stored contact and as the target of the
        // first send.
        return new IMUser(MIA, "Mia", "", 2, 22, "US", null, 1, false, null);
    }

    /**
     * Builds an outgoing text message to the peer, used either as saved history or as the message
     * passed to sendMessage.
     */
    private static IMMessage sent(String id, String content, long timestamp) {
        IMMessage m = new IMMessage();
        m.msgId = id;
        // Read from IMManager, so the sender is only set once sign-in has given it a user.
        m.fromId = IMManager.getInstance().getUserId();
        m.convId = MIA;
        m.timestamp = timestamp;
        m.msgType = ChatType.TEXT;
        m.content = content;
        m.direction = ChatDirection.SEND;
        return m;
    }

    /** Signs in from the Message tab and opens Mia's chat by tapping her row. */
    private IMChatActivity openChatFromList(int history) throws Exception {
        return openChatFromList(startOnMessageTab(), history);
    }

    /**
     * The first_page extra opens the message tab; waiting for IMManager's user confirms that
     * sign-in reached the IM layer before anything is stored.
     */
    private MainActivity startOnMessageTab() throws Exception {
        Intent tab = new Intent(app, MainActivity.class).putExtra("first_page", "message_page");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tab).setup().get();
        assertTrue(TestBackend.await(() -> IMManager.getInstance().getUser() != null));
        return main;
    }

    private IMChatActivity openChatFromList(MainActivity main, int history) throws Exception {
        // The peer is put in the contact store before any message in her conversation is saved or
        // sent.
        IMClient.get().putContact(mia());
        long now = System.currentTimeMillis();
        // History is saved oldest first, one second apart and ending at now: with history 30, h1
        // is 29 s before now, h30 is at now, and the sent message at now + 1 is the newest.
        for (int i = 1; i <= history; i++) {
            IMClient.get().save(sent("h" + i, "history " + i, now - (history - i) * 1000L));
        }
        // The newest message goes through IMManager's send path, and its conversation row is then
        // awaited in the list.
        IMManager.getInstance().sendMessage(sent("first", "hi Mia", now + 1), mia());
        View root = main.getWindow().getDecorView();
        // The local await advances the main looper's clock between checks, so the list can post
        // and bind its rows.
        assertTrue(await(() -> listRow(root, "Mia") != null));
        listRow(root, "Mia").performClick();
        // The tap starts the chat through the application, so the intent is taken from the
        // application's shadow and built into a real activity.
        assertTrue(TestBackend.await(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent chat = shadowOf(app).getNextStartedActivity();
        IMChatActivity activity = Robolectric.buildActivity(IMChatActivity.class, chat).setup().visible().get();
        // The chat counts as open once the sent message is bound in its list.
        assertTrue(await(() -> row(activity, "hi Mia") != null));
        return activity;
    }

    /** Runs the main looper, letting its clock move on 50 ms a round, until the condition holds. */
    private static boolean await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // 200 rounds of 50 ms give 10 s of looper time, with a 10 ms real sleep each round so
        // background threads can progress; if the condition never holds the result is false.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }

    private static void layout(View root) {
        // An exact 1080 by 20000 measure makes RecyclerViews, which only create views that fit,
        // lay out many rows at once so their text can be searched.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 20000);
    }

    private static View find(View root, String text) {
        // Any visibility other than VISIBLE prunes the whole subtree, so a match is text that can
        // actually be shown.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals needs the whole text to match, and the first match in depth-first child
        // order wins.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View listRow(View root, String text) {
        layout(root);
        View view = find(root, text);
        // Climbs to the item view whose parent is a RecyclerView, so callers get the whole row: a
        // message's text yields the row that also holds its status text.
        while (view != null && !(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static View row(IMChatActivity activity, String text) {
        // Searching only the chat's message list keeps text in the input box from matching.
        return listRow(activity.findViewById(R.id.aic_s), text);
    }

    private static MessageList list(IMChatActivity activity) {
        // The same list, typed as MessageList, whose adapter and historyEnd the paging test reads.
        return activity.findViewById(R.id.aic_s);
    }

    private static void send(IMChatActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.chat_input)).setText(text);
        // The send click reads the input box that was just filled.
        activity.findViewById(R.id.chat_send).performClick();
    }

    @Test
    public void sentTextShowsSendingThenSent() throws Exception {
        IMChatActivity chat = openChatFromList(0);
        send(chat, "hello there");
        View row = row(chat, "hello there");
        assertNotNull(row);
        // Checked straight after the click, before the looper runs, when the row still shows the
        // sending status.
        assertNotNull(find(row, app.getString(R.string.chat_status_sending)));
        // The row is looked up afresh each round, so a rebound row is still found when the status
        // turns to sent.
        assertTrue(await(() -> {
            View r = row(chat, "hello there");
            return r != null && find(r, app.getString(R.string.chat_status_sent)) != null;
        }));
        // The first stored message is the newest, here the text just sent.
        assertEquals("hello there", IMClient.get().messages(MIA, 0, 1).get(0).content);
    }

    @Test
    public void incomingMessageAndTypingShowInTheOpenChat() throws Exception {
        IMChatActivity chat = openChatFromList(0);
        // The peer's typing notice shows as a row carrying the typing text.
        IMClient.get().peerTyping(MIA);
        assertTrue(await(() -> row(chat, app.getString(R.string.chat_typing)) != null));
        IMClient.get().peerSend(MIA, "are you there?");
        assertTrue(await(() -> row(chat, "are you there?") != null));
        // Once the message arrives the typing row is gone.
        assertNull(row(chat, app.getString(R.string.chat_typing)));
        // The open chat's messages are read as they arrive.
        assertEquals(0, IMClient.get().conversation(MIA).unread);
    }

    @Test
    public void scrollingToTheTopLoadsTheOlderPage() throws Exception {
        // 30 history messages plus the sent one make 31.
        IMChatActivity chat = openChatFromList(30);
        MessageList list = list(chat);
        // The newest 20 of 31 messages show first.
        assertEquals(20, list.adapter.getMsgItemCount());
        // The newest 20 are the sent message and history 30 down to 12, so history 11 is the
        // newest one left out.
        assertNull(row(chat, "history 11"));
        assertNotNull(row(chat, "history 12"));
        RecyclerView recycler = list.getRecyclerView();
        recycler.scrollToPosition(0);
        layout(list);
        // setScrollState is private in RecyclerView, so reflection fakes a drag that ends in idle
        // at the top, the change the list answers by loading older messages.
        Method setScrollState = RecyclerView.class.getDeclaredMethod("setScrollState", int.class);
        setScrollState.setAccessible(true);
        setScrollState.invoke(recycler, RecyclerView.SCROLL_STATE_DRAGGING);
        setScrollState.invoke(recycler, RecyclerView.SCROLL_STATE_IDLE);
        // The older page brings the other 11 messages: 20 + 11 = 31.
        assertTrue(await(() -> list.adapter.getMsgItemCount() == 31));
        // The oldest message sits at position 1, so position 0 holds something other than a
        // message.
        assertEquals("history 1", list.adapter.getItem(1).content);
        // A short page ends the history.
        assertTrue(list.historyEnd);
    }

    @Test
    public void giftsAreSentWithEnoughGoldAndOpenTheShopWithout() throws Exception {
        IMChatActivity chat = openChatFromList(0);
        // The signed-in user's gold is 60, and the charges below count down from it.
        assertTrue(await(() -> LocalDataSourceImpl.getInstance().getUserAsset() == 60));
        chat.findViewById(R.id.chat_menu_gift).performClick();
        RecyclerView grid = chat.findViewById(R.id.chat_gift_grid);
        // The grid is laid out each round until its three gifts are bound as children.
        assertTrue(await(() -> {
            layout(chat.getWindow().getDecorView());
            return grid.getChildCount() == 3;
        }));
        // Rose (10) is affordable: it is paid on the backend and sent.
        find(grid, "Rose\n10").performClick();
        // 60 - 10 = 50 shows the backend charged the price.
        assertTrue(await(() -> LocalDataSourceImpl.getInstance().getUserAsset() == 50));
        assertTrue(await(() -> row(chat, "🎁 Rose") != null));
        assertFalse(hasShop(chat));
        // Crown (200) is more than the gold: the shop opens and nothing is sent.
        find(grid, "Crown\n200").performClick();
        assertTrue(await(() -> hasShop(chat)));
        assertNull(row(chat, "🎁 Crown"));
    }

    @Test
    public void emojiGoesIntoTheTextAndAPickedGifIsSentAsAPicture() throws Exception {
        IMChatActivity chat = openChatFromList(0);
        // Opens the emoji panel, whose pages are searched by text below.
        chat.findViewById(R.id.chat_menu_emoji).performClick();
        View decor = chat.getWindow().getDecorView();
        assertTrue(await(() -> {
            layout(decor);
            return find(decor, "😀") != null;
        }));
        find(decor, "😀").performClick();
        // Only containment is checked, so any text the input already held does not matter.
        assertTrue(((EditText) chat.findViewById(R.id.chat_input)).getText().toString().contains("😀"));

        // The tab labelled GIF switches the panel to the picture grid.
        find(decor, "GIF").performClick();
        assertTrue(await(() -> {
            layout(decor);
            return gifGrid(decor) != null && gifGrid(decor).getChildCount() > 0;
        }));
        // Tapping the first GIF sends it at once as the conversation's newest message.
        gifGrid(decor).getChildAt(0).performClick();
        assertTrue(await(() -> IMClient.get().messages(MIA, 0, 1).get(0).msgType == ChatType.IMAGE));
        // The picture details travel in extensionData; fileId is the sent GIF's address.
        com.android.im.model.newmsg.MsgPictureEntity picture = (com.android.im.model.newmsg.MsgPictureEntity) IMClient.get().messages(MIA, 0, 1).get(0).extensionData;
        assertEquals("https://media.example.com/gif/wave.gif", picture.fileId);
    }

    /** The panel's shown grid of pictures (the emoji pages are grids of text). */
    private static RecyclerView gifGrid(View root) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The GIF grid is told apart by a GridLayoutManager with 3 spans, so grids with any other
        // span count are passed over.
        if (root instanceof RecyclerView && ((RecyclerView) root).getLayoutManager() instanceof androidx.recyclerview.widget.GridLayoutManager
                && ((androidx.recyclerview.widget.GridLayoutManager) ((RecyclerView) root).getLayoutManager()).getSpanCount() == 3) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = gifGrid(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean hasShop(IMChatActivity chat) {
        // Any ShopDialog among the activity's fragments counts.
        for (Fragment f : chat.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShopDialog) {
                return true;
            }
        }
        return false;
    }

    /** Mia and the signed-in user become friends on the backend only (as when she accepts elsewhere). */
    private static void befriendOnTheServer() throws InterruptedException {
        // The body names the peer and agrees, which makes the friendship on the backend without
        // touching the device's contacts.
        Map<String, Object> body = new HashMap<>();
        body.put("uid", MIA);
        body.put("agree", 1);
        AtomicBoolean done = new AtomicBoolean();
        DataRepository.getInstance().addFriend(body).enqueue(new HttpCallback<BaseResponse<Integer>>() {
            @Override
            public void onSuccess(HttpCall<BaseResponse<Integer>> call, BaseResponse<Integer> response) {
                // done becomes true only for an OK answer; otherwise the await below times out and
                // fails.
                done.set(response.isOk());
            }
        });
        assertTrue(await(done::get));
    }

    /** Taps the picture menu, then the picture dialog's camera. */
    private static void tapCamera(IMChatActivity chat) throws InterruptedException {
        chat.findViewById(R.id.chat_menu_picture).performClick();
        AtomicReference<SelectPictureDialog> dialog = new AtomicReference<>();
        // The dialog is taken only once its view exists, since the button lookup below needs it.
        assertTrue(await(() -> {
            for (Fragment f : chat.getSupportFragmentManager().getFragments()) {
                if (f instanceof SelectPictureDialog && f.getView() != null) {
                    dialog.set((SelectPictureDialog) f);
                }
            }
            return dialog.get() != null;
        }));
        dialog.get().requireView().findViewById(R.id.choice_first).performClick();
        // Idling runs the work the click posted before the caller checks toasts or started
        // intents.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theConfigKeepsTheCameraForFriends() throws Exception {
        // The seed's config keeps pictures (type "2") from peers who are not friends.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        IMChatActivity stranger = openChatFromList(0);
        assertTrue(await(() -> stranger.findViewById(R.id.aic_b).isShown()));
        tapCamera(stranger);
        assertEquals(app.getString(R.string.chat_photo_blocked), ShadowToast.getTextOfLatestToast());
        assertFalse(cameraStarted(stranger));

        befriendOnTheServer();
        // A new chat built from the same intent reads the friendship the backend now holds.
        IMChatActivity friend = Robolectric.buildActivity(IMChatActivity.class, stranger.getIntent()).setup().visible().get();
        assertTrue(await(() -> ContactRepository.getInstance().getFriendStatus(MIA) == 1));
        tapCamera(friend);
        assertTrue(cameraStarted(friend));
    }

    /** Whether the chat asked the camera for a picture (request 1000) since the last look. */
    private static boolean cameraStarted(IMChatActivity chat) {
        boolean started = false;
        // Drains every recorded start-for-result, so a later call sees only new starts; any
        // matching start sets the flag.
        for (ShadowActivity.IntentForResult next; (next = shadowOf(chat).getNextStartedActivityForResult()) != null; ) {
            started |= next.requestCode == 1000 && MediaStore.ACTION_IMAGE_CAPTURE.equals(next.intent.getAction());
        }
        return started;
    }

    @Test
    public void aFriendOnTheServerGetsNoAddFriendPrompt() throws Exception {
        MainActivity main = startOnMessageTab();
        befriendOnTheServer();
        // The device itself knows of no friendship.
        ContactRepository.getInstance().setFriendStatus(MIA, -1);
        IMChatActivity chat = openChatFromList(main, 0);
        assertTrue(await(() -> ContactRepository.getInstance().getFriendStatus(MIA) == 1));
        // aic_m is the add-friend prompt checked here.
        assertFalse(chat.findViewById(R.id.aic_m).isShown());
    }

    @Test
    public void headerOpensThePeersPage() throws Exception {
        IMChatActivity chat = openChatFromList(0);
        // Tapping the header starts the profile container, with the peer's uid in its bundle.
        chat.findViewById(R.id.aic_p).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(IMOnlineProfileFragment.class.getCanonicalName(), intent.getStringExtra(BaseViewModel.ParameterField.FRAGMENT));
        assertEquals(MIA, intent.getBundleExtra(BaseViewModel.ParameterField.BUNDLE).getLong(ProfileFragment.KEY_UID));
        ContainerActivity page = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        // The bio line comes from the backend's seed, so finding it shows the profile was loaded.
        assertTrue(await(() -> find(page.getWindow().getDecorView(), "Coffee, hikes and good music") != null));
    }

    @Test
    public void aRepeatOpenForAnotherPeerShowsThatChat() throws Exception {
        IMChatActivity chat = openChatFromList(0);
        IMUser lena = new IMUser(20001, "Lena", "", 2, 22, "US", null, 1, true, null);
        // onNewIntent is called directly on the running activity, as a second open for another
        // peer reaches it.
        chat.onNewIntent(IMChatActivity.getOpenIntent(app, 20001, lena, 0, "test"));
        // The earlier peer's message disappearing shows the list was rebuilt for the new peer.
        assertTrue(await(() -> row(chat, "hi Mia") == null));
        assertEquals("Lena", ((TextView) chat.findViewById(R.id.aic_c2)).getText().toString());
        // Lena is a VIP: her avatar wears the frame.
        android.widget.ImageView frame = (android.widget.ImageView) ((ViewGroup) chat.findViewById(R.id.aic_p)).getChildAt(1);
        assertEquals(View.VISIBLE, frame.getVisibility());
        assertNotNull(frame.getDrawable());
    }

    @Test
    public void sensitiveWordsAreMaskedInSentText() throws Exception {
        IMChatActivity chat = openChatFromList(0);
        // The word list loads in the background, so the test waits until it holds the word before
        // sending.
        assertTrue(await(() -> SensitiveWordFilter.getInstance().contains("idiot")));
        send(chat, "you idiot");
        assertTrue(await(() -> row(chat, "you ***") != null));
        // Masking happens before storing: the saved content has the stars, not only the shown row.
        assertEquals("you ***", IMClient.get().messages(MIA, 0, 1).get(0).content);
    }

    @Test
    public void filterMasksOnlyWholeWordsAndTakesWordsLiterally() {
        SensitiveWordFilter filter = SensitiveWordFilter.getInstance();
        // Each match turns into three mask characters whatever its length: "qzab" in "qzabcx"
        // gives "***cx", as "idiot" gave "***" in the previous test.
        filter.addSensitiveWordMap(new HashSet<>(Arrays.asList("qzab", "qzabcd", "x.y")));
        // "qzabc" walks past the end of "qzab" without finishing "qzabcd": only "qzab" is masked.
        assertEquals("***cx", filter.replaceSensitiveWord("qzabcx", '*'));
        // A word is not a pattern: "x.y" masks only itself.
        assertEquals("xzy ***", filter.replaceSensitiveWord("xzy x.y", '*'));
    }
}
