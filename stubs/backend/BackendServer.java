/*
 * Stand-in for the app's HTTP backend (the real server can't be had): a JDK HttpServer on
 * loopback whose in-memory state comes from a seed file (stubs/backend/seed.json). Every answer
 * is computed from that state and the request, in the app's envelope {code, msg, data}.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

public class BackendServer {

    public static final File SEED = new File("stubs/backend/seed.json");

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final JsonObject seed;
    /** Accounts by uid. */
    final Map<Long, JsonObject> users = new LinkedHashMap<>();
    /** The account of each signed-in device. */
    final Map<String, Long> devices = new HashMap<>();
    /** The uid of each session token. */
    final Map<String, Long> sessions = new HashMap<>();
    private long nextUid;
    /** The paid calls by room: {price a minute, minutes paid}. */
    private final Map<String, int[]> paidCalls = new HashMap<>();
    /** The peer of each room, as the app names it when it asks the room's live video config. */
    final Map<String, Long> roomPeers = new HashMap<>();

    private BackendServer(HttpServer server, JsonObject seed) {
        this.server = server;
        this.seed = seed;
        this.nextUid = seed.get("nextUid").getAsLong();
        for (JsonElement user : seed.getAsJsonArray("users")) {
            users.put(user.getAsJsonObject().get("uid").getAsLong(), user.getAsJsonObject());
        }
        server.createContext("/", this::handle);
    }

    /** Starts on 127.0.0.1 at the port (0: any free one) with the state of the seed file. */
    public static BackendServer start(int port, File seedFile) throws IOException {
        JsonObject seed;
        try (Reader reader = Files.newBufferedReader(seedFile.toPath(), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(reader).getAsJsonObject();
        }
        BackendServer backend = new BackendServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0), seed);
        backend.server.start();
        return backend;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject uploaded;
        synchronized (this) {
            uploaded = files.get(baseUrl() + exchange.getRequestURI().getPath().substring(1));
        }
        if (uploaded != null && exchange.getRequestMethod().equals("GET")) {
            // An uploaded file is served as it was sent.
            byte[] bytes = Base64.getDecoder().decode(uploaded.get("data").getAsString());
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
            return;
        }
        if (exchange.getRequestURI().getPath().startsWith("/placeholder/")) {
            servePlaceholder(exchange);
            return;
        }
        JsonObject answer;
        try {
            String path = exchange.getRequestURI().getPath();
            // The first segment is the API version; the rest names the call.
            String call = path.replaceFirst("^/[^/]+/", "");
            JsonObject body = readBody(exchange);
            String query = exchange.getRequestURI().getRawQuery();
            if (query != null) {
                for (String pair : query.split("&")) {
                    String[] kv = pair.split("=", 2);
                    body.addProperty(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
                }
            }
            synchronized (this) {
                answer = answer(call, exchange.getRequestMethod(), body, sessionUser(exchange));
            }
        } catch (RuntimeException e) {
            answer = envelope(500, "server error: " + e, JsonNull.INSTANCE);
        }
        if (answer == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The answer to one call, or null for a call this server does not know. */
    JsonObject answer(String call, String method, JsonObject body, JsonObject user) {
        if (call.equals("user/login/device") && method.equals("POST")) {
            return loginByDevice(body.get("deviceId").getAsString());
        }
        if (user == null) {
            return envelope(401, "not signed in", JsonNull.INSTANCE);
        }
        long uid = user.get("uid").getAsLong();
        switch (method + " " + call) {
            case "GET user/info":
                return ok(user);
            case "GET user/config":
                return ok(seed.getAsJsonObject("config"));
            case "GET banner/list":
                return ok(banners());
            case "POST user/update":
                return updateUser(user, body);
            case "GET user/push/setting":
                return ok(user.getAsJsonObject("push"));
            case "POST user/push/setting":
                for (String key : body.keySet()) {
                    user.getAsJsonObject("push").add(key, body.get(key));
                }
                return ok(user.getAsJsonObject("push"));
            case "POST user/logout":
                sessions.values().removeIf(id -> id == uid);
                return ok(JsonNull.INSTANCE);
            case "POST heart/match":
                return heartMatch(user);
            case "GET heart/count":
                JsonObject count = new JsonObject();
                count.addProperty("openTime", user.has("heartOpenTime") ? user.get("heartOpenTime").getAsLong() : 0L);
                return ok(count);
            case "POST heart/unlock":
                return spendGold(user, config().get("heartUnlockPrice").getAsInt()) ? ok(JsonNull.INSTANCE)
                        : envelope(20000, "balance not enough", JsonNull.INSTANCE);
            case "GET dreamlover/list":
                return dreamLovers(user, body);
            case "POST user/invitation":
                return bindInvitation(user, body.get("code").getAsString());
            case "POST upload/image":
                return uploadImage(body);
            case "POST user/photo/add":
                return addPhoto(user, body.get("url").getAsString());
            case "POST user/photo/update":
                photo(user, body.get("id").getAsLong()).add("url", body.get("url"));
                return ok(user);
            case "POST user/photo/delete":
                user.getAsJsonArray("photos").remove(photo(user, body.get("id").getAsLong()));
                return ok(user);
            case "POST user/photo/order":
                return orderPhotos(user, body.getAsJsonArray("ids"));
            case "GET vip/status":
                return vipStatus(user);
            case "POST user/destroy":
                // The account is gone: its device signs in as a new account next time.
                users.remove(uid);
                devices.values().removeIf(id -> id == uid);
                sessions.values().removeIf(id -> id == uid);
                return ok(JsonNull.INSTANCE);
            case "PUT user/award":
                return claimAward(user, body);
            case "GET vip/daily/reward":
                return ok(vipDailyReward(user));
            case "POST vip/daily/reward":
                return claimVipDailyReward(user, body);
            case "POST friend/add":
                return addFriend(user, body);
            case "GET friend/list":
                return friendList(user);
            case "GET shop/list":
                return shopList(user, body.has("type") ? body.get("type").getAsInt() : 0);
            case "GET shop/show":
                JsonObject show = new JsonObject();
                show.add("result", shop().get("backOffer"));
                return ok(show);
            case "GET shop/first/discount":
                return ok(firstRecharge(user));
            case "POST shop/first/discount":
                return claimFirstRecharge(user);
            case "GET user/asset":
                return ok(asset(user));
            case "POST pay/verify":
                return verifyPurchase(user, body.get("productId").getAsString(), body.get("purchaseToken").getAsString());
            case "GET vip/member/reward":
                return ok(memberVipReward(user));
            case "POST vip/member/reward":
                return claimMemberVipReward(user);
            case "GET moments/list":
            case "GET moments/feed":
            case "GET moments/legacy":
            case "GET moments/detail":
            case "GET moments/comments":
            case "GET moments/subcomments":
            case "GET moments/likes":
            case "POST moments/like":
            case "POST moments/comment":
            case "POST moments/comment/delete":
            case "POST moments/delete":
            case "POST moments/post":
            case "POST moments/exposure":
            case "GET moments/message/list":
            case "GET moments/message/count":
            case "POST moments/message/delete":
                return moments(call, body, user);
            // The gift panel's gifts and sending one.
            case "GET gift/list":
                JsonObject gifts = new JsonObject();
                gifts.add("result", seed.getAsJsonArray("gifts"));
                return ok(gifts);
            case "GET gif/list":
                return ok(seed.getAsJsonArray("gifs"));
            case "POST gift/send":
                return sendGift(user, body.get("giftId").getAsInt());
            case "POST dreamlover/unlock":
                return unlockDreamLover(user, body);
            case "GET award/free":
                return freeDiamondAward(user);
            case "POST award/free":
                return claimFreeDiamond(user, body);
            case "GET ad/reward":
                return ok(new JsonPrimitive(adRewardsLeft(user)));
            case "POST ad/reward":
                return claimAdReward(user);
            case "POST user/report":
                return reportUser(user, body);
            case "POST random/match":
                return randomMatch(user);
            case "POST random/unlock":
                return randomUnlock(user);
            case "GET friend/relation":
                return ok(friendRelation(user, body.get("uid").getAsString()));
            case "GET live/video/config":
                roomPeers.put(body.get("roomId").getAsString(), Long.parseLong(body.get("uid").getAsString()));
                return ok(config().get("liveVideoConfig"));
            case "POST live/report/guide":
            case "POST report/user":
                return ok(JsonNull.INSTANCE);
            case "GET call/price":
                return ok(callPrices(Long.parseLong(body.get("uid").getAsString()), Integer.parseInt(body.get("type").getAsString())));
            case "POST call/minutes":
                return ok(callMinutes(user, body));
            case "POST call/match/pc":
                return transformCall(user, body.get("roomId").getAsString(), 0);
            case "POST call/super/friend":
                return transformCall(user, body.get("roomId").getAsString(), 1);
            case "GET push/config":
                JsonObject rules = new JsonObject();
                rules.add("result", seed.get("pushRules"));
                return ok(rules);
            case "GET push/fairy":
                return ok(fairyBoard(user));
            case "GET push/diamond":
                return ok(shop().getAsJsonObject("discount").get("product"));
            case "GET user/profile":
                JsonObject other = users.get(Long.parseLong(body.get("uid").getAsString()));
                return other == null ? envelope(404, "no such user", JsonNull.INSTANCE) : ok(other);
            case "GET feed/card":
                return cardUsers(body.has("page") ? Integer.parseInt(body.get("page").getAsString()) : 1);
            default:
                return null;
        }
    }

    private JsonObject config() {
        return seed.getAsJsonObject("config");
    }

    /** The seed's banners; an image named by a path (placeholder/RRGGBB.png) is served here. */
    private JsonObject banners() {
        JsonArray list = new JsonArray();
        for (JsonElement element : seed.has("banners") ? seed.getAsJsonArray("banners") : new JsonArray()) {
            JsonObject banner = element.getAsJsonObject().deepCopy();
            String image = banner.get("image").getAsString();
            if (!image.contains("://")) {
                banner.addProperty("image", baseUrl() + image);
            }
            list.add(banner);
        }
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        return answer;
    }

    /** A plain picture of one colour, the RRGGBB its name gives (placeholder/E91E63.png). */
    private static void servePlaceholder(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/placeholder/".length()).replace(".png", "");
        BufferedImage image = new BufferedImage(640, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(Integer.parseInt(name, 16)));
        graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
        graphics.dispose();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, "png", bytes);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, bytes.size());
        try (OutputStream out = exchange.getResponseBody()) {
            bytes.writeTo(out);
        }
    }

    /** The hosts: the seed's accounts with gender 2, in seed order. */
    private List<JsonObject> hosts() {
        List<JsonObject> hosts = new ArrayList<>();
        for (JsonObject user : users.values()) {
            if (user.get("gender").getAsInt() == 2) {
                hosts.add(user);
            }
        }
        return hosts;
    }

    /**
     * The next host for a heartbeat match. Past the daily limit the answer is code 40004 and
     * matching opens again at the start of the next (UTC) day, with the count anew; after the free
     * matches, a non-VIP's match is locked.
     */
    private JsonObject heartMatch(JsonObject user) {
        if (user.has("heartOpenTime") && System.currentTimeMillis() >= user.get("heartOpenTime").getAsLong()) {
            user.remove("heartOpenTime");
            user.remove("heartMatches");
        }
        int done = user.has("heartMatches") ? user.get("heartMatches").getAsInt() : 0;
        if (done >= config().get("heartDailyLimit").getAsInt()) {
            user.addProperty("heartOpenTime", (today() + 1) * 86_400_000L);
            return envelope(40004, "daily limit", JsonNull.INSTANCE);
        }
        user.addProperty("heartMatches", done + 1);
        List<JsonObject> hosts = hosts();
        JsonObject host = hosts.get(done % hosts.size());
        JsonObject match = new JsonObject();
        match.add("matchedUid", host.get("uid"));
        match.add("name", host.get("name"));
        match.add("avatar", host.get("avatar"));
        match.addProperty("lock", user.get("isVip").getAsInt() != 1 && done >= config().get("heartFreeCount").getAsInt());
        addHostMedia(match, host, "country", "video", "likeRatio:ratio", "likeSeconds:time", "userType");
        return ok(match);
    }

    /** Takes the price from the user's gold; false when the gold is short. */
    private static boolean spendGold(JsonObject user, int price) {
        int gold = user.get("gold").getAsInt();
        if (gold < price) {
            return false;
        }
        user.addProperty("gold", gold - price);
        return true;
    }

    /**
     * A page of hosts from the offset (dreamLoverPageSize a page), in the order of the style (0 hot:
     * seed order, 1 new: newest uid first, 2 god: highest level first), each with its
     * dreamLoverHosts fields and show (unlocked by this user, or the user is VIP); lockCount is
     * the user's free unlocks left.
     */
    private JsonObject dreamLovers(JsonObject user, JsonObject body) {
        int offset = body.has("offset") ? Integer.parseInt(body.get("offset").getAsString()) : 0;
        int style = body.has("style") ? Integer.parseInt(body.get("style").getAsString()) : 0;
        int size = config().get("dreamLoverPageSize").getAsInt();
        List<JsonObject> hosts = hosts();
        JsonObject extra = seed.getAsJsonObject("dreamLoverHosts");
        if (style == 1) {
            hosts.sort((a, b) -> Long.compare(b.get("uid").getAsLong(), a.get("uid").getAsLong()));
        } else if (style == 2) {
            hosts.sort((a, b) -> Integer.compare(level(extra, b), level(extra, a)));
        }
        JsonArray list = new JsonArray();
        for (int i = offset; i < Math.min(offset + size, hosts.size()); i++) {
            JsonObject host = hosts.get(i).deepCopy();
            JsonObject fields = extra.getAsJsonObject(host.get("uid").getAsString());
            if (fields != null) {
                for (String key : fields.keySet()) {
                    host.add(key, fields.get(key));
                }
            }
            host.addProperty("show", user.get("isVip").getAsInt() == 1 || dreamUnlocked(user).contains(host.get("uid")));
            list.add(host);
        }
        JsonObject page = new JsonObject();
        page.addProperty("offset", offset + list.size());
        page.addProperty("current", offset / size + 1);
        page.addProperty("pages", (hosts.size() + size - 1) / size);
        page.addProperty("lockCount", user.get("isVip").getAsInt() == 1 ? 0 : 3 - dreamUnlocked(user).size());
        page.add("list", list);
        return ok(page);
    }

    /**
     * An invitation code is the inviter's uid: it must name another account, and an account takes
     * one code only (30001 an unknown or own code, 30002 already invited).
     */
    private JsonObject bindInvitation(JsonObject user, String code) {
        if (user.has("invitedBy")) {
            return envelope(30002, "already invited", JsonNull.INSTANCE);
        }
        long inviter;
        try {
            inviter = Long.parseLong(code);
        } catch (NumberFormatException e) {
            inviter = -1;
        }
        if (!users.containsKey(inviter) || inviter == user.get("uid").getAsLong()) {
            return envelope(30001, "invalid code", JsonNull.INSTANCE);
        }
        user.addProperty("invitedBy", inviter);
        return ok(JsonNull.INSTANCE);
    }

    /** Applies the fields a profile update carries. */
    private JsonObject updateUser(JsonObject user, JsonObject body) {
        updateProfile(user, body);
        if (body.has("translateLanguage")) {
            JsonObject language = new JsonObject();
            language.add("code", body.get("translateLanguage"));
            user.add("translateLanguage", language);
        }
        if (body.has("adeptLanguage")) {
            JsonArray languages = new JsonArray();
            for (JsonElement code : body.getAsJsonArray("adeptLanguage")) {
                JsonObject language = new JsonObject();
                language.add("code", code);
                languages.add(language);
            }
            user.add("adeptLanguages", languages);
        }
        return ok(user);
    }

    /** The device's account, made from the seed's new-user template on its first sign-in. */
    private JsonObject loginByDevice(String deviceId) {
        Long uid = devices.get(deviceId);
        if (uid == null || !users.containsKey(uid)) {
            uid = nextUid++;
            JsonObject user = seed.getAsJsonObject("newUser").deepCopy();
            user.addProperty("uid", uid);
            user.addProperty("name", user.get("name").getAsString() + uid);
            users.put(uid, user);
            devices.put(deviceId, uid);
        }
        String token = UUID.randomUUID().toString();
        sessions.put(token, uid);
        JsonObject login = new JsonObject();
        login.addProperty("token", token);
        login.add("userInfo", users.get(uid));
        login.add("userConfig", seed.getAsJsonObject("config"));
        return ok(login);
    }

    private JsonObject sessionUser(HttpExchange exchange) {
        Long uid = sessions.get(exchange.getRequestHeaders().getFirst("token"));
        return uid == null ? null : users.get(uid);
    }

    private static JsonObject readBody(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && !type.contains("json") && !type.startsWith("text/")) {
            // A file upload: its size and its bytes.
            byte[] bytes = exchange.getRequestBody().readAllBytes();
            JsonObject file = new JsonObject();
            file.addProperty("size", bytes.length);
            file.addProperty("data", Base64.getEncoder().encodeToString(bytes));
            return file;
        }
        try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonElement body = JsonParser.parseReader(reader);
            return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }
    }

    static JsonObject ok(JsonElement data) {
        return envelope(0, "ok", data);
    }

    static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("msg", msg);
        envelope.add("data", data);
        return envelope;
    }

    // Claims from official notices.

    /**
     * An official notice's free diamonds: the seed's award of that configId must have that code,
     * not be past its expireAt (-1 never expires) and not be claimed by the user yet.
     */
    private JsonObject claimAward(JsonObject user, JsonObject body) {
        String configId = body.has("configId") ? body.get("configId").getAsString() : "";
        JsonObject award = seed.has("awards") ? seed.getAsJsonObject("awards").getAsJsonObject(configId) : null;
        if (award == null || !body.has("code") || !award.get("code").getAsString().equals(body.get("code").getAsString())) {
            return envelope(20007, "no such award", JsonNull.INSTANCE);
        }
        long expireAt = award.get("expireAt").getAsLong();
        if (expireAt != -1 && System.currentTimeMillis() > expireAt) {
            return envelope(20005, "award expired", JsonNull.INSTANCE);
        }
        if (!user.has("claimedAwards")) {
            user.add("claimedAwards", new JsonArray());
        }
        JsonArray claimed = user.getAsJsonArray("claimedAwards");
        for (JsonElement id : claimed) {
            if (id.getAsString().equals(configId)) {
                return envelope(20006, "award claimed", JsonNull.INSTANCE);
            }
        }
        claimed.add(configId);
        return ok(addGold(user, award.get("gold").getAsInt()));
    }

    /** Today's VIP reward (days in UTC): status 0 not VIP, 1 claimable, 2 claimed; it expires at the day's end. */
    private JsonObject vipDailyReward(JsonObject user) {
        long day = System.currentTimeMillis() / 86_400_000L;
        JsonObject reward = new JsonObject();
        reward.add("gold", config().get("vipDailyGold"));
        reward.addProperty("expireAt", (day + 1) * 86_400_000L - 1);
        int status = user.get("isVip").getAsInt() != 1 ? 0
                : user.has("vipRewardDay") && user.get("vipRewardDay").getAsLong() == day ? 2 : 1;
        reward.addProperty("status", status);
        return reward;
    }

    /** Claims today's VIP reward: 20008 when the notice's expireAt passed or the user is no VIP, 20009 when claimed today. */
    private JsonObject claimVipDailyReward(JsonObject user, JsonObject body) {
        long expireAt = body.has("expireAt") ? body.get("expireAt").getAsLong() : 0;
        if (System.currentTimeMillis() > expireAt || user.get("isVip").getAsInt() != 1) {
            return envelope(20008, "reward expired", JsonNull.INSTANCE);
        }
        long day = System.currentTimeMillis() / 86_400_000L;
        if (user.has("vipRewardDay") && user.get("vipRewardDay").getAsLong() == day) {
            return envelope(20009, "reward claimed", JsonNull.INSTANCE);
        }
        user.addProperty("vipRewardDay", day);
        return ok(addGold(user, config().get("vipDailyGold").getAsInt()));
    }

    /**
     * A friend request (status 0, sent) or the acceptance of the other's request (agree: status 1,
     * friends). A paid request (charge) costs chargeChatPrice gold: 20000 when short.
     */
    private JsonObject addFriend(JsonObject user, JsonObject body) {
        String other = body.get("uid").getAsString();
        if (!user.has("friends")) {
            user.add("friends", new JsonObject());
        }
        int status = 0;
        if (body.has("agree") && body.get("agree").getAsInt() == 1) {
            status = 1;
        } else if (body.has("charge") && body.get("charge").getAsInt() == 1
                && !spendGold(user, config().get("chargeChatPrice").getAsInt())) {
            return envelope(20000, "balance not enough", JsonNull.INSTANCE);
        }
        user.getAsJsonObject("friends").addProperty(other, status);
        return ok(new com.google.gson.JsonPrimitive(status));
    }

    /** The user's friends (relation 1) with their public fields, in the order they were added. */
    private JsonObject friendList(JsonObject user) {
        JsonArray list = new JsonArray();
        if (user.has("friends")) {
            for (Map.Entry<String, JsonElement> friend : user.getAsJsonObject("friends").entrySet()) {
                if (friend.getValue().getAsInt() == 1) {
                    list.add(author(Long.parseLong(friend.getKey()), new JsonObject()));
                }
            }
        }
        return ok(list);
    }

    /** Adds gold to the user; the answer holds the gold given and the new balance. */
    private static JsonObject addGold(JsonObject user, int gold) {
        int balance = user.get("gold").getAsInt() + gold;
        user.addProperty("gold", balance);
        JsonObject result = new JsonObject();
        result.addProperty("gold", gold);
        result.addProperty("balance", balance);
        return result;
    }

    // Profile fields, uploads, photos, VIP status.

    /** Uploaded files by URL: their name, size and bytes (base64), served at that URL. */
    final Map<String, JsonObject> files = new LinkedHashMap<>();
    private long nextPhotoId = 1;

    /** Applies name, introduce, avatar and interests (ids of the seed's interest list). */
    private void updateProfile(JsonObject user, JsonObject body) {
        for (String key : new String[]{"name", "introduce", "avatar"}) {
            if (body.has(key)) {
                user.add(key, body.get(key));
            }
        }
        if (body.has("interests")) {
            JsonArray interests = new JsonArray();
            for (JsonElement id : body.getAsJsonArray("interests")) {
                for (JsonElement interest : seed.getAsJsonArray("interests")) {
                    if (interest.getAsJsonObject().get("id").getAsInt() == id.getAsInt()) {
                        interests.add(interest.deepCopy());
                    }
                }
            }
            user.add("interests", interests);
        }
    }

    /** Keeps the file under a new URL, which it answers. */
    private JsonObject uploadImage(JsonObject body) {
        String url = baseUrl() + "files/" + UUID.randomUUID() + "/" + body.get("name").getAsString();
        JsonObject file = new JsonObject();
        file.add("name", body.get("name"));
        file.add("size", body.get("size"));
        file.add("data", body.get("data"));
        files.put(url, file);
        JsonObject answer = new JsonObject();
        answer.addProperty("url", url);
        return ok(answer);
    }

    private static JsonArray photos(JsonObject user) {
        if (!user.has("photos")) {
            user.add("photos", new JsonArray());
        }
        return user.getAsJsonArray("photos");
    }

    private static JsonObject photo(JsonObject user, long id) {
        for (JsonElement photo : photos(user)) {
            if (photo.getAsJsonObject().get("id").getAsLong() == id) {
                return photo.getAsJsonObject();
            }
        }
        throw new IllegalArgumentException("no photo " + id);
    }

    /** Adds the photo after the others (the avatar is order 0, photos from 1). */
    private JsonObject addPhoto(JsonObject user, String url) {
        int order = 0;
        for (JsonElement photo : photos(user)) {
            order = Math.max(order, photo.getAsJsonObject().get("order").getAsInt());
        }
        JsonObject photo = new JsonObject();
        photo.addProperty("id", nextPhotoId++);
        photo.addProperty("url", url);
        photo.addProperty("order", order + 1);
        photos(user).add(photo);
        return ok(user);
    }

    /** Numbers the photos 1, 2, ... in the order of ids. */
    private JsonObject orderPhotos(JsonObject user, JsonArray ids) {
        for (int i = 0; i < ids.size(); i++) {
            photo(user, ids.get(i).getAsLong()).addProperty("order", i + 1);
        }
        return ok(user);
    }

    private static JsonObject vipStatus(JsonObject user) {
        JsonObject vip = new JsonObject();
        vip.add("isVip", user.get("isVip"));
        vip.addProperty("expireTime", user.has("vipExpireTime") ? user.get("vipExpireTime").getAsLong() : 0L);
        return ok(vip);
    }

    /** Purchase tokens already credited: a token credits once. */
    private final java.util.Set<String> purchaseTokens = new java.util.HashSet<>();

    private JsonObject shop() {
        return seed.getAsJsonObject("shop");
    }

    /**
     * Type 1 the VIP plans, else the diamond packs with the timed discount: it starts at the
     * user's first look and runs for the seed's seconds.
     */
    private JsonObject shopList(JsonObject user, int type) {
        JsonObject page = new JsonObject();
        if (type == 1) {
            page.add("list", shop().get("vip"));
            return ok(page);
        }
        page.add("list", shop().get("diamonds"));
        JsonObject discount = shop().getAsJsonObject("discount");
        if (!user.has("discountEndsAt")) {
            user.addProperty("discountEndsAt", System.currentTimeMillis() + discount.get("seconds").getAsLong() * 1000L);
        }
        long left = (user.get("discountEndsAt").getAsLong() - System.currentTimeMillis()) / 1000L;
        if (left > 0) {
            page.add("discountProduct", discount.get("product"));
            page.addProperty("discountCountdown", left);
        }
        return ok(page);
    }

    /** Status 0 before the first recharge, 1 once recharged (claimable), 2 claimed. */
    private JsonObject firstRecharge(JsonObject user) {
        JsonObject answer = new JsonObject();
        answer.add("showPages", shop().get("firstRechargePages"));
        answer.addProperty("status", user.has("firstRecharge") ? user.get("firstRecharge").getAsInt() : 0);
        return answer;
    }

    private JsonObject claimFirstRecharge(JsonObject user) {
        if (firstRecharge(user).get("status").getAsInt() != 1) {
            return envelope(30010, "nothing to claim", JsonNull.INSTANCE);
        }
        int reward = shop().get("firstRechargeReward").getAsInt();
        user.addProperty("gold", user.get("gold").getAsInt() + reward);
        user.addProperty("firstRecharge", 2);
        JsonObject answer = new JsonObject();
        answer.addProperty("gold", reward);
        return ok(answer);
    }

    private static JsonObject asset(JsonObject user) {
        JsonObject asset = new JsonObject();
        asset.add("gold", user.get("gold"));
        asset.add("isVip", user.get("isVip"));
        return asset;
    }

    /** The product (pack, discount or VIP plan) that a store product id pays for, or null. */
    private JsonObject productOf(String productId) {
        List<JsonElement> products = new ArrayList<>();
        shop().getAsJsonArray("diamonds").forEach(products::add);
        shop().getAsJsonArray("vip").forEach(products::add);
        products.add(shop().getAsJsonObject("discount").get("product"));
        for (JsonElement product : products) {
            for (JsonElement channel : product.getAsJsonObject().getAsJsonArray("productChannels")) {
                if (channel.getAsJsonObject().get("productId").getAsString().equals(productId)) {
                    return product.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /**
     * Credits a store purchase once per token: a pack's diamonds (and opens the first-recharge
     * reward), or VIP with its diamonds at purchase.
     */
    private JsonObject verifyPurchase(JsonObject user, String productId, String token) {
        JsonObject product = productOf(productId);
        if (product == null) {
            return envelope(30021, "unknown product", JsonNull.INSTANCE);
        }
        if (token.isEmpty() || !purchaseTokens.add(token)) {
            return envelope(30020, "purchase already used", JsonNull.INSTANCE);
        }
        int gold = user.get("gold").getAsInt();
        if (product.has("subUnit")) {
            user.addProperty("isVip", 1);
            user.add("vipPlan", product);
            gold += product.get("presentedGoldNum").getAsInt();
        } else {
            gold += product.get("gold").getAsInt();
            if (firstRecharge(user).get("status").getAsInt() == 0) {
                user.addProperty("firstRecharge", 1);
            }
        }
        user.addProperty("gold", gold);
        return ok(asset(user));
    }

    /** Today's VIP diamonds: 0 not a VIP, 1 claimable, 2 claimed (countdown to the next day, in s). */
    private JsonObject memberVipReward(JsonObject user) {
        JsonObject reward = new JsonObject();
        JsonObject plan = user.has("vipPlan") ? user.getAsJsonObject("vipPlan") : null;
        reward.addProperty("presentedGoldNum", plan == null ? 0 : plan.get("presentedGoldNum").getAsInt());
        reward.addProperty("edRewardGoldNum", plan == null ? 0 : plan.get("edRewardGoldNum").getAsInt());
        long now = System.currentTimeMillis();
        long day = now / 86_400_000L;
        boolean claimed = user.has("vipRewardDay") && user.get("vipRewardDay").getAsLong() == day;
        int status = user.get("isVip").getAsInt() != 1 ? 0 : claimed ? 2 : 1;
        reward.addProperty("dailyRewardReceiveStatus", status);
        reward.addProperty("countdown", status == 2 ? ((day + 1) * 86_400_000L - now) / 1000L : 0);
        return reward;
    }

    private JsonObject claimMemberVipReward(JsonObject user) {
        JsonObject reward = memberVipReward(user);
        if (reward.get("dailyRewardReceiveStatus").getAsInt() != 1) {
            return envelope(30030, "no daily reward to claim", JsonNull.INSTANCE);
        }
        user.addProperty("gold", user.get("gold").getAsInt() + reward.get("edRewardGoldNum").getAsInt());
        user.addProperty("vipRewardDay", System.currentTimeMillis() / 86_400_000L);
        return ok(memberVipReward(user));
    }

    /** Moments by id, and comments by id (replies carry parentId); seeded from "moments"/"comments". */
    private Map<Long, JsonObject> momentsById;
    private Map<Long, JsonObject> commentsById;
    private long nextMomentId;
    private long nextCommentId;

    private void loadMoments() {
        if (momentsById != null) {
            return;
        }
        momentsById = new LinkedHashMap<>();
        commentsById = new LinkedHashMap<>();
        for (JsonElement m : seed.getAsJsonArray("moments")) {
            JsonObject moment = m.getAsJsonObject().deepCopy();
            momentsById.put(moment.get("id").getAsLong(), moment);
            nextMomentId = Math.max(nextMomentId, moment.get("id").getAsLong() + 1);
        }
        for (JsonElement c : seed.getAsJsonArray("comments")) {
            JsonObject comment = c.getAsJsonObject().deepCopy();
            commentsById.put(comment.get("id").getAsLong(), comment);
            nextCommentId = Math.max(nextCommentId, comment.get("id").getAsLong() + 1);
        }
    }

    private static long num(JsonObject body, String key) {
        return body.has(key) && !body.get(key).getAsString().isEmpty() ? (long) Double.parseDouble(body.get(key).getAsString()) : 0;
    }

    private JsonObject moments(String call, JsonObject body, JsonObject user) {
        loadMoments();
        long uid = user.get("uid").getAsLong();
        int page = (int) Math.max(1, num(body, "page"));
        int size = (int) (num(body, "size") > 0 ? num(body, "size") : 10);
        JsonObject moment = momentsById.get(num(body, "id"));
        switch (call) {
            case "moments/list": {
                long author = num(body, "uid") > 0 ? num(body, "uid") : uid;
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject m : momentsNewestFirst()) {
                    if (m.get("uid").getAsLong() == author) {
                        list.add(m);
                    }
                }
                return ok(momentPage(list, page, size, uid));
            }
            case "moments/feed":
            case "moments/legacy":
                return ok(momentPage(momentsNewestFirst(), page, size, uid));
            case "moments/exposure":
                user.addProperty("momentExposures", (user.has("momentExposures") ? user.get("momentExposures").getAsInt() : 0)
                        + body.getAsJsonArray("anchors").size());
                return ok(JsonNull.INSTANCE);
            case "moments/message/list": {
                JsonArray list = new JsonArray();
                momentMessages(user).forEach(list::add);
                JsonObject answer = new JsonObject();
                answer.add("list", list);
                return ok(answer);
            }
            case "moments/message/count": {
                // Unread: what came after the last clear.
                long readAt = user.has("momentMessagesReadAt") ? user.get("momentMessagesReadAt").getAsLong() : 0;
                return ok(new JsonPrimitive(momentMessages(user).stream().filter(m -> m.get("createTime").getAsLong() > readAt).count()));
            }
            case "moments/message/delete":
                user.addProperty("momentMessagesReadAt", System.currentTimeMillis());
                return ok(new JsonPrimitive(0));
            case "moments/post": {
                JsonObject created = new JsonObject();
                created.addProperty("id", nextMomentId++);
                created.addProperty("uid", uid);
                created.addProperty("text", body.has("text") ? body.get("text").getAsString() : "");
                JsonArray images = body.has("images") ? body.getAsJsonArray("images") : new JsonArray();
                created.add("images", images);
                created.addProperty("momentType", images.size() > 0 ? 1 : 0);
                created.addProperty("createTime", System.currentTimeMillis());
                created.add("likers", new JsonArray());
                momentsById.put(created.get("id").getAsLong(), created);
                return ok(renderMoment(created, uid));
            }
            default:
                break;
        }
        if (moment == null) {
            return envelope(40400, "moment not found", JsonNull.INSTANCE);
        }
        long momentId = moment.get("id").getAsLong();
        switch (call) {
            case "moments/detail":
                return ok(renderMoment(moment, uid));
            case "moments/likes": {
                JsonArray likes = new JsonArray();
                JsonArray likers = moment.getAsJsonArray("likers");
                for (int i = likers.size() - 1; i >= 0; i--) {
                    likes.add(author(likers.get(i).getAsLong(), new JsonObject()));
                }
                JsonObject answer = new JsonObject();
                answer.add("list", likes);
                return ok(answer);
            }
            case "moments/like": {
                JsonArray likers = moment.getAsJsonArray("likers");
                likers.remove(new com.google.gson.JsonPrimitive(uid));
                if (!moment.has("likedAt")) {
                    moment.add("likedAt", new JsonObject());
                }
                moment.getAsJsonObject("likedAt").remove(String.valueOf(uid));
                if (body.get("like").getAsBoolean()) {
                    likers.add(uid);
                    moment.getAsJsonObject("likedAt").addProperty(String.valueOf(uid), System.currentTimeMillis());
                }
                return ok(renderMoment(moment, uid));
            }
            case "moments/comments": {
                List<JsonObject> top = new ArrayList<>();
                for (JsonObject c : commentsOf(momentId)) {
                    if (num(c, "parentId") == 0) {
                        top.add(0, c);
                    }
                }
                return ok(commentPage(top, num(body, "lastId"), uid, true));
            }
            case "moments/subcomments": {
                List<JsonObject> replies = new ArrayList<>();
                for (JsonObject c : commentsOf(momentId)) {
                    if (num(c, "parentId") == num(body, "parentId")) {
                        replies.add(c);
                    }
                }
                return ok(commentPage(replies, num(body, "lastId"), uid, false));
            }
            case "moments/comment": {
                String content = body.has("content") ? body.get("content").getAsString().trim() : "";
                long parentId = num(body, "parentId");
                if (content.isEmpty() || (parentId > 0 && !commentsById.containsKey(parentId))) {
                    return envelope(40001, "bad comment", JsonNull.INSTANCE);
                }
                JsonObject comment = new JsonObject();
                comment.addProperty("id", nextCommentId++);
                comment.addProperty("momentId", momentId);
                comment.addProperty("parentId", parentId);
                comment.addProperty("uid", uid);
                comment.addProperty("replyUid", num(body, "replyUid"));
                comment.addProperty("replyName", body.has("replyName") ? body.get("replyName").getAsString() : "");
                comment.addProperty("content", content);
                comment.addProperty("createTime", System.currentTimeMillis());
                commentsById.put(comment.get("id").getAsLong(), comment);
                return ok(commentResult(renderComment(comment, uid, false), momentId));
            }
            case "moments/comment/delete": {
                JsonObject comment = commentsById.get(num(body, "commentId"));
                if (comment == null || num(comment, "momentId") != momentId) {
                    return envelope(40400, "comment not found", JsonNull.INSTANCE);
                }
                if (num(comment, "uid") != uid && moment.get("uid").getAsLong() != uid) {
                    return envelope(40300, "not yours", JsonNull.INSTANCE);
                }
                long commentId = comment.get("id").getAsLong();
                commentsById.values().removeIf(c -> c.get("id").getAsLong() == commentId || num(c, "parentId") == commentId);
                return ok(commentResult(JsonNull.INSTANCE, momentId));
            }
            case "moments/delete":
                if (moment.get("uid").getAsLong() != uid) {
                    return envelope(40300, "not yours", JsonNull.INSTANCE);
                }
                momentsById.remove(momentId);
                commentsById.values().removeIf(c -> num(c, "momentId") == momentId);
                return ok(JsonNull.INSTANCE);
            case "POST dreamlover/unlock":
                return unlockDreamLover(user, body);
            case "GET award/free":
                return freeDiamondAward(user);
            case "POST award/free":
                return claimFreeDiamond(user, body);
            case "POST user/report":
                return reportUser(user, body);
            default:
                return null;
        }
    }

    /**
     * The likes (type 0) and comments (type 1, with content) that others left on the user's
     * moments, newest first, each with its author and the moment. A seeded like has no time of its
     * own and counts from the moment's.
     */
    private List<JsonObject> momentMessages(JsonObject user) {
        long uid = user.get("uid").getAsLong();
        List<JsonObject> messages = new ArrayList<>();
        for (JsonObject moment : momentsById.values()) {
            if (moment.get("uid").getAsLong() != uid) {
                continue;
            }
            JsonObject likedAt = moment.has("likedAt") ? moment.getAsJsonObject("likedAt") : new JsonObject();
            for (JsonElement liker : moment.getAsJsonArray("likers")) {
                if (liker.getAsLong() != uid) {
                    JsonObject like = momentMessage(liker.getAsLong(), 0, moment, uid);
                    like.add("createTime", likedAt.has(liker.getAsString()) ? likedAt.get(liker.getAsString()) : moment.get("createTime"));
                    messages.add(like);
                }
            }
            for (JsonObject comment : commentsOf(moment.get("id").getAsLong())) {
                if (num(comment, "uid") != uid) {
                    JsonObject message = momentMessage(num(comment, "uid"), 1, moment, uid);
                    message.add("content", comment.get("content"));
                    message.add("createTime", comment.get("createTime"));
                    messages.add(message);
                }
            }
        }
        messages.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
        return messages;
    }

    private JsonObject momentMessage(long from, int type, JsonObject moment, long viewer) {
        JsonObject message = author(from, new JsonObject());
        message.addProperty("type", type);
        message.add("moment", renderMoment(moment, viewer));
        return message;
    }

    private List<JsonObject> momentsNewestFirst() {
        List<JsonObject> list = new ArrayList<>(momentsById.values());
        list.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
        return list;
    }

    private JsonObject momentPage(List<JsonObject> all, int page, int size, long viewer) {
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(page * size, all.size()); i++) {
            list.add(renderMoment(all.get(i), viewer));
        }
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        answer.addProperty("total", all.size());
        return answer;
    }

    private List<JsonObject> commentsOf(long momentId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : commentsById.values()) {
            if (num(c, "momentId") == momentId) {
                list.add(c);
            }
        }
        return list;
    }

    /** Ten comments after the one with lastId (from the start when 0). */
    private JsonObject commentPage(List<JsonObject> all, long lastId, long viewer, boolean withReplies) {
        int start = 0;
        for (int i = 0; i < all.size() && lastId > 0; i++) {
            if (all.get(i).get("id").getAsLong() == lastId) {
                start = i + 1;
            }
        }
        JsonArray list = new JsonArray();
        for (int i = start; i < Math.min(start + 10, all.size()); i++) {
            list.add(renderComment(all.get(i), viewer, withReplies));
        }
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        return answer;
    }

    private JsonObject commentResult(JsonElement comment, long momentId) {
        JsonObject result = new JsonObject();
        result.add("comment", comment);
        result.addProperty("commentCount", commentsOf(momentId).size());
        return result;
    }

    /** The author's public fields copied onto target. */
    private JsonObject author(long uid, JsonObject target) {
        JsonObject author = users.get(uid);
        target.addProperty("uid", uid);
        for (String key : new String[]{"name", "avatar", "country", "birthday"}) {
            if (author != null && author.has(key)) {
                target.add(key, author.get(key));
            }
        }
        return target;
    }

    private JsonObject renderMoment(JsonObject moment, long viewer) {
        JsonObject out = author(moment.get("uid").getAsLong(), new JsonObject());
        for (String key : new String[]{"id", "text", "images", "momentType", "video", "createTime"}) {
            if (moment.has(key)) {
                out.add(key, moment.get(key));
            }
        }
        JsonArray likers = moment.getAsJsonArray("likers");
        out.addProperty("like", likers.contains(new com.google.gson.JsonPrimitive(viewer)));
        out.addProperty("likeCount", likers.size());
        out.addProperty("commentCount", commentsOf(moment.get("id").getAsLong()).size());
        return out;
    }

    /** A comment with its author; a top-level one with its reply total and first three replies. */
    private JsonObject renderComment(JsonObject comment, long viewer, boolean withReplies) {
        JsonObject out = author(comment.get("uid").getAsLong(), new JsonObject());
        for (String key : new String[]{"id", "momentId", "parentId", "replyUid", "replyName", "content", "createTime"}) {
            if (comment.has(key)) {
                out.add(key, comment.get(key));
            }
        }
        if (withReplies) {
            JsonArray replies = new JsonArray();
            int count = 0;
            for (JsonObject c : commentsOf(num(comment, "momentId"))) {
                if (num(c, "parentId") == comment.get("id").getAsLong()) {
                    if (count++ < 3) {
                        replies.add(renderComment(c, viewer, false));
                    }
                }
            }
            out.addProperty("subCommentCount", count);
            out.add("subCommentList", replies);
        }
        return out;
    }

    /** Takes the gift's price from the gold; the answer is the new balance, or 20000 when short. */
    private JsonObject sendGift(JsonObject user, int giftId) {
        for (JsonElement gift : seed.getAsJsonArray("gifts")) {
            if (gift.getAsJsonObject().get("id").getAsInt() == giftId) {
                if (!spendGold(user, gift.getAsJsonObject().get("value").getAsInt())) {
                    return envelope(20000, "balance not enough", JsonNull.INSTANCE);
                }
                return ok(asset(user));
            }
        }
        return envelope(404, "no such gift", JsonNull.INSTANCE);
    }

    // Unlocks, free diamonds, reports.

    private static int level(JsonObject extra, JsonObject host) {
        JsonObject fields = extra.getAsJsonObject(host.get("uid").getAsString());
        return fields != null && fields.has("anchorLevel") ? fields.get("anchorLevel").getAsInt() : 0;
    }

    /** The hosts the user unlocked with free unlocks. */
    private static JsonArray dreamUnlocked(JsonObject user) {
        if (!user.has("dreamUnlocked")) {
            user.add("dreamUnlocked", new JsonArray());
        }
        return user.getAsJsonArray("dreamUnlocked");
    }

    /**
     * Unlocks a host: free for a VIP or one already unlocked, else one of the 3 free unlocks
     * (20010 when they are used up). Answers the free unlocks used.
     */
    private JsonObject unlockDreamLover(JsonObject user, JsonObject body) {
        JsonArray unlocked = dreamUnlocked(user);
        JsonPrimitive uid = new JsonPrimitive(body.get("uid").getAsLong());
        JsonObject host = users.get(uid.getAsLong());
        if (host == null || host.get("gender").getAsInt() != 2) {
            return envelope(20011, "no such host", JsonNull.INSTANCE);
        }
        if (user.get("isVip").getAsInt() != 1 && !unlocked.contains(uid)) {
            if (unlocked.size() >= 3) {
                return envelope(20010, "no free unlocks", JsonNull.INSTANCE);
            }
            unlocked.add(uid);
        }
        return ok(new JsonPrimitive(unlocked.size()));
    }

    private static long today() {
        return System.currentTimeMillis() / 86_400_000L;
    }

    /** Today's free-diamond award (the seed's freeDiamond), none once claimed today. */
    private JsonObject freeDiamondAward(JsonObject user) {
        if (user.has("freeDiamondDay") && user.get("freeDiamondDay").getAsLong() == today()) {
            return ok(JsonNull.INSTANCE);
        }
        return ok(seed.getAsJsonObject("freeDiamond"));
    }

    /**
     * Claims today's free diamonds, doubled after a reward ad: 20006 when claimed today, 20005
     * when the day's doubled claims (adDailyLimit) are used up.
     */
    private JsonObject claimFreeDiamond(JsonObject user, JsonObject body) {
        JsonObject award = seed.getAsJsonObject("freeDiamond");
        boolean isDouble = body.has("double") && body.get("double").getAsBoolean();
        if (user.has("freeDiamondDay") && user.get("freeDiamondDay").getAsLong() == today()) {
            return envelope(20006, "claimed today", JsonNull.INSTANCE);
        }
        if (isDouble) {
            int ads = user.has("freeDiamondAdDay") && user.get("freeDiamondAdDay").getAsLong() == today()
                    ? user.get("freeDiamondAds").getAsInt() : 0;
            if (ads >= award.get("adDailyLimit").getAsInt()) {
                return envelope(20005, "ad claims used up", JsonNull.INSTANCE);
            }
            user.addProperty("freeDiamondAdDay", today());
            user.addProperty("freeDiamondAds", ads + 1);
        }
        user.addProperty("freeDiamondDay", today());
        return ok(addGold(user, award.get("gold").getAsInt() * (isDouble ? 2 : 1)));
    }

    /** The diamond reward videos the user may still claim today (adRewardDailyLimit a day). */
    private int adRewardsLeft(JsonObject user) {
        int claimed = user.has("adRewardDay") && user.get("adRewardDay").getAsLong() == today() ? user.get("adRewards").getAsInt() : 0;
        return Math.max(0, config().get("adRewardDailyLimit").getAsInt() - claimed);
    }

    /** Claims a watched reward video: adRewardGold onto the balance, one of the day's claims; 20005 when none are left. */
    private JsonObject claimAdReward(JsonObject user) {
        int left = adRewardsLeft(user);
        if (left <= 0) {
            return envelope(20005, "no reward videos left today", JsonNull.INSTANCE);
        }
        user.addProperty("adRewards", config().get("adRewardDailyLimit").getAsInt() - left + 1);
        user.addProperty("adRewardDay", today());
        JsonObject reward = addGold(user, config().get("adRewardGold").getAsInt());
        reward.addProperty("count", left - 1);
        return ok(reward);
    }

    /** Keeps a report of a user: whom and from where. */
    private JsonObject reportUser(JsonObject user, JsonObject body) {
        if (!user.has("reports")) {
            user.add("reports", new JsonArray());
        }
        user.getAsJsonArray("reports").add(body);
        return ok(JsonNull.INSTANCE);
    }

    /** Copies the host's seed media keys ("seedKey:answerKey" renames) into the answer. */
    private void addHostMedia(JsonObject answer, JsonObject host, String... keys) {
        JsonObject media = seed.getAsJsonObject("hostMedia").getAsJsonObject(host.get("uid").getAsString());
        if (media == null) {
            return;
        }
        for (String key : keys) {
            String[] names = key.split(":");
            if (media.has(names[0])) {
                answer.add(names[names.length - 1], media.get(names[0]));
            }
        }
    }

    /** A page (from 1) of ten host cards; past the last host the page is empty. */
    private JsonObject cardUsers(int page) {
        List<JsonObject> hosts = hosts();
        JsonArray records = new JsonArray();
        for (int i = (page - 1) * 10; i < Math.min(page * 10, hosts.size()); i++) {
            JsonObject host = hosts.get(i);
            JsonObject card = new JsonObject();
            card.add("uid", host.get("uid"));
            card.add("name", host.get("name"));
            card.add("avatar", host.get("avatar"));
            addHostMedia(card, host, "country", "birthday", "video", "videoFirstFrame", "images", "userType", "onlineStatus");
            card.addProperty("gender", 1);
            records.add(card);
        }
        JsonObject answer = new JsonObject();
        answer.add("records", records);
        return ok(answer);
    }

    // The random video match.

    /**
     * The next host for a random match, for randomMatchPrice gold (20000 when short). After
     * randomDailyLimit matches the match closes for randomLimitMinutes: code 40005 with the limit
     * {unblock, gold (what opening it costs), expire}.
     */
    private JsonObject randomMatch(JsonObject user) {
        int done = user.has("randomMatches") ? user.get("randomMatches").getAsInt() : 0;
        long until = user.has("randomLimitUntil") ? user.get("randomLimitUntil").getAsLong() : 0;
        if (until <= System.currentTimeMillis() && done >= config().get("randomDailyLimit").getAsInt()) {
            until = System.currentTimeMillis() + config().get("randomLimitMinutes").getAsLong() * 60_000L;
            user.addProperty("randomLimitUntil", until);
            user.addProperty("randomMatches", 0);
        }
        if (until > System.currentTimeMillis()) {
            JsonObject limit = new JsonObject();
            limit.addProperty("unblock", true);
            limit.add("gold", config().get("randomUnlockPrice"));
            limit.addProperty("expire", until);
            return envelope(40005, "random match limit", limit);
        }
        if (!spendGold(user, config().get("randomMatchPrice").getAsInt())) {
            return envelope(20000, "balance not enough", JsonNull.INSTANCE);
        }
        user.addProperty("randomMatches", done + 1);
        List<JsonObject> hosts = hosts();
        JsonObject host = hosts.get(done % hosts.size());
        JsonObject match = new JsonObject();
        match.add("matchedUid", host.get("uid"));
        match.add("name", host.get("name"));
        match.add("avatar", host.get("avatar"));
        match.addProperty("country", host.has("country") ? host.get("country").getAsString() : "");
        return ok(match);
    }

    /** Opens a closed random match for randomUnlockPrice gold (20000 when short). */
    private JsonObject randomUnlock(JsonObject user) {
        if (!user.has("randomLimitUntil") || user.get("randomLimitUntil").getAsLong() <= System.currentTimeMillis()) {
            return ok(JsonNull.INSTANCE);
        }
        if (!spendGold(user, config().get("randomUnlockPrice").getAsInt())) {
            return envelope(20000, "balance not enough", JsonNull.INSTANCE);
        }
        user.remove("randomLimitUntil");
        return ok(JsonNull.INSTANCE);
    }

    /** The relation with another user: 1 friends, 0 request sent, -1 none. */
    private static JsonObject friendRelation(JsonObject user, String other) {
        JsonObject relation = new JsonObject();
        int type = -1;
        if (user.has("friends") && user.getAsJsonObject("friends").has(other)) {
            type = user.getAsJsonObject("friends").get(other).getAsInt();
        }
        relation.addProperty("type", type);
        return relation;
    }

    /** The price a minute of a call to this user: a dream-lover host's own, else callPrice. */
    private int callPrice(long uid) {
        JsonObject host = seed.getAsJsonObject("dreamLoverHosts").getAsJsonObject(String.valueOf(uid));
        return host != null ? host.get("price").getAsInt() : config().get("callPrice").getAsInt();
    }

    /** The prices of a call to this user of the asked type: type 1 is the price per minute. */
    private JsonObject callPrices(long uid, int type) {
        JsonObject price = new JsonObject();
        price.addProperty("type", type);
        price.addProperty("value", callPrice(uid));
        JsonArray result = new JsonArray();
        result.add(price);
        JsonObject answer = new JsonObject();
        answer.add("result", result);
        return answer;
    }

    /**
     * Turns the running call in the room into a private call (callType 0) or a friend call (1) at
     * the room's peer's price: the first minute is paid now (a private call's at half the price, as
     * its offer says), code 20000 when the gold is short. It counts as a paid minute of the room,
     * whose later minutes are billed as a paid call's.
     */
    private JsonObject transformCall(JsonObject user, String roomId, int callType) {
        int price = callPrice(roomPeers.getOrDefault(roomId, 0L));
        if (!spendGold(user, callType == 0 ? price / 2 : price)) {
            return envelope(20000, "balance not enough", JsonNull.INSTANCE);
        }
        paidCalls.computeIfAbsent(roomId, room -> new int[]{price, 0})[1]++;
        JsonObject answer = new JsonObject();
        answer.addProperty("price", price);
        answer.addProperty("callType", callType);
        return ok(answer);
    }

    /**
     * The IM server's billing of the call in body's room: a call placed to a peer (peer not 0) is a
     * paid call at the peer's price. Each started paid minute (started) not paid yet is taken from
     * the gold while it lasts. Answers minutes: those paid plus those the gold still pays, or -1
     * when the room is no paid call.
     */
    private JsonObject callMinutes(JsonObject user, JsonObject body) {
        String roomId = body.get("roomId").getAsString();
        long peer = body.get("peer").getAsLong();
        int[] call = paidCalls.get(roomId);
        if (call == null && peer != 0) {
            paidCalls.put(roomId, call = new int[]{callPrice(peer), 0});
        }
        JsonObject answer = new JsonObject();
        if (call == null) {
            answer.addProperty("minutes", -1);
            return answer;
        }
        int started = body.get("started").getAsInt();
        while (call[1] < started && spendGold(user, call[0])) {
            call[1]++;
        }
        answer.addProperty("minutes", call[1] + user.get("gold").getAsInt() / call[0]);
        return answer;
    }

    /** The hosts offered in pushes, with the call price and the user's relation to each. */
    private JsonObject fairyBoard(JsonObject user) {
        JsonArray records = new JsonArray();
        for (JsonObject host : hosts()) {
            JsonObject record = new JsonObject();
            record.add("uid", host.get("uid"));
            record.add("name", host.get("name"));
            record.add("avatar", host.get("avatar"));
            record.addProperty("userType", 2);
            addHostMedia(record, host, "country", "video", "videoFirstFrame:cover");
            record.addProperty("price", callPrice(host.get("uid").getAsLong()));
            record.addProperty("friendType", friendRelation(user, host.get("uid").getAsString()).get("type").getAsInt());
            records.add(record);
        }
        JsonObject answer = new JsonObject();
        answer.add("records", records);
        return answer;
    }
}
