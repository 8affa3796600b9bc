package unnamed;

import com.talrilor.live.data.source.local.LocalDataSourceImpl;

/** The ad settings of the signed-in user's config. */
public final class AdConfig {

    private static final AdConfig INSTANCE = new AdConfig();

    private AdConfig() {
    }

    public static AdConfig get() {
        return INSTANCE;
    }

    /** Whether reward ads are loaded ahead for the source (3: the Me page). */
    public boolean isPrepareLoadAds(int source) {
        String sources = LocalDataSourceImpl.getInstance().getUserConfig().getAdPreloadSources();
        if (sources == null) {
            return false;
        }
        for (String s : sources.split(",")) {
            if (s.trim().equals(String.valueOf(source))) {
                return true;
            }
        }
        return false;
    }
}
