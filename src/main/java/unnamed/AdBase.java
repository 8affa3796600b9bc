/*
 * Abstract holder for one ad unit: the unit id is fixed at construction, while the public type,
 * load state, callback, retry count and impression listener fields are left for subclasses to set
 * as they cache, load, show and destroy.
 */
package unnamed;

import com.common.ads.core.AdType;
import com.common.ads.core.LoadState;

import ads.ImpressionListener;

/** One ad unit: its load state, the screen's callback and up to three load retries. */
public abstract class AdBase {

    public final String adUnitId;
    public AdType adType;
    public LoadState loadState;
    public AdEventCallback callback;
    /**
     * Starts at 0, and nothing here changes it, so subclasses own its counting and reset.
     */
    public int retryCount;
    public ImpressionListener impressionListener;

    public AdBase(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public abstract void cacheAd(AdEventCallback callback);

    public abstract void loadAd(AdEventCallback callback);

    public abstract void showAd(AdEventCallback callback);

    public abstract boolean hasAd();

    public abstract void destroyAd();

    public abstract void registerImpressionListener(ImpressionListener listener);
}
