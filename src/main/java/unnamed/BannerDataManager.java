package unnamed;

import com.talrilor.live.data.source.http.response.BannerResponse;
import com.talrilor.live.data.source.local.LocalDataSourceImpl;

import java.util.ArrayList;

/** The cached banners by screen (location 1 is the message page). */
public class BannerDataManager {

    private static final BannerDataManager INSTANCE = new BannerDataManager();

    public static BannerDataManager getInstance() {
        return INSTANCE;
    }

    /** The banners of the location, in the server's order; empty when none are cached. */
    public ArrayList<BannerResponse.Data> getBannerData(int location) {
        ArrayList<BannerResponse.Data> out = new ArrayList<>();
        BannerResponse banners = LocalDataSourceImpl.getInstance().getBannerData();
        if (banners != null && banners.getList() != null) {
            for (BannerResponse.Data data : banners.getList()) {
                if (data.getLocation() == location) {
                    out.add(data);
                }
            }
        }
        return out;
    }
}
