package unnamed;

import com.talrilor.live.data.source.http.response.BannerResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The promotion banners known so far, by the location (page) they belong to. */
public final class BannerManager {

    private static final BannerManager INSTANCE = new BannerManager();

    private final Map<Integer, List<BannerResponse.Data>> banners = new HashMap<>();

    private BannerManager() {
    }

    public static BannerManager getInstance() {
        return INSTANCE;
    }

    /** A copy of the location's banners; empty when it has none. */
    public synchronized ArrayList<BannerResponse.Data> getBannerData(int location) {
        List<BannerResponse.Data> list = banners.get(location);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }
}
