/*
 * One game table of the app's server stand-in (see GameTables): who sits at it, the round's
 * state and bets, and the results of the round.
 */
package stubserver;

import com.game.live.app.net.model.TableInfo;
import com.game.live.app.net.model.UserInfo;
import com.game.live.app.net.model.UserWallet;
import com.game.live.app.net.response.TableEnterResponse;
import com.game.live.app.net.response.TableStateResponse;
import com.game.live.app.net.response.TableUpdateResponse;

import java.io.IOException;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public abstract class Table {
    /** A connection at the table and its bets of this round, by gate. */
    static class Player {
        AppServer.User user;
        double[] bets;

        double total() {
            double sum = 0;
            for (double b : bets) sum += b;
            return sum;
        }
    }

    final GameTables tables;
    final TableInfo info = new TableInfo();
    final int[] times;
    final int gates;
    final int bettingState;
    int liveId;
    int state = -1;
    long stateStart;
    /** The streamer (BossBetRequest), and the banker when the streamer asked to be one (bossType 1). */
    StubServer.Session streamer, banker;
    final Map<StubServer.Session, Player> players = new LinkedHashMap<>();
    /** Each user's win (+) or loss (-) of the round. */
    final Map<AppServer.User, Double> results = new LinkedHashMap<>();
    private ScheduledFuture<?> step;

    Table(GameTables tables, int tableId, int[] times, int gates, int bettingState) {
        this.tables = tables;
        this.times = times;
        this.gates = gates;
        this.bettingState = bettingState;
        info.tableId = tableId;
        info.bet = 100;
    }

    /** The game's snapshot of the round for one connection (its SessionResponse). */
    abstract Object session(StubServer.Session s);

    /** Sends what the state just entered brings (dice, race, cards, pay-outs, ranks). */
    abstract void onState();

    /** A viewer (bossType -1, GameLeaveRequest) or the streamer (BossBetRequest) comes to the table. */
    synchronized void enter(StubServer.Session s, int bossType, double bet) throws IOException {
        if (bossType >= 0 && bet <= 0) {
            TableEnterResponse r = new TableEnterResponse();
            r.status = 1;
            r.msg = "Mức cược không hợp lệ";
            r.liveId = liveId;
            r.gameId = info.gameId;
            s.send(r);
            return;
        }
        Player p = new Player();
        p.user = (AppServer.User) s.state.get("user");
        p.bets = new double[gates];
        players.put(s, p);
        if (bossType >= 0) {
            info.bossType = bossType;
            info.bet = bet;
            streamer = s;
            banker = bossType == 1 ? s : null;
            TableEnterResponse r = new TableEnterResponse();
            r.liveId = liveId;
            r.gameId = info.gameId;
            r.tableInfo = info;
            r.times = times;
            s.send(r);
        } else {
            TableUpdateResponse r = new TableUpdateResponse();
            r.liveId = liveId;
            r.gameId = info.gameId;
            r.tableInfo = info;
            r.times = times;
            s.send(r);
        }
        if (state < 0) next();
        s.send(session(s));
    }

    synchronized void leave(StubServer.Session s) {
        players.remove(s);
        if (streamer == s) streamer = banker = null;
        if (players.isEmpty() && step != null) {
            step.cancel(false);
            state = -1;
        }
    }

    /** Moves the round to its next state and tells everyone at the table. */
    public synchronized void next() {
        state = (state + 1) % times.length;
        stateStart = System.currentTimeMillis();
        if (state == 0) {
            info.roundId++;
            results.clear();
            for (Player p : players.values()) p.bets = new double[gates];
        }
        TableStateResponse r = new TableStateResponse();
        r.state = state;
        r.tableInfo = info;
        sendAll(r);
        onState();
        if (tables.running) step = tables.clock.schedule(this::next, times[state], TimeUnit.SECONDS);
    }

    int timeRemaining() {
        return Math.max(0, times[state] - (int) ((System.currentTimeMillis() - stateStart) / 1000));
    }

    void sendAll(Object message) {
        for (StubServer.Session s : players.keySet()) send(s, message);
    }

    void sendOthers(StubServer.Session from, Object message) {
        for (StubServer.Session s : players.keySet()) if (s != from) send(s, message);
    }

    static void send(StubServer.Session s, Object message) {
        try {
            s.send(message);
        } catch (IOException ignored) {
            // the connection is closing
        }
    }

    /** Takes a bet on a gate: the refusal's text, or null when the coins were taken. */
    String bet(StubServer.Session s, int gate, double coin) {
        Player p = players.get(s);
        if (state != bettingState) return "Hết thời gian đặt cửa";
        if (p == null || p.user == null) return "Bạn chưa vào bàn";
        if (s == banker) return "Nhà cái không có quyền đặt cửa";
        if (coin <= 0 || gate < 0 || gate >= gates) return "Mức cược không hợp lệ";
        if (!tables.take(p.user, coin)) return "Bạn không đủ tiền";
        p.bets[gate] += coin;
        return null;
    }

    /** The table's bets on each gate. */
    double[] sums() {
        double[] sums = new double[gates];
        for (Player p : players.values()) for (int i = 0; i < gates; i++) sums[i] += p.bets[i];
        return sums;
    }

    /** Whether the streamer may change the table's bet level now. */
    boolean canChangeBet(StubServer.Session s) {
        return s == streamer && state != bettingState;
    }

    /**
     * Pays each player back what the round returns for its bets (multiple(gate) times the stake,
     * 0 for a lost gate); the banker pays or keeps the difference. Returns each connection's win
     * or loss.
     */
    Map<StubServer.Session, Double> payOut(int[] multiple) {
        Map<StubServer.Session, Double> net = new LinkedHashMap<>();
        double bank = 0;
        for (Map.Entry<StubServer.Session, Player> e : players.entrySet()) {
            Player p = e.getValue();
            if (p.user == null || p.total() == 0) continue;
            double back = 0;
            for (int i = 0; i < gates; i++) back += p.bets[i] * multiple[i];
            if (back > 0) tables.credit(p.user, back);
            net.put(e.getKey(), back - p.total());
            results.merge(p.user, back - p.total(), Double::sum);
            bank -= back - p.total();
        }
        Player b = banker == null ? null : players.get(banker);
        if (b != null && b.user != null) {
            tables.credit(b.user, bank);
            net.put(banker, bank);
            results.merge(b.user, bank, Double::sum);
        }
        return net;
    }

    /** A user's result of the round as the game's rank type. */
    static <T extends UserWallet> T rank(Class<T> type, AppServer.User user, double coin) {
        try {
            T r = type.getDeclaredConstructor().newInstance();
            r.userInfo = new UserInfo();
            r.userInfo.userId = user.info.getUserId();
            r.userInfo.name = user.info.getName();
            r.coin = coin;
            return r;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The banker's result. */
    <T extends UserWallet> T streamerRank(Class<T> type) {
        Player b = banker == null ? null : players.get(banker);
        return b == null || b.user == null ? null : rank(type, b.user, results.getOrDefault(b.user, 0.0));
    }

    /** The three biggest winners (top) or losers (bottom) of the round. */
    @SuppressWarnings("unchecked")
    <T extends UserWallet> T[] ranks(Class<T> type, boolean top) {
        List<Map.Entry<AppServer.User, Double>> list = new ArrayList<>();
        for (Map.Entry<AppServer.User, Double> e : results.entrySet()) {
            if (top ? e.getValue() > 0 : e.getValue() < 0) list.add(e);
        }
        list.sort((a, b) -> top ? Double.compare(b.getValue(), a.getValue()) : Double.compare(a.getValue(), b.getValue()));
        T[] ranks = (T[]) Array.newInstance(type, Math.min(3, list.size()));
        for (int i = 0; i < ranks.length; i++) ranks[i] = rank(type, list.get(i).getKey(), list.get(i).getValue());
        return ranks;
    }
}
