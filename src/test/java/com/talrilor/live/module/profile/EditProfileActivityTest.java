/*
 * Robolectric tests for the profile editor page run against the local test backend with a
 * signed-in user. Each test builds a visible EditProfileActivity and waits for it to show the
 * stored name; the assertions then track the stored UserInfoEntity and the bound views. Editing
 * goes through dialogs that are found by their class-name tags. Pictures come from
 * PhotoPickerActivity, which serves a file named by a system property that pickerServes sets and
 * tearDown clears. The pick helper forwards the picker's result back into the page.
 */
package com.talrilor.live.module.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.im.IMClient;
import com.android.im.model.newmsg.IMMessage;
import com.talrilor.live.R;
import com.talrilor.live.TestBackend;
import com.talrilor.live.data.source.http.response.UserInfoEntity;
import com.talrilor.live.data.source.local.LocalDataSourceImpl;
import com.talrilor.live.databinding.ActivityEditProfileBinding;
import com.talrilor.live.module.common.dialog.AvatarTipsDialog;
import com.talrilor.live.module.common.dialog.EditBioDialog;
import com.talrilor.live.module.common.dialog.EditNameDialog;
import com.talrilor.live.module.common.dialog.ProgressDialog;
import com.talrilor.live.module.message.OfficialMessageActivity;
import com.talrilor.live.module.profile.edit.AvatarAdapter;
import com.talrilor.live.module.profile.edit.AvatarDataModel;
import com.talrilor.live.module.profile.edit.EditProfileActivity;
import com.talrilor.live.module.profile.edit.interest.InterestEditActivity;
import com.talrilor.live.ui.widget.flowlayout.TagFlowLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

import backend.BackendServer;
import unnamed.PhotoPickerActivity;

@RunWith(RobolectricTestRunner.class)
public class EditProfileActivityTest {

    private BackendServer backend;
    private EditProfileActivity activity;
    private ActivityEditProfileBinding b;

    @Before
    public void start() throws Exception {
        // Logging the IM client out first keeps official messages from an earlier test out of
        // lastOfficialText.
        IMClient.get().logout();
        backend = TestBackend.start();
        ProfileTestSupport.signIn();
        activity = Robolectric.buildActivity(EditProfileActivity.class, ProfileTestSupport.intent(EditProfileActivity.class)).setup().visible().get();
        b = ProfileTestSupport.binding(activity);
        // Waiting for the shown name ensures the page has bound the signed-in user before any test
        // reads its views.
        assertTrue(TestBackend.await(() -> user().getName().equals(b.layoutInfo.tvName.getText().toString())));
    }

    @After
    public void stop() {
        backend.stop();
        // Clearing the property keeps a later test from being served this test's image.
        System.clearProperty(PhotoPickerActivity.FILE_PROPERTY);
    }

    private static UserInfoEntity user() {
        return LocalDataSourceImpl.getInstance().getUserInfo();
    }

    /**
     * Waits for a dialog tagged with its class name, then casts it; the test fails if none appears
     * within TestBackend.await.
     */
    private <T extends DialogFragment> T dialog(Class<T> type) throws InterruptedException {
        assertTrue(TestBackend.await(() -> activity.getSupportFragmentManager().findFragmentByTag(type.getName()) != null));
        return type.cast(activity.getSupportFragmentManager().findFragmentByTag(type.getName()));
    }

    private static String lastOfficialText() {
        List<IMMessage> messages = IMClient.get().messages(IMClient.OFFICIAL_UID, 0, 1);
        // Returns the content of the first message from messages(OFFICIAL_UID, 0, 1), or null when
        // the list is empty.
        return messages.isEmpty() ? null : messages.get(0).content;
    }

