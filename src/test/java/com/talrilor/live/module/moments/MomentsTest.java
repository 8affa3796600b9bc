/*
 * Robolectric tests that drive the moments screens against a backend started fresh before each
 * test, checking both what the screens show and what the server then holds. Before each test,
 * signIn starts the backend, builds MainActivity and waits until a signed-in user is stored
 * locally. Each test opens a screen, taps views and then polls with TestBackend.await, because
 * loads and server calls answer asynchronously. The helpers call, backendCode and gold read or
 * change the server directly, so a test can check that a tap reached the server. The backend field
 * is shared by signIn, stop, gold and the posting test, and pull must finish before the next
 * change so answers don't cross.
 */
package com.talrilor.live.module.moments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.architecture.base.ContainerActivity;
import com.common.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.common.architecture.http.base.BaseResponse;
import com.talrilor.live.R;
import com.talrilor.live.TestBackend;
import com.talrilor.live.data.DataRepository;
import com.talrilor.live.data.db.database.AppRoomDatabase;
import com.talrilor.live.data.source.http.response.MomentsCommentsResponse;
import com.talrilor.live.data.source.http.response.MomentsListResponse;
import com.talrilor.live.data.source.local.LocalDataSourceImpl;
import com.talrilor.live.databinding.FragmentProfileBinding;
import com.talrilor.live.databinding.FragmentProfileInfoBinding;
import com.talrilor.live.module.main.MainActivity;
import com.talrilor.live.module.moments.widget.CommentsLayout;
import com.talrilor.live.module.profile.detail.OnlineProfileFragment;
import com.talrilor.live.module.shop.ShopDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendAccess;
import backend.BackendServer;
import unnamed.AgeUtils;
import unnamed.EventBusManager;
import unnamed.PhotoPicker;
import unnamed.PhotoPickerActivity;
import unnamed.HttpCall;
import unnamed.HttpCallback;

@RunWith(RobolectricTestRunner.class)
public class MomentsTest {

    /**
     * Assigned by signIn and stopped by stop; gold and the posting test also use it to read and
     * write per-user records through BackendAccess.
     */
    private BackendServer backend;

    @Before
    public void signIn() throws Exception {
        backend = TestBackend.start();
        // Setting up the main screen is what signs the user in; the wait below holds the test
        // until the user info is stored, because later steps read the uid from it.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(TestBackend.await(() -> LocalDataSourceImpl.getInstance().getUserInfo() != null));
    }

    @After
    public void stop() {
        // Pairs with the start in signIn, so each test ends the server it began with.
        backend.stop();
    }

    /** The moments list as its entries open it: feed (Message page), mine (Profile). */
    private static ContainerActivity open(Integer type) {
        // ContainerActivity is given the page to host as the fragment's canonical name, plus a
        // page node.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra(BaseViewModel.ParameterField.FRAGMENT, MomentsListFragment.class.getCanonicalName())
                .putExtra(BaseViewModel.ParameterField.PAGE_NODE, "moments");
        // With a null type no bundle is added; postedMomentTopsMineAndDeleteRemovesIt opens its
        // list this way.
        if (type != null) {
            intent.putExtra(BaseViewModel.ParameterField.BUNDLE, MomentsListFragment.createBundle(0L, type));
        }
        // visible() attaches the views to a window, so the RecyclerView can lay out rows for row()
        // to find.
        return Robolectric.buildActivity(ContainerActivity.class, intent).setup().visible().get();
    }

