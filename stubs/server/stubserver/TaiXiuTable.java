/*
 * Tai Xiu (game 2) at the app's server stand-in. States: 0 new round, 1 betting on tai (gate 0)
 * or xiu (gate 1), 2 dice, 3 pay-out, 4 ranks. Three dice summing 11 or more make tai, else xiu;
 * the winning gate pays twice its stake.
 */
package stubserver;

import com.selbera.games.taixiu.net.model.GameResult;
import com.selbera.games.taixiu.net.model.RankEntry;
import com.selbera.games.taixiu.net.model.SessionData;
import com.selbera.games.taixiu.net.request.BetRequest;
import com.selbera.games.taixiu.net.request.GameInfoRequest;
import com.selbera.games.taixiu.net.response.BetAckMessage;
import com.selbera.games.taixiu.net.response.BetConfirmMessage;
import com.selbera.games.taixiu.net.response.BetResultMessage;
import com.selbera.games.taixiu.net.response.CoinUpdateMessage;
import com.selbera.games.taixiu.net.response.RankListMessage;
import com.selbera.games.taixiu.net.response.ResultMessage;
import com.selbera.games.taixiu.net.response.SessionMessage;
import com.selbera.games.taixiu.net.response.SumBetsMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TaiXiuTable extends Table {
    public GameResult result = roll(new int[]{1, 2, 3});
    final List<GameResult> history = new ArrayList<>();

    TaiXiuTable(GameTables tables, int id) {
        super(tables, id, new int[]{3, 12, 5, 3, 5}, 2, 1);
    }

    static void register(GameTables t) {
        t.on(1101, (table, s, m) -> ((TaiXiuTable) table).gate(s, (GameInfoRequest) m));
        t.on(1110, (table, s, m) -> s.send(table.session(s)));
        t.on(1112, (table, s, m) -> ((TaiXiuTable) table).changeBet(s, (BetRequest) m));
    }

    static GameResult roll(int[] values) {
        GameResult r = new GameResult();
        r.values = values;
        r.gateWin = values[0] + values[1] + values[2] >= 11 ? 0 : 1;
        return r;
    }

    void gate(StubServer.Session s, GameInfoRequest r) {
        String refused = bet(s, r.gate, r.coin);
        BetResultMessage reply = new BetResultMessage();
        reply.tableInfo = info;
        reply.gate = r.gate;
        reply.coin = r.coin;
        reply.status = refused == null ? 0 : 1;
        reply.msg = refused;
        send(s, reply);
        if (refused == null) {
            SumBetsMessage sums = new SumBetsMessage();
            sums.tableInfo = info;
            sums.sumBets = sums();
            sendAll(sums);
        }
    }

    void changeBet(StubServer.Session s, BetRequest r) {
        BetConfirmMessage reply = new BetConfirmMessage();
        reply.tableInfo = info;
        if (canChangeBet(s) && r.bet > 0) {
            info.bet = r.bet;
            BetAckMessage ack = new BetAckMessage();
            ack.tableInfo = info;
            ack.bet = r.bet;
            sendOthers(s, ack);
        } else {
            reply.status = 1;
            reply.msg = "Bạn không thể thay đổi mức cược";
        }
        reply.bet = info.bet;
        send(s, reply);
    }

    @Override
    void onState() {
        if (state == 2) {
            int[] values = new int[3];
            for (int i = 0; i < 3; i++) values[i] = 1 + tables.random.nextInt(6);
            result = roll(values);
            history.add(result);
            if (history.size() > 20) history.remove(0);
            ResultMessage r = new ResultMessage();
            r.tableInfo = info;
            r.res = result;
            sendAll(r);
        } else if (state == 3) {
            int[] multiple = new int[2];
            multiple[result.gateWin] = 2;
            for (Map.Entry<StubServer.Session, Double> e : payOut(multiple).entrySet()) {
                CoinUpdateMessage r = new CoinUpdateMessage();
                r.tableInfo = info;
                r.coin = e.getValue();
                send(e.getKey(), r);
            }
        } else if (state == 4) {
            RankListMessage r = new RankListMessage();
            r.tableInfo = info;
            r.streamerRank = streamerRank(RankEntry.class);
            r.topRanks = ranks(RankEntry.class, true);
            r.bottomRanks = ranks(RankEntry.class, false);
            sendAll(r);
        }
    }

    @Override
    Object session(StubServer.Session s) {
        SessionMessage r = new SessionMessage();
        r.tableInfo = info;
        SessionData d = r.taixiuSession = new SessionData();
        d.state = state;
        d.timeRemaining = timeRemaining();
        d.sumBets = sums();
        Player p = players.get(s);
        d.myBets = p == null ? new double[2] : p.bets;
        d.res = result;
        d.listResults = history.toArray(new GameResult[0]);
        d.streamerRank = streamerRank(RankEntry.class);
        d.topRanks = ranks(RankEntry.class, true);
        d.bottomRanks = ranks(RankEntry.class, false);
        return r;
    }
}
