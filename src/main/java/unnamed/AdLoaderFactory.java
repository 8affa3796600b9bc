package unnamed;

import android.app.Activity;

import com.applovin.mediation.ads.MaxInterstitialAd;

/** Makes the SDK loader of an ad unit; none without an activity. */
public final class AdLoaderFactory {

    private static final AdLoaderFactory INSTANCE = new AdLoaderFactory();

    public static AdLoaderFactory getInstance() {
        return INSTANCE;
    }

    public MaxInterstitialAd getAdLoader(String adUnitId, Activity activity) {
        return activity == null ? null : new MaxInterstitialAd(adUnitId, activity);
    }
}
