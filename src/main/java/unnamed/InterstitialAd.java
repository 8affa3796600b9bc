/*
 * Wraps one AppLovin MAX interstitial for a single ad unit and moves it through the load states
 * inherited from AdBase. loadAd and cacheAd both pass to realLoad; the SDK then reports back
 * through adListener, whose callbacks update loadState, forward to the caller's AdEventCallback
 * and send analytics events. hasAd gates reuse of a loaded ad, and showAd asks the SDK to display
 * it. After the ad is hidden or fails, the SDK object is destroyed and set to null, so each show
 * needs a new load; revenue is reported separately to the registered ImpressionListener.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.common.ads.constant.AdUnitFormat;
import com.common.ads.core.AdType;
import com.common.ads.core.LoadState;

import java.util.HashMap;
import java.util.Map;

import ads.ImpressionListener;

public class InterstitialAd extends AdBase implements MaxAdRevenueListener {

    /**
     * Holds the current SDK ad object; it is null before a load, after destroyAd, and after the ad
     * is hidden or fails.
     */
    public MaxInterstitialAd adInterstitial;

    /**
     * Serves as the context for the SDK loader and preference counters; it is set to null on
     * destroy, on display failure and when load retries run out, after which loadAd and cacheAd do
     * nothing.
     */
    public Activity activity;

    public InterstitialAd(Activity activity, String adUnitId) {
        super(adUnitId);
        this.adType = AdType.COMMON_INTER;
        this.loadState = LoadState.IDLE;
        this.activity = activity;
    }

    /**
     * Skips the request while a load is already in progress, which stops overlapping loads from
     * repeated calls. loadState becomes LOADING only when the factory returns a loader, so a null
     * loader leaves the state unchanged and no callback ever fires.
     */
    private void realLoad() {
        LoadState current = this.loadState;
        LoadState loading = LoadState.LOADING;
        if (current != loading) {
            this.adInterstitial = AdLoaderFactory.getInstance().getAdLoader(this.adUnitId, this.activity);
            if (this.adInterstitial != null) {
                this.adInterstitial.setListener(this.adListener);
                this.adInterstitial.setRevenueListener(this);
                this.adInterstitial.loadAd();
                this.loadState = loading;
            }
        }
    }

    /**
     * Behaves the same as loadAd apart from the log text; an already loaded ad is reported
     * straight away through onLoaded and no new request is made.
     */
    @Override
    public void cacheAd(AdEventCallback callback) {
        if (!TextUtils.isEmpty(this.adUnitId) && this.activity != null) {
            this.callback = callback;
            if (hasAd()) {
                if (this.callback != null) {
                    this.callback.onLoaded();
                }
                return;
            }
            Logger2.i("\u9884\u52a0\u8f7d\u666e\u901a\u63d2\u5c4f\u5e7f\u544a\uff1a" + this.adUnitId);
            realLoad();
            AnalyticsHub.getInstance().getAdEventListener().sendRequestEvent(this.adUnitId, AdUnitFormat.Interstitial);
            // Resets the retry budget for each request from a caller, so earlier failures do not
            // count against this one.
            this.retryCount = 0;
        }
    }

    @Override
    public void destroyAd() {
        Logger2.i("\u9500\u6bc1\u666e\u901a\u63d2\u5c4f\u5e7f\u544a\uff1a" + this.adUnitId);
        if (this.adInterstitial != null) {
            this.adInterstitial.destroy();
            this.adInterstitial = null;
        }
        this.callback = null;
        this.activity = null;
        this.impressionListener = null;
    }

    @Override
    public boolean hasAd() {
        // Requires the SDK object to exist, to report ready, and to have reached SUCCESS through
        // onAdLoaded; any one of these alone is not enough.
        return this.adInterstitial != null && this.adInterstitial.isReady() && this.loadState == LoadState.SUCCESS;
    }

    @Override
    public void loadAd(AdEventCallback callback) {
        if (!TextUtils.isEmpty(this.adUnitId) && this.activity != null) {
            this.callback = callback;
            if (hasAd()) {
                if (this.callback != null) {
                    this.callback.onLoaded();
                }
                return;
            }
            Logger2.i("\u76f4\u63a5\u52a0\u8f7d\u666e\u901a\u63d2\u5c4f\u5e7f\u544a\uff1a" + this.adUnitId);
            realLoad();
            AnalyticsHub.getInstance().getAdEventListener().sendRequestEvent(this.adUnitId, AdUnitFormat.Interstitial);
            this.retryCount = 0;
        }
    }

    /**
     * Builds one map per paid impression; the same revenue value is stored under three keys for
     * different consumers. Any exception, including from the country lookup, is swallowed so that
     * revenue reporting cannot break ad flow.
     */
    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        try {
            if (this.impressionListener != null && ad != null) {
                Map<String, Object> map = new HashMap<>();
                map.put("adunit_id", ad.getAdUnitId());
                map.put("adunit_format", ad.getFormat());
                map.put("publisher_revenue", ad.getRevenue());
                map.put("af_revenue", ad.getRevenue());
                map.put("Ad_Impression_Revenue", ad.getRevenue());
                map.put("network_name", ad.getNetworkName());
                map.put("country", AppLovinSdk.getInstance(this.activity).getConfiguration().getCountryCode());
                map.put("network_placement_id", ad.getPlacement());
                this.impressionListener.onImpression(map);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void registerImpressionListener(ImpressionListener listener) {
        this.impressionListener = listener;
    }

    /**
     * Replaces the callback without starting a load, so it takes effect for whichever SDK event
     * arrives next.
     */
    public void setAdListener(AdEventCallback callback) {
        Logger2.i("\u6fc0\u52b1\u89c6\u9891\u5e7f\u544asetAdListener");
        this.callback = callback;
    }

    /**
     * Does not check hasAd; if no ad object exists, nothing is shown and the callback is not
     * notified.
     */
    @Override
    public void showAd(AdEventCallback callback) {
        Logger2.i("\u663e\u793a\u666e\u901a\u63d2\u5c4f\u5e7f\u544a\uff1a" + this.adUnitId);
        this.callback = callback;
        if (this.adInterstitial != null) {
            this.adInterstitial.showAd();
        }
    }

    /**
     * Is an instance field initialized at construction, so it already exists when realLoad
     * attaches it to each new SDK object.
     */
    public final MaxAdListener adListener = new MaxAdListener() {
        @Override
        public void onAdClicked(MaxAd ad) {
            if (InterstitialAd.this.callback != null) {
                InterstitialAd.this.callback.onClick();
            }
            AnalyticsHub.getInstance().getAdEventListener().sendClickEvent(InterstitialAd.this.adUnitId, AdUnitFormat.Interstitial);
        }

        @Override
        public void onAdDisplayFailed(MaxAd ad, MaxError error) {
            Logger2.i("\u666e\u901a\u63d2\u5c4f\u5c55\u793a\u8bf7\u6c42\u5931\u8d25\uff1a" + InterstitialAd.this.adUnitId + " errorCode = " + error);
            // A display failure ends the ad in the same way as destroyAd but leaves loadState as
            // FAIL, which lets the next loadAd pass the guard in realLoad.
            InterstitialAd.this.loadState = LoadState.FAIL;
            if (InterstitialAd.this.callback != null) {
                InterstitialAd.this.callback.onFailed(false);
            }
            if (InterstitialAd.this.adInterstitial != null) {
                Logger2.i("\u9500\u6bc1\u6fc0\u52b1\u63d2\u5c4f\u5e7f\u544a\uff1a" + InterstitialAd.this.adUnitId);
                InterstitialAd.this.adInterstitial.destroy();
                InterstitialAd.this.adInterstitial = null;
            }
            InterstitialAd.this.callback = null;
            InterstitialAd.this.activity = null;
            InterstitialAd.this.impressionListener = null;
        }

        @Override
        public void onAdDisplayed(MaxAd ad) {
            Logger2.i("\u666e\u901a\u63d2\u5c4f\u5e7f\u544a\u5f00\u59cb\u663e\u793a\uff1a" + InterstitialAd.this.adUnitId);
            if (InterstitialAd.this.callback != null) {
                InterstitialAd.this.callback.onShow();
            }
            // Increments a persisted show counter and records the show time, both stored through
            // the activity as context.
            AdShowPrefs.setAdCurrentShownCount(InterstitialAd.this.activity, AdShowPrefs.getAdCurrentShownCount(InterstitialAd.this.activity) + 1);
            AdShowPrefs.setAdLastShowTime(InterstitialAd.this.activity, System.currentTimeMillis());
        }

        @Override
        public void onAdHidden(MaxAd ad) {
            Logger2.i("\u666e\u901a\u63d2\u5c4f\u5e7f\u544a\u5173\u95ed\uff1a" + InterstitialAd.this.adUnitId);
            // Returning to IDLE, and keeping the activity and impression listener, lets the same
            // instance load again for the next show.
            InterstitialAd.this.loadState = LoadState.IDLE;
            if (InterstitialAd.this.callback != null) {
                InterstitialAd.this.callback.onClosed();
            }
            if (InterstitialAd.this.adInterstitial != null) {
                Logger2.i("\u9500\u6bc1\u666e\u901a\u63d2\u5c4f\u5e7f\u544a\uff1a" + InterstitialAd.this.adUnitId);
                InterstitialAd.this.adInterstitial.destroy();
                InterstitialAd.this.adInterstitial = null;
            }
            InterstitialAd.this.callback = null;
        }

        @Override
        public void onAdLoadFailed(String adUnitId, MaxError error) {
            Logger2.i("\u666e\u901a\u63d2\u5c4f\u5e7f\u544a\u8bf7\u6c42\u5931\u8d25\uff1a" + InterstitialAd.this.adUnitId + " errorCode = " + error);
            InterstitialAd.this.loadState = LoadState.FAIL;
            if (InterstitialAd.this.callback != null) {
                InterstitialAd.this.callback.onFailed(false);
            }
            if (InterstitialAd.this.adInterstitial != null) {
                Logger2.i("\u9500\u6bc1\u6fc0\u52b1\u63d2\u5c4f\u5e7f\u544a\uff1a" + InterstitialAd.this.adUnitId);
                InterstitialAd.this.adInterstitial.destroy();
                InterstitialAd.this.adInterstitial = null;
            }
            // Because the callback is cleared before any retry, a later successful retry reports
            // onLoaded to no one unless a callback is set again.
            InterstitialAd.this.callback = null;
            // retry loading a limited number of times; the activity goes only when no retry is left
            if (InterstitialAd.this.retryCount < 3) {
                // With retryCount reset to 0 by a load request, failures seen at counts 0, 1 and 2
                // retry, which gives up to three retries; the fourth failure, at count 3, clears
                // the activity instead. loadState is FAIL at this point, so realLoad's guard lets
                // the retry through.
                InterstitialAd.this.realLoad();
            } else {
                InterstitialAd.this.activity = null;
            }
            InterstitialAd.this.retryCount = InterstitialAd.this.retryCount + 1;
        }

        @Override
        public void onAdLoaded(MaxAd ad) {
            Logger2.i("\u666e\u901a\u63d2\u5c4f\u5e7f\u544a\u8bf7\u6c42\u6210\u529f\uff1a" + InterstitialAd.this.adUnitId);
            // SUCCESS is the state that hasAd requires, so only from this point can a later load
            // request report the ad as ready without reloading it.
            InterstitialAd.this.loadState = LoadState.SUCCESS;
            if (InterstitialAd.this.callback != null) {
                InterstitialAd.this.callback.onLoaded();
            }
            AnalyticsHub.getInstance().getAdEventListener().sendFillEvent(InterstitialAd.this.adUnitId, AdUnitFormat.Interstitial);
        }
    };
}