    /**
     * The cast is unchecked because the adapter's item type is erased; the data is read afresh on
     * each call, so a poll inside await sees updates.
     */
    @SuppressWarnings("unchecked")
    private static List<MomentsListResponse.Moment> rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        return ((BaseQuickAdapter<MomentsListResponse.Moment, ?>) list.getAdapter()).getData();
    }

    private static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // findViewHolderForAdapterPosition returns null for a row that isn't laid out, so the row
        // is scrolled to and the looper idled first.
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * A pull-to-refresh on the list: the widget ends a pull by calling its refresh listener.
     * Returns once the refresh has ended, so its answer can't land on a later tap's change.
     */
    private static void pull(Activity activity) throws Exception {
        SwipeRefreshLayout refresh = activity.findViewById(R.id.refresh_layout);
        // Waits out any refresh already running, such as the first load, so this pull starts its
        // own.
        assertTrue(TestBackend.await(() -> !refresh.isRefreshing()));
        // Nothing but a gesture calls the listener, so the private listener field is read and
        // called directly.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The flag is set before the call, so the wait below passes only once the page itself ends
        // the refresh; without it that wait would pass at once.
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        assertTrue(TestBackend.await(() -> !refresh.isRefreshing()));
    }

    /**
     * Only onSuccess is handled, so a failed call leaves the answer null and the await assertion
     * fails the test instead of returning.
     */
    private static <T> T call(HttpCall<BaseResponse<T>> call) throws InterruptedException {
        AtomicReference<BaseResponse<T>> answer = new AtomicReference<>();
        call.enqueue(new HttpCallback<BaseResponse<T>>() {
            @Override
            public void onSuccess(HttpCall<BaseResponse<T>> c, BaseResponse<T> response) {
                answer.set(response);
            }
        });
        assertTrue(TestBackend.await(() -> answer.get() != null));
        return answer.get().getData();
    }

    /**
     * Searches only the fragments added directly to this manager, not nested ones, and returns the
     * first match or null.
     */
    private static DialogFragment dialog(FragmentManager manager, Class<?> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return (DialogFragment) fragment;
            }
        }
        return null;
    }

    /** Types into the shown comment sheet and sends. */
    private static void sendComment(FragmentManager manager, String text) {
        // The caller passes the manager that holds the sheet: the list page's child manager, or
        // the detail activity's own manager.
        DialogFragment sheet = dialog(manager, com.talrilor.live.module.moments.dialog.SendCommentDialog.class);
        assertNotNull(sheet);
        ((EditText) sheet.getDialog().findViewById(R.id.comment_edit)).setText(text);
        sheet.getDialog().findViewById(R.id.comment_send).performClick();
    }

    private static Fragment page(ContainerActivity activity) {
        // Takes the first fragment as the hosted page.
        return activity.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void feedShowsTheStandInsMomentsAndPagesOn() throws Exception {
        // The first open reads the local table, which the Message tab, once signed in, fills with
        // the server's 12.
        Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("first_page", "message_page")).setup();
        // Room refuses queries on the main thread by default, so each poll runs the query on
        // another thread and waits for its result.
        assertTrue(TestBackend.await(() -> {
            try {
                return CompletableFuture.supplyAsync(() -> AppRoomDatabase.getDatabase().userMomentDao().getMoments(10).size()).get() == 2;
            } catch (Exception e) {
                // get() throws checked exceptions, which the lambda can't throw, so they are
                // wrapped to fail the test.
                throw new AssertionError(e);
            }
        }));
        ContainerActivity feed = open(MomentsListFragment.TYPE_FEED);
        pull(feed);
        // The first page holds 10 rows, and row 0's like counter reads 2.
        assertTrue(TestBackend.await(() -> rows(feed).size() == 10));
        assertEquals("Good night everyone", rows(feed).get(0).getText());
        assertEquals("2", ((TextView) row(feed, 0).findViewById(R.id.also_like)).getText().toString());

        // Two more moments on the server: the next refresh stores them, and paging reaches the
        // older ones already stored.
        call(DataRepository.getInstance().postMoment("first", Collections.emptyList()));
        // Posting through the repository changes only the server; the list shows the posts only
        // after the next pull.
        call(DataRepository.getInstance().postMoment("second", Collections.emptyList()));
        pull(feed);
        // The refresh still shows 10 rows, but the newest post, "second", is now on top.
        assertTrue(TestBackend.await(() -> rows(feed).size() == 10 && "second".equals(rows(feed).get(0).getText())));
        assertTrue(TestBackend.await(() -> {
            RecyclerView list = feed.findViewById(R.id.recycler_view);
            // Each poll scrolls to the last row, which loads the next page until all 14 are listed
            // (the 12 from before plus 2), with the oldest at index 13.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return rows(feed).size() == 14;
        }));
        assertEquals("Sunset walk by the sea", rows(feed).get(13).getText());
    }

    @Test
    public void likeAndCommentChangeTheRowAndTheServer() throws Exception {
        ContainerActivity feed = open(MomentsListFragment.TYPE_FEED);
        pull(feed);
        assertTrue(TestBackend.await(() -> rows(feed).size() == 10));
        // The id is kept so the server's copy can be fetched after the taps.
        long id = rows(feed).get(0).getId();

        row(feed, 0).findViewById(R.id.like).performClick();
        // A like raises the counter from 2 to 3 and marks it selected, and the server's detail
        // agrees.
        assertTrue(TestBackend.await(() -> "3".equals(((TextView) row(feed, 0).findViewById(R.id.also_like)).getText().toString())));
        assertTrue(row(feed, 0).findViewById(R.id.also_like).isSelected());
        MomentsListResponse.Moment server = call(DataRepository.getInstance().getMomentDetail(id));
        assertTrue(server.isLike());
        assertEquals(3, server.getLikeCount());

        // The comment tap opens the send sheet in the page's child manager; idling lets it show
        // before sendComment looks for it.
        row(feed, 0).findViewById(R.id.comment).performClick();
        ShadowLooper.idleMainLooper();
        sendComment(page(feed).getChildFragmentManager(), "Lovely");
        // The comment view shows the count, which reads 4 after the send, the same count the
        // server returns.
        assertTrue(TestBackend.await(() -> "4".equals(((TextView) row(feed, 0).findViewById(R.id.comment)).getText().toString())));
        assertEquals(4, call(DataRepository.getInstance().getMomentDetail(id)).getCommentCount());
    }

    /** Sets the account's gold at the backend and has the app fetch it. */
    private void gold(long uid, int gold) throws InterruptedException {
        // The server's gold is set before the event is sent, so the fetch the event causes reads
        // the new value.
        BackendAccess.user(backend, uid).addProperty("gold", gold);
        EventBusManager.getDefault().sendNoMsg("token_get_user_gold");
        // Returns only once the local asset equals the new gold, so the next tap sees it.
        assertTrue(TestBackend.await(() -> LocalDataSourceImpl.getInstance().getUserAsset() == gold));
    }

    @Test
    public void authorAvatarOpensTheUsersPageWhichAddsAFriendAndAsksTheCallPrice() throws Exception {
        ContainerActivity feed = open(MomentsListFragment.TYPE_FEED);
        pull(feed);
        assertTrue(TestBackend.await(() -> rows(feed).size() == 10));
        // Checks that row 2 is the expected moment before its author's avatar is tapped.
        assertEquals("Dancing in the kitchen", rows(feed).get(2).getText());
        row(feed, 2).findViewById(R.id.avatarView).performClick();
        // Robolectric records the started activity without opening it, so the test builds the
        // profile screen itself from that intent.
        Intent intent = shadowOf(feed).getNextStartedActivity();
        assertEquals(OnlineProfileFragment.class.getCanonicalName(), intent.getStringExtra(BaseViewModel.ParameterField.FRAGMENT));

        ContainerActivity page = Robolectric.buildActivity(ContainerActivity.class, intent).setup().visible().get();
        FragmentProfileBinding b = DataBindingUtil.getBinding(page(page).getView());
        // The info layout is the first child of infoContainer and has its own binding.
        FragmentProfileInfoBinding info = DataBindingUtil.getBinding(b.infoContainer.getChildAt(0));
        // Both the profile and its moments list load asynchronously; the page's own recycler_view
        // holds the 4 moments.
        assertTrue(TestBackend.await(() -> "Lena".equals(info.nameText.getText().toString()) && rows(page).size() == 4));
        // The expected age is computed with the same AgeUtils call, so the check holds on any day.
        assertEquals(AgeUtils.getAge("1999-03-02"), info.ageText.getText().toString());
        assertEquals("United States", info.countryText.getText().toString());
        assertEquals("Beach walks and late-night talks", info.bioText.getText().toString());
        assertEquals("Moments · 4", info.momentsCountText.getText().toString());
        // The avatar, then the one photo.
        assertEquals(2, b.photoList.getAdapter().getItemCount());

        // Not friends yet: the config's chargeActiveType 1 pays the request at once (chargeChatPrice
        // 40); with no gold it is refused and the chat's recharge opens.
        assertTrue(TestBackend.await(() -> b.addFriendButton.isEnabled()));
        assertEquals(page.getString(R.string.chat_add_friend), b.addFriendButton.getText().toString());
        // The signed-in uid from signIn is used to set gold and to read this user's friends on the
        // server.
        long me = LocalDataSourceImpl.getInstance().getUserInfo().getUid();
        gold(me, 0);
        b.addFriendButton.performClick();
        // With 0 gold the request is refused: ShopDialog opens under its class name, a toast says
        // the balance is too low, and the server's friends record gets no key "20001".
        assertTrue(TestBackend.await(() -> page(page).getChildFragmentManager().findFragmentByTag(ShopDialog.class.getName()) != null));
        assertEquals(page.getString(R.string.balance_too_low), ShadowToast.getTextOfLatestToast());
        assertFalse(BackendAccess.user(backend, me).getAsJsonObject("friends").has("20001"));

        // With the gold the request is sent and the button says so.
        gold(me, 60);
        b.addFriendButton.performClick();
        assertTrue(TestBackend.await(() -> page.getString(R.string.profile_request_sent).equals(b.addFriendButton.getText().toString())));
        assertFalse(b.addFriendButton.isEnabled());
        // After a paid request the server holds key "20001" with the value 0, and the button is
        // disabled.
        assertEquals(0, BackendAccess.user(backend, me).getAsJsonObject("friends").get("20001").getAsInt());
        // The paid request's 40 leave 20, which the app fetches (a next add short of gold offers the recharge).
        assertTrue(TestBackend.await(() -> LocalDataSourceImpl.getInstance().getUserAsset() == 20));

        // The call asks the price, then confirms it (or goes straight to the call page).
        b.videoCallButton.performClick();
        // Either outcome is accepted: the VideoCallNotEnoughDialog in the activity's manager or a
        // started call screen.
        assertTrue(TestBackend.await(() -> page.getSupportFragmentManager().findFragmentByTag("VideoCallNotEnoughDialog") != null
                || shadowOf(page).peekNextStartedActivity() != null));
    }

    @Test
    public void postedMomentTopsMineAndDeleteRemovesIt() throws Exception {
        // Posted before the list opens, so the list starts with exactly this one row.
        call(DataRepository.getInstance().postMoment("older", Collections.emptyList()));
        ContainerActivity mine = open(null);
        assertTrue(TestBackend.await(() -> rows(mine).size() == 1));

        mine.findViewById(R.id.post_view).performClick();
        // The editor is started for a result; its request intent is kept so the result can be
        // returned to this list later.
        Intent editorIntent = shadowOf(mine).getNextStartedActivityForResult().intent;
        CreateMomentActivity editor = Robolectric.buildActivity(CreateMomentActivity.class, editorIntent).setup().visible().get();
        File picture = File.createTempFile("pick", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{1, 2, 3});
        }
        // PhotoPickerActivity.FILE_PROPERTY points at the 3-byte temp file while the picker is
        // built and its result delivered, and is cleared right after.
        System.setProperty(PhotoPickerActivity.FILE_PROPERTY, picture.getPath());
        RecyclerView photos = editor.findViewById(R.id.moment_photos);
        ShadowLooper.idleMainLooper();
        // Tapping the tile at position 0 of the editor's photo list starts the picker for a
        // result.
        photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgHead).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(PhotoPickerActivity.class, request.intent).setup().get();
        // As the system's picker does, the chosen picture's Uri is a content Uri, not a file.
        Intent picked = shadowOf(picker).getResultIntent().putParcelableArrayListExtra(PhotoPicker.EXTRA_RESULT_SELECTION,
                new java.util.ArrayList<>(Collections.singletonList(android.net.Uri.parse("content://media/external/images/media/7"))));
        // The picker's result code comes with an intent carrying one content Uri, which the editor
        // adds, making 2 tiles.
        shadowOf(editor).receiveResult(request.intent, shadowOf(picker).getResultCode(), picked);
        System.clearProperty(PhotoPickerActivity.FILE_PROPERTY);
        ShadowLooper.idleMainLooper();
        assertEquals(2, photos.getAdapter().getItemCount());

        // Leaving with unsaved text asks about a draft first.
        ((EditText) editor.findViewById(R.id.moment_text)).setText("Hello moments");
        // Back with unsent text opens SaveDraftDialog; dismissing it keeps the editor open to
        // post.
        editor.onBackPressed();
        ShadowLooper.idleMainLooper();
        DialogFragment draft = dialog(editor.getSupportFragmentManager(), com.talrilor.live.module.moments.dialog.SaveDraftDialog.class);
        assertNotNull(draft);
        draft.dismiss();

        editor.findViewById(R.id.moment_post).performClick();
        // The editor finishes once the post is done, and its result intent is then ready.
        assertTrue(TestBackend.await(editor::isFinishing));
        // Activities built separately aren't linked, so the editor's result is handed to the list
        // by hand.
        shadowOf(mine).receiveResult(editorIntent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        ShadowLooper.idleMainLooper();
        // The new moment goes on top: 2 rows, with the text and 1 image.
        assertEquals(2, rows(mine).size());
        assertEquals("Hello moments", rows(mine).get(0).getText());
        assertEquals(1, rows(mine).get(0).getImages().size());
        // The picture went up first: the moment holds the backend's URL, which serves it.
        String url = rows(mine).get(0).getImages().get(0);
        // The image is the backend's URL under files/, and fetching it returns the same 3 bytes
        // that were written.
        assertTrue(url.startsWith(backend.baseUrl() + "files/"));
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            assertArrayEquals(new byte[]{1, 2, 3}, in.readAllBytes());
        }

        // Delete the new moment from its row.
        long id = rows(mine).get(0).getId();
        row(mine, 0).findViewById(R.id.delete).performClick();
        ShadowLooper.idleMainLooper();
        // The delete confirmation lives in the page's child manager.
        DialogFragment confirm = dialog(page(mine).getChildFragmentManager(), com.talrilor.live.module.moments.dialog.DeleteDialog.class);
        confirm.getDialog().findViewById(R.id.confirm).performClick();
        assertTrue(TestBackend.await(() -> rows(mine).size() == 1));
        // After the delete the server answers this id with code 40400.
        assertEquals(40400, backendCode(id));
    }

    /**
     * Like call, but returns the response's code rather than its data.
     */
    private static int backendCode(long id) throws InterruptedException {
        AtomicReference<BaseResponse<MomentsListResponse.Moment>> answer = new AtomicReference<>();
        DataRepository.getInstance().getMomentDetail(id).enqueue(new HttpCallback<BaseResponse<MomentsListResponse.Moment>>() {
            @Override
            public void onSuccess(HttpCall<BaseResponse<MomentsListResponse.Moment>> c, BaseResponse<MomentsListResponse.Moment> response) {
                answer.set(response);
            }
        });
        assertTrue(TestBackend.await(() -> answer.get() != null));
        return answer.get().getCode();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void detailShowsCommentsAndAReply() throws Exception {
        ContainerActivity feed = open(MomentsListFragment.TYPE_FEED);
        pull(feed);
        assertTrue(TestBackend.await(() -> rows(feed).size() == 10));
        // Tapping a row starts MomentDetailActivity for that moment.
        row(feed, 0).performClick();
        Intent intent = shadowOf(feed).getNextStartedActivity();
        assertEquals(MomentDetailActivity.class.getName(), intent.getComponent().getClassName());
        MomentDetailActivity detail = Robolectric.buildActivity(MomentDetailActivity.class, intent).setup().visible().get();

        RecyclerView list = detail.findViewById(R.id.recycler_view);
        BaseQuickAdapter<MomentsCommentsResponse.Comment, ?> adapter = (BaseQuickAdapter<MomentsCommentsResponse.Comment, ?>) list.getAdapter();
        assertTrue(TestBackend.await(() -> adapter.getData().size() == 2));
        assertEquals("Thanks all", adapter.getData().get(0).getContent());
        // Adapter position 2 holds data index 1, the second comment, because position 0 is the
        // moment's header; the same offset links getData().get(1) below to position 2.
        list.scrollToPosition(2);
        ShadowLooper.idleMainLooper();
        View second = list.findViewHolderForAdapterPosition(2).itemView;
        CommentsLayout replies = second.findViewById(R.id.comments_layout);
        assertEquals(1, replies.getChildCount());
        // The second comment starts with one reply, whose second child is text ending in "Agreed".
        assertTrue(((TextView) ((android.view.ViewGroup) replies.getChildAt(0)).getChildAt(1)).getText().toString().endsWith("Agreed"));

        // Reply to the comment from its row.
        second.findViewById(R.id.more_icon).performClick();
        ShadowLooper.idleMainLooper();
        sendComment(detail.getSupportFragmentManager(), "Me too");
        // The reply count goes from 1 to 2 in the data; idling lets the row redraw before the view
        // is counted.
        assertTrue(TestBackend.await(() -> adapter.getData().get(1).getSubCommentList().size() == 2));
        ShadowLooper.idleMainLooper();
        assertEquals(2, ((CommentsLayout) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.comments_layout)).getChildCount());
        list.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        // The header at position 0 shows the comment count 4.
        assertEquals("4", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.comment_text)).getText().toString());
    }

    @Test
    public void failedLoadShowsTheNetworkView() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the load fails at once, and the list shows its empty layout with
        // the network error text.
        shadowOf(manager).setActiveNetworkInfo(null);
        ContainerActivity mine = open(MomentsListFragment.TYPE_MINE);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, mine.findViewById(R.id.empty_layout).getVisibility());
        assertEquals(mine.getString(R.string.text_network_err_tips), ((TextView) mine.findViewById(R.id.empty_desc_text)).getText().toString());
    }

    @Test
    public void failedDetailLoadShowsTheNetworkViewBelowTheHeader() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        // With the network off, the detail for id 1 can't load, and the adapter shows an empty
        // view under the header.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MomentDetailActivity.class).putExtra("id", 1L);
        MomentDetailActivity detail = Robolectric.buildActivity(MomentDetailActivity.class, intent).setup().visible().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = detail.findViewById(R.id.recycler_view);
        assertTrue(((BaseQuickAdapter<?, ?>) list.getAdapter()).hasEmptyView());
    }
}
