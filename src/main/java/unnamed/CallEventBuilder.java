package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;

/**
 * The common properties of the video-call tracking events. Callers add the event's own keys with
 * put() and pass the object to EventTracker.
 */
public class CallEventBuilder extends JSONObject {

    /**
     * @param exposureParams the call's exposure parameters from the feed it started in, a JSON
     *                       string or a Map; its keys are copied in first, so the call keys win
     */
    public CallEventBuilder(String toUid, String toUserType, long diamond, String source, String profileFrom,
                            int price, int priceType, String roomId, Object exposureParams) throws JSONException {
        JSONObject exposure = null;
        if (exposureParams instanceof Map) {
            exposure = new JSONObject((Map<?, ?>) exposureParams);
        } else if (exposureParams instanceof String && !((String) exposureParams).isEmpty()) {
            exposure = new JSONObject((String) exposureParams);
        }
        if (exposure != null) {
            for (Iterator<String> it = exposure.keys(); it.hasNext(); ) {
                String key = it.next();
                put(key, exposure.get(key));
            }
        }
        put("to_uid", toUid);
        put("to_userType", toUserType);
        put("diamond", diamond);
        put("source", source);
        putOpt("profile_from", profileFrom);
        put("price", price);
        put("price_type", priceType);
        putOpt("room_id", roomId);
    }
}
