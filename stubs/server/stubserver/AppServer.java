/*
 * Stand-in for the app's server, which the project does not hold: keeps its users, open live
 * rooms and chat messages in memory (seeded from stubs/server/seed.json) and answers each request
 * with the reply the app waits for; its game tables are GameTables, its other parts LiveRooms,
 * Broadcasts, Chats, People and Shop. What the app reaches over HTTP it serves on loopback too.
 * Start it with: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=stubserver.AppServer
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selbera.live.message.object.AppConfig;
import com.selbera.live.message.object.DetailUserInfo;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppServer {
    /** A stored account: the profile and how it signs in. */
    public static class User {
        public final DetailUserInfo info = new DetailUserInfo();
        public int dialCode;
        public String phone;
        public String password;
        public final Set<Integer> follows = ConcurrentHashMap.newKeySet();
        /** The device id the app sent (LoadRequest), and the day of the last sign-in. */
        public String loadId;
        public long lastSignInDay;
        /** Daily sign-in rewards taken so far, and the day of the last one. */
        public int rewardDays;
        public long lastRewardDay = -1;
    }

    /** An open live room of a user. */
    public static class Room {
        public int liveId;
        public User streamer;
        public String title;
        public String address;
        public final List<String> tags = new ArrayList<>();
        /** The game the seed names for the room (0: none). */
        public int gameId;
        public long start = System.currentTimeMillis();
        public final Set<Integer> viewers = ConcurrentHashMap.newKeySet();
        /** Everyone who watched it, for its total views. */
        public final Set<Integer> watched = ConcurrentHashMap.newKeySet();

        /** The room as the lists and the room's screen show it (LiveRoomInfo), with its host's coins and diamonds. */
        public JsonObject info() {
            JsonObject info = new JsonObject();
            info.addProperty("liveId", liveId);
            info.add("streamerInfo", StubServer.tree(streamer.info));
            info.addProperty("numView", viewers.size());
            info.addProperty("title", title);
            info.addProperty("address", address);
            info.addProperty("start", start);
            info.addProperty("userCoin", streamer.info.getCoin());
            info.addProperty("userDiamond", streamer.info.getDiamond());
            return info;
        }
    }

    /** A private chat message. */
    public static class ChatLine {
        public User from;
        public User to;
        public String text;
        public long time = System.currentTimeMillis();
        public boolean read;
    }

    /** A gift sent in a live room: who sent it to whom, for how many coins. */
    public static class Gift {
        public User from;
        public User to;
        public int liveId;
        public int giftId;
        public long coin;
        public long time = System.currentTimeMillis();
    }

    public final StubServer server;
    /** What the app reaches over HTTP (the AppConfig's fileUrl, imgUrl and uploadUrl, pages), on loopback. */
    public final HttpServer http;
    public final GameTables tables;
    public Shop shop;
    LiveRooms liveRooms;
    Broadcasts broadcasts;
    People people;
    public final Map<Integer, User> users = new ConcurrentHashMap<>();
    private int nextUserId = 1000;
    public final Map<Integer, Room> rooms = new ConcurrentHashMap<>();
    private int nextLiveId = 0;
    public final List<ChatLine> chat = new CopyOnWriteArrayList<>();
    /** The gifts sent so far (LiveRooms records them; the ranks are made from them). */
    public final List<Gift> gifts = new CopyOnWriteArrayList<>();
    /** Events and banners of the home screen (seed data). */
    final JsonArray events = new JsonArray();
    final JsonArray banners = new JsonArray();
    /** Coins of the daily sign-in rewards, day by day (seed data). */
    final List<Long> dailyCoins = new ArrayList<>();
    /** Verification codes given for phones that Account Kit verified. */
    final Map<String, String> verifyCodes = new ConcurrentHashMap<>();
    private final String host;
    /** The media server named in the AppConfig sent at login. */
    public String mediaHost;
    public int mediaPort;

    public AppServer(int port) throws IOException {
        server = new StubServer(port, GameTables.types());
        // on the settings' ports, or on free ones (port 0) in tests
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port == 0 ? 0 : Integer.parseInt(setting("http_port"))), 0);
        host = setting("server_host");
        mediaHost = setting("media_host");
        mediaPort = Integer.parseInt(setting("media_port"));
        server.on(1, this::login);
        server.on(7, this::register);
        tables = new GameTables(this);
        server.on(5, this::logout);
        server.on(13, this::resetPassword);
        server.on(15, this::profile);
        server.on(17, this::follow);
        server.on(30, this::relation);
        server.on(24, this::tagList);
        server.on(26, this::bannerList);
        server.on(51, this::liveList);
        server.on(223, this::verifyPhone);
        server.on(229, this::deviceId);
        server.on(235, this::eventList);
        server.on(209, this::rewardList);
        server.on(211, this::takeReward);
        File seed = new File("stubs/server/seed.json");
        JsonObject json = seed.exists() ? new JsonParser().parse(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)).getAsJsonObject() : null;
        if (json != null) {
            for (JsonElement u : json.getAsJsonArray("users")) {
                JsonObject o = u.getAsJsonObject();
                addUser(o.get("dialCode").getAsInt(), o.get("phone").getAsString(), o.get("password").getAsString(), o.get("name").getAsString()).info.setCoin(o.get("coin").getAsLong());
            }
            seed(json);
        } else {
            json = new JsonObject();
        }
        // the parts of the server, each answering its own requests from its part of the seed
        liveRooms = new LiveRooms(this, json);
        broadcasts = new Broadcasts(this, json);
        new Chats(this, json);
        people = new People(this, json);
        shop = new Shop(this, json);
    }

    public AppServer start() {
        server.start();
        http.start();
        return this;
    }

    /** Stops both listeners. */
    public void stop() throws IOException {
        server.stop();
        http.stop(0);
    }

    /** The base address of the HTTP side, as the AppConfig gives it. */
    public String httpBase() {
        return "http://" + host + ":" + http.getAddress().getPort();
    }

    /** The connections signed in as a user. */
    public List<StubServer.Session> sessions(User user) {
        List<StubServer.Session> list = new ArrayList<>();
        for (StubServer.Session s : server.sessions) if (s.state.get("user") == user) list.add(s);
        return list;
    }

    /** Sends a message to each connection of a user. */
    public void send(User user, int type, JsonObject json) {
        for (StubServer.Session s : sessions(user)) {
            try {
                s.send(type, json);
            } catch (IOException ignored) {
                // the connection is closing
            }
        }
    }

    /** The relation of a user to another: 0 none, 1 follows, 2 followed by, 3 both (friends). */
    public static int relType(User me, User other) {
        boolean follows = me.follows.contains(other.info.getUserId());
        boolean followed = other.follows.contains(me.info.getUserId());
        return follows ? (followed ? 3 : 1) : (followed ? 2 : 0);
    }

    /** A user's fans (who follow them), idols (whom they follow) and friends (both). */
    public List<User> relations(User user, int relType) {
        List<User> list = new ArrayList<>();
        for (User u : users.values()) {
            int rel = u == user ? 0 : relType(user, u);
            if (rel == relType || (relType != 3 && rel == 3)) list.add(u);
        }
        return list;
    }

    /** A user's profile as another sees it: the stored info with the relation and the counts. */
    public JsonObject userInfo(User user, User viewer) {
        JsonObject info = StubServer.tree(user.info);
        info.addProperty("relType", viewer == null || viewer == user ? 0 : relType(viewer, user));
        info.addProperty("numFan", relations(user, 2).size());
        info.addProperty("numIdol", relations(user, 1).size());
        info.addProperty("numFriend", relations(user, 3).size());
        return info;
    }

    /** RelationCountResponse (18): the relation of a user to another and the user's own counts. */
    JsonObject relationCount(User me, User other) {
        JsonObject reply = status(0, null);
        reply.addProperty("relType", relType(me, other));
        reply.addProperty("numFan", relations(me, 2).size());
        reply.addProperty("numIdol", relations(me, 1).size());
        reply.addProperty("numFriend", relations(me, 3).size());
        return reply;
    }

    /** ActionRequest (17): follows (action 1) or unfollows (0) a user; both get their new counts (18). */
    void follow(StubServer.Session session, JsonObject request, Object message) throws IOException {
        User me = user(session);
        User other = users.get(request.has("userId") ? request.get("userId").getAsInt() : 0);
        if (me == null || other == null || other == me) {
            session.send(18, status(1, "Không tìm thấy người dùng"));
            return;
        }
        int action = request.has("action") ? request.get("action").getAsInt() : 0;
        if (action == 1) me.follows.add(other.info.getUserId());
        else me.follows.remove(other.info.getUserId());
        send(me, 18, relationCount(me, other));
        send(other, 18, relationCount(other, me));
    }

    /** UserIdRequest (30) -> RelationTypeResponse (31): the relation of the signed-in user to another. */
    void relation(StubServer.Session session, JsonObject request, Object message) throws IOException {
        User me = user(session);
        User other = users.get(request.has("userId") ? request.get("userId").getAsInt() : 0);
        JsonObject reply = me == null || other == null ? status(1, "Không tìm thấy người dùng") : status(0, null);
        reply.addProperty("relType", me == null || other == null ? 0 : relType(me, other));
        session.send(31, reply);
    }

    public synchronized User addUser(int dialCode, String phone, String password, String name) {
        User user = new User();
        user.dialCode = dialCode;
        user.phone = phone;
        user.password = password;
        user.info.setUserId(++nextUserId);
        user.info.setUuid(String.valueOf(user.info.getUserId()));
        user.info.setName(name);
        user.info.setUsername(phone == null ? name : dialCode + phone);
        user.info.setLevel(1);
        users.put(user.info.getUserId(), user);
        return user;
    }

    public User findByPhone(int dialCode, String phone) {
        for (User u : users.values()) {
            if (u.dialCode == dialCode && phone != null && phone.equals(u.phone)) return u;
        }
        return null;
    }

    User findByUsername(String username) {
        for (User u : users.values()) {
            if (username != null && username.equals(u.info.getUsername())) return u;
        }
        return null;
    }

    AppConfig appConfig() {
        AppConfig config = new AppConfig();
        JsonObject json = StubServer.tree(config);
        String base = httpBase();
        json.addProperty("fileUrl", base + "/file");
        json.addProperty("imgUrl", base + "/img");
        json.addProperty("uploadUrl", base + "/upload");
        json.addProperty("mediaHost", mediaHost);
        json.addProperty("mediaPort", mediaPort);
        json.addProperty("priceSpeaker", String.valueOf(shop.speakerPrice));
        json.addProperty("feeSendBoostMsg", liveRooms.barrageFee);
        json.addProperty("priceChangeName", String.valueOf(people.renameFee));
        return app.network.MessageCodec.decode(AppConfig.class, json.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** CSLogin (1): phone and password (type 0), or a Facebook (1) or Google (2) sign-in token. */
    void login(StubServer.Session session, JsonObject request, Object message) throws IOException {
        int type = request.has("type") ? request.get("type").getAsInt() : 0;
        User user;
        if (type == 0) {
            user = findByPhone(request.get("dialCode").getAsInt(), string(request, "phone"));
            if (user == null || !user.password.equals(string(request, "token"))) {
                session.send(2, status(1, "Sai số điện thoại hoặc mật khẩu"));
                return;
            }
        } else {
            String username = string(request, "username");
            if (username == null || string(request, "token") == null) {
                session.send(2, status(1, "Đăng nhập thất bại"));
                return;
            }
            user = findByUsername(username);
            if (user == null) user = addUser(0, null, null, username);
            user.info.setUsername(username);
        }
        session.state.put("user", user);
        JsonObject reply = signedIn(user);
        session.send(2, reply);
        signedInFlags(session, user);
    }

    /** RegisterRequest (7): a new phone account, answered with SignInResponse (8). */
    void register(StubServer.Session session, JsonObject request, Object message) throws IOException {
        int dialCode = request.get("dialCode").getAsInt();
        String phone = string(request, "phone");
        String password = string(request, "token");
        if (phone == null || password == null || password.length() < 6) {
            session.send(8, status(1, "Thông tin đăng ký không hợp lệ"));
        } else if (!verified(phone, string(request, "code"))) {
            session.send(8, status(3, "Mã xác thực không đúng"));
        } else if (findByPhone(dialCode, phone) != null) {
            session.send(8, status(2, "Số điện thoại đã được đăng ký"));
        } else {
            String name = string(request, "name");
            User user = addUser(dialCode, phone, password, name == null ? phone : name);
            session.state.put("user", user);
            session.send(8, signedIn(user));
            signedInFlags(session, user);
        }
    }

    /** PhoneCodeRequest (13): a new password for a verified phone, answered with SignUpResponse (14). */
    void resetPassword(StubServer.Session session, JsonObject request, Object message) throws IOException {
        User user = findByPhone(request.get("dialCode").getAsInt(), string(request, "phone"));
        String password = string(request, "token");
        if (user == null) {
            session.send(14, status(4, "Số điện thoại chưa được đăng ký"));
        } else if (!verified(user.phone, string(request, "code"))) {
            session.send(14, status(3, "Mã xác thực không đúng"));
        } else if (password == null || password.length() < 6) {
            session.send(14, status(1, "Mật khẩu không hợp lệ"));
        } else {
            user.password = password;
            session.state.put("user", user);
            session.send(14, signedIn(user));
            signedInFlags(session, user);
        }
    }

    /**
     * FbLoginRequest (223): an Account Kit token (or code) of a verified phone, answered with
     * VerifyCodeResponse (231) and a code for the next step. The stand-in's token carries the phone
     * before its ':' (where the real server asks Account Kit). Status 4: the phone's state does not
     * fit the asked step (sign up 1 of a registered phone, reset 2 of an unknown one).
     */
    void verifyPhone(StubServer.Session session, JsonObject request, Object message) throws IOException {
        String token = string(request, "accessToken") != null ? string(request, "accessToken") : string(request, "authorizationCode");
        int colon = token == null ? -1 : token.indexOf(':');
        if (colon <= 0) {
            session.send(231, status(1, "Xác thực số điện thoại thất bại"));
            return;
        }
        String phone = token.substring(0, colon);
        boolean registered = false;
        for (User u : users.values()) registered |= phone.equals(u.phone);
        int type = request.has("type") ? request.get("type").getAsInt() : 1;
        String code = String.valueOf(100000 + new Random().nextInt(900000));
        verifyCodes.put(phone, code);
        JsonObject reply = registered == (type == 1) ? status(4, registered ? "Số điện thoại đã được sử dụng" : "Số điện thoại chưa được đăng ký") : status(0, null);
        reply.addProperty("phone", phone);
        reply.addProperty("code", code);
        session.send(231, reply);
    }

    boolean verified(String phone, String code) {
        return code != null && verifyCodes.remove(phone, code);
    }

    /** After a sign-in: FlagSetResponse (230) while the device id is unknown, ReadyResponse (215) on the day's first. */
    void signedInFlags(StubServer.Session session, User user) throws IOException {
        if (user.loadId == null) session.send(230, status(0, null));
        long day = today();
        if (user.lastSignInDay < day) session.send(215, status(0, null));
        user.lastSignInDay = day;
    }

    /** BareRequest (5): the session signs out. */
    void logout(StubServer.Session session, JsonObject request, Object message) {
        session.state.remove("user");
    }

    /** LoadRequest (229): the device id the flag asked for. */
    void deviceId(StubServer.Session session, JsonObject request, Object message) {
        User user = user(session);
        if (user != null && string(request, "loadId") != null) user.loadId = string(request, "loadId");
    }

    /** UserRequest (15) -> UserProfileResponse (16). */
    void profile(StubServer.Session session, JsonObject request, Object message) throws IOException {
        User user = users.get(request.has("userId") ? request.get("userId").getAsInt() : 0);
        JsonObject reply = user == null ? status(1, "Không tìm thấy người dùng") : status(0, null);
        if (user != null) reply.add("detailUserInfo", userInfo(user, user(session)));
        session.send(16, reply);
    }

    /** ClearRequest (235), which MainActivity sends last when it starts: the events it shows (EventListResponse 248). */
    void eventList(StubServer.Session session, JsonObject request, Object message) throws IOException {
        JsonObject reply = status(0, null);
        reply.add("eventInfos", events);
        session.send(248, reply);
    }

    static long today() {
        return System.currentTimeMillis() / 86400000L;
    }

    /** A daily sign-in reward as the user sees it: 2 taken, 0 to take today, 1 not yet. */
    JsonObject dailyReward(User user, int day) {
        JsonObject task = new JsonObject();
        task.addProperty("rewardId", day);
        task.addProperty("rewardType", 0);
        task.addProperty("name", "Ngày " + day);
        task.addProperty("coin", dailyCoins.get(day - 1));
        boolean open = day == user.rewardDays + 1 && user.lastRewardDay < today();
        task.addProperty("state", day <= user.rewardDays ? 2 : open ? 0 : 1);
        return task;
    }

    /** RefreshRequest (209) -> RewardListResponse (210): the daily sign-in rewards of the user. */
    void rewardList(StubServer.Session session, JsonObject request, Object message) throws IOException {
        User user = user(session);
        if (user == null) return;
        JsonArray daily = new JsonArray();
        for (int day = 1; day <= dailyCoins.size(); day++) daily.add(dailyReward(user, day));
        JsonObject reply = status(0, null);
        reply.add("dailyLoginRewards", daily);
        reply.add("dailyMissionRewards", shop.missions(user, 1));
        reply.add("achivementRewards", shop.missions(user, 2));
        session.send(210, reply);
    }

    /** RewardRequest (211) -> RewardInfoResponse (212): takes the day's reward, twice the coins after a share. */
    void takeReward(StubServer.Session session, JsonObject request, Object message) throws IOException {
        User user = user(session);
        int day = request.has("rewardId") ? request.get("rewardId").getAsInt() : 0;
        int type = request.has("rewardType") ? request.get("rewardType").getAsInt() : 0;
        if (user != null && type != 0) {
            shop.takeMission(session, user, type, day);
            return;
        }
        if (user == null || type != 0 || day < 1 || day > dailyCoins.size() || dailyReward(user, day).get("state").getAsInt() != 0) {
            session.send(212, status(1, "Không thể nhận phần thưởng này"));
            return;
        }
        user.rewardDays = day;
        user.lastRewardDay = today();
        tables.credit(user, dailyCoins.get(day - 1) * (string(request, "postId") != null ? 2 : 1));
        JsonObject reply = status(0, null);
        reply.add("rewardInfo", dailyReward(user, day));
        session.send(212, reply);
    }

    /** LogoutRequest (26), the home screen's banner request -> BannerListResponse (27). */
    void bannerList(StubServer.Session session, JsonObject request, Object message) throws IOException {
        JsonObject reply = status(0, null);
        reply.add("bannerInfos", banners);
        session.send(27, reply);
    }

    /** ListRequest (24) -> TagListResponse (25): the tags of the open rooms. */
    void tagList(StubServer.Session session, JsonObject request, Object message) throws IOException {
        JsonArray tags = new JsonArray();
        for (Room room : rooms.values()) {
            for (String tag : room.tags) if (!tags.contains(new com.google.gson.JsonPrimitive(tag))) tags.add(tag);
        }
        JsonObject reply = status(0, null);
        reply.add("tags", tags);
        session.send(25, reply);
    }

    /**
     * LiveActionRequest (51) -> LiveListResponse (52), pages of 10 open rooms: action 0 newest,
     * 1 most watched, 2 nearest, 3 playing the game of gameId, 4 of followed users, 5 with the tag in text.
     */
    void liveList(StubServer.Session session, JsonObject request, Object message) throws IOException {
        int action = request.has("action") ? request.get("action").getAsInt() : 0;
        int page = Math.max(1, request.has("page") ? request.get("page").getAsInt() : 1);
        User me = user(session);
        String text = string(request, "text");
        List<Room> list = new ArrayList<>(rooms.values());
        if (action == 4) list.removeIf(r -> me == null || !me.follows.contains(r.streamer.info.getUserId()));
        if (action == 5) list.removeIf(r -> !r.tags.contains(text));
        if (action == 3) list.removeIf(r -> game(r) == null || game(r).get("gameId").getAsInt() != integer(request, "gameId"));
        Comparator<Room> newest = Comparator.comparingLong((Room r) -> r.start).reversed();
        if (action == 1) list.sort(Comparator.comparingInt((Room r) -> r.viewers.size()).reversed().thenComparing(newest));
        else if (action == 2 && me != null) list.sort(Comparator.comparingDouble(r -> Math.hypot(r.streamer.info.getLat() - me.info.getLat(), r.streamer.info.getLng() - me.info.getLng())));
        else list.sort(newest);
        JsonArray infos = new JsonArray();
        for (Room room : list.subList(Math.min(list.size(), (page - 1) * 10), Math.min(list.size(), page * 10))) {
            JsonObject info = room.info();
            info.add("gameInfo", game(room));
            infos.add(info);
        }
        JsonObject reply = status(0, null);
        reply.addProperty("action", action);
        reply.addProperty("page", page);
        reply.addProperty("liveId", request.has("liveId") ? request.get("liveId").getAsInt() : 0);
        reply.add("liveInfos", infos);
        session.send(52, reply);
    }

    /** The game a room plays (GameInfo): the one its streamer started (the room's game table), else the seed's; or null. */
    JsonObject game(Room room) {
        int id = tables.game(room.liveId);
        for (JsonElement game : broadcasts.games) {
            if (game.getAsJsonObject().get("gameId").getAsInt() == (id != 0 ? id : room.gameId)) return game.getAsJsonObject();
        }
        return null;
    }

    /** Opens a live room of a user. */
    public synchronized Room openRoom(User streamer, String title, String address, List<String> tags) {
        Room room = new Room();
        room.liveId = ++nextLiveId;
        room.streamer = streamer;
        room.title = title;
        room.address = address;
        room.tags.addAll(tags);
        rooms.put(room.liveId, room);
        return room;
    }

    /** Closes a live room: it leaves the lists, and its viewers get the end's card (ViewerStatsResponse 59). */
    public void closeRoom(Room room) {
        rooms.remove(room.liveId);
        JsonObject end = status(0, null);
        end.add("userInfo", StubServer.tree(room.streamer.info));
        end.addProperty("time", System.currentTimeMillis());
        end.addProperty("totalView", room.watched.size());
        for (Integer viewer : room.viewers) send(users.get(viewer), 59, end);
    }

    /** The seed's follows, open rooms, chat messages, events and banners (users are read before). */
    void seed(JsonObject json) throws IOException {
        String base = httpBase();
        for (JsonElement u : json.getAsJsonArray("users")) {
            JsonObject o = u.getAsJsonObject();
            if (!o.has("follows")) continue;
            for (JsonElement phone : o.getAsJsonArray("follows")) {
                findByPhone(o.get("dialCode").getAsInt(), o.get("phone").getAsString()).follows.add(findByPhone(84, phone.getAsString()).info.getUserId());
            }
        }
        for (JsonElement r : json.getAsJsonArray("rooms")) {
            JsonObject o = r.getAsJsonObject();
            List<String> tags = new ArrayList<>();
            for (JsonElement tag : o.getAsJsonArray("tags")) tags.add(tag.getAsString());
            openRoom(findByPhone(84, o.get("phone").getAsString()), o.get("title").getAsString(), o.get("address").getAsString(), tags).gameId = o.has("game") ? o.get("game").getAsInt() : 0;
        }
        JsonArray lines = json.getAsJsonArray("messages");
        for (int i = 0; i < lines.size(); i++) {
            JsonObject o = lines.get(i).getAsJsonObject();
            ChatLine line = new ChatLine();
            line.from = findByPhone(84, o.get("from").getAsString());
            line.to = findByPhone(84, o.get("to").getAsString());
            line.text = o.get("text").getAsString();
            line.time -= (lines.size() - i) * 60000L;
            chat.add(line);
        }
        for (JsonElement e : json.getAsJsonArray("events")) {
            JsonObject o = e.getAsJsonObject();
            JsonObject event = new JsonObject();
            event.addProperty("title", o.get("title").getAsString());
            event.addProperty("imageUrl", base + "/img/" + o.get("image").getAsString());
            event.addProperty("link", base + "/" + o.get("link").getAsString());
            events.add(event);
        }
        for (JsonElement coin : json.getAsJsonArray("dailyLoginRewards")) dailyCoins.add(coin.getAsLong());
        for (JsonElement b : json.getAsJsonArray("banners")) {
            JsonObject o = b.getAsJsonObject();
            JsonObject banner = new JsonObject();
            banner.addProperty("img", base + "/img/" + o.get("image").getAsString());
            banner.addProperty("url", base + "/" + o.get("link").getAsString());
            banner.addProperty("action", o.get("action").getAsInt());
            banners.add(banner);
        }
    }

    JsonObject signedIn(User user) {
        JsonObject reply = status(0, null);
        reply.addProperty("dialCode", user.dialCode);
        if (user.phone != null) reply.addProperty("phone", user.phone);
        reply.add("detailUserInfo", userInfo(user, user));
        reply.add("appConfig", StubServer.tree(appConfig()));
        return reply;
    }

    static JsonObject status(int status, String msg) {
        JsonObject json = new JsonObject();
        json.addProperty("status", status);
        if (msg != null) json.addProperty("msg", msg);
        return json;
    }

    /** An int field of a request, 0 where it is absent. */
    static int integer(JsonObject json, String key) {
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsInt() : 0;
    }

    /** The user a connection signed in as, or null. */
    static User user(StubServer.Session session) {
        return (User) session.state.get("user");
    }

    static String string(JsonObject json, String key) {
        JsonElement e = json.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** A setting of the app, read from the files in src/main/res/values. */
    public static String setting(String name) throws IOException {
        for (File file : new File("src/main/res/values").listFiles()) {
            String xml = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            Matcher m = Pattern.compile("name=\"" + name + "\"[^>]*>([^<]+)<").matcher(xml);
            if (m.find()) return m.group(1).trim();
        }
        throw new IOException("no setting " + name);
    }

    public static void main(String[] args) throws Exception {
        AppServer app = new AppServer(Integer.parseInt(setting("server_port"))).start();
        System.out.println("app server stand-in on " + setting("server_host") + ":" + app.server.getPort() + ", HTTP at " + app.httpBase());
        Thread.currentThread().join();
    }
}
