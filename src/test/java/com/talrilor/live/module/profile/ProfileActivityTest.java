package com.talrilor.live.module.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.talrilor.live.TestBackend;
import com.talrilor.live.data.source.http.response.UserInfoEntity;
import com.talrilor.live.data.source.local.LocalDataSourceImpl;
import com.talrilor.live.databinding.ActivityMineProfileBinding;
import com.talrilor.live.module.profile.edit.EditProfileActivity;
import com.talrilor.live.module.settings.SettingsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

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
        assertTrue(TestBackend.await(() -> user.getName().equals(b.W.getText().toString()) && "60".equals(b.D.getText().toString())));
        assertEquals(String.valueOf(user.getUid()), b.X.getText().toString());
        assertEquals(AgeUtils.getAge("1998-07-30"), b.U.getText().toString());
        assertEquals(View.GONE, b.V.getVisibility());
        assertEquals(View.VISIBLE, b.h.getVisibility());
        assertEquals(View.VISIBLE, b.g.getVisibility());
        assertEquals(View.GONE, b.z.getVisibility());

        ProfileTestSupport.tap(b.i);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(String.valueOf(user.getUid()), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("ID copied", ShadowToast.getTextOfLatestToast());

        ProfileTestSupport.tap(b.W);
        assertEquals(EditProfileActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        ProfileTestSupport.tap(b.H);
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
