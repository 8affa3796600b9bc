/*
 * Background task that turns a changed ad state into a state-change event for chosen ad sessions:
 * doInBackground compares the state JSON with the provider's previous state, stores and returns it
 * as a string, and onPostExecute publishes that string to each registered session whose id is in
 * adSessionIds.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashSet;

import org.json.JSONObject;

public class AdSessionTask extends AdPublishTask {
    public AdSessionTask(AdAsyncTask.StateProvider stateProvider, HashSet<String> adSessions, JSONObject message, long targetTimeOffsetNs) {
        super(stateProvider, adSessions, message, targetTimeOffsetNs);
    }

    private void publishStateEvent(String event) {
        final AdSessionRegistry registry = AdSessionRegistry.getInstance();
        if (registry == null)
            return;

        for (final TrackedAdSession adSession : registry.getAdSessions()) {
            if (adSessionIds.contains(adSession.getAdSessionId())) {
                adSession.getAdSessionStatePublisher().publishStateChange(event, timestamp);
            }
        }
    }

    @Override
    public void onPostExecute(String result) {
        if (!TextUtils.isEmpty(result)) {
            publishStateEvent(result);

        }

        super.onPostExecute(result);
    }

    @Override
    public String doInBackground(Object... params) {
        // Nothing to publish when the state has not changed
        if (JsonUtils.isEquivalent(stateJson, stateProvider.getPreviousState())) {
            return null;
        }

        // Saved before returning so the next task compares against this state.
        stateProvider.setPreviousState(stateJson);

        return stateJson.toString();
    }
}