    @Test
    public void nameAndBioAreSavedWithSensitiveWordsMasked() throws Exception {
        assertEquals("Tell others about yourself", b.layoutInfo.tvBio.getText().toString());
        b.layoutInfo.layoutName.performClick();
        EditNameDialog name = dialog(EditNameDialog.class);
        ((EditText) name.requireView().findViewById(R.id.edit_name_input)).setText("Big Spam Fan");
        name.requireView().findViewById(R.id.edit_name_confirm).performClick();
        // The saved name comes back lower-cased with the sensitive word replaced: "Big Spam Fan"
        // becomes "big *** fan".
        assertTrue(TestBackend.await(() -> "big *** fan".equals(user().getName())));
        assertTrue(TestBackend.await(() -> "big *** fan".equals(b.layoutInfo.tvName.getText().toString())));
        // The counter shows the length of the masked name, which is 11 characters, against the
        // limit of 30.
        assertEquals("11/30", b.layoutInfo.tvNameCount.getText().toString());
        // Masking also sends an official notice whose text must equal the notice_name_masked
        // string.
        assertTrue(TestBackend.await(() -> activity.getString(R.string.notice_name_masked).equals(lastOfficialText())));
        // A tap on the notice in the official list opens this editor.
        Intent notices = new Intent(activity, OfficialMessageActivity.class).putExtra("bundle_data", IMClient.OFFICIAL_UID);
        RecyclerView list = Robolectric.buildActivity(OfficialMessageActivity.class, notices).setup().visible().get().findViewById(R.id.fom_d);
        assertTrue(TestBackend.await(() -> list.getChildCount() == 1));
        list.getChildAt(0).performClick();
        assertEquals(EditProfileActivity.class.getName(), shadowOf(activity.getApplication()).getNextStartedActivity().getComponent().getClassName());

        b.layoutInfo.layoutBio.performClick();
        EditBioDialog bio = dialog(EditBioDialog.class);
        ((EditText) bio.requireView().findViewById(R.id.edit_bio_input)).setText("Coffee and hiking");
        bio.requireView().findViewById(R.id.edit_bio_confirm).performClick();
        assertTrue(TestBackend.await(() -> "Coffee and hiking".equals(user().getIntroduce())));
        assertTrue(TestBackend.await(() -> "Coffee and hiking".equals(b.layoutInfo.tvBio.getText().toString())));
        // The progress dialog goes once the server has answered.
        assertTrue(TestBackend.await(() -> activity.getSupportFragmentManager().findFragmentByTag("ProgressDialog") == null));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void avatarAndPhotoComeFromThePickerAndUpload() throws Exception {
        // The picker serves a 2400×2400 PNG for the avatar.
        pickerServes("avatar", 2400);
        RecyclerView grid = b.layoutAvatar.rvAvatar;

        grid.getChildAt(0).performClick();
        dialog(AvatarTipsDialog.class).requireView().findViewById(R.id.avatar_tips_upload).performClick();
        pick();
        // The picture goes up sampled down to a JPEG, which the server keeps at its URL.
        assertTrue(TestBackend.await(() -> user().getAvatar() != null && user().getAvatar().endsWith(".jpg")));
        try (InputStream sent = new URL(user().getAvatar()).openStream()) {
            // Stored at 1200 px wide, the 2400 px original was halved before upload.
            assertEquals(1200, BitmapFactory.decodeStream(sent).getWidth());
        }

        // The tips show once only: the next pick goes straight to the picker.
        grid.getChildAt(1).performClick();
        pick();
        assertTrue(TestBackend.await(() -> user().getPhotos().size() == 1));
        // The first extra photo is stored with order 1.
        assertEquals(1, user().getPhotos().get(0).getOrder());

        // The delete control appears only after the upload is saved, so the test waits before
        // tapping it.
        assertTrue(TestBackend.await(() -> grid.getChildAt(1).findViewById(R.id.avatar_delete).isShown()));
        grid.getChildAt(1).findViewById(R.id.avatar_delete).performClick();
        assertTrue(TestBackend.await(() -> user().getPhotos().isEmpty()));
    }

    @Test
    public void aFailedSaveTakesTheProgressDialogAway() throws Exception {
        boolean[] gone = {false};
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDestroyed(@NonNull FragmentManager manager, @NonNull Fragment fragment) {
                // Set by a destroy callback rather than polled, so a progress dialog that is both
                // added and removed between checks is still seen.
                gone[0] |= fragment instanceof ProgressDialog;
            }
        }, false);
        // With the backend stopped the bio save fails, and the progress dialog must still be
        // destroyed.
        backend.stop();
        b.layoutInfo.layoutBio.performClick();
        EditBioDialog bio = dialog(EditBioDialog.class);
        ((EditText) bio.requireView().findViewById(R.id.edit_bio_input)).setText("Coffee and hiking");
        bio.requireView().findViewById(R.id.edit_bio_confirm).performClick();
        assertTrue(TestBackend.await(() -> gone[0]));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPhotoWithNoAvatarLeavesTheAvatarSlotFirst() throws Exception {
        pickerServes("photo", 100);
        // Slot 1 is tapped while slot 0 has no avatar, so the tips dialog appears first.
        b.layoutAvatar.rvAvatar.getChildAt(1).performClick();
        dialog(AvatarTipsDialog.class).requireView().findViewById(R.id.avatar_tips_upload).performClick();
        pick();
        List<AvatarDataModel> grid = ((AvatarAdapter) b.layoutAvatar.rvAvatar.getAdapter()).getListItem();
        // Neither slot may still be uploading: slot 0 stays empty and the photo lands in slot 1.
        assertTrue(TestBackend.await(() -> user().getPhotos().size() == 1 && !grid.get(1).isUpload() && !grid.get(0).isUpload()));
        assertTrue(TextUtils.isEmpty(grid.get(0).getUrl()));
        assertFalse(TextUtils.isEmpty(grid.get(1).getUrl()));

        // The page opened again builds the same grid from the saved user.
        EditProfileActivity again = Robolectric.buildActivity(EditProfileActivity.class, ProfileTestSupport.intent(EditProfileActivity.class)).setup().get();
        ActivityEditProfileBinding shown = ProfileTestSupport.binding(again);
        List<AvatarDataModel> slots = ((AvatarAdapter) shown.layoutAvatar.rvAvatar.getAdapter()).getListItem();
        assertTrue(TextUtils.isEmpty(slots.get(0).getUrl()));
        assertEquals(user().getPhotos().get(0).getUrl(), slots.get(1).getUrl());
    }

