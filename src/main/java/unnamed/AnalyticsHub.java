/*
 * Singleton handing out one shared AdEventListener whose request, fill and click events only write
 * a Logger2 info line with the format and unit id, so nothing is sent from here.
 */
package unnamed;

import com.common.ads.constant.AdUnitFormat;

/** Ad analytics: request, fill and click of each unit, logged. */
public final class AnalyticsHub {

    private static final AnalyticsHub INSTANCE = new AnalyticsHub();

    public static AnalyticsHub getInstance() {
        return INSTANCE;
    }

    public interface AdEventListener {
        void sendRequestEvent(String adUnitId, AdUnitFormat format);

        void sendFillEvent(String adUnitId, AdUnitFormat format);

        void sendClickEvent(String adUnitId, AdUnitFormat format);
    }

    /**
     * Built once with the instance; every caller of getAdEventListener gets this same object, so
     * it must hold no per-call state.
     */
    private final AdEventListener listener = new AdEventListener() {
        @Override
        public void sendRequestEvent(String adUnitId, AdUnitFormat format) {
            // The line reads like "ad request <format> <unit id>", taking the format's string
            // form.
            Logger2.i("ad request " + format + " " + adUnitId);
        }

        @Override
        public void sendFillEvent(String adUnitId, AdUnitFormat format) {
            Logger2.i("ad fill " + format + " " + adUnitId);
        }

        @Override
        public void sendClickEvent(String adUnitId, AdUnitFormat format) {
            Logger2.i("ad click " + format + " " + adUnitId);
        }
    };

    public AdEventListener getAdEventListener() {
        return listener;
    }
}
