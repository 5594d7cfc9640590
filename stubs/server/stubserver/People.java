/*
 * Stand-in for a part of the app's server (see AppServer), which the project does not hold:
 * profiles and people: the own and other profiles, edits and uploads, password change, coin
 * transfer, friend lists, diamonds to coins, ranks and search; over HTTP the uploads (/upload) and
 * the images and files it keeps (/img, /file), with a plain one-colour picture for the seed's images
 * and game icons.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

class People {
    /** Coins for one diamond: the AppConfig sends no price, and the app shows this one then. */
    static final int COIN_PER_DIAMOND = 1000;
    /** Coins a rename costs once the free ones are spent (seed "renameFee"; the AppConfig tells the app). */
    final long renameFee;
    final AppServer app;
    /** The uploaded files by id, and the names of the seed's pictures. */
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    final List<String> pictures = new ArrayList<>();
    private long nextFileId = 0;

    People(AppServer app, JsonObject seed) {
        this.app = app;
        renameFee = num(seed, "renameFee");
        if (seed.has("profiles")) {
            for (JsonElement e : seed.getAsJsonArray("profiles")) {
                JsonObject o = e.getAsJsonObject();
                AppServer.User u = app.findByPhone(84, o.get("phone").getAsString());
                u.info.setDiamond(num(o, "diamond"));
                u.info.setExp((int) num(o, "exp"));
                u.info.setCountFreeChangeName((int) num(o, "freeRenames"));
                u.info.setMind(AppServer.string(o, "mind"));
                u.info.setFbId(AppServer.string(o, "fbId"));
                u.info.setAddress(AppServer.string(o, "address"));
                u.info.setLat(o.has("lat") ? o.get("lat").getAsDouble() : 0);
                u.info.setLng(o.has("lng") ? o.get("lng").getAsDouble() : 0);
            }
        }
        for (String key : new String[]{"events", "banners"}) {
            if (seed.has(key)) for (JsonElement e : seed.getAsJsonArray(key)) pictures.add(e.getAsJsonObject().get("image").getAsString());
        }
        // the game icons the app asks at <fileUrl>/game/icon/<gameId>.png
        if (seed.has("games")) for (JsonElement g : seed.getAsJsonArray("games")) pictures.add("game/icon/" + g.getAsJsonObject().get("gameId").getAsInt() + ".png");
        app.server.on(22, this::updateProfile);
        app.server.on(203, this::linkFacebook);
        app.server.on(205, this::changeUuid);
        app.server.on(216, this::changePassword);
        app.server.on(47, this::sendCoin);
        app.server.on(20, this::relationList);
        app.server.on(246, this::diamondToCoin);
        app.server.on(34, this::ranking);
        app.server.on(73, this::search);
        app.http.createContext("/upload", this::upload);
        app.http.createContext("/img", this::download);
        app.http.createContext("/file", this::download);
    }

    static long num(JsonObject json, String key) {
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsLong() : 0;
    }

    /**
     * UpdateProfileRequest (22) -> UserDetailResponse (23): the fields sent are stored (the edit
     * form sends name, status and sex together; the profile tab one field at a time), an uploaded
     * file becomes the avatar or cover. An empty name is refused; a new name spends a free rename,
     * else it costs renameFee coins (the wallet reply follows) and is refused without them.
     */
    void updateProfile(StubServer.Session session, JsonObject request, Object message) throws IOException {
        AppServer.User me = AppServer.user(session);
        if (me == null) return;
        String name = AppServer.string(request, "name");
        String avatar = String.valueOf(num(request, "tmpAvatarId"));
        String cover = String.valueOf(num(request, "tmpCoverId"));
        if (name != null && name.trim().isEmpty()) {
            session.send(23, AppServer.status(1, "Tên hiển thị không được để trống"));
            return;
        }
        if ((!avatar.equals("0") && !files.containsKey(avatar)) || (!cover.equals("0") && !files.containsKey(cover))) {
            session.send(23, AppServer.status(1, "Không tìm thấy ảnh đã tải lên"));
            return;
        }
        boolean renamed = name != null && !name.trim().equals(me.info.getName());
        boolean free = renamed && me.info.getCountFreeChangeName() > 0;
        if (renamed && !free && !app.tables.take(me, renameFee)) {
            session.send(23, AppServer.status(2, "Số dư không đủ để đổi tên (" + renameFee + " xu)"));
            return;
        }
        if (name != null) {
            if (free) me.info.setCountFreeChangeName(me.info.getCountFreeChangeName() - 1);
            me.info.setName(name.trim());
            me.info.setSex((int) num(request, "sex"));
        }
        if (request.has("mind")) me.info.setMind(AppServer.string(request, "mind"));
        if (num(request, "birthday") != 0) me.info.setBirthday(num(request, "birthday"));
        if (!avatar.equals("0")) me.info.setAvatarId(avatar);
        if (!cover.equals("0")) me.info.setCoverId(cover);
        if (request.has("lat") && (request.get("lat").getAsDouble() != 0 || request.get("lng").getAsDouble() != 0)) {
            me.info.setLat(request.get("lat").getAsDouble());
            me.info.setLng(request.get("lng").getAsDouble());
            me.info.setAddress(AppServer.string(request, "address"));
        }
        JsonObject reply = AppServer.status(0, null);
        reply.add("detailUserInfo", app.userInfo(me, me));
        session.send(23, reply);
    }

    /** TokenRequest (203) -> FriendInfoResponse (204): links the Facebook account whose token is sent. */
    void linkFacebook(StubServer.Session session, JsonObject request, Object message) throws IOException {
        AppServer.User me = AppServer.user(session);
        String fbId = facebookId(AppServer.string(request, "token"));
        if (me == null) return;
        for (AppServer.User u : app.users.values()) {
            if (u != me && fbId != null && fbId.equals(u.info.getFbId())) fbId = null;
        }
        if (fbId == null) {
            session.send(204, AppServer.status(1, "Không thể liên kết tài khoản Facebook này"));
            return;
        }
        me.info.setFbId(fbId);
        JsonObject reply = AppServer.status(0, null);
        reply.add("detailUserInfo", app.userInfo(me, me));
        session.send(204, reply);
    }

    /** The Facebook user of a token of the Facebook stand-in (`<user id>:<random>`), or null. */
    static String facebookId(String token) {
        return token == null || !token.matches("\\d+:.+") ? null : token.substring(0, token.indexOf(':'));
    }

    /** UuidUpdateRequest (205) -> ProfileViewResponse (206): a new user id, once, of 1 to 16 letters or digits, not taken. */
    void changeUuid(StubServer.Session session, JsonObject request, Object message) throws IOException {
        AppServer.User me = AppServer.user(session);
        String uuid = AppServer.string(request, "newUuid");
        if (me == null) return;
        String refused = me.info.getChangedUuid() == 1 ? "ID đã được đổi một lần"
                : uuid == null || !uuid.matches("[A-Za-z0-9._]{1,16}") ? "ID chỉ gồm 1 đến 16 chữ cái hoặc chữ số" : null;
        for (AppServer.User u : app.users.values()) {
            if (refused == null && u != me && uuid.equalsIgnoreCase(u.info.getUuid())) refused = "ID này đã có người dùng";
        }
        if (refused != null) {
            session.send(206, AppServer.status(1, refused));
            return;
        }
        me.info.setUuid(uuid);
        me.info.setChangedUuid(1);
        JsonObject reply = AppServer.status(0, null);
        reply.add("detailUserInfo", app.userInfo(me, me));
        session.send(206, reply);
    }

    /** TokenChangeRequest (216) -> MiscEmptyMessage (217): a new password when the old one is right. */
    void changePassword(StubServer.Session session, JsonObject request, Object message) throws IOException {
        AppServer.User me = AppServer.user(session);
        String newToken = AppServer.string(request, "newToken");
        if (me == null) return;
        if (me.password == null || !me.password.equals(AppServer.string(request, "oldToken"))) {
            session.send(217, AppServer.status(1, "Mật khẩu cũ không đúng"));
        } else if (newToken == null || newToken.length() < 6) {
            session.send(217, AppServer.status(2, "Mật khẩu mới không hợp lệ"));
        } else {
            me.password = newToken;
            session.send(217, AppServer.status(0, null));
        }
    }

    /** SendCoinRequest (47) -> CancelResponse (48): coins to another user, who gets them less the AppConfig's transfer tax. */
    void sendCoin(StubServer.Session session, JsonObject request, Object message) throws IOException {
        AppServer.User me = AppServer.user(session);
        AppServer.User to = app.users.get((int) num(request, "toId"));
        long coin = num(request, "coin");
        if (me == null) return;
        if (to == null || to == me) {
            session.send(48, AppServer.status(1, "Không tìm thấy người nhận"));
        } else if (coin <= 0 || !app.tables.take(me, coin)) {
            session.send(48, AppServer.status(2, "Số dư không đủ để chuyển " + coin + " xu"));
        } else {
            app.tables.credit(to, coin - (long) (coin * app.appConfig().getMoneyTransferTax() / 100));
            session.send(48, AppServer.status(0, null));
        }
    }

    /**
     * PageActionRequest (20) -> NotificationSettingsResponse (21), pages of 10: a user's fans
     * (action 0), idols (1) or friends (2). Action 3 is Shop's.
     */
    void relationList(StubServer.Session session, JsonObject request, Object message) throws IOException {
        AppServer.User me = AppServer.user(session);
        int action = (int) num(request, "action");
        AppServer.User user = app.users.get((int) num(request, "userId"));
        if (me == null || action > 2) return;
        List<AppServer.User> list = user == null ? new ArrayList<>() : app.relations(user, action == 0 ? 2 : action == 1 ? 1 : 3);
        list.sort(Comparator.comparingInt(u -> u.info.getUserId()));
        JsonObject reply = AppServer.status(0, null);
        reply.addProperty("action", action);
        reply.addProperty("userId", num(request, "userId"));
        reply.add("detailUserInfos", page(list, request, me));
        session.send(21, reply);
    }

    /** DiamondRequest (246) -> ClosedResponse (247): diamonds held become coins, COIN_PER_DIAMOND each. */
    void diamondToCoin(StubServer.Session session, JsonObject request, Object message) throws IOException {
        AppServer.User me = AppServer.user(session);
        long diamond = num(request, "diamond");
        if (me == null) return;
        synchronized (app.tables) {
            if (diamond <= 0 || diamond > me.info.getDiamond()) {
                session.send(247, AppServer.status(1, "Không đủ kim cương để đổi " + diamond));
                return;
            }
            me.info.setDiamond(me.info.getDiamond() - diamond);
            app.tables.credit(me, diamond * COIN_PER_DIAMOND);
        }
        session.send(247, AppServer.status(0, null));
    }

    /**
     * RankingRequest (34) -> RankResponse (35), pages of 10 and the asker's own place: board 0 by
     * points (exp), 1 by coins of gifts sent, 2 by viewers of the open rooms, 3 by top-ups (the
     * stand-in takes no payment: nobody), 6 by gifts received; gifts of the day (0), the last 7 (1)
     * or 30 days (2), or all (3).
     */
    void ranking(StubServer.Session session, JsonObject request, Object message) throws IOException {
        AppServer.User me = AppServer.user(session);
        if (me == null) return;
        int board = (int) num(request, "boardType");
        int date = (int) num(request, "dateType");
        long now = System.currentTimeMillis();
        long since = date == 0 ? AppServer.today() * 86400000L : date == 1 ? now - 7 * 86400000L : date == 2 ? now - 30 * 86400000L : 0;
        Map<AppServer.User, Long> values = new HashMap<>();
        if (board == 0) for (AppServer.User u : app.users.values()) values.put(u, (long) u.info.getExp());
        if (board == 2) for (AppServer.Room r : app.rooms.values()) values.merge(r.streamer, (long) r.viewers.size(), Long::sum);
        for (AppServer.Gift g : app.gifts) {
            if ((board == 1 || board == 6) && g.time >= since) values.merge(board == 1 ? g.from : g.to, g.coin, Long::sum);
        }
        List<AppServer.User> ranked = new ArrayList<>();
        for (Map.Entry<AppServer.User, Long> e : values.entrySet()) if (e.getValue() > 0) ranked.add(e.getKey());
        ranked.sort(Comparator.comparingLong((AppServer.User u) -> -values.get(u)).thenComparingInt(u -> u.info.getUserId()));
        int page = Math.max(1, (int) num(request, "page"));
        JsonArray infos = new JsonArray();
        for (int i = (page - 1) * 10; i < Math.min(ranked.size(), page * 10); i++) infos.add(rankItem(ranked.get(i), i + 1, values.get(ranked.get(i)), me));
        JsonObject reply = AppServer.status(0, null);
        reply.addProperty("boardType", board);
        reply.addProperty("dateType", date);
        reply.add("rankInfos", infos);
        reply.add("userRankInfo", rankItem(me, ranked.indexOf(me) + 1, values.getOrDefault(me, 0L), me));
        session.send(35, reply);
    }

    JsonObject rankItem(AppServer.User user, int rank, long value, AppServer.User viewer) {
        JsonObject item = new JsonObject();
        item.add("detailUserInfo", app.userInfo(user, viewer));
        item.addProperty("rank", rank);
        item.addProperty("value", value);
        return item;
    }

    /**
     * LocationSearchRequest (73) -> UserDetailListResponse (74), pages of 10 other users. Action 0
     * (search) and 4 (new chat): the name holds the text, or the id or user id is the text; 1:
     * users with a location, nearest first, with their distance in km; 2: the users of the phone
     * numbers sent; 3: with a Facebook token, the users who linked a Facebook account (the
     * stand-in knows no friend lists, so each linked account counts as a friend).
     */
    void search(StubServer.Session session, JsonObject request, Object message) throws IOException {
        AppServer.User me = AppServer.user(session);
        int action = (int) num(request, "action");
        if (me == null || action > 4) return;
        String text = AppServer.string(request, "text") == null ? "" : AppServer.string(request, "text").trim().toLowerCase();
        List<String> phones = new ArrayList<>();
        if (request.has("phones")) for (JsonElement p : request.getAsJsonArray("phones")) phones.add(p.getAsString().replaceAll("^\\+?84|^0", ""));
        double lat = request.has("lat") ? request.get("lat").getAsDouble() : 0;
        double lng = request.has("lng") ? request.get("lng").getAsDouble() : 0;
        String fbId = facebookId(AppServer.string(request, "fbToken"));
        List<AppServer.User> found = new ArrayList<>();
        for (AppServer.User u : app.users.values()) {
            boolean match = (action == 0 || action == 4) ? u.info.getName().toLowerCase().contains(text)
                    || text.equals(String.valueOf(u.info.getUserId())) || text.equalsIgnoreCase(u.info.getUuid())
                    : action == 1 ? u.info.getLat() != 0 || u.info.getLng() != 0
                    : action == 2 ? phones.contains(u.phone)
                    : fbId != null && u.info.getFbId() != null && !fbId.equals(u.info.getFbId());
            if (u != me && match) found.add(u);
        }
        found.sort(action == 1 ? Comparator.comparingDouble(u -> km(lat, lng, u)) : Comparator.comparingInt(u -> u.info.getUserId()));
        JsonArray infos = page(found, request, me);
        for (JsonElement info : infos) {
            AppServer.User u = app.users.get(info.getAsJsonObject().get("userId").getAsInt());
            if (action == 1) info.getAsJsonObject().addProperty("distance", km(lat, lng, u));
        }
        JsonObject reply = AppServer.status(0, null);
        reply.add("detailUserInfos", infos);
        session.send(74, reply);
    }

    /** The distance in km from a place to a user's location (haversine). */
    static double km(double lat, double lng, AppServer.User u) {
        double dLat = Math.toRadians(u.info.getLat() - lat);
        double dLng = Math.toRadians(u.info.getLng() - lng);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(u.info.getLat())) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    /** A page (request's "page", from 1) of 10 users as the viewer sees them. */
    JsonArray page(List<AppServer.User> users, JsonObject request, AppServer.User viewer) {
        int page = Math.max(1, (int) num(request, "page"));
        JsonArray infos = new JsonArray();
        for (AppServer.User u : users.subList(Math.min(users.size(), (page - 1) * 10), Math.min(users.size(), page * 10))) {
            infos.add(app.userInfo(u, viewer));
        }
        return infos;
    }

    /** POST /upload/... (ApiService.uploadTempFile): keeps the multipart part "uploaded_file" and answers its id. */
    void upload(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int part = type == null || !type.contains("boundary=") ? -1 : text.indexOf("name=\"uploaded_file\"");
        int start = part < 0 ? -1 : text.indexOf("\r\n\r\n", part) + 4;
        int end = start < 4 ? -1 : text.indexOf("\r\n--" + type.substring(type.indexOf("boundary=") + 9), start);
        if (end < 0) {
            reply(exchange, 400, "text/plain", "no uploaded_file".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String id;
        synchronized (this) {
            id = String.valueOf(++nextFileId);
        }
        files.put(id, text.substring(start, end).getBytes(StandardCharsets.ISO_8859_1));
        reply(exchange, 200, "application/json", ("{\"data\":{\"id\":" + id + "}}").getBytes(StandardCharsets.UTF_8));
    }

    /** GET /img/<id> or /file/<id>: an uploaded file, or a one-colour picture for an image the seed names. */
    void download(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().replaceFirst("^/(img|file)/", "");
        if (files.containsKey(name)) {
            reply(exchange, 200, "image/jpeg", files.get(name));
        } else if (pictures.contains(name)) {
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            for (int i = 0; i < 64 * 64; i++) image.setRGB(i % 64, i / 64, 0x404040 + (name.hashCode() & 0x7f7f7f));
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            reply(exchange, 200, "image/png", png.toByteArray());
        } else {
            reply(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    static void reply(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
