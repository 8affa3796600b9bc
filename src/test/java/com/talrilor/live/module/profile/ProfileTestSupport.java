/*
 * Helpers for Robolectric profile tests: signIn builds MainActivity and waits until the local data
 * source holds a user, intent makes an explicit intent on the test application, binding recovers
 * the data-binding object of an activity's layout, and tap clicks a view.
 */
package com.talrilor.live.module.profile;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talrilor.live.TestBackend;
import com.talrilor.live.data.source.local.LocalDataSourceImpl;
import com.talrilor.live.module.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** Signs in through the app's start, then opens a profile page by the intent the app sends. */
final class ProfileTestSupport {

    private ProfileTestSupport() {
    }

    static void signIn() throws InterruptedException {
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(TestBackend.await(() -> LocalDataSourceImpl.getInstance().getUserInfo() != null));
    }

    static Intent intent(Class<?> activity) {
        return new Intent(RuntimeEnvironment.getApplication(), activity);
    }

    static <T extends ViewDataBinding> T binding(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The first child of android.R.id.content is the layout the activity set, so the result is
        // null if that layout was not inflated through data binding.
        return DataBindingUtil.getBinding(content.getChildAt(0));
    }

    /** A tap past the app's click debounce. */
    static void tap(View view) {
        // Moving the shadow clock a whole minute puts every tap beyond the debounce window, and
        // performClick returns false when no listener is attached, which fails the assertion.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        assertTrue(view.performClick());
    }
}
