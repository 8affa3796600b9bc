package unnamed;

import com.talrilor.live.data.source.http.response.RandomMatchEntity;

/** A matching overlay: it tells its listener the user a match connected to. */
public interface MatchingView {

    interface MatchingListener {
        /** connectTime: how long the match took, in ms. */
        void onConnected(RandomMatchEntity entity, long connectTime);
    }
}
