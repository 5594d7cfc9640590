/*
 * Stand-in for a part of the app's server (see AppServer), which the project does not hold:
 * private chat: conversations and their messages, sending and reading, new chat, delete and mute,
 * blocking and the blocked list, system messages.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selbera.live.message.object.UserInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.AppServer.ChatLine;
import stubserver.AppServer.User;

class Chats {
    /** The conversation id under which MessageFragment asks for the system's messages. */
    static final int SYSTEM = 1;
    final AppServer app;
    /** Whom each user blocks: their messages no longer reach the blocker. */
    final Map<User, Set<User>> blocked = new ConcurrentHashMap<>();
    /** Whose conversations each user took in (accepted, or wrote to): listed with the friends' (chat type 0). */
    final Map<User, Set<User>> accepted = new ConcurrentHashMap<>();
    /** The lines hidden from each user: deleted by them, or sent by someone they block. */
    final Map<User, Set<ChatLine>> hidden = new ConcurrentHashMap<>();
    /** The system's messages to every user (seed "system"), newest first. */
    final List<JsonObject> system = new CopyOnWriteArrayList<>();

    Chats(AppServer app, JsonObject seed) {
        this.app = app;
        app.server.on(36, this::unread);
        app.server.on(101, this::send);
        app.server.on(104, this::messages);
        app.server.on(106, this::conversations);
        app.server.on(108, this::read);
        app.server.on(110, this::deleteMessage);
        app.server.on(112, this::deleteConversation);
        app.server.on(114, this::block);
        app.server.on(118, this::blockedList);
        app.server.on(120, this::accept);
        if (!seed.has("system")) return;
        JsonObject o = seed.getAsJsonObject("system");
        JsonArray texts = o.getAsJsonArray("messages");
        for (int i = 0; i < texts.size(); i++) {
            JsonObject m = new JsonObject();
            m.addProperty("created", System.currentTimeMillis() - (i + 1) * 3600000L);
            m.add("sender", StubServer.tree(new UserInfo(SYSTEM, o.get("name").getAsString(), 0, null, null, 0)));
            m.addProperty("text", texts.get(texts.size() - 1 - i).getAsString());
            system.add(m);
        }
    }

    static <T> Set<T> of(Map<User, Set<T>> map, User user) {
        return map.computeIfAbsent(user, u -> ConcurrentHashMap.newKeySet());
    }

    static long num(JsonObject json, String key) {
        return json.has(key) ? json.get(key).getAsLong() : 0;
    }

    /** The lines between a user and a partner that the user sees, oldest first. */
    List<ChatLine> lines(User me, User partner) {
        List<ChatLine> list = new ArrayList<>();
        for (ChatLine line : app.chat) {
            if ((line.from == me && line.to == partner || line.from == partner && line.to == me) && !of(hidden, me).contains(line)) list.add(line);
        }
        return list;
    }

    /** A conversation as a user sees it (ConversationInfo): chat type 0 with friends and those taken in, else 1. */
    JsonObject conversation(User me, User partner) {
        List<ChatLine> lines = lines(me, partner);
        JsonObject con = new JsonObject();
        con.addProperty("conId", partner.info.getUserId());
        con.addProperty("conType", 0);
        con.addProperty("chatType", AppServer.relType(me, partner) == 3 || of(accepted, me).contains(partner) ? 0 : 1);
        con.addProperty("name", partner.info.getName());
        con.addProperty("avatarId", partner.info.getAvatarId());
        con.addProperty("borderAvatar", partner.info.getBorderAvatar());
        if (!lines.isEmpty()) {
            con.addProperty("text", lines.get(lines.size() - 1).text);
            con.addProperty("modified", lines.get(lines.size() - 1).time);
        }
        con.addProperty("unread", lines.stream().filter(l -> l.to == me && !l.read).count());
        return con;
    }

    /** A line as ChatMessage: its id is its place in the server's lines, from 1. */
    JsonObject chatMessage(ChatLine line) {
        JsonObject m = new JsonObject();
        m.addProperty("msgId", app.chat.indexOf(line) + 1);
        m.addProperty("created", line.time);
        UserInfo sender = new UserInfo(line.from.info.getUserId(), line.from.info.getName(), line.from.info.getLevel(),
                line.from.info.getAvatarId(), line.from.info.getCoverId(), line.from.info.getTitle());
        sender.setBorderAvatar(line.from.info.getBorderAvatar());
        m.add("sender", StubServer.tree(sender));
        m.addProperty("text", line.text);
        m.addProperty("msgType", 0);
        return m;
    }

    /** RegisterPushRequest (36), which MainActivity sends when it starts -> UnreadResponse (122): whether messages wait unread. */
    void unread(StubServer.Session session, JsonObject request, Object message) throws IOException {
        User me = AppServer.user(session);
        if (me == null) return;
        boolean unread = false;
        for (ChatLine line : app.chat) unread |= line.to == me && !line.read && !of(hidden, me).contains(line);
        JsonObject reply = AppServer.status(0, null);
        reply.addProperty("hasUnread", unread);
        session.send(122, reply);
    }

    /**
     * ChatSendRequest (101), private (conType 0/1): the sender hears TempMessageResponse (102) with
     * its tmpId, the receiver ConversationMessageResponse (103) unless they block the sender.
     */
    void send(StubServer.Session session, JsonObject request, Object message) throws IOException {
        int conType = (int) num(request, "conType");
        if (conType != 0 && conType != 1) return;
        User me = AppServer.user(session);
        User to = app.users.get((int) num(request, "conId"));
        String text = AppServer.string(request, "text");
        if (me == null || to == null || to == me || text == null) {
            JsonObject reply = AppServer.status(1, "Không gửi được tin nhắn");
            reply.addProperty("tmpId", num(request, "tmpId"));
            session.send(102, reply);
            return;
        }
        ChatLine line = new ChatLine();
        line.from = me;
        line.to = to;
        line.text = text.trim();
        app.chat.add(line);
        of(accepted, me).add(to);
        boolean heard = !of(blocked, to).contains(me);
        if (!heard) of(hidden, to).add(line);
        JsonObject reply = AppServer.status(0, null);
        reply.addProperty("conId", to.info.getUserId());
        reply.addProperty("tmpId", num(request, "tmpId"));
        reply.add("chatMessage", chatMessage(line));
        reply.add("chatConversation", conversation(me, to));
        session.send(102, reply);
        if (!heard) return;
        JsonObject notice = AppServer.status(0, null);
        notice.addProperty("conId", me.info.getUserId());
        notice.addProperty("conType", conType);
        notice.add("chatMessage", chatMessage(line));
        notice.add("chatConversation", conversation(to, me));
        app.send(to, 103, notice);
    }

    /**
     * ConSyncRequest (104) -> ChatMessagesResponse (105): a page (pageSize, 20 by default) of a
     * conversation's messages older than "modified" (0: the newest), oldest first; the partner's
     * are read now. The system's (conId 1) come newest first, as MessageFragment lists them.
     */
    void messages(StubServer.Session session, JsonObject request, Object message) throws IOException {
        User me = AppServer.user(session);
        int conId = (int) num(request, "conId");
        long modified = num(request, "modified");
        int size = num(request, "pageSize") > 0 ? (int) num(request, "pageSize") : 20;
        User partner = app.users.get(conId);
        JsonArray page = new JsonArray();
        if (conId == SYSTEM) {
            for (JsonObject m : system) if (page.size() < size && (modified == 0 || m.get("created").getAsLong() < modified)) page.add(m);
        } else if (me != null && partner != null) {
            List<ChatLine> lines = lines(me, partner);
            lines.removeIf(l -> modified > 0 && l.time >= modified);
            for (ChatLine line : lines.subList(Math.max(0, lines.size() - size), lines.size())) page.add(chatMessage(line));
            for (ChatLine line : lines) line.read |= line.to == me;
        }
        JsonObject reply = me == null || (partner == null && conId != SYSTEM) ? AppServer.status(1, "Không tìm thấy cuộc trò chuyện") : AppServer.status(0, null);
        reply.addProperty("modified", modified);
        reply.add("chatMessages", page);
        session.send(105, reply);
    }

    /**
     * MsgModifiedRequest (106) -> ChatConversationsResponse (107): the conversations of a chat type,
     * newest first, 10 older than the cursor "modified" (0: the first page).
     */
    void conversations(StubServer.Session session, JsonObject request, Object message) throws IOException {
        session.send(107, conversations(AppServer.user(session), (int) num(request, "chatType"), num(request, "modified")));
    }

    JsonObject conversations(User me, int chatType, long modified) {
        Set<User> partners = new LinkedHashSet<>();
        for (ChatLine line : app.chat) {
            if (me != null && (line.from == me || line.to == me) && !of(hidden, me).contains(line)) partners.add(line.from == me ? line.to : line.from);
        }
        List<JsonObject> list = new ArrayList<>();
        for (User partner : partners) {
            JsonObject con = conversation(me, partner);
            if (con.get("chatType").getAsInt() == chatType && (modified == 0 || con.get("modified").getAsLong() < modified)) list.add(con);
        }
        list.sort(Comparator.comparingLong((JsonObject c) -> c.get("modified").getAsLong()).reversed());
        JsonArray page = new JsonArray();
        for (JsonObject con : list.subList(0, Math.min(10, list.size()))) page.add(con);
        JsonObject reply = AppServer.status(0, null);
        reply.addProperty("chatType", chatType);
        reply.addProperty("modified", modified);
        reply.add("chatConversations", page);
        return reply;
    }

    /** ConDeleteRequest (108), sent when a message comes into the open conversation: the partner's lines are read. */
    void read(StubServer.Session session, JsonObject request, Object message) {
        User me = AppServer.user(session);
        User partner = app.users.get((int) num(request, "conId"));
        if (me != null && partner != null) for (ChatLine line : lines(me, partner)) line.read |= line.to == me;
    }

    /** MsgReadRequest (110), the message sheet's delete -> ChatDeleteResponse (111): the message leaves the user's view. */
    void deleteMessage(StubServer.Session session, JsonObject request, Object message) throws IOException {
        User me = AppServer.user(session);
        int index = (int) num(request, "msgId") - 1;
        ChatLine line = index >= 0 && index < app.chat.size() ? app.chat.get(index) : null;
        boolean found = me != null && line != null && (line.from == me || line.to == me) && of(hidden, me).add(line);
        session.send(111, found ? AppServer.status(0, null) : AppServer.status(1, "Không tìm thấy tin nhắn"));
    }

    /**
     * ConRequest (112), delete a conversation -> ChatOkResponse (113), on which the lists empty: the
     * session then gets the first pages of both chat types (107) again.
     */
    void deleteConversation(StubServer.Session session, JsonObject request, Object message) throws IOException {
        User me = AppServer.user(session);
        User partner = app.users.get((int) num(request, "conId"));
        if (me == null || partner == null) {
            session.send(113, AppServer.status(1, "Không tìm thấy cuộc trò chuyện"));
            return;
        }
        of(hidden, me).addAll(lines(me, partner));
        session.send(113, AppServer.status(0, null));
        session.send(107, conversations(me, 0, 0));
        session.send(107, conversations(me, 1, 0));
    }

    /**
     * ConUserRequest (114), not a room's (conType 2): blocks (action 1) or unblocks (0) a user's
     * messages -> ChatAckResponse (115).
     */
    void block(StubServer.Session session, JsonObject request, Object message) throws IOException {
        if (num(request, "conType") == 2) return;
        User me = AppServer.user(session);
        User other = app.users.get((int) num(request, "userId"));
        if (me == null || other == null || other == me) {
            session.send(115, AppServer.status(1, "Không tìm thấy người dùng"));
            return;
        }
        if (num(request, "action") == 1) of(blocked, me).add(other);
        else of(blocked, me).remove(other);
        session.send(115, AppServer.status(0, null));
    }

    /** ConPageRequest (118) -> ChatUserInfosResponse (119): a page (pageSize, 20 by default) of the users blocked. */
    void blockedList(StubServer.Session session, JsonObject request, Object message) throws IOException {
        User me = AppServer.user(session);
        int page = (int) Math.max(1, num(request, "page"));
        int size = num(request, "pageSize") > 0 ? (int) num(request, "pageSize") : 20;
        List<User> users = new ArrayList<>(me == null ? Set.of() : of(blocked, me));
        users.sort(Comparator.comparingInt(u -> u.info.getUserId()));
        JsonArray infos = new JsonArray();
        for (User u : users.subList(Math.min(users.size(), (page - 1) * size), Math.min(users.size(), page * size))) infos.add(app.userInfo(u, me));
        JsonObject reply = AppServer.status(0, null);
        reply.add("detailUserInfos", infos);
        session.send(119, reply);
    }

    /**
     * ConUpdateRequest (120), the accept bar of a stranger's conversation -> ConversationActionResponse
     * (121): action 1 takes it in (chat type 0), 0 (the bar's block) leaves it with the strangers (1)
     * and blocks the partner, as ConUserRequest's block does.
     */
    void accept(StubServer.Session session, JsonObject request, Object message) throws IOException {
        User me = AppServer.user(session);
        User partner = app.users.get((int) num(request, "conId"));
        if (me == null || partner == null) {
            session.send(121, AppServer.status(1, "Không tìm thấy cuộc trò chuyện"));
            return;
        }
        int action = (int) num(request, "action");
        if (action == 1) of(accepted, me).add(partner);
        else of(accepted, me).remove(partner);
        if (action == 0) of(blocked, me).add(partner);
        JsonObject reply = AppServer.status(0, null);
        reply.addProperty("action", action);
        reply.add("chatConversation", conversation(me, partner));
        session.send(121, reply);
    }
}
