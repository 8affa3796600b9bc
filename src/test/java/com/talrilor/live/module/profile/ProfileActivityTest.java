/*
 * Robolectric tests cover the user's own profile page against the local test backend, after
 * ProfileTestSupport.signIn. One test checks that the page shows the stored user and that its
 * controls copy the ID and open the editor and settings. The other seeds likes and a comment on a
 * moment through BackendAccess under several user IDs. It then checks the unread badge, the
 * moment-messages list opened from the page, and the badge clearing once that list has been
 * opened.
 */
package com.talrilor.live.module.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.common.architecture.base.ContainerActivity;
import com.common.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.talrilor.live.R;
import com.talrilor.live.TestBackend;
import com.talrilor.live.data.source.http.response.UserInfoEntity;
import com.talrilor.live.data.source.local.LocalDataSourceImpl;
import com.talrilor.live.databinding.ActivityMineProfileBinding;
import com.talrilor.live.module.moments.MomentDetailActivity;
import com.talrilor.live.module.moments.MomentMessagesFragment;
import com.talrilor.live.module.profile.edit.EditProfileActivity;
import com.talrilor.live.module.settings.SettingsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendAccess;
import backend.BackendServer;
import unnamed.AgeUtils;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    private BackendServer backend;

    @Before
    public void start() throws Exception {
        backend = TestBackend.start();
        ProfileTestSupport.signIn();
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void showsTheOwnProfileAndLeadsToCopyEditAndSettings() throws Exception {
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class, ProfileTestSupport.intent(ProfileActivity.class)).setup().get();
        ActivityMineProfileBinding b = ProfileTestSupport.binding(activity);
        UserInfoEntity user = LocalDataSourceImpl.getInstance().getUserInfo();
        // Waits until the page has loaded both the user and the balance of 60 before the static
        // checks that follow.
        assertTrue(TestBackend.await(() -> user.getName().equals(b.W.getText().toString()) && "60".equals(b.D.getText().toString())));
        assertEquals(String.valueOf(user.getUid()), b.X.getText().toString());
        // The age is computed by AgeUtils from the fixture birthday 1998-07-30, so the expected
        // value moves with the current date.
        assertEquals(AgeUtils.getAge("1998-07-30"), b.U.getText().toString());
        assertEquals(View.GONE, b.V.getVisibility());
        assertEquals(View.VISIBLE, b.h.getVisibility());
        assertEquals(View.VISIBLE, b.g.getVisibility());
        assertEquals(View.GONE, b.z.getVisibility());

        ProfileTestSupport.tap(b.i);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Tapping copies the numeric uid as plain text and shows the "ID copied" toast.
        assertEquals(String.valueOf(user.getUid()), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("ID copied", ShadowToast.getTextOfLatestToast());

        ProfileTestSupport.tap(b.W);
        assertEquals(EditProfileActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        ProfileTestSupport.tap(b.H);
        // Settings is started for a result, so it is read from the for-result queue rather than
        // the plain one.
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /**
     * Takes alternating key and value arguments; keys must be Strings, and each value is turned
     * into JSON by Gson, so an odd argument count throws ArrayIndexOutOfBoundsException.
     */
    private static JsonObject body(Object... keysAndValues) {
        JsonObject body = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            body.add((String) keysAndValues[i], new Gson().toJsonTree(keysAndValues[i + 1]));
        }
        return body;
    }

    @Test
    public void othersLikesAndCommentShowInMomentMessagesAndTheBadgeClears() throws Exception {
        long me = LocalDataSourceImpl.getInstance().getUserInfo().getUid();
        long id = BackendAccess.as(backend, me, "POST", "moments/post", body("text", "Sunny day"))
                .getAsJsonObject("data").get("id").getAsLong();
        BackendAccess.as(backend, 20001, "POST", "moments/like", body("id", id, "like", true));
        // The short pauses keep the three actions from sharing a timestamp, which fixes the
        // newest-first order checked below.
        Thread.sleep(2);
        BackendAccess.as(backend, 20002, "POST", "moments/like", body("id", id, "like", true));
        Thread.sleep(2);
        BackendAccess.as(backend, 20003, "POST", "moments/comment", body("id", id, "content", "Lovely view"));
        // The owner's own like must not count: four actions give a badge of 3.
        BackendAccess.as(backend, me, "POST", "moments/like", body("id", id, "like", true));

        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class, ProfileTestSupport.intent(ProfileActivity.class)).setup().get();
        ActivityMineProfileBinding b = ProfileTestSupport.binding(activity);
        assertTrue(TestBackend.await(() -> b.z.getVisibility() == View.VISIBLE && "3".equals(b.z.getText().toString())));
        ProfileTestSupport.tap(b.g);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        // The page opens a ContainerActivity whose fragment class is passed as a string extra.
        assertEquals(MomentMessagesFragment.class.getCanonicalName(), opened.getStringExtra(BaseViewModel.ParameterField.FRAGMENT));

        ContainerActivity messages = Robolectric.buildActivity(ContainerActivity.class, opened).setup().visible().get();
        RecyclerView list = messages.findViewById(R.id.recycler_view);
        // Waits for all three rows and for row 2 to be bound, so every holder read in the loop
        // exists.
        assertTrue(TestBackend.await(() -> list.getAdapter().getItemCount() == 3 && list.findViewHolderForAdapterPosition(2) != null));
        // Newest first: the comment by user 20003, then the likes by 20002 and 20001.
        String[][] rows = {{"Sofia", "Commented: Lovely view"}, {"Mia", "Liked your moment"}, {"Lena", "Liked your moment"}};
        for (int i = 0; i < rows.length; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(rows[i][0], ((TextView) row.findViewById(R.id.name_text)).getText().toString());
            assertEquals(rows[i][1], ((TextView) row.findViewById(R.id.content_text)).getText().toString());
            assertEquals("Sunny day", ((TextView) row.findViewById(R.id.moment_text)).getText().toString());
        }
        // Opening the screen cleared the unread count: the badge goes.
        assertTrue(TestBackend.await(() -> b.z.getVisibility() == View.GONE));

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(messages).getNextStartedActivity();
        assertEquals(MomentDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail page receives the id of the moment the message refers to.
        assertEquals(id, detail.getLongExtra("id", 0));
    }
}
