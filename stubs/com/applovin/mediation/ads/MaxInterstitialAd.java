// Stand-in for the AppLovin MAX SDK: one interstitial unit. Loads succeed (failLoads > 0 fails that many
// loads first); every callback comes on the main looper; after destroy() none comes.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

/**
 * Nothing is fetched here: a load posts its result to the main looper, and a show posts displayed,
 * revenue and hidden in turn without drawing anything.
 */
public class MaxInterstitialAd {

    /** Loads still to fail, across units (a test switch). */
    public static int failLoads;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String adUnitId;
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private boolean ready;
    private boolean destroyed;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    private void post(Runnable r) {
        MAIN.post(() -> {
            if (!destroyed) {
                r.run();
            }
        });
    }

    public void loadAd() {
        if (failLoads > 0) {
            failLoads--;
            post(() -> listener.onAdLoadFailed(adUnitId, new MaxError("no fill")));
            return;
        }
        post(() -> {
            ready = true;
            listener.onAdLoaded(ad);
        });
    }

    public boolean isReady() {
        return ready && !destroyed;
    }

    public void showAd() {
        if (!isReady()) {
            post(() -> listener.onAdDisplayFailed(ad, new MaxError("not ready")));
            return;
        }
        ready = false;
        post(() -> {
            listener.onAdDisplayed(ad);
            if (revenueListener != null) {
                revenueListener.onAdRevenuePaid(ad);
            }
        });
        post(() -> listener.onAdHidden(ad));
    }

    public void destroy() {
        destroyed = true;
    }

    private final MaxAd ad = new MaxAd() {
        @Override
        public String getAdUnitId() {
            return adUnitId;
        }

        @Override
        public Object getFormat() {
            return "INTER";
        }

        @Override
        public double getRevenue() {
            // Fixed revenue, unlike the SDK, which reports each impression's estimated revenue.
            return 0.01;
        }

        @Override
        public String getNetworkName() {
            return "stand-in";
        }

        @Override
        public String getPlacement() {
            return null;
        }
    };
}
