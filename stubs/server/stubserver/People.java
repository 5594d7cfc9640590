/*
 * Stand-in for a part of the app's server (see AppServer), which the project does not hold:
 * profiles and people: the own and other profiles, edits and uploads, password change, coin
 * transfer, friend lists, diamonds to coins, ranks and search.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class People {
    final AppServer app;

    People(AppServer app, JsonObject seed) {
        this.app = app;
        app.server.on(73, this::search);
    }

    /**
     * LocationSearchRequest (73) -> UserDetailListResponse (74), pages of 10 other users. Action 0
     * (search) and 4 (new chat): the name holds the text, or the id or user id is the text.
     */
    void search(StubServer.Session session, JsonObject request, Object message) throws IOException {
        AppServer.User me = (AppServer.User) session.state.get("user");
        int action = request.has("action") ? request.get("action").getAsInt() : 0;
        if (me == null || (action != 0 && action != 4)) return;
        String text = AppServer.string(request, "text") == null ? "" : AppServer.string(request, "text").trim().toLowerCase();
        List<AppServer.User> found = new ArrayList<>();
        for (AppServer.User u : app.users.values()) {
            if (u != me && (u.info.getName().toLowerCase().contains(text) || text.equals(String.valueOf(u.info.getUserId()))
                    || text.equals(u.info.getUuid()))) found.add(u);
        }
        found.sort(Comparator.comparingInt(u -> u.info.getUserId()));
        sendPage(session, me, found, request);
    }

    /** Sends a page (request's "page", from 1) of users as UserDetailListResponse (74). */
    void sendPage(StubServer.Session session, AppServer.User me, List<AppServer.User> users, JsonObject request) throws IOException {
        int page = Math.max(1, request.has("page") ? request.get("page").getAsInt() : 1);
        JsonArray infos = new JsonArray();
        for (AppServer.User u : users.subList(Math.min(users.size(), (page - 1) * 10), Math.min(users.size(), page * 10))) {
            infos.add(app.userInfo(u, me));
        }
        JsonObject reply = AppServer.status(0, null);
        reply.add("detailUserInfos", infos);
        session.send(74, reply);
    }
}
