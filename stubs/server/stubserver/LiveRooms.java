/*
 * Stand-in for a part of the app's server (see AppServer), which the project does not hold:
 * watching a live room: entering and leaving, the viewer lists, the room's chat and barrage, gifts and
 * their ranks, the user card's block, the end of a live as viewers see it.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

class LiveRooms {
    final AppServer app;
    /** The gift catalogue (seed "giftCategories"), and each gift by id. */
    final JsonArray catalogue;
    final Map<Integer, JsonObject> giftsById = new HashMap<>();
    /** Coins a barrage line costs (seed "barrageFee"; the AppConfig tells the app). */
    final long barrageFee;
    /** Exp needed for each level from 1 up, and the coins given on reaching it (seed "levels"). */
    final List<long[]> levels = new ArrayList<>();
    /** Per live id: the users whose chat the room stopped, and those put out of the room. */
    final Map<Integer, Set<Integer>> chatStopped = new ConcurrentHashMap<>();
    final Map<Integer, Set<Integer>> putOut = new ConcurrentHashMap<>();

    LiveRooms(AppServer app, JsonObject seed) {
        this.app = app;
        catalogue = seed.has("giftCategories") ? seed.getAsJsonArray("giftCategories") : new JsonArray();
        for (JsonElement cat : catalogue) {
            for (JsonElement gift : cat.getAsJsonObject().getAsJsonArray("giftInfos")) giftsById.put(gift.getAsJsonObject().get("giftId").getAsInt(), gift.getAsJsonObject());
        }
        barrageFee = seed.has("barrageFee") ? seed.get("barrageFee").getAsLong() : 0;
        if (seed.has("levels")) {
            for (JsonElement l : seed.getAsJsonArray("levels")) levels.add(new long[] {l.getAsJsonObject().get("exp").getAsLong(), l.getAsJsonObject().get("coin").getAsLong()});
        }
        if (seed.has("admins")) {
            for (JsonElement phone : seed.getAsJsonArray("admins")) app.findByPhone(84, phone.getAsString()).info.setRole(1);
        }
        app.server.on(60, this::enter);
        app.server.on(63, this::leave);
        app.server.on(80, this::viewerPage);
        app.server.on(82, this::viewers);
        app.server.on(101, this::chat);
        app.server.on(114, this::stopChat);
        app.server.on(116, this::chatState);
        app.server.on(66, this::giftList);
        app.server.on(68, this::sendGift);
        app.server.on(75, this::topGifts);
        app.server.on(243, this::topPoints);
        app.server.on(10002, this::ban);
    }

    static int liveId(JsonObject request) {
        return request.has("liveId") ? request.get("liveId").getAsInt() : 0;
    }

    /** Everyone in a room: the host and the viewers. */
    List<AppServer.User> members(AppServer.Room room) {
        List<AppServer.User> list = new ArrayList<>();
        list.add(room.streamer);
        for (Integer id : room.viewers) list.add(app.users.get(id));
        return list;
    }

    /** Sends a message to everyone in a room but one (null: to all). */
    void toRoom(AppServer.Room room, int type, JsonObject json, AppServer.User except) {
        for (AppServer.User u : members(room)) if (u != except) app.send(u, type, json);
    }

    JsonObject numView(AppServer.Room room) {
        JsonObject json = AppServer.status(0, null);
        json.addProperty("numView", room.viewers.size());
        return json;
    }

    /** LiveIdWithDefaultRequest (60): enters a room, answered with the room (LiveEndResponse 61); the others hear the count (62). */
    void enter(StubServer.Session session, JsonObject request, Object message) throws IOException {
        AppServer.User me = AppServer.user(session);
        AppServer.Room room = app.rooms.get(liveId(request));
        if (me == null || room == null) {
            session.send(61, AppServer.status(1, "Buổi live đã kết thúc"));
            return;
        }
        if (putOut.getOrDefault(room.liveId, Set.of()).contains(me.info.getUserId())) {
            session.send(61, AppServer.status(2, "Bạn đã bị mời ra khỏi phòng này"));
            return;
        }
        if (me != room.streamer) {
            room.viewers.add(me.info.getUserId());
            room.watched.add(me.info.getUserId());
        }
        JsonObject reply = AppServer.status(0, null);
        reply.add("liveInfo", room.info());
        reply.addProperty("enablePoint", 1);
        reply.add("streamerPoint", rankUser(room.streamer, pointsOn(AppServer.today()), me));
        session.send(61, reply);
        toRoom(room, 62, numView(room), me);
    }

    /** LiveIdCheckRequest (63): leaves a room, answered with AckResponse (64); the others hear the count (65). */
    void leave(StubServer.Session session, JsonObject request, Object message) throws IOException {
        AppServer.User me = AppServer.user(session);
        AppServer.Room room = app.rooms.get(liveId(request));
        session.send(64, AppServer.status(room == null ? 1 : 0, null));
        if (me != null && room != null && room.viewers.remove(me.info.getUserId())) toRoom(room, 65, numView(room), null);
    }

    /** The viewers of a room, by user id. */
    List<AppServer.User> viewerList(AppServer.Room room) {
        List<AppServer.User> list = new ArrayList<>();
        for (Integer id : room.viewers) list.add(app.users.get(id));
        list.sort(Comparator.comparingInt(u -> u.info.getUserId()));
        return list;
    }

    /** LiveListRequest (80) -> UserListPage (81): the viewers, 10 a page. */
    void viewerPage(StubServer.Session session, JsonObject request, Object message) throws IOException {
        AppServer.Room room = app.rooms.get(liveId(request));
        List<AppServer.User> list = room == null ? new ArrayList<>() : viewerList(room);
        int page = Math.max(1, request.has("page") ? request.get("page").getAsInt() : 1);
        JsonArray infos = new JsonArray();
        for (AppServer.User u : list.subList(Math.min(list.size(), (page - 1) * 10), Math.min(list.size(), page * 10))) {
            infos.add(app.userInfo(u, AppServer.user(session)));
        }
        JsonObject reply = AppServer.status(0, null);
        reply.add("detailUserInfos", infos);
        reply.addProperty("page", page);
        session.send(81, reply);
    }

    /** LiveIdRequest (82) -> UserListResponse (83): the viewers of the room's header. */
    void viewers(StubServer.Session session, JsonObject request, Object message) throws IOException {
        AppServer.Room room = app.rooms.get(liveId(request));
        JsonArray infos = new JsonArray();
        if (room != null) for (AppServer.User u : viewerList(room)) infos.add(StubServer.tree(u.info));
        JsonObject reply = AppServer.status(room == null ? 1 : 0, null);
        reply.add("userInfos", infos);
        session.send(83, reply);
    }

    /**
     * ChatSendRequest (101) of conversation type 2: a line in the room's chat (ConversationMessageResponse
     * 103) for the others, who show it; a barrage line (msgType 2) costs barrageFee coins and goes to the
     * sender too, whose screen shows it only then. Refusals come as ErrorMessageResponse (222).
     */
    void chat(StubServer.Session session, JsonObject request, Object message) throws IOException {
        if (!request.has("conType") || request.get("conType").getAsInt() != 2) return;
        AppServer.User me = AppServer.user(session);
        AppServer.Room room = app.rooms.get(request.has("conId") ? request.get("conId").getAsInt() : 0);
        String text = AppServer.string(request, "text") == null ? "" : AppServer.string(request, "text").trim();
        int msgType = request.has("msgType") ? request.get("msgType").getAsInt() : 0;
        if (me == null || room == null || text.isEmpty()) return;
        if (chatStopped.getOrDefault(room.liveId, Set.of()).contains(me.info.getUserId())) {
            session.send(222, AppServer.status(1, "Bạn đã bị cấm chat trong phòng này"));
            return;
        }
        if (msgType == 2) {
            if (!app.tables.take(me, barrageFee)) {
                session.send(222, AppServer.status(1, "Bạn không đủ xu để gửi tin nhắn nhanh"));
                return;
            }
        }
        JsonObject line = new JsonObject();
        line.addProperty("msgId", System.nanoTime());
        line.addProperty("created", System.currentTimeMillis());
        line.add("sender", StubServer.tree(me.info));
        line.addProperty("text", text);
        line.addProperty("msgType", msgType);
        JsonObject reply = AppServer.status(0, null);
        reply.addProperty("conId", room.liveId);
        reply.addProperty("conType", 2);
        reply.add("chatMessage", line);
        toRoom(room, 103, reply, msgType == 2 ? null : me);
    }

    /** May a user stop chats or put users out in a room: its host, or an admin (role 1). */
    static boolean moderates(AppServer.User me, AppServer.Room room) {
        return me != null && room != null && (me == room.streamer || me.info.getRole() == 1);
    }

    /** ConUserRequest (114) of conversation type 2: the room's host stops (action 1) a viewer's chat there -> ChatAckResponse (115). */
    void stopChat(StubServer.Session session, JsonObject request, Object message) throws IOException {
        if (!request.has("conType") || request.get("conType").getAsInt() != 2) return;
        AppServer.User me = AppServer.user(session);
        AppServer.Room room = app.rooms.get(request.has("conId") ? request.get("conId").getAsInt() : 0);
        if (!moderates(me, room)) {
            session.send(115, AppServer.status(1, "Bạn không có quyền cấm chat trong phòng này"));
            return;
        }
        Set<Integer> stopped = chatStopped.computeIfAbsent(room.liveId, id -> ConcurrentHashMap.newKeySet());
        int userId = request.has("userId") ? request.get("userId").getAsInt() : 0;
        if (request.has("action") && request.get("action").getAsInt() == 1) stopped.add(userId);
        else stopped.remove(userId);
        session.send(115, AppServer.status(0, null));
    }

    /** ConUserActionRequest (116) of conversation type 2 -> BlockChatResponse (117): is a user's chat stopped in the room. */
    void chatState(StubServer.Session session, JsonObject request, Object message) throws IOException {
        if (!request.has("conType") || request.get("conType").getAsInt() != 2) return;
        int conId = request.has("conId") ? request.get("conId").getAsInt() : 0;
        int userId = request.has("userId") ? request.get("userId").getAsInt() : 0;
        JsonObject reply = AppServer.status(0, null);
        reply.addProperty("userId", userId);
        reply.addProperty("conId", conId);
        reply.addProperty("isBlock", chatStopped.getOrDefault(conId, Set.of()).contains(userId));
        session.send(117, reply);
    }

    /**
     * BanRequest (10002) -> SpecialResponse (10003): an admin or the room's host blocks a user's chat
     * there (action 3) or puts the user out of the room (other actions): the user hears the room refused
     * (61 with the reason) and the others the new count (65).
     */
    void ban(StubServer.Session session, JsonObject request, Object message) throws IOException {
        AppServer.User me = AppServer.user(session);
        AppServer.Room room = app.rooms.get(liveId(request));
        AppServer.User user = app.users.get(request.has("userId") ? request.get("userId").getAsInt() : 0);
        if (!moderates(me, room) || user == null || user == room.streamer) {
            session.send(10003, AppServer.status(1, "Bạn không có quyền chặn người này"));
            return;
        }
        int userId = user.info.getUserId();
        if (request.has("action") && request.get("action").getAsInt() == 3) {
            chatStopped.computeIfAbsent(room.liveId, id -> ConcurrentHashMap.newKeySet()).add(userId);
        } else {
            putOut.computeIfAbsent(room.liveId, id -> ConcurrentHashMap.newKeySet()).add(userId);
            String reason = AppServer.string(request, "reasonBan");
            app.send(user, 61, AppServer.status(2, "Bạn đã bị mời ra khỏi phòng này" + (reason == null || reason.isEmpty() ? "" : ": " + reason)));
            if (room.viewers.remove(userId)) toRoom(room, 65, numView(room), null);
        }
        session.send(10003, AppServer.status(0, null));
    }

    /** GiftListRequest (66) -> GiftCatalogResponse (67): the catalogue. */
    void giftList(StubServer.Session session, JsonObject request, Object message) throws IOException {
        JsonObject reply = AppServer.status(0, null);
        reply.add("giftCatInfos", catalogue);
        session.send(67, reply);
    }

    /**
     * GiftSendRequest (68): the gifts' price leaves the sender's coins, joins the host's diamonds (both
     * wallets, 41) and the host's points of the day (PointRankResponse 242 to the room); the sender hears
     * GiftSentResponse (69), the others GiftBroadcastResponse (70). The price is the sender's exp too,
     * which may raise the level (LevelUpResponse 42, with the level's coins). Refusals: 222.
     */
    void sendGift(StubServer.Session session, JsonObject request, Object message) throws IOException {
        AppServer.User me = AppServer.user(session);
        AppServer.Room room = app.rooms.get(liveId(request));
        JsonObject gift = giftsById.get(request.has("giftId") ? request.get("giftId").getAsInt() : 0);
        int num = request.has("numGift") ? request.get("numGift").getAsInt() : 0;
        if (me == null || room == null || gift == null || num < 1 || me == room.streamer) {
            session.send(222, AppServer.status(1, "Không thể tặng quà này"));
            return;
        }
        long price = gift.get("coin").getAsLong() * num;
        if (!app.tables.take(me, price)) {
            session.send(222, AppServer.status(1, "Bạn không đủ xu để tặng quà này"));
            return;
        }
        AppServer.Gift sent = new AppServer.Gift();
        sent.from = me;
        sent.to = room.streamer;
        sent.liveId = room.liveId;
        sent.giftId = gift.get("giftId").getAsInt();
        sent.coin = price;
        app.gifts.add(sent);
        AppServer.User host = room.streamer;
        JsonObject wallet = AppServer.status(0, null);
        synchronized (app.tables) {
            host.info.setDiamond(host.info.getDiamond() + price);
            wallet.addProperty("userId", host.info.getUserId());
            wallet.addProperty("coin", host.info.getCoin());
            wallet.addProperty("diamond", host.info.getDiamond());
            toRoom(room, 41, wallet, null);
        }
        JsonObject reply = AppServer.status(0, null);
        reply.addProperty("liveId", room.liveId);
        reply.addProperty("numGift", num);
        reply.add("giftInfo", gift);
        session.send(69, reply);
        reply.add("userInfo", StubServer.tree(me.info));
        toRoom(room, 70, reply, me);
        toRoom(room, 242, rankUser(host, pointsOn(AppServer.today()), null), null);
        gainExp(me, price);
    }

    /** Adds exp, and for each level reached its coins and a LevelUpResponse (42). */
    void gainExp(AppServer.User user, long exp) {
        user.info.setExp((int) (user.info.getExp() + exp));
        while (user.info.getLevel() < levels.size() && user.info.getExp() >= levels.get(user.info.getLevel())[0]) {
            long coin = levels.get(user.info.getLevel())[1];
            user.info.setLevel(user.info.getLevel() + 1);
            app.tables.credit(user, coin);
            JsonObject up = AppServer.status(0, null);
            up.addProperty("newLevel", user.info.getLevel());
            up.addProperty("coinReceive", coin);
            app.send(user, 42, up);
        }
    }

    /** Coins of the gifts each user received on a day (days since the epoch), highest first. */
    Map<AppServer.User, Long> pointsOn(long day) {
        Map<AppServer.User, Long> points = new HashMap<>();
        for (AppServer.Gift g : app.gifts) if (g.time / 86400000L == day) points.merge(g.to, g.coin, Long::sum);
        return sorted(points);
    }

    static Map<AppServer.User, Long> sorted(Map<AppServer.User, Long> sums) {
        Map<AppServer.User, Long> sorted = new LinkedHashMap<>();
        sums.entrySet().stream().sorted(Map.Entry.<AppServer.User, Long>comparingByValue().reversed()
                .thenComparing(e -> e.getKey().info.getUserId())).forEach(e -> sorted.put(e.getKey(), e.getValue()));
        return sorted;
    }

    /** A user's place in a ranking (RankUser: userInfo, point, rank 0 when not ranked). */
    JsonObject rankUser(AppServer.User user, Map<AppServer.User, Long> ranking, AppServer.User viewer) {
        JsonObject rank = new JsonObject();
        rank.add("userInfo", app.userInfo(user, viewer));
        rank.addProperty("point", ranking.getOrDefault(user, 0L));
        rank.addProperty("rank", new ArrayList<>(ranking.keySet()).indexOf(user) + 1);
        return rank;
    }

    /** DayPageRequest (243) -> UserPointsResponse (244): the users by the points gifts brought them that day (0 today, -1 yesterday), 10 a page. */
    void topPoints(StubServer.Session session, JsonObject request, Object message) throws IOException {
        AppServer.User me = AppServer.user(session);
        if (me == null) return;
        int page = Math.max(1, request.has("page") ? request.get("page").getAsInt() : 1);
        Map<AppServer.User, Long> ranking = pointsOn(AppServer.today() + (request.has("day") ? request.get("day").getAsInt() : 0));
        List<AppServer.User> list = new ArrayList<>(ranking.keySet());
        JsonArray points = new JsonArray();
        for (AppServer.User u : list.subList(Math.min(list.size(), (page - 1) * 10), Math.min(list.size(), page * 10))) points.add(rankUser(u, ranking, me));
        JsonObject reply = AppServer.status(0, null);
        reply.add("userPoints", points);
        reply.addProperty("page", page);
        reply.add("myPoint", rankUser(me, ranking, me));
        session.send(244, reply);
    }

    /** LiveTopRequest (75) -> DonateRankResponse (76): who gave the room's host most, today (topType 0) or ever, 20 a page, with the asker's rank and coins. */
    void topGifts(StubServer.Session session, JsonObject request, Object message) throws IOException {
        AppServer.User me = AppServer.user(session);
        AppServer.Room room = app.rooms.get(liveId(request));
        int topType = request.has("topType") ? request.get("topType").getAsInt() : 0;
        int page = Math.max(1, request.has("page") ? request.get("page").getAsInt() : 1);
        Map<AppServer.User, Long> sums = new HashMap<>();
        for (AppServer.Gift g : app.gifts) {
            if (room != null && g.to == room.streamer && (topType != 0 || g.time / 86400000L == AppServer.today())) sums.merge(g.from, g.coin, Long::sum);
        }
        Map<AppServer.User, Long> ranking = sorted(sums);
        List<AppServer.User> list = new ArrayList<>(ranking.keySet());
        JsonArray donors = new JsonArray();
        for (AppServer.User u : list.subList(Math.min(list.size(), (page - 1) * 20), Math.min(list.size(), page * 20))) {
            JsonObject donor = new JsonObject();
            donor.add("userInfo", app.userInfo(u, me));
            donor.addProperty("donateAmount", ranking.get(u));
            donors.add(donor);
        }
        JsonObject reply = AppServer.status(room == null ? 1 : 0, null);
        reply.add("donateInfos", donors);
        reply.addProperty("topType", topType);
        reply.addProperty("rank", list.indexOf(me) + 1);
        reply.addProperty("coin", ranking.getOrDefault(me, 0L));
        session.send(76, reply);
    }
}
