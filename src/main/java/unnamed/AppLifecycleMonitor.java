package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/** Knows the activity on top and whether the app is in the foreground (registered by the application). */
public final class AppLifecycleMonitor implements Application.ActivityLifecycleCallbacks {

    private static AppLifecycleMonitor instance = new AppLifecycleMonitor();

    private final List<Activity> activities = new ArrayList<>();
    private int started;

    public static AppLifecycleMonitor getInstance() {
        return instance;
    }

    /** Starts watching the application's activities (called once by the application). */
    public static void install(Application app) {
        instance = new AppLifecycleMonitor();
        app.registerActivityLifecycleCallbacks(instance);
    }

    /** The latest created activity still alive, or null. */
    public Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public boolean isAppForeground() {
        return started > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // the resumed one is the top
        if (activities.remove(activity)) {
            activities.add(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        started = Math.max(0, started - 1);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }
}
