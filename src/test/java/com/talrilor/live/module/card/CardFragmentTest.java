/*
 * Drives the card-swipe fragment inside a ContainerActivity, against a backend started per test
 * from an edited copy of the seed file. open writes the daily sliding limit into the seed and
 * trims it to three hosts. It then starts the server, stores its URL, launches the main activity
 * so the device signs in, and opens the container with the fragment's arguments. It returns only
 * once three cards are bound. The tests click or touch views in the front card's binding and check
 * the next card, the pager page, the limit overlay or the started call page.
 */
package com.talrilor.live.module.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.common.architecture.base.ContainerActivity;
import com.common.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talrilor.live.R;
import com.talrilor.live.TestBackend;
import com.module.common.analytics.tga.VideoCallTrackerInfo;
import com.talrilor.live.data.source.local.LocalDataSourceImpl;
import com.talrilor.live.module.main.MainActivity;
import com.talrilor.live.module.match.connect.CallFragment;
import com.talrilor.live.module.pay.VideoCallConfirmDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;

/** The Card tab's fragment in a container, as the DreamLover page's Card tab creates it. */
@RunWith(RobolectricTestRunner.class)
public class CardFragmentTest {

    private BackendServer backend;

    @After
    public void stop() {
        backend.stop();
    }

    /**
     * dailyLimit is written into config.cardSlidingLimit; the rest of the seed stays as read,
     * except for the user list.
     */
    private ContainerActivity open(int dailyLimit) throws Exception {
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(BackendServer.SEED.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        seed.getAsJsonObject("config").addProperty("cardSlidingLimit", dailyLimit);
        // Three hosts: Lena, Mia and Sofia.
        com.google.gson.JsonArray users = new com.google.gson.JsonArray();
        // Counts hosts kept so far; users with gender 2 count as hosts.
        int kept = 0;
        for (com.google.gson.JsonElement user : seed.getAsJsonArray("users")) {
            boolean host = user.getAsJsonObject().get("gender").getAsInt() == 2;
            // Non-hosts are always kept, and kept++ < 3 admits only the first three hosts in seed
            // order: for a fourth host kept is already 3, so it is dropped.
            if (!host || kept++ < 3) {
                users.add(user);
            }
        }
        seed.add("users", users);
        // The edited seed is written to a temporary file because BackendServer.start takes its
        // seed as a file.
        File file = File.createTempFile("seed", ".json");
        Files.write(file.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        // Port 0 is passed, and the address actually used is read back through baseUrl.
        backend = BackendServer.start(0, file);
        // The URL must be stored before MainActivity launches, so that sign-in reaches this
        // backend.
        LocalDataSourceImpl.getInstance().setServerUrl(backend.baseUrl());
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(TestBackend.await(() -> LocalDataSourceImpl.getInstance().getUserInfo() != null));
        // The intent names the fragment class, a page node and the argument bundle built by
        // CardFragment.create, and the container builds the fragment from these.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra(BaseViewModel.ParameterField.FRAGMENT, CardFragment.class.getCanonicalName())
                .putExtra(BaseViewModel.ParameterField.PAGE_NODE, "card")
                .putExtra(BaseViewModel.ParameterField.BUNDLE, CardFragment.create(3, 3, "card", 0, false).getArguments());
        ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class, intent).setup().visible().get();
        // Ready only when the adapter holds all three trimmed hosts and the front card's holder
        // has been laid out.
        assertTrue(TestBackend.await(() -> adapter(activity).getItemCount() == 3 && holder(activity) != null));
        return activity;
    }

    private static CardAdapter adapter(ContainerActivity activity) {
        return (CardAdapter) ((RecyclerView) activity.findViewById(R.id.card_list)).getAdapter();
    }

    private static CardAdapter.CardViewHolder holder(ContainerActivity activity) {
        // Idling the main looper first runs pending layout passes, so position 0 has a holder once
        // the adapter has items.
        ShadowLooper.idleMainLooper();
        // Position 0 is the front card; after a swipe it holds the next host, because the handled
        // card is removed from the adapter.
        return (CardAdapter.CardViewHolder) ((RecyclerView) activity.findViewById(R.id.card_list)).findViewHolderForAdapterPosition(0);
    }

    private static String shownName(ContainerActivity activity) {
        // binding.z is the card's name text.
        return holder(activity).binding.z.getText().toString();
    }

    @Test
    public void cardsShowAndLikeAndCloseMoveOn() throws Exception {
        ContainerActivity activity = open(20);
        assertEquals("Lena", shownName(activity));
        // The click on binding.k removes the front card: the count drops from 3 to 2 and the
        // second host moves to the front.
        holder(activity).binding.k.performClick();
        assertTrue(TestBackend.await(() -> adapter(activity).getItemCount() == 2 && "Mia".equals(shownName(activity))));
        // Mia is from Brazil: her country's name and flag show.
        assertEquals("Brazil", holder(activity).binding.w.getText().toString());
        assertNotNull(holder(activity).binding.l.getDrawable());
        // binding.j also moves on to the next card, the third host.
        holder(activity).binding.j.performClick();
        assertTrue(TestBackend.await(() -> "Sofia".equals(shownName(activity))));
        // With a limit of 20, two swipes leave the overlay in binding.c gone.
        assertEquals(View.GONE, holder(activity).binding.c.getVisibility());
    }

    @Test
    public void aTapOnTheNextAreaTurnsOnePage() throws Exception {
        ContainerActivity activity = open(20);
        CardAdapter.CardViewHolder card = holder(activity);
        // Lena has three pages; the first tap dismisses the guide, the second turns one page.
        for (int tap = 0; tap < 2; tap++) {
            // An ACTION_DOWN then an ACTION_UP at (1, 1) on binding.g form one tap;
            // dispatchTouchEvent routes them through the view's own touch handling.
            card.binding.g.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
            card.binding.g.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        }
        // Pager index 1 means exactly one page turned over the two taps.
        assertEquals(1, card.binding.F.getCurrentItem());
    }

    @Test
    public void dailyLimitShowsItsOverlay() throws Exception {
        // A limit of 1 means the single swipe below uses up the day's allowance.
        ContainerActivity activity = open(1);
        holder(activity).binding.j.performClick();
        assertTrue(TestBackend.await(() -> "Mia".equals(shownName(activity))));
        // Advancing the main looper's clock 300 ms lets delayed posts run before the overlay is
        // checked.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, holder(activity).binding.c.getVisibility());
        // The fragment's block flag is set together with the overlay.
        assertTrue(((CardFragment) activity.getSupportFragmentManager().getFragments().get(0)).isBlockEvent());
    }

    @Test
    public void callAsksThePriceAndTheConfirmOpensTheCallPage() throws Exception {
        ContainerActivity activity = open(20);
        // The click starts a request before any dialog appears, so the dialog is awaited rather
        // than looked for at once.
        holder(activity).binding.o.performClick();
        CardFragment card = (CardFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // The dialog, cast below to VideoCallConfirmDialog, lives in the card fragment's child
        // fragment manager under this tag.
        assertTrue(TestBackend.await(() -> card.getChildFragmentManager().findFragmentByTag("VideoCallNotEnoughDialog") != null));
        ((VideoCallConfirmDialog) card.getChildFragmentManager().findFragmentByTag("VideoCallNotEnoughDialog")).getView().findViewById(R.id.call_confirm_ok).performClick();
        // Robolectric records the started intent instead of launching it, so its extras can be
        // inspected.
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(CallFragment.class.getCanonicalName(), call.getStringExtra(BaseViewModel.ParameterField.FRAGMENT));
        // Lena's price, from the backend.
        assertEquals(60, ((VideoCallTrackerInfo) call.getBundleExtra(BaseViewModel.ParameterField.BUNDLE).getSerializable("bundle_video_call_tracker")).callPrice);
    }
}
