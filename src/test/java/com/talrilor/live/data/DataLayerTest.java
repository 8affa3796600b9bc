/*
 * Exercises the data layer against a test backend that is started before each test and stopped
 * after it. Launching the main activity signs the device in and stores a guest user, and a
 * repository call then reads that same user back with the stored token. Calls bound to a
 * lifecycle-owning view model are delivered on the main looper, or dropped once the owner is
 * destroyed, and a stopped server surfaces through onError. Inserting a Room row twice under one
 * message id leaves the later value stored. Background work is awaited by polling with
 * TestBackend.await.
 */
package com.talrilor.live.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.common.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.common.architecture.http.base.BaseResponse;
import com.common.architecture.http.exception.HttpError;
import com.talrilor.live.TestBackend;
import com.talrilor.live.data.db.dao.IMDiamondPushDao;
import com.talrilor.live.data.db.database.AppRoomDatabase;
import com.talrilor.live.data.db.entity.IMDiamondPush;
import com.talrilor.live.data.source.http.response.UserInfoEntity;
import com.talrilor.live.data.source.local.LocalDataSourceImpl;
import com.talrilor.live.module.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;
import unnamed.HttpCall;
import unnamed.HttpCallback;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    /**
     * Replaced before every test and stopped after it; the HTTP test also stops it partway so a
     * request has no server to reach.
     */
    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = TestBackend.start();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void freshStartSignsTheDeviceInAndStoresTheUser() throws Exception {
        // Precondition: no user is stored yet, so the user checked below can only come from the
        // activity launch and not from leftover state.
        assertNull(LocalDataSourceImpl.getInstance().getUserInfo());
        Robolectric.buildActivity(MainActivity.class).setup();
        // Sign-in finishes off the main thread, so the test polls until local storage holds a
        // user; a timeout makes await return false and fails the assertion.
        assertTrue(TestBackend.await(() -> LocalDataSourceImpl.getInstance().getUserInfo() != null));
        UserInfoEntity user = LocalDataSourceImpl.getInstance().getUserInfo();
        // The backend creates the guest account; these checks only bound its uid from below and
        // its name prefix.
        assertTrue(user.getUid() >= 100001);
        assertTrue(user.getName().startsWith("Guest"));

        // The stored token opens the session: the server answers the same user.
        AtomicReference<UserInfoEntity> fetched = new AtomicReference<>();
        // Only onSuccess is overridden, so an error leaves fetched null and the await below fails.
        DataRepository.getInstance().fetchUserInfo().enqueue(new HttpCallback<BaseResponse<UserInfoEntity>>() {
            @Override
            public void onSuccess(HttpCall<BaseResponse<UserInfoEntity>> call, BaseResponse<UserInfoEntity> response) {
                fetched.set(response.getData());
            }
        });
        assertTrue(TestBackend.await(() -> fetched.get() != null));
        // Matching uids show that the token saved at sign-in authenticated this request as the
        // stored user.
        assertEquals(user.getUid(), fetched.get().getUid());
    }

    /** A view model whose host lifecycle the test drives. */
    static final class Host implements LifecycleOwner {
        /**
         * createUnsafe skips the main-thread checks a normal LifecycleRegistry makes, so the test
         * can drive states from its own thread.
         */
        final LifecycleRegistry lifecycle = LifecycleRegistry.createUnsafe(this);
        final BaseViewModel<DataRepository> viewModel = new BaseViewModel<>(RuntimeEnvironment.getApplication(), DataRepository.getInstance());

        Host() {
            // The observer is registered before the move to RESUMED, so the view model receives
            // create, start and resume in order; the later ON_DESTROY is what cancels calls bound
            // to it.
            lifecycle.addObserver(viewModel);
            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        }

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return lifecycle;
        }
    }

    @Test
    public void httpCallAnswersOnTheMainThreadDropsAfterItsOwnerAndReportsFailures() throws Exception {
        Host host = new Host();
        AtomicReference<String> outcome = new AtomicReference<>();
        AtomicReference<Thread> thread = new AtomicReference<>();
        HttpCallback<BaseResponse<UserInfoEntity>> callback = new HttpCallback<BaseResponse<UserInfoEntity>>() {
            @Override
            public void onSuccess(HttpCall<BaseResponse<UserInfoEntity>> call, BaseResponse<UserInfoEntity> response) {
                // Recorded so the test can compare the delivering thread with the main looper's
                // thread.
                thread.set(Thread.currentThread());
                outcome.set("code " + response.getCode());
            }

            @Override
            public void onError(HttpCall<BaseResponse<UserInfoEntity>> call, HttpError error) {
                // The base class's error handling still runs before the message is recorded.
                super.onError(call, error);
                outcome.set("error " + error.getMsg());
            }
        };

        // Not signed in: the server answers with its own code, through onSuccess, on the main thread.
        DataRepository.getInstance().fetchUserInfo().bindUntilDestroy(host.viewModel).enqueue(callback);
        assertTrue(TestBackend.await(() -> outcome.get() != null));
        assertEquals("code 401", outcome.get());
        // assertSame on the thread object proves the callback was posted to the main looper and
        // not run on the network thread.
        assertSame(Looper.getMainLooper().getThread(), thread.get());

        // The owner is destroyed before the answer arrives: nothing is delivered.
        outcome.set(null);
        HttpCall<BaseResponse<UserInfoEntity>> call = DataRepository.getInstance().fetchUserInfo().bindUntilDestroy(host.viewModel);
        call.enqueue(callback);
        // Destroying straight after enqueue, before any response can be handled, is what this case
        // depends on.
        host.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        // The sleep gives a late response time to arrive, and idling the main looper runs anything
        // it posted; outcome staying null shows nothing was delivered.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertNull(outcome.get());
        assertTrue(call.isCanceled());

        // No server: onError.
        backend.stop();
        // Left unbound because the host is already destroyed; with the server stopped the request
        // fails and onError records an outcome starting with "error ".
        DataRepository.getInstance().fetchUserInfo().enqueue(callback);
        assertTrue(TestBackend.await(() -> outcome.get() != null));
        // The outcome doubles as the failure message, so a wrong result shows in the report.
        assertTrue(outcome.get(), outcome.get().startsWith("error "));
    }

    @Test
    public void roomKeepsOneClaimRowPerMessage() throws Exception {
        IMDiamondPushDao dao = AppRoomDatabase.getDatabase().imDiamondPushDao();
        // Room work runs on the database's write executor; get() blocks until the task ends and
        // rethrows a failed assertion inside it as ExecutionException, which fails the test.
        AppRoomDatabase.databaseWriteExecutor.submit(() -> {
            IMDiamondPush push = new IMDiamondPush();
            push.setMsgId("m1");
            dao.insert(push);
            // The same object is inserted again with receive set to 1; reading 1 back for that id
            // shows the stored row took the second insert's value instead of keeping the first.
            push.setReceive(1);
            dao.insert(push);
            assertEquals(1, dao.getIMDiamond("m1").getReceive());
            // An id that was never inserted gives null.
            assertNull(dao.getIMDiamond("m2"));
        }).get();
    }
}
