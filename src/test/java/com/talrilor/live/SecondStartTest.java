package com.talrilor.live;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.talrilor.live.data.source.local.LocalDataSourceImpl;
import com.talrilor.live.module.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * The base of tests that start from the app's second start: a fresh install signs in (and takes
 * the server's config) first. The activities a test starts end with it.
 */
public abstract class SecondStartTest {

    protected BackendServer backend;
    protected Application app;
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void signIn() throws Exception {
        backend = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        started.add(Robolectric.buildActivity(MainActivity.class).setup());
        assertTrue(TestBackend.await(() -> LocalDataSourceImpl.getInstance().getUserInfo() != null));
    }

    @After
    public void stop() {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        backend.stop();
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup().visible();
        started.add(controller);
        return controller.get();
    }

    /** Lays the screen out tall enough for every row of its list. */
    protected static View laidOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        return root;
    }
}
