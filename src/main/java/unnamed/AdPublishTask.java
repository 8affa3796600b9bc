package unnamed;

import java.util.HashSet;

import org.json.JSONObject;

/** Publishes a state to the ad sessions named by id, stamped with a time. */
public abstract class AdPublishTask extends AdAsyncTask {

    public final AdAsyncTask.StateProvider stateProvider;
    public final HashSet<String> adSessionIds;
    public final JSONObject stateJson;
    public final long timestamp;

    public AdPublishTask(AdAsyncTask.StateProvider stateProvider, HashSet<String> adSessionIds, JSONObject stateJson, long timestamp) {
        super(stateProvider);
        this.stateProvider = stateProvider;
        this.adSessionIds = new HashSet<>(adSessionIds);
        this.stateJson = stateJson;
        this.timestamp = timestamp;
    }
}
