package unnamed;

import com.talrilor.live.data.source.http.response.CommodityResponse;

/** The quick gift offered in a chat row. */
public interface GiftGuideCallback {
    void onClickGuideGift(int position, CommodityResponse.Data gift, int source);
}