    /** Lets the picker serve a new square PNG of the given size, with its permissions granted. */
    private static void pickerServes(String name, int size) throws IOException {
        // Both permissions are granted up front so that the picker never asks for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // The image is a blank bitmap of size × size pixels, written as a PNG at quality 100 to a
        // temp file.
        File image = File.createTempFile(name, ".png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty(PhotoPickerActivity.FILE_PROPERTY, image.getPath());
    }

    /** Runs the picker the page started and hands its result back to the page. */
    private void pick() throws InterruptedException {
        ShadowActivity page = shadowOf(activity);
        // The page may start the picker after an async step, so the test waits for a pending
        // start.
        assertTrue(TestBackend.await(() -> page.peekNextStartedActivityForResult() != null));
        ShadowActivity.IntentForResult request = page.getNextStartedActivityForResult();
        // The page must ask for the picker's result with request code 24.
        assertEquals(24, request.requestCode);
        // The picker is built with the page's own intent, so it sees the same extras.
        Activity picker = Robolectric.buildActivity(PhotoPickerActivity.class, request.intent).setup().get();
        // The picker's result code and intent are handed back to the page as if the picker had
        // finished.
        page.receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void birthdayShowsWithItsSignAndOpensNothing() {
        // The fixture birthday 1998-07-30 gives the sign Leo.
        assertEquals("1998-07-30", b.layoutInfo.tvBirthday.getText().toString());
        assertEquals("Leo", b.layoutInfo.tvConstellation.getText().toString());
        b.layoutInfo.layoutBirthday.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The tap must neither start an activity nor add any fragment.
        assertEquals(0, activity.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void interestsAreChosenInTheEditorAndShownBack() throws Exception {
        TagFlowLayout flow = b.layoutInfo.flowInterest;
        // With no interests saved, the flow holds only the "+ Add" tag.
        assertEquals(1, flow.getChildCount());
        assertEquals("+ Add", ((TextView) flow.getChildAt(0)).getText().toString());
        flow.getChildAt(0).performClick();
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(InterestEditActivity.class.getName(), request.getComponent().getClassName());
        // The editor receives an empty TagList because no interest is selected yet.
        assertEquals(0, request.getParcelableArrayListExtra("TagList").size());

        InterestEditActivity editor = Robolectric.buildActivity(InterestEditActivity.class, request).setup().get();
        TagFlowLayout all = editor.findViewById(R.id.interest_flow);
        all.getChildAt(0).performClick();
        all.getChildAt(2).performClick();
        editor.findViewById(R.id.interest_save).performClick();
        // Saving finishes the editor; the user then holds two interests.
        assertTrue(TestBackend.await(editor::isFinishing));
        assertEquals(2, user().getInterests().size());
        // The flow shows 3 children: the two chosen tags followed by the add tag.
        assertTrue(TestBackend.await(() -> flow.getChildCount() == 3));
        assertEquals("Music", ((TextView) flow.getChildAt(0)).getText().toString());
        assertEquals("Movies", ((TextView) flow.getChildAt(1)).getText().toString());
    }
}
