/*
 * Stand-in for a part of the app's server (see AppServer), which the project does not hold:
 * the shop, the closet, free coins, top-up and pages, notification settings, feedback and the country list.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selbera.live.message.object.ShopItem;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class Shop {
    /** What a user holds of an item: a count (special items) or the end of its time (the others), and whether it is in use. */
    static class Owned {
        int amount;
        long expiry;
        int using;
    }

    /** A purchase in the shop. */
    static class Purchase {
        AppServer.User user;
        JsonObject item;
        int amount;
        long coin;
        long time = System.currentTimeMillis();
    }

    static final int SPECIAL = ShopItem.TYPE_SPECIAL;
    final AppServer app;
    /** The shop's categories with their items (ItemCategory), and the items by id (seed data). */
    final JsonArray categories = new JsonArray();
    final Map<Integer, JsonObject> items = new LinkedHashMap<>();
    /** What each user holds, by item id (seeded from "closets"), and the purchases made. */
    final Map<AppServer.User, Map<Integer, Owned>> closets = new ConcurrentHashMap<>();
    final List<Purchase> purchases = new CopyOnWriteArrayList<>();
    /** Coins of a speaker message when the user holds no speaker (seed data; the AppConfig gives it). */
    long speakerPrice;
    private final AtomicLong nextMsgId = new AtomicLong();
    /** The free-coin tasks (by action), the missions, the top-up products, the pages by url type and name (seed data), and what was paid. */
    final JsonArray freeCoins;
    final Map<AppServer.User, Set<Integer>> freeCoinsPaid = new ConcurrentHashMap<>();
    final JsonArray missions;
    final Map<AppServer.User, Set<String>> missionsPaid = new ConcurrentHashMap<>();
    final JsonArray topUp;
    final JsonObject urlTypes;
    final JsonObject pages;
    /** The tokens in the addresses of a user's own pages (top-up, purchases). */
    final Map<String, AppServer.User> tokens = new ConcurrentHashMap<>();
    /** Notification settings: the global switch, the Facebook page shown (1) or hidden (0), the switch per followed user. */
    final Map<AppServer.User, Integer> notifications = new ConcurrentHashMap<>();
    final Map<AppServer.User, Integer> showFb = new ConcurrentHashMap<>();
    final Map<AppServer.User, Map<Integer, Integer>> userNotifications = new ConcurrentHashMap<>();
    public final List<JsonObject> feedback = new CopyOnWriteArrayList<>();
    final JsonArray countries;

    Shop(AppServer app, JsonObject seed) {
        this.app = app;
        String base = app.httpBase();
        for (JsonElement c : array(seed, "shop")) {
            JsonObject category = new JsonObject();
            JsonArray list = new JsonArray();
            for (JsonElement i : c.getAsJsonObject().getAsJsonArray("items")) {
                JsonObject item = i.getAsJsonObject().deepCopy();
                String image = base + "/img/" + item.remove("image").getAsString();
                item.addProperty("icon", image);
                item.addProperty("url", image);
                items.put(item.get("id").getAsInt(), item);
                list.add(item);
            }
            category.addProperty("name", c.getAsJsonObject().get("name").getAsString());
            category.add("items", list);
            categories.add(category);
        }
        for (JsonElement c : array(seed, "closets")) {
            JsonObject o = c.getAsJsonObject();
            Owned owned = owned(app.findByPhone(84, o.get("phone").getAsString()), o.get("itemId").getAsInt());
            owned.amount += AppServer.integer(o, "amount");
            owned.expiry = System.currentTimeMillis() + AppServer.integer(o, "days") * 86400000L;
        }
        speakerPrice = seed.has("speakerPrice") ? seed.get("speakerPrice").getAsLong() : 0;
        freeCoins = array(seed, "freeCoins");
        missions = array(seed, "missions");
        topUp = array(seed, "topUp");
        urlTypes = seed.has("urlTypes") ? seed.getAsJsonObject("urlTypes") : new JsonObject();
        pages = seed.has("pages") ? seed.getAsJsonObject("pages") : new JsonObject();
        countries = array(seed, "countries");
        app.server.on(249, this::catalogue);
        app.server.on(253, this::buy);
        app.server.on(251, this::closet);
        app.server.on(255, this::use);
        app.server.on(101, this::speaker);
        app.server.on(238, this::freeCoinList);
        app.server.on(240, (session, request, message) -> payFreeCoin(session, request, 0, 241));
        app.server.on(227, (session, request, message) -> payFreeCoin(session, request, 1, 228));
        app.server.on(236, (session, request, message) -> payFreeCoin(session, request, 2, 241));
        app.server.on(39, this::url);
        app.server.on(225, this::verifyPurchase);
        app.server.on(37, this::notificationGlobal);
        app.server.on(28, this::notificationSetting);
        app.server.on(20, this::notificationList);
        app.server.on(201, this::feedback);
        app.server.on(232, this::countryList);
        app.http.createContext("/", this::page);
    }

    static JsonArray array(JsonObject seed, String key) {
        return seed.has(key) ? seed.getAsJsonArray(key) : new JsonArray();
    }

    Owned owned(AppServer.User user, int itemId) {
        return closets.computeIfAbsent(user, u -> new ConcurrentHashMap<>()).computeIfAbsent(itemId, id -> new Owned());
    }

    /** Whether the user holds the item now: a count left, or time left. */
    boolean holds(Owned owned, JsonObject item) {
        return owned != null && (item.get("type").getAsInt() == SPECIAL ? owned.amount > 0 : owned.expiry > System.currentTimeMillis());
    }

    /** CloseRequest (249) -> CatListResponse (250): the shop's categories and items. */
    void catalogue(StubServer.Session session, JsonObject request, Object message) throws IOException {
        JsonObject reply = AppServer.status(0, null);
        reply.add("catInfos", categories);
        session.send(250, reply);
    }

    /**
     * ItemPurchaseRequest (253) -> BonusResponse (254): takes the price (times the amount for a
     * special item) from the coins and puts the item in the closet: a count more, or its days more.
     */
    synchronized void buy(StubServer.Session session, JsonObject request, Object message) throws IOException {
        AppServer.User user = AppServer.user(session);
        JsonObject item = items.get(AppServer.integer(request, "itemId"));
        int amount = item != null && item.get("type").getAsInt() == SPECIAL ? AppServer.integer(request, "amount") : 1;
        if (user == null || item == null || amount < 1) {
            session.send(254, AppServer.status(1, "Vật phẩm không có trong cửa hàng"));
            return;
        }
        long price = item.get("price").getAsLong() * amount;
        if (!app.tables.take(user, price)) {
            session.send(254, AppServer.status(2, "Bạn không đủ xu để mua " + item.get("name").getAsString()));
            return;
        }
        Owned owned = owned(user, item.get("id").getAsInt());
        if (item.get("type").getAsInt() == SPECIAL) owned.amount += amount;
        else owned.expiry = Math.max(owned.expiry, System.currentTimeMillis()) + item.get("timeLife").getAsLong() * 86400000L;
        Purchase purchase = new Purchase();
        purchase.user = user;
        purchase.item = item;
        purchase.amount = amount;
        purchase.coin = price;
        purchases.add(purchase);
        session.send(254, AppServer.status(0, null));
    }

    /** PingRequest (251) -> CatInfoResponse (252): the shop's categories with the items the user holds (ItemGroup, UserItem). */
    void closet(StubServer.Session session, JsonObject request, Object message) throws IOException {
        AppServer.User user = AppServer.user(session);
        if (user == null) return;
        Map<Integer, Owned> mine = closets.getOrDefault(user, new HashMap<>());
        JsonArray groups = new JsonArray();
        for (JsonElement c : categories) {
            JsonArray list = new JsonArray();
            for (JsonElement i : c.getAsJsonObject().getAsJsonArray("items")) {
                JsonObject item = i.getAsJsonObject();
                Owned owned = mine.get(item.get("id").getAsInt());
                if (!holds(owned, item)) continue;
                JsonObject userItem = new JsonObject();
                userItem.add("itemInfo", item);
                userItem.addProperty("amount", owned.amount);
                userItem.addProperty("using", owned.using);
                userItem.addProperty("expried", item.get("type").getAsInt() == SPECIAL ? -1 : owned.expiry - System.currentTimeMillis());
                list.add(userItem);
            }
            JsonObject group = new JsonObject();
            group.addProperty("name", c.getAsJsonObject().get("name").getAsString());
            group.add("items", list);
            groups.add(group);
        }
        JsonObject reply = AppServer.status(0, null);
        reply.add("catInfos", groups);
        session.send(252, reply);
    }

    /**
     * ItemRequest (255) -> ItemUsageResponse (256): the item goes in use and the others of its kind
     * (code) out of it; a frame (code 0) becomes the user's avatar border, which profiles and rooms show.
     */
    synchronized void use(StubServer.Session session, JsonObject request, Object message) throws IOException {
        AppServer.User user = AppServer.user(session);
        JsonObject item = items.get(AppServer.integer(request, "itemId"));
        JsonArray infos = new JsonArray();
        if (user == null || item == null || !holds(closets.getOrDefault(user, new HashMap<>()).get(item.get("id").getAsInt()), item)) {
            JsonObject reply = AppServer.status(1, "Bạn không có vật phẩm này");
            reply.add("itemUsingInfos", infos);
            session.send(256, reply);
            return;
        }
        for (Map.Entry<Integer, Owned> e : closets.get(user).entrySet()) {
            if (items.get(e.getKey()).get("code").getAsInt() != item.get("code").getAsInt()) continue;
            e.getValue().using = e.getKey() == item.get("id").getAsInt() ? 1 : 0;
            JsonObject info = new JsonObject();
            info.addProperty("itemId", e.getKey());
            info.addProperty("using", e.getValue().using);
            infos.add(info);
        }
        if (item.get("code").getAsInt() == 0) user.info.setBorderAvatar(item.get("url").getAsString());
        JsonObject reply = AppServer.status(0, null);
        reply.add("itemUsingInfos", infos);
        session.send(256, reply);
    }

    /**
     * ChatSendRequest (101) with conType 6, a speaker message: uses one of the user's speakers, or
     * without one takes the speaker price in coins; answers the count left (ChatAmountResponse 260)
     * and sends the message (ConversationMessageResponse 103, conType 6) to everyone signed in, for
     * the room each is in (conId, the live id; 0 outside rooms).
     */
    synchronized void speaker(StubServer.Session session, JsonObject request, Object message) throws IOException {
        AppServer.User user = AppServer.user(session);
        String text = AppServer.string(request, "text");
        if (AppServer.integer(request, "conType") != 6 || user == null || text == null || text.trim().isEmpty()) return;
        Owned speaker = null;
        for (Map.Entry<Integer, Owned> e : closets.getOrDefault(user, new HashMap<>()).entrySet()) {
            if (items.get(e.getKey()).get("code").getAsInt() == 2 && e.getValue().amount > 0) speaker = e.getValue();
        }
        JsonObject reply;
        if (speaker == null && !app.tables.take(user, speakerPrice)) {
            reply = AppServer.status(1, "Bạn không đủ xu để dùng loa");
            reply.addProperty("amount", 0);
            session.send(260, reply);
            return;
        }
        if (speaker != null) speaker.amount--;
        reply = AppServer.status(0, null);
        reply.addProperty("amount", speaker == null ? 0 : speaker.amount);
        session.send(260, reply);
        JsonObject chat = new JsonObject();
        chat.addProperty("msgId", nextMsgId.incrementAndGet());
        chat.addProperty("created", System.currentTimeMillis());
        chat.add("sender", StubServer.tree(user.info));
        chat.addProperty("text", text);
        chat.addProperty("msgType", AppServer.integer(request, "msgType"));
        for (StubServer.Session s : app.server.sessions) {
            AppServer.User to = AppServer.user(s);
            if (to == null) continue;
            int liveId = 0;
            for (AppServer.Room room : app.rooms.values()) {
                if (room.streamer == to || room.viewers.contains(to.info.getUserId())) liveId = room.liveId;
            }
            JsonObject heard = AppServer.status(0, null);
            heard.addProperty("conId", liveId);
            heard.addProperty("conType", 6);
            heard.add("chatMessage", chat);
            try {
                s.send(103, heard);
            } catch (IOException ignored) {
                // the connection is closing
            }
        }
    }

    /** ResetRequest (238) -> FreeCoinListResponse (239): the free-coin tasks, the paid ones saying so. */
    void freeCoinList(StubServer.Session session, JsonObject request, Object message) throws IOException {
        AppServer.User user = AppServer.user(session);
        if (user == null) return;
        JsonArray list = new JsonArray();
        for (JsonElement t : freeCoins) {
            JsonObject o = t.getAsJsonObject();
            JsonObject task = new JsonObject();
            boolean paid = freeCoinsPaid.getOrDefault(user, Set.of()).contains(o.get("action").getAsInt());
            task.addProperty("name", o.get("name").getAsString());
            task.addProperty("sum", (paid ? "Đã nhận " : "+") + o.get("coin").getAsLong() + " xu");
            task.addProperty("action", o.get("action").getAsInt());
            if (o.has("link")) task.addProperty("link", app.httpBase() + "/" + o.get("link").getAsString());
            list.add(task);
        }
        JsonObject reply = AppServer.status(0, null);
        reply.add("freeCoinInfos", list);
        session.send(239, reply);
    }

    /**
     * Pays a free-coin task once, on its report through Facebook: liking the page (FbTokenRequest 240,
     * action 0), inviting friends (InviteRequest 227, action 1) or sharing (SharePostRequest 236 with
     * its post id, action 2). It needs the Facebook token; the reply (type replyType) tells the user.
     */
    synchronized void payFreeCoin(StubServer.Session session, JsonObject request, int action, int replyType) throws IOException {
        AppServer.User user = AppServer.user(session);
        JsonObject task = null;
        for (JsonElement t : freeCoins) if (t.getAsJsonObject().get("action").getAsInt() == action) task = t.getAsJsonObject();
        if (user == null || task == null || AppServer.string(request, "fbToken") == null || (action == 2 && AppServer.string(request, "postId") == null)) {
            session.send(replyType, AppServer.status(1, "Cần đăng nhập Facebook để nhận thưởng"));
        } else if (!freeCoinsPaid.computeIfAbsent(user, u -> ConcurrentHashMap.newKeySet()).add(action)) {
            session.send(replyType, AppServer.status(2, "Bạn đã nhận thưởng " + task.get("name").getAsString() + " rồi"));
        } else {
            app.tables.credit(user, task.get("coin").getAsLong());
            session.send(replyType, AppServer.status(0, "Bạn nhận được " + task.get("coin").getAsLong() + " xu"));
        }
    }

    /** The missions of a type (1 daily, 2 achievements) in the user's reward list (AppServer.rewardList). */
    JsonArray missions(AppServer.User user, int type) {
        JsonArray list = new JsonArray();
        for (JsonElement m : missions) if (m.getAsJsonObject().get("type").getAsInt() == type) list.add(mission(user, m.getAsJsonObject()));
        return list;
    }

    /** A mission as the user sees it: its progress, today's for a daily one; state 2 paid, 0 to take, 1 not done. */
    JsonObject mission(AppServer.User user, JsonObject seed) {
        int type = seed.get("type").getAsInt();
        int requirement = seed.get("requirement").getAsInt();
        long from = type == 1 ? AppServer.today() * 86400000L : 0;
        String counts = seed.get("counts").getAsString();
        long process = counts.equals("follows") ? user.follows.size()
                : counts.equals("gifts") ? app.gifts.stream().filter(g -> g.from == user && g.time >= from).count()
                : purchases.stream().filter(p -> p.user == user && p.time >= from).count();
        JsonObject task = new JsonObject();
        task.addProperty("rewardId", seed.get("id").getAsInt());
        task.addProperty("rewardType", type);
        task.addProperty("name", seed.get("name").getAsString());
        task.addProperty("coin", seed.get("coin").getAsLong());
        task.addProperty("requirement", requirement);
        task.addProperty("process", Math.min(process, requirement));
        boolean paid = missionsPaid.getOrDefault(user, Set.of()).contains(missionKey(seed));
        task.addProperty("state", paid ? 2 : process >= requirement ? 0 : 1);
        return task;
    }

    String missionKey(JsonObject seed) {
        return seed.get("type").getAsInt() + ":" + seed.get("id").getAsInt() + (seed.get("type").getAsInt() == 1 ? ":" + AppServer.today() : "");
    }

    /** RewardRequest (211) of a mission -> RewardInfoResponse (212): pays a done mission once (a daily one once a day). */
    synchronized void takeMission(StubServer.Session session, AppServer.User user, int type, int id) throws IOException {
        JsonObject seed = null;
        for (JsonElement m : missions) {
            JsonObject o = m.getAsJsonObject();
            if (o.get("type").getAsInt() == type && o.get("id").getAsInt() == id) seed = o;
        }
        if (seed == null || mission(user, seed).get("state").getAsInt() != 0) {
            session.send(212, AppServer.status(1, "Nhiệm vụ chưa hoàn thành hoặc đã nhận thưởng"));
            return;
        }
        missionsPaid.computeIfAbsent(user, u -> ConcurrentHashMap.newKeySet()).add(missionKey(seed));
        app.tables.credit(user, seed.get("coin").getAsLong());
        JsonObject reply = AppServer.status(0, null);
        reply.add("rewardInfo", mission(user, seed));
        session.send(212, reply);
    }

    /**
     * UrlTypeRequest (39) -> UrlResponse (40): the address of the page of a type, served below; the
     * top-up page and the purchases carry a token of the user.
     */
    void url(StubServer.Session session, JsonObject request, Object message) throws IOException {
        AppServer.User user = AppServer.user(session);
        String page = AppServer.string(urlTypes, String.valueOf(AppServer.integer(request, "urlType")));
        if (user == null || page == null) {
            session.send(40, AppServer.status(1, "Không có trang này"));
            return;
        }
        JsonObject reply = AppServer.status(0, null);
        boolean own = page.equals("topup") || page.equals("history");
        reply.addProperty("url", app.httpBase() + "/" + page + (own ? "?token=" + token(user) : ""));
        session.send(40, reply);
    }

    String token(AppServer.User user) {
        for (Map.Entry<String, AppServer.User> e : tokens.entrySet()) if (e.getValue() == user) return e.getKey();
        String token = UUID.randomUUID().toString();
        tokens.put(token, user);
        return token;
    }

    /** PurchaseVerifyRequest (225) -> ConfirmResponse (226): refused, as the stand-in can verify no store purchase. */
    void verifyPurchase(StubServer.Session session, JsonObject request, Object message) throws IOException {
        session.send(226, AppServer.status(1, "Không xác minh được giao dịch"));
    }

    /** The pages the app opens: top-up (with its purchase call), the user's purchases, and the seed's pages. */
    void page(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        String token = query.getOrDefault("token", "");
        AppServer.User user = tokens.get(token);
        JsonObject product = null;
        for (JsonElement p : topUp) if (p.getAsJsonObject().get("productId").getAsString().equals(query.get("productId"))) product = p.getAsJsonObject();
        String title;
        StringBuilder body = new StringBuilder();
        if (user != null && path.equals("topup")) {
            title = "Nạp vàng";
            body.append("<p id=\"balance\">Số dư: ").append(escape(query.get("balance"))).append(" xu</p>");
            for (JsonElement p : topUp) {
                JsonObject o = p.getAsJsonObject();
                body.append("<p><a href=\"/topup/buy?token=").append(token).append("&amp;productId=").append(o.get("productId").getAsString())
                        .append("\">").append(o.get("coins").getAsLong()).append(" xu: ").append(o.get("price").getAsString()).append("</a></p>");
            }
        } else if (user != null && path.equals("topup/buy") && product != null) {
            // the purchase goes on in the app, with the store's billing: it is told the product (ProductResponse 224)
            JsonObject buy = AppServer.status(0, null);
            buy.addProperty("productId", product.get("productId").getAsString());
            app.send(user, 224, buy);
            title = "Nạp vàng";
            body.append("<p>Thanh toán ").append(product.get("price").getAsString()).append(" trên cửa hàng ứng dụng</p>");
        } else if (user != null && path.equals("history")) {
            title = "Lịch sử giao dịch";
            for (Purchase p : purchases) {
                if (p.user == user) body.append("<p>").append(escape(p.item.get("name").getAsString())).append(" x").append(p.amount).append(": -").append(p.coin).append(" xu</p>");
            }
        } else if (pages.has(path)) {
            title = escape(pages.getAsJsonObject(path).get("title").getAsString());
            body.append("<p>").append(escape(pages.getAsJsonObject(path).get("text").getAsString())).append("</p>");
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] html = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, html.length);
        exchange.getResponseBody().write(html);
        exchange.close();
    }

    static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** ActionOnlyRequest (37) -> NotificationGlobalResponse (38): the global switch and whether the Facebook page shows. */
    void notificationGlobal(StubServer.Session session, JsonObject request, Object message) throws IOException {
        AppServer.User user = AppServer.user(session);
        if (user == null) return;
        JsonObject global = new JsonObject();
        global.addProperty("enable", notifications.getOrDefault(user, 1));
        global.addProperty("onNotification", notifications.getOrDefault(user, 1));
        JsonObject reply = AppServer.status(0, null);
        reply.add("notificationGlobal", global);
        reply.addProperty("showFb", showFb.getOrDefault(user, 1));
        session.send(38, reply);
    }

    /** NotificationSettingRequest (28): action 0 the global switch, 1 the switch for one followed user (toId), 2 the Facebook page. */
    void notificationSetting(StubServer.Session session, JsonObject request, Object message) {
        AppServer.User user = AppServer.user(session);
        if (user == null) return;
        int action = AppServer.integer(request, "action");
        if (action == 0) notifications.put(user, AppServer.integer(request, "onNotification"));
        else if (action == 1) userNotifications.computeIfAbsent(user, u -> new ConcurrentHashMap<>()).put(AppServer.integer(request, "toId"), AppServer.integer(request, "onNotification"));
        else if (action == 2) showFb.put(user, AppServer.integer(request, "showFb"));
    }

    /** PageActionRequest (20) with action 3 -> NotificationSettingsResponse (21): pages of 10 followed users with their switch. */
    void notificationList(StubServer.Session session, JsonObject request, Object message) throws IOException {
        AppServer.User user = AppServer.user(session);
        if (AppServer.integer(request, "action") != 3 || user == null) return;
        int page = Math.max(1, AppServer.integer(request, "page"));
        List<AppServer.User> idols = new ArrayList<>(app.relations(user, 1));
        idols.sort((a, b) -> a.info.getUserId() - b.info.getUserId());
        JsonArray settings = new JsonArray();
        for (AppServer.User u : idols.subList(Math.min(idols.size(), (page - 1) * 10), Math.min(idols.size(), page * 10))) {
            int on = userNotifications.getOrDefault(user, Map.of()).getOrDefault(u.info.getUserId(), 1);
            JsonObject setting = new JsonObject();
            setting.add("userInfo", StubServer.tree(u.info));
            setting.addProperty("enable", on);
            setting.addProperty("onNotification", on);
            settings.add(setting);
        }
        JsonObject reply = AppServer.status(0, null);
        reply.addProperty("action", 3);
        reply.addProperty("userId", user.info.getUserId());
        reply.add("notificationSettings", settings);
        session.send(21, reply);
    }

    /** FeedbackRequest (201) -> RefreshResponse (202): keeps the feedback; an empty one is refused. */
    void feedback(StubServer.Session session, JsonObject request, Object message) throws IOException {
        AppServer.User user = AppServer.user(session);
        String title = AppServer.string(request, "title");
        String content = AppServer.string(request, "content");
        if (user == null || title == null || title.trim().isEmpty() || content == null || content.trim().isEmpty()) {
            session.send(202, AppServer.status(1, "Hãy nhập tiêu đề và nội dung"));
            return;
        }
        JsonObject kept = new JsonObject();
        kept.addProperty("userId", user.info.getUserId());
        kept.addProperty("title", title);
        kept.addProperty("content", content);
        feedback.add(kept);
        session.send(202, AppServer.status(0, null));
    }

    /** NoPayloadRequest (232) -> CountryListResponse (233): the countries and their dial codes. */
    void countryList(StubServer.Session session, JsonObject request, Object message) throws IOException {
        JsonObject reply = AppServer.status(0, null);
        reply.add("countries", countries);
        session.send(233, reply);
    }
}
