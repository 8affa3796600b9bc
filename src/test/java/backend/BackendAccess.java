package backend;

import com.google.gson.JsonObject;

/** Lets tests set an account's state in the backend stand-in. */
public final class BackendAccess {

    private BackendAccess() {
    }

    public static JsonObject user(BackendServer server, long uid) {
        synchronized (server) {
            return server.users.get(uid);
        }
    }
}
