package backend;

import com.google.gson.JsonObject;

/** Lets tests set an account's state in the backend stand-in, or act as an account. */
public final class BackendAccess {

    private BackendAccess() {
    }

    public static JsonObject user(BackendServer server, long uid) {
        synchronized (server) {
            return server.users.get(uid);
        }
    }

    /** The answer to a call made as the account uid (another user's like, comment or friend request). */
    public static JsonObject as(BackendServer server, long uid, String method, String call, JsonObject body) {
        synchronized (server) {
            return server.answer(call, method, body, server.users.get(uid));
        }
    }

    /** Whether the backend knows the room's peer, which the room's config request tells it. */
    public static boolean knowsRoom(BackendServer server, String roomId) {
        synchronized (server) {
            return server.roomPeers.containsKey(roomId);
        }
    }
}
