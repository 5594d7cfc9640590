/*
 * Stand-in for the game tables of the app's server: one table per live room and game runs rounds
 * through the states the client knows (each lasting times[state] seconds), takes bets, draws the
 * result and pays out by the game's rules. The games are the Table subclasses beside it.
 */
package stubserver;

import com.game.live.app.net.request.BossBetRequest;
import com.game.live.app.net.request.GameLeaveRequest;
import com.game.live.app.net.request.GameReadyRequest;
import com.game.live.app.net.request.LiveGameRequest;
import com.game.live.app.net.model.TableInfo;
import com.google.gson.JsonObject;
import com.selbera.live.message.MessageRegistry;

import org.reflections.Reflections;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import app.annotation.MessageType;

public class GameTables {
    /** Answers a request that names a table. */
    interface TableHandler {
        void handle(Table table, StubServer.Session session, Object message) throws IOException;
    }

    final AppServer app;
    final Random random = new Random();
    final ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "game-tables");
        t.setDaemon(true);
        return t;
    });
    /** Off in tests, which step the tables with Table.next(). */
    public volatile boolean running = true;
    private final Map<String, Table> tables = new ConcurrentHashMap<>();
    private final Map<Integer, Table> byId = new ConcurrentHashMap<>();

    GameTables(AppServer app) {
        this.app = app;
        app.server.on(505, (s, json, m) -> {
            BossBetRequest r = (BossBetRequest) m;
            table(r.liveId, r.gameId).enter(s, r.bossType, r.bet);
        });
        app.server.on(508, (s, json, m) -> table(((GameLeaveRequest) m).liveId, ((GameLeaveRequest) m).gameId).enter(s, -1, 0));
        app.server.on(511, (s, json, m) -> table(((LiveGameRequest) m).liveId, ((LiveGameRequest) m).gameId).leave(s));
        app.server.on(514, (s, json, m) -> table(((GameReadyRequest) m).liveId, ((GameReadyRequest) m).gameId).leave(s));
        BauCuaTable.register(this);
        TaiXiuTable.register(this);
        PetRaceTable.register(this);
        BaCayTable.register(this);
    }

    /** The app's message types and those the games register (every @MessageType class of their packages). */
    public static Map<Integer, Class> types() {
        Map<Integer, Class> types = new HashMap<>(MessageRegistry.classes);
        Reflections games = new Reflections("com.game.live.app.net", "com.selbera.game.model", "com.selbera.games",
                "com.selbera.petracing.network", "com.selbera.event", "com.selbera.model");
        for (Class<?> c : games.getTypesAnnotatedWith(MessageType.class)) {
            types.put(c.getAnnotation(MessageType.class).value(), c);
        }
        return types;
    }

    /** The table of a live room's game, made on first use. */
    public synchronized Table table(int liveId, int gameId) {
        Table t = tables.get(liveId + "/" + gameId);
        if (t == null) {
            int id = byId.size() + 1;
            t = gameId == 1 ? new BauCuaTable(this, id) : gameId == 2 ? new TaiXiuTable(this, id)
                    : gameId == 4 ? new BaCayTable(this, id) : new PetRaceTable(this, id, gameId == 3 ? 4 : 2);
            t.liveId = liveId;
            t.info.gameId = gameId;
            tables.put(liveId + "/" + gameId, t);
            byId.put(id, t);
        }
        return t;
    }

    /** The game a live room's streamer started (the room's table with the streamer at it), 0 if none. */
    int game(int liveId) {
        for (Table t : byId.values()) if (t.liveId == liveId && t.streamer != null) return t.info.gameId;
        return 0;
    }

    /** Hands a game request to the table its tableInfo names. */
    void on(int type, TableHandler handler) {
        app.server.on(type, (session, json, m) -> {
            Table t;
            try {
                t = byId.get(((TableInfo) m.getClass().getField("tableInfo").get(m)).tableId);
            } catch (ReflectiveOperationException | NullPointerException e) {
                t = null;
            }
            if (t != null) {
                synchronized (t) {
                    handler.handle(t, session, m);
                }
            }
        });
    }

    /**
     * Changes a user's coins and sends the new balance (UserWalletResponse, 41) to the user's connections.
     * Every wallet change holds this object's lock, so that changes from several connections add up.
     */
    synchronized void credit(AppServer.User user, double coin) {
        user.info.setCoin(user.info.getCoin() + Math.round(coin));
        JsonObject wallet = new JsonObject();
        wallet.addProperty("userId", user.info.getUserId());
        wallet.addProperty("coin", user.info.getCoin());
        wallet.addProperty("diamond", user.info.getDiamond());
        for (StubServer.Session s : app.server.sessions) {
            if (s.state.get("user") == user) {
                try {
                    s.send(41, wallet);
                } catch (IOException ignored) {
                    // the connection is closing
                }
            }
        }
    }

    /** Takes coins the user has, under the wallets' lock; false, with nothing taken, when too few. */
    synchronized boolean take(AppServer.User user, double coin) {
        if (coin > user.info.getCoin()) return false;
        credit(user, -coin);
        return true;
    }
}
