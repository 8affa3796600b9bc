package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The ad SDK's face (reward video, interstitial and native banner units). The SDK is not part of
 * this build: a cached reward video becomes ready and plays at once (a stand-in), interstitials go
 * through InterstitialAd to the MAX stand-in, native banners never load.
 */
public class AdManager {

    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    private final Set<String> readyRewardAds = new HashSet<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public synchronized boolean hasReadyRewardAd(String unitId) {
        return readyRewardAds.contains(unitId);
    }

    /** Loads a reward video; onLoaded comes on the main thread once it is ready to show. */
    public void cacheRewardAd(String unitId, AdListener listener) {
        main.post(() -> {
            synchronized (this) {
                readyRewardAds.add(unitId);
            }
            listener.onLoaded();
        });
    }

    /** Shows a loaded reward video (onShow, then onClosed) and uses it up; with none, onFailed. */
    public void showRewardAd(String unitId, AdListener listener, boolean muted) {
        boolean wasReady;
        synchronized (this) {
            wasReady = readyRewardAds.remove(unitId);
        }
        if (wasReady) {
            listener.onShow();
            main.post(listener::onClosed);
        } else {
            listener.onFailed(true);
        }
    }

    public boolean hasNativeBannerAd(String unitId) {
        return false;
    }

    public void cacheNativeBannerAd(String unitId, int slot, AdListener listener) {
        listener.onFailed(true);
    }

    public void showNativeBannerAd(String unitId, int slot, ViewGroup container, AdListener listener) {
        listener.onFailed(true);
    }

    public void removeNativeBannerAdCache(String unitId, int slot) {
    }

    /** Caches a native banner for the slot with no one waiting for it. */
    public void cacheNativeBannerAd(String unitId, int slot) {
        cacheNativeBannerAd(unitId, slot, new AdListener());
    }

    // ---- interstitials ----

    /** Publishes the shown and hidden states of interstitials to their measured sessions, in order. */
    private final TaskQueue sessionStates = new TaskQueue();

    /** Loads an interstitial of the unit and shows it once loaded; a failed load shows nothing. */
    public void showInterstitialAd(Activity activity, String unitId) {
        InterstitialAd ad = new InterstitialAd(activity, unitId);
        TrackedAdSession session = new TrackedAdSession(unitId + "@" + System.identityHashCode(ad));
        AdAsyncTask.StateProvider lastState = new AdAsyncTask.StateProvider() {
            private JSONObject state;

            @Override
            public JSONObject getPreviousState() {
                return state;
            }

            @Override
            public void setPreviousState(JSONObject state) {
                this.state = state;
            }
        };
        ad.loadAd(new AdEventCallback() {
            @Override
            public void onLoaded() {
                AdSessionRegistry.getInstance().addAdSession(session);
                ad.showAd(this);
            }

            @Override
            public void onFailed(boolean isSdkError) {
            }

            @Override
            public void onClick() {
            }

            @Override
            public void onShow() {
                publishState(session, lastState, "shown");
            }

            @Override
            public void onClosed() {
                publishState(session, lastState, "hidden");
            }
        });
    }

    private void publishState(TrackedAdSession session, AdAsyncTask.StateProvider lastState, String state) {
        JSONObject json = new JSONObject();
        try {
            json.put("state", state);
        } catch (JSONException ignored) {
        }
        sessionStates.enqueue(new AdSessionTask(lastState, new HashSet<>(Collections.singleton(session.getAdSessionId())), json, System.currentTimeMillis()));
    }
}
