/*
 * Robolectric tests for the settings screen and the screens it leads to, each run against a fresh
 * local backend and a user signed in through MainActivity. openSettings does not hand over the
 * screen until the message-notification switch reads checked, and tests do not touch it before
 * that. The tests cover these behaviors: switches keeping their state across a rebuilt screen, the
 * intents or dialogs each row opens, the local block list and unblocking, and log-out and account
 * deletion, each followed by signing in again from LoginActivity.
 */
package com.talrilor.live.module.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.common.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.talrilor.live.R;
import com.talrilor.live.TestBackend;
import com.talrilor.live.data.source.local.LocalDataSourceImpl;
import com.talrilor.live.module.deeplink.WebViewActivity;
import com.talrilor.live.module.login.LoginActivity;
import com.talrilor.live.module.main.MainActivity;
import com.talrilor.live.module.settings.block.BlackListActivity;
import com.talrilor.live.module.settings.invitation.InvitationCodeActivity;
import com.talrilor.live.module.settings.language.LanguageFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;
import unnamed.BlackListManager;
import unnamed.BlackPO;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private BackendServer backend;

    @Before
    public void signIn() throws Exception {
        backend = TestBackend.start();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(TestBackend.await(() -> LocalDataSourceImpl.getInstance().getUserInfo() != null));
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** Settings as ProfileActivity opens it. */
    private ActivityController<SettingsActivity> openSettings() throws Exception {
        // The screen is built with an explicit intent and made visible, so its rows take clicks.
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class)).setup().visible();
        SettingsActivity activity = controller.get();
        CompoundButton message = activity.findViewById(R.id.include_message_notification).findViewById(R.id.switch_button);
        // Waiting on isChecked means no switch is read or clicked until the screen shows its
        // loaded state.
        assertTrue(TestBackend.await(message::isChecked));
        return controller;
    }

    private static CompoundButton switchOf(SettingsActivity activity, int row) {
        // Each settings row is an included layout with its own R.id.switch_button, so the row id
        // picks which switch is meant.
        return activity.findViewById(row).findViewById(R.id.switch_button);
    }

    private static Intent nextStarted(SettingsActivity activity) {
        // getNextStartedActivity removes the oldest recorded intent, so each call consumes one. It
        // returns null when nothing was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void switchesAreKeptAndPushSettingsSavedOnTheServerOnLeave() throws Exception {
        ActivityController<SettingsActivity> controller = openSettings();
        SettingsActivity activity = controller.get();
        // Blur is a local preference, and it is written the moment the switch is clicked.
        switchOf(activity, R.id.include_blur_effect).performClick();
        assertTrue(LocalDataSourceImpl.getInstance().isBlurEffect());
        switchOf(activity, R.id.include_liked_notification).performClick();
        // Pausing, stopping and destroying is the leave after which the push switches are expected
        // on the server.
        controller.pause().stop().destroy();

        // A fresh screen reads the push switches back from the server.
        SettingsActivity again = openSettings().get();
        // Liked notification comes back off after its single click. Call notification was never
        // touched and stays on, and blur stays on from the local store.
        assertFalse(switchOf(again, R.id.include_liked_notification).isChecked());
        assertTrue(switchOf(again, R.id.include_call_notification).isChecked());
        assertTrue(switchOf(again, R.id.include_blur_effect).isChecked());
    }

    @Test
    public void rowsOpenTheirScreensAndTheVersionRowShowsTheVersion() throws Exception {
        SettingsActivity activity = openSettings().get();
        assertEquals("1.0", ((TextView) activity.findViewById(R.id.include_version).findViewById(R.id.tv_value)).getText().toString());
        // Blacklist and rate-us take the click on their inner layout_item, while the other rows
        // take it on the row view itself.
        activity.findViewById(R.id.include_blacklist).findViewById(R.id.layout_item).performClick();
        assertEquals(BlackListActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        activity.findViewById(R.id.include_language).performClick();
        // The language row starts a container activity, and only its FRAGMENT extra is checked.
        Intent container = nextStarted(activity);
        assertEquals(LanguageFragment.class.getCanonicalName(), container.getStringExtra(BaseViewModel.ParameterField.FRAGMENT));
        activity.findViewById(R.id.tv_terms_of_service).performClick();
        assertEquals(WebViewActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        activity.findViewById(R.id.include_feedback).performClick();
        assertEquals(WebViewActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        activity.findViewById(R.id.layout_invitation).performClick();
        assertEquals(InvitationCodeActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        activity.findViewById(R.id.include_rate_us).findViewById(R.id.layout_item).performClick();
        ShadowLooper.idleMainLooper();
        // The rate dialog is taken as the first fragment rather than by tag. Its confirm press is
        // only run, and nothing after it is asserted.
        DialogFragment rate = (DialogFragment) activity.getSupportFragmentManager().getFragments().get(0);
        rate.getDialog().findViewById(R.id.confirm_button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void blockedUsersListAndUnblock() throws Exception {
        // Two blocked uids go straight into the local store before the list opens.
        BlackListManager.getInstance().insertOrReplace(new BlackPO(20001));
        BlackListManager.getInstance().insertOrReplace(new BlackPO(20002));
        BlackListActivity activity = Robolectric.buildActivity(BlackListActivity.class).setup().visible().get();
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.rv_black_list);
        // The adapter fills asynchronously, so the count of two is awaited rather than read at
        // once.
        assertTrue(TestBackend.await(() -> list.getAdapter().getItemCount() == 2));
        ShadowLooper.idleMainLooper();
        // Unblocking the first row must remove it from both the list and the local store.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_unblock).performClick();
        assertTrue(TestBackend.await(() -> list.getAdapter().getItemCount() == 1));
        assertEquals(1, BlackListManager.getInstance().queryAll().size());
    }

    @Test
    public void logOutAndDeleteAccountEndTheSessionAndSignInAgainAsANewAccount() throws Exception {
        // The uid from the setup sign-in is kept to compare after each later sign-in.
        long firstUid = LocalDataSourceImpl.getInstance().getUserInfo().getUid();
        SettingsActivity activity = openSettings().get();
        activity.findViewById(R.id.tv_logout).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment logout = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(LogoutDialog.class.getName());
        // If no fragment is tagged with LogoutDialog's class name, the first fragment in the
        // manager is used instead.
        if (logout == null) {
            logout = (DialogFragment) activity.getSupportFragmentManager().getFragments().get(0);
        }
        logout.getDialog().findViewById(R.id.confirm_button).performClick();
        // Log-out clears the local user and then starts LoginActivity.
        assertTrue(TestBackend.await(() -> LocalDataSourceImpl.getInstance().getUserInfo() == null));
        assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());

        // The login screen signs the same device in again: the same account.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The same device signing in again must get the same uid back.
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(TestBackend.await(() -> LocalDataSourceImpl.getInstance().getUserInfo() != null));
        assertEquals(firstUid, LocalDataSourceImpl.getInstance().getUserInfo().getUid());

        // Deleting the account: the device's next sign-in makes a new one.
        SettingsActivity settings = openSettings().get();
        settings.findViewById(R.id.layout_destroy_user).performClick();
        ShadowLooper.idleMainLooper();
        // The delete dialog is also taken as the first fragment in the manager.
        DialogFragment destroy = (DialogFragment) settings.getSupportFragmentManager().getFragments().get(0);
        destroy.getDialog().findViewById(R.id.confirm_button).performClick();
        assertTrue(TestBackend.await(() -> LocalDataSourceImpl.getInstance().getUserInfo() == null));
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(TestBackend.await(() -> LocalDataSourceImpl.getInstance().getUserInfo() != null));
        // After deletion, the same device gets a uid that differs from the first one.
        assertNotEquals(firstUid, LocalDataSourceImpl.getInstance().getUserInfo().getUid());
    }
}
