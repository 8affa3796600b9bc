/*
 * Robolectric tests for the language settings screens, each run against a fresh local backend and
 * a user signed in through MainActivity. Each fragment is hosted in ContainerActivity with the
 * extras the language screen passes. Rows are found by language code and clicked. Each result is
 * checked twice: in the local data source right after save, and on the server by polling
 * fetchUserInfo. The tests cover the save button showing after a pick, the limit dialog on a
 * fourth spoken language, the exit confirmation on back with unsaved picks, and a saved set of
 * three.
 */
package com.talrilor.live.module.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.architecture.base.ContainerActivity;
import com.common.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.common.architecture.http.base.BaseResponse;
import com.talrilor.live.R;
import com.talrilor.live.TestBackend;
import com.talrilor.live.data.DataRepository;
import com.talrilor.live.data.source.http.response.UserInfoEntity;
import com.talrilor.live.data.source.local.LocalDataSourceImpl;
import com.talrilor.live.module.main.MainActivity;
import com.talrilor.live.module.settings.language.LanguageConfirmExitDialog;
import com.talrilor.live.module.settings.language.SpeakLanguageFragment;
import com.talrilor.live.module.settings.language.SpeakLimitCountDialog;
import com.talrilor.live.module.settings.language.TranslateLanguageFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;
import unnamed.HttpCall;
import unnamed.HttpCallback;
import unnamed.LanguageItem;

@RunWith(RobolectricTestRunner.class)
public class LanguageSettingsTest {

    private BackendServer backend;

    @Before
    public void signIn() throws Exception {
        // The backend has to be up before MainActivity is built, because the await below waits on
        // the sign-in that building it sets off. A false result from await fails the setup.
        backend = TestBackend.start();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(TestBackend.await(() -> LocalDataSourceImpl.getInstance().getUserInfo() != null));
    }

    @After
    public void stop() {
        // Shuts down the server started in signIn, so the next test gets its own.
        backend.stop();
    }

    /** The container as the language screen opens it. */
    private static ActivityController<ContainerActivity> open(Class<? extends Fragment> fragment) {
        // ContainerActivity reads the fragment's class name from the FRAGMENT extra. visible()
        // attaches the window so rows and buttons take clicks.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra(BaseViewModel.ParameterField.FRAGMENT, fragment.getCanonicalName())
                .putExtra(BaseViewModel.ParameterField.PAGE_NODE, "settings");
        return Robolectric.buildActivity(ContainerActivity.class, intent).setup().visible();
    }

    @SuppressWarnings("unchecked")
    private static void tap(RecyclerView list, String code) {
        List<LanguageItem> items = ((BaseQuickAdapter<LanguageItem, ?>) list.getAdapter()).getData();
        // Keeps the last row whose code matches. With no match, position stays -1, no view holder
        // is found and the click throws.
        int position = -1;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).code.equals(code)) {
                position = i;
            }
        }
        // Scrolling and then idling the main looper lets the list lay out and bind the row. Until
        // then, findViewHolderForAdapterPosition has no holder for an off-screen row.
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The server's copy of the user once it satisfies the check (the update is sent without waiting). */
    private static UserInfoEntity serverUser(java.util.function.Predicate<UserInfoEntity> check) throws InterruptedException {
        // Up to 20 fetches. Each one waits on TestBackend.await for an answer, and a user that
        // fails the check leads to another fetch.
        for (int i = 0; i < 20; i++) {
            // A new holder each round, so an answer from an earlier round cannot satisfy this
            // round's wait.
            AtomicReference<UserInfoEntity> user = new AtomicReference<>();
            // Only onSuccess is overridden. If the call fails, user stays null and the await
            // assertion fails.
            DataRepository.getInstance().fetchUserInfo().enqueue(new HttpCallback<BaseResponse<UserInfoEntity>>() {
                @Override
                public void onSuccess(HttpCall<BaseResponse<UserInfoEntity>> call, BaseResponse<UserInfoEntity> response) {
                    user.set(response.getData());
                }
            });
            assertTrue(TestBackend.await(() -> user.get() != null));
            if (check.test(user.get())) {
                return user.get();
            }
        }
        throw new AssertionError("the server never showed the change");
    }

    @Test
    public void translationLanguagePickIsSavedOnTheDeviceAndTheServer() throws Exception {
        ContainerActivity activity = open(TranslateLanguageFragment.class).get();
        RecyclerView list = activity.findViewById(R.id.rv_languages);
        View save = activity.findViewById(R.id.btn_save);
        // Save is hidden before any row is tapped and shown after the first tap.
        assertEquals(View.GONE, save.getVisibility());

        tap(list, "de");
        assertEquals(View.VISIBLE, save.getVisibility());
        save.performClick();

        // The local copy is already updated when save returns, while the server copy is read
        // through serverUser's polling.
        assertTrue(activity.isFinishing());
        assertEquals("de", LocalDataSourceImpl.getInstance().getUserInfo().getTranslateLanguage().getCode());
        assertEquals("de", serverUser(u -> u.getTranslateLanguage() != null).getTranslateLanguage().getCode());
    }

    @Test
    public void speakLanguagesStopAtThreeAndUnsavedBackAsksFirst() throws Exception {
        ActivityController<ContainerActivity> controller = open(SpeakLanguageFragment.class);
        ContainerActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.rv_languages);
        // Three picks fill the limit, so the fourth tap opens the limit dialog. Idling runs the
        // pending fragment transaction so the dialog can be found by its tag.
        tap(list, "de");
        tap(list, "fr");
        tap(list, "ja");
        tap(list, "ko");
        ShadowLooper.idleMainLooper();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("SpeakLimitCountDialog"));
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("SpeakLimitCountDialog")).dismissAllowingStateLoss();

        // Back with unsaved picks asks first; leaving saves nothing.
        activity.onBackPressed();
        // Idling commits the confirm dialog's transaction so findFragmentByTag can see it.
        ShadowLooper.idleMainLooper();
        DialogFragment confirm = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("LanguageConfirmExitDialog");
        assertTrue(confirm instanceof LanguageConfirmExitDialog);
        confirm.getDialog().findViewById(R.id.confirm_button).performClick();
        assertTrue(activity.isFinishing());
        // The value is null rather than empty, which shows the discarded picks were never written
        // for this user.
        assertEquals(null, LocalDataSourceImpl.getInstance().getUserInfo().getAdeptLanguages());

        // Saving keeps the three picks.
        activity = open(SpeakLanguageFragment.class).get();
        // A new container starts over from the stored state, so three taps make exactly three
        // picks.
        list = activity.findViewById(R.id.rv_languages);
        tap(list, "de");
        tap(list, "fr");
        tap(list, "ja");
        activity.findViewById(R.id.btn_save).performClick();
        assertEquals(3, LocalDataSourceImpl.getInstance().getUserInfo().getAdeptLanguages().size());
        assertTrue(activity.isFinishing());
        assertEquals(3, serverUser(u -> u.getAdeptLanguages() != null).getAdeptLanguages().size());
    }
}
