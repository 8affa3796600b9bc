package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** The common fields of a random-match report: the peer's gender, the user's gold, the match index. */
public class MatchInfoParams extends JSONObject {
    public MatchInfoParams(String gender, int gold, int matchIndex) throws JSONException {
        put("to_gender", gender);
        put("diamond", gold);
        put("match_index", matchIndex);
    }
}
