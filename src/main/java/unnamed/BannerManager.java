package unnamed;

import com.talrilor.live.data.source.http.response.BannerResponse;

import java.util.ArrayList;

/** The promotion banners by the location (page) they belong to: the saved ones of BannerDataManager. */
public final class BannerManager {

    private static final BannerManager INSTANCE = new BannerManager();

    private BannerManager() {
    }

    public static BannerManager getInstance() {
        return INSTANCE;
    }

    /** The location's banners; empty when it has none. */
    public ArrayList<BannerResponse.Data> getBannerData(int location) {
        return BannerDataManager.getInstance().getBannerData(location);
    }
}
