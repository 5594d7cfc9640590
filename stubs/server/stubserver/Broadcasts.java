/*
 * Stand-in for a part of the app's server (see AppServer), which the project does not hold:
 * going live: preparing and starting a live, styles, inviting a viewer to go live together, a game in
 * the room, karaoke, ending a live with its stats. The karaoke song search (the YouTube search that
 * KaraView asks) is answered on the HTTP side from the seeded songs.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

class Broadcasts {
    /** What this part keeps of an open live: its style, its guest call, its karaoke and what its stats count. */
    static class Live {
        final AppServer.Room room;
        int beauty;
        JsonElement filter;
        final int fansAtStart;
        final long diamondAtStart;
        /** Users invited to go live together, and viewers asking to. */
        final Set<Integer> invited = ConcurrentHashMap.newKeySet();
        final List<Integer> waiting = new CopyOnWriteArrayList<>();
        /** The guest of the call (0: none), the id its stream is published on, and its style. */
        int partner;
        int callId;
        int callBeauty;
        JsonElement callFilter;
        /** Karaoke: open, the chosen song, when it started playing (0: not playing), volume. */
        boolean kara;
        String songId;
        String songName;
        long songStart;
        int volume = 50;

        Live(AppServer.Room room, int fans) {
            this.room = room;
            fansAtStart = fans;
            diamondAtStart = room.streamer.info.getDiamond();
        }
    }

    final AppServer app;
    /** The lives of the open rooms (made on first use), by live id. */
    final Map<Integer, Live> lives = new ConcurrentHashMap<>();
    /** The games a room can play (GameInfosResponse), and the karaoke songs the search finds (seed data). */
    final JsonArray games = new JsonArray();
    final JsonArray songs = new JsonArray();
    /** Ids of the guests' streams, apart from the rooms' ids. */
    private int nextCallId = 100000;

    Broadcasts(AppServer app, JsonObject seed) {
        this.app = app;
        if (seed.has("games")) games.addAll(seed.getAsJsonArray("games"));
        if (seed.has("songs")) songs.addAll(seed.getAsJsonArray("songs"));
        app.server.on(49, this::start);
        app.server.on(55, this::published);
        app.server.on(57, this::end);
        app.server.on(60, this::entered);
        app.server.on(88, this::style);
        app.server.on(6101, this::liveTo);
        app.server.on(6106, this::guests);
        app.server.on(501, (s, json, m) -> {
            JsonObject reply = AppServer.status(0, null);
            reply.add("gameInfos", games);
            s.send(502, reply);
        });
        app.server.on(520, this::askGame);
        app.server.on(6200, this::karaControl);
        app.server.on(6203, this::karaSong);
        app.http.createContext("/youtube/v3/search", exchange -> {
            JsonObject result = search(exchange.getRequestURI().getRawQuery());
            byte[] body = result.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    /** The live of an open room, or null. */
    Live live(int liveId) {
        AppServer.Room room = app.rooms.get(liveId);
        return room == null ? null : lives.computeIfAbsent(liveId, id -> new Live(room, app.relations(room.streamer, 2).size()));
    }

    /** The open live of a streamer, or null. */
    Live own(AppServer.User user) {
        for (AppServer.Room room : app.rooms.values()) if (room.streamer == user) return live(room.liveId);
        return null;
    }

    /** The live of another that a user watches, is invited to or calls in, or null. */
    Live watched(AppServer.User user) {
        int id = user.info.getUserId();
        for (AppServer.Room room : app.rooms.values()) {
            Live live = live(room.liveId);
            if (live != null && room.streamer != user && (room.viewers.contains(id) || live.invited.contains(id) || live.partner == id)) return live;
        }
        return null;
    }

    /** Sends a message to the streamer, the viewers and the guest of a live. */
    void toRoom(Live live, int type, JsonObject json) {
        app.send(live.room.streamer, type, json);
        toViewers(live, type, json);
    }

    void toViewers(Live live, int type, JsonObject json) {
        Set<Integer> ids = ConcurrentHashMap.newKeySet();
        ids.addAll(live.room.viewers);
        if (live.partner != 0) ids.add(live.partner);
        ids.remove(live.room.streamer.info.getUserId());
        for (int id : ids) if (app.users.containsKey(id)) app.send(app.users.get(id), type, json);
    }

    /** A streamer's points (the coins of the gifts received today) and rank among all so paid (0: none), as LiveRooms counts them. */
    JsonObject points(AppServer.User streamer) {
        Map<AppServer.User, Long> byUser = new ConcurrentHashMap<>();
        for (AppServer.Gift gift : app.gifts) if (gift.time / 86400000L == AppServer.today()) byUser.merge(gift.to, gift.coin, Long::sum);
        long point = byUser.getOrDefault(streamer, 0L);
        int rank = point > 0 ? 1 : 0;
        for (Map.Entry<AppServer.User, Long> other : byUser.entrySet()) {
            if (point > 0 && (other.getValue() > point || other.getValue() == point && other.getKey().info.getUserId() < streamer.info.getUserId())) rank++;
        }
        JsonObject json = new JsonObject();
        json.add("userInfo", StubServer.tree(streamer.info));
        json.addProperty("point", point);
        json.addProperty("rank", rank);
        return json;
    }

    JsonObject liveInfo(Live live) {
        JsonObject info = live.room.info();
        info.addProperty("beauty", live.beauty);
        if (live.filter != null) info.add("filter", live.filter);
        return info;
    }

    /**
     * StartLiveRequest (49) -> LiveInfoResponse (50). Type 0 opens the user's room with the title,
     * tags and (when shown) address; type 1 is the guest of a call starting its own stream in the
     * room parentLiveId.
     */
    void start(StubServer.Session session, JsonObject request, Object message) throws IOException {
        AppServer.User me = AppServer.user(session);
        int type = AppServer.integer(request, "type");
        JsonObject reply;
        if (me == null) {
            reply = AppServer.status(1, "Chưa đăng nhập");
        } else if (type == 0) {
            Live old = own(me);
            if (old != null) close(old);
            List<String> tags = new ArrayList<>();
            if (request.has("tags")) {
                for (JsonElement tag : request.getAsJsonArray("tags")) if (!tag.getAsString().trim().isEmpty()) tags.add(tag.getAsString().trim());
            }
            String title = AppServer.string(request, "title");
            AppServer.Room room = app.openRoom(me, title == null || title.isEmpty() ? me.info.getName() : title,
                    AppServer.integer(request, "showLocation") == 1 ? AppServer.string(request, "address") : null, tags);
            Live live = live(room.liveId);
            live.beauty = AppServer.integer(request, "beauty");
            live.filter = request.get("filter");
            reply = AppServer.status(0, null);
            reply.add("liveInfo", liveInfo(live));
        } else {
            Live parent = live(AppServer.integer(request, "parentLiveId"));
            if (parent == null || parent.partner != me.info.getUserId()) {
                reply = AppServer.status(1, "Không có lời mời live cùng");
            } else {
                parent.callId = ++nextCallId;
                parent.callBeauty = AppServer.integer(request, "beauty");
                parent.callFilter = request.get("filter");
                reply = AppServer.status(0, null);
                JsonObject info = new JsonObject();
                info.addProperty("liveId", parent.callId);
                info.add("streamerInfo", StubServer.tree(me.info));
                reply.add("liveInfo", info);
            }
        }
        reply.addProperty("type", type);
        reply.addProperty("parentLiveId", AppServer.integer(request, "parentLiveId"));
        session.send(50, reply);
    }

    /**
     * LiveIdRequest (55), sent when a stream is published: for a room, LiveStartResponse (56) with
     * the streamer's points and karaoke, and the room's games (502); for a guest's stream, the call
     * starts in the room (P2pLiveResponse 6104 to all in it).
     */
    void published(StubServer.Session session, JsonObject request, Object message) throws IOException {
        AppServer.User me = AppServer.user(session);
        int liveId = AppServer.integer(request, "liveId");
        Live live = live(liveId);
        if (me != null && live != null && live.room.streamer == me) {
            JsonObject reply = AppServer.status(0, null);
            reply.addProperty("liveId", liveId);
            reply.addProperty("enablePoint", 1);
            reply.add("streamerPoint", points(me));
            reply.addProperty("enableKara", songs.size() > 0 ? 1 : 0);
            session.send(56, reply);
            JsonObject list = AppServer.status(0, null);
            list.add("gameInfos", games);
            session.send(502, list);
            return;
        }
        for (Live parent : lives.values()) {
            if (me != null && parent.callId == liveId && parent.partner == me.info.getUserId()) {
                JsonObject call = AppServer.status(0, null);
                call.addProperty("parentLiveId", parent.room.liveId);
                call.addProperty("p2pLiveId", liveId);
                call.add("p2pUserInfo", StubServer.tree(me.info));
                call.addProperty("beauty", parent.callBeauty);
                if (parent.callFilter != null) call.add("filter", parent.callFilter);
                toRoom(parent, 6104, call);
            }
        }
    }

    /**
     * LiveIdOptionalRequest (57): the streamer ends the live (LiveStatsResponse 58 to it, the room
     * closes), or the guest ends its call.
     */
    void end(StubServer.Session session, JsonObject request, Object message) throws IOException {
        AppServer.User me = AppServer.user(session);
        int liveId = AppServer.integer(request, "liveId");
        Live live = live(liveId);
        if (me != null && live != null && live.room.streamer == me) {
            JsonObject stats = AppServer.status(0, null);
            stats.addProperty("time", System.currentTimeMillis() - live.room.start);
            stats.addProperty("totalView", live.room.watched.size());
            stats.addProperty("newFan", Math.max(0, app.relations(me, 2).size() - live.fansAtStart));
            long coin = 0;
            for (AppServer.Gift gift : app.gifts) if (gift.liveId == liveId) coin += gift.coin;
            stats.addProperty("coin", coin);
            stats.addProperty("diamond", me.info.getDiamond() - live.diamondAtStart);
            session.send(58, stats);
            close(live);
            return;
        }
        for (Live parent : lives.values()) {
            if (me != null && parent.callId == liveId && parent.partner == me.info.getUserId()) endCall(parent);
        }
    }

    void close(Live live) {
        endCall(live);
        lives.remove(live.room.liveId);
        app.closeRoom(live.room);
    }

    /** Ends the guest call of a live: all in the room hear P2pLiveUpdate (6105). */
    void endCall(Live live) {
        if (live.partner == 0) return;
        JsonObject update = AppServer.status(0, null);
        update.addProperty("parentLiveId", live.room.liveId);
        update.addProperty("p2pLiveId", live.callId);
        toRoom(live, 6105, update);
        live.partner = 0;
        live.callId = 0;
    }

    /**
     * LiveIdWithDefaultRequest (60), a viewer entering a room (answered by LiveRooms): it is told the
     * streamer's style (LiveStyleInfo 90) and the karaoke song playing (KaraSongResponse 6205,
     * KaraTimeResponse 6206).
     */
    void entered(StubServer.Session session, JsonObject request, Object message) throws IOException {
        Live live = live(AppServer.integer(request, "liveId"));
        if (AppServer.user(session) == null || live == null) return;
        session.send(90, style(live.room.liveId, live.beauty, live.filter));
        if (live.kara && live.songId != null) {
            JsonObject song = AppServer.status(0, null);
            song.addProperty("ytbId", live.songId);
            song.addProperty("name", live.songName);
            session.send(6205, song);
            if (live.songStart > 0) session.send(6206, time(live));
        }
    }

    JsonObject time(Live live) {
        JsonObject time = AppServer.status(0, null);
        time.addProperty("time", (System.currentTimeMillis() - live.songStart) / 1000f);
        return time;
    }

    /**
     * LiveBeautyRequest (88) -> EmptyLiveResponse (89): the style of the streamer's or the guest's
     * stream, which all in the room hear (LiveStyleInfo 90).
     */
    void style(StubServer.Session session, JsonObject request, Object message) throws IOException {
        AppServer.User me = AppServer.user(session);
        Live call = me == null ? null : watched(me);
        Live live = call != null && call.partner == me.info.getUserId() ? call : me == null ? null : own(me);
        int liveId;
        if (live == call && live != null) {
            live.callBeauty = AppServer.integer(request, "beauty");
            live.callFilter = request.get("filter");
            liveId = live.callId;
        } else if (live != null) {
            live.beauty = AppServer.integer(request, "beauty");
            live.filter = request.get("filter");
            liveId = live.room.liveId;
        } else {
            session.send(89, AppServer.status(1, "Không có live"));
            return;
        }
        session.send(89, AppServer.status(0, null));
        toRoom(live, 90, style(liveId, AppServer.integer(request, "beauty"), request.get("filter")));
    }

    static JsonObject style(int liveId, int beauty, JsonElement filter) {
        JsonObject info = AppServer.status(0, null);
        info.addProperty("liveId", liveId);
        info.addProperty("beauty", beauty);
        if (filter != null) info.add("filter", filter);
        return info;
    }

    JsonObject notice(int status, String msg, int action, Live live) {
        JsonObject json = AppServer.status(status, msg);
        json.addProperty("action", action);
        if (live != null) json.addProperty("parentLiveId", live.room.liveId);
        return json;
    }

    /**
     * LiveToRequest (6101), going live together: the sender hears LiveActionNotice (6102) and the
     * other side LiveFromNotice (6103) with the sender. Actions: 0 the streamer invites toId, 1 the
     * invited accepts (or the streamer takes toId from the waiting viewers) while no call is on, 2 the
     * invited refuses (whatever else the room is doing), 3 the call ends, 4 a viewer asks to go live
     * together, 5 it stops asking.
     */
    void liveTo(StubServer.Session session, JsonObject request, Object message) throws IOException {
        AppServer.User me = AppServer.user(session);
        if (me == null) return;
        int action = AppServer.integer(request, "action");
        int myId = me.info.getUserId();
        AppServer.User to = app.users.get(AppServer.integer(request, "toId"));
        boolean streamer = action == 0 || (action == 1 || action == 3) && to != null;
        Live live = streamer ? own(me) : watched(me);
        AppServer.User other = streamer ? to : live == null ? null : live.room.streamer;
        boolean ok = live != null;
        if (ok && action == 0) {
            ok = to != me && live.invited.add(to.info.getUserId());
        } else if (ok && action == 1 && streamer) {
            ok = live.partner == 0 && live.waiting.remove((Integer) to.info.getUserId());
            if (ok) live.partner = to.info.getUserId();
        } else if (ok && (action == 1 || action == 2)) {
            ok = (live.partner == 0 || action == 2) && live.invited.remove(myId);
            if (ok && action == 1) {
                live.partner = myId;
                live.waiting.remove((Integer) myId);
            }
        } else if (ok && action == 3) {
            ok = live.partner == to.info.getUserId();
            if (ok) endCall(live);
        } else if (ok && action == 4) {
            ok = live.room.viewers.contains(myId) && !live.waiting.contains(myId);
            if (ok) live.waiting.add(myId);
        } else if (ok) {
            ok = live.waiting.remove((Integer) myId);
        }
        session.send(6102, notice(ok ? 0 : 1, ok ? null : "Không thực hiện được", action, live));
        if (ok && other != null) {
            JsonObject from = notice(0, null, action, live);
            from.add("fromInfo", StubServer.tree(me.info));
            app.send(other, 6103, from);
        }
    }

    /**
     * LivePageChangeRequest (6106) -> P2pInfoPage (6107): pages of 10 of the room's guest (state 1)
     * and the viewers asking to go live together (state 0).
     */
    void guests(StubServer.Session session, JsonObject request, Object message) throws IOException {
        AppServer.User me = AppServer.user(session);
        Live live = me == null ? null : watched(me) != null ? watched(me) : own(me);
        int page = Math.max(1, AppServer.integer(request, "page"));
        List<JsonObject> all = new ArrayList<>();
        if (live != null && live.partner != 0) all.add(guest(live.partner, 1, me));
        if (live != null) for (int id : live.waiting) all.add(guest(id, 0, me));
        JsonArray infos = new JsonArray();
        for (JsonObject o : all.subList(Math.min(all.size(), (page - 1) * 10), Math.min(all.size(), page * 10))) infos.add(o);
        JsonObject reply = AppServer.status(0, null);
        reply.addProperty("page", page);
        reply.add("p2pInfos", infos);
        session.send(6107, reply);
    }

    JsonObject guest(int userId, int state, AppServer.User viewer) {
        JsonObject json = new JsonObject();
        json.add("detailUserInfo", app.userInfo(app.users.get(userId), viewer));
        json.addProperty("state", state);
        return json;
    }

    /**
     * GameLiveRequest (520) -> GameNoticeResponse (521): a viewer asks the streamer for a game; the
     * streamer hears GameLiveResponse (519) with the game.
     */
    void askGame(StubServer.Session session, JsonObject request, Object message) throws IOException {
        Live live = live(AppServer.integer(request, "liveId"));
        JsonObject game = null;
        for (JsonElement g : games) if (AppServer.integer(g.getAsJsonObject(), "gameId") == AppServer.integer(request, "gameId")) game = g.getAsJsonObject();
        if (AppServer.user(session) == null || live == null || game == null) {
            session.send(521, AppServer.status(1, "Không tìm thấy trò chơi"));
            return;
        }
        session.send(521, AppServer.status(0, null));
        JsonObject ask = AppServer.status(0, null);
        ask.addProperty("liveId", live.room.liveId);
        JsonObject info = game.deepCopy();
        info.addProperty("liveId", live.room.liveId);
        info.addProperty("description", AppServer.user(session).info.getAvatarId());
        ask.add("gameInfo", info);
        app.send(live.room.streamer, 519, ask);
    }

    /** The streamer's own live named in a karaoke request, or null (then KaraAckResponse 6201 refuses). */
    Live karaLive(StubServer.Session session, JsonObject request) throws IOException {
        Live live = live(AppServer.integer(request, "liveId"));
        if (live == null || AppServer.user(session) == null || live.room.streamer != AppServer.user(session)) {
            session.send(6201, AppServer.status(1, "Không có live"));
            return null;
        }
        return live;
    }

    /**
     * KaraControlRequest (6200) -> KaraAckResponse (6201): opens, plays, stops or closes the karaoke
     * or sets its volume; the viewers hear KaraControlResponse (6202), and the start of a song
     * KaraTimeResponse (6206).
     */
    void karaControl(StubServer.Session session, JsonObject request, Object message) throws IOException {
        Live live = karaLive(session, request);
        if (live == null) return;
        int action = AppServer.integer(request, "action");
        if (action == 1) live.kara = true;
        if (action == 2) live.songStart = System.currentTimeMillis();
        if (action == 3 || action == 4) live.songStart = 0;
        if (action == 4) {
            live.kara = false;
            live.songId = null;
            live.songName = null;
        }
        if (action == 5) live.volume = AppServer.integer(request, "volume");
        session.send(6201, AppServer.status(0, null));
        JsonObject control = AppServer.status(0, null);
        control.addProperty("action", action);
        control.addProperty("volume", live.volume);
        toViewers(live, 6202, control);
        if (action == 2 && live.songId != null) toViewers(live, 6206, time(live));
    }

    /**
     * KaraSongRequest (6203) -> KaraEventResponse (6204): the song chosen, which the viewers hear
     * (KaraSongResponse 6205, and KaraTimeResponse 6206 once it plays).
     */
    void karaSong(StubServer.Session session, JsonObject request, Object message) throws IOException {
        Live live = live(AppServer.integer(request, "liveId"));
        if (live == null || AppServer.user(session) == null || live.room.streamer != AppServer.user(session) || AppServer.string(request, "ytbId") == null) {
            session.send(6204, AppServer.status(1, "Không có live"));
            return;
        }
        live.kara = true;
        live.songId = AppServer.string(request, "ytbId");
        live.songName = AppServer.string(request, "name");
        session.send(6204, AppServer.status(0, null));
        JsonObject song = AppServer.status(0, null);
        song.addProperty("ytbId", live.songId);
        song.addProperty("name", live.songName);
        toViewers(live, 6205, song);
        // the streamer's player plays a song as soon as it is cued, which it tells before the song
        if (live.songStart > 0) toViewers(live, 6206, time(live));
    }

    /**
     * The song search (GET /youtube/v3/search?q=...&maxResults=N): the seeded songs whose title holds
     * every word asked, as YouTube lists them (items with id.videoId and a snippet).
     */
    JsonObject search(String query) throws IOException {
        String q = "";
        int max = 25;
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            String value = kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "";
            if (kv[0].equals("q")) q = value.toLowerCase();
            if (kv[0].equals("maxResults")) max = Integer.parseInt(value);
        }
        JsonArray items = new JsonArray();
        for (JsonElement s : songs) {
            JsonObject song = s.getAsJsonObject();
            String title = song.get("title").getAsString();
            boolean all = true;
            for (String word : q.trim().split("\\s+")) all &= title.toLowerCase().contains(word);
            if (!all || items.size() >= max) continue;
            JsonObject item = new JsonObject();
            item.addProperty("kind", "youtube#searchResult");
            JsonObject id = new JsonObject();
            id.addProperty("kind", "youtube#video");
            id.addProperty("videoId", song.get("videoId").getAsString());
            item.add("id", id);
            JsonObject snippet = new JsonObject();
            snippet.addProperty("title", title);
            snippet.addProperty("description", song.get("singer").getAsString());
            JsonObject high = new JsonObject();
            high.addProperty("url", app.httpBase() + "/img/" + song.get("image").getAsString());
            JsonObject thumbnails = new JsonObject();
            thumbnails.add("high", high);
            snippet.add("thumbnails", thumbnails);
            item.add("snippet", snippet);
            items.add(item);
        }
        JsonObject result = new JsonObject();
        result.addProperty("kind", "youtube#searchListResponse");
        result.add("items", items);
        return result;
    }
}
