/*
 * Bau Cua (game 1) at the app's server stand-in. States: 0 new round, 1 shaking, 2 betting on the
 * six animals, 3 countdown, 4 dice, 5 pay-out, 6 ranks. An animal pays its stake back plus the
 * stake once for each die that shows it.
 */
package stubserver;

import com.selbera.game.model.BaucuaSession;
import com.selbera.game.model.DiceResult;
import com.selbera.game.model.RankInfo;
import com.selbera.game.model.request.GateJoinRequest;
import com.selbera.game.model.request.PlaceBetRequest;
import com.selbera.game.model.response.BetUpdateResponse;
import com.selbera.game.model.response.CoinUpdateResponse;
import com.selbera.game.model.response.DiceResultResponse;
import com.selbera.game.model.response.PlaceBetResponse;
import com.selbera.game.model.response.RankResponse;
import com.selbera.game.model.response.SessionResponse;
import com.selbera.game.model.response.SumBetsResponse;
import com.selbera.game.model.response.TableStatusResponse;

import java.util.Map;

public class BauCuaTable extends Table {
    public final DiceResult dice = new DiceResult();

    BauCuaTable(GameTables tables, int id) {
        super(tables, id, new int[]{3, 3, 12, 4, 5, 3, 5}, 6, 2);
        dice.values = new int[]{0, 1, 2};
    }

    static void register(GameTables t) {
        t.on(1001, (table, s, m) -> ((BauCuaTable) table).gate(s, (GateJoinRequest) m));
        t.on(1010, (table, s, m) -> s.send(table.session(s)));
        t.on(1012, (table, s, m) -> ((BauCuaTable) table).changeBet(s, (PlaceBetRequest) m));
    }

    void gate(StubServer.Session s, GateJoinRequest r) {
        String refused = bet(s, r.gate, r.coin);
        TableStatusResponse reply = new TableStatusResponse();
        reply.tableInfo = info;
        reply.gate = r.gate;
        reply.coin = r.coin;
        reply.status = refused == null ? 0 : 1;
        reply.msg = refused;
        send(s, reply);
        if (refused == null) {
            SumBetsResponse sums = new SumBetsResponse();
            sums.tableInfo = info;
            sums.sumBets = sums();
            sendAll(sums);
        }
    }

    void changeBet(StubServer.Session s, PlaceBetRequest r) {
        PlaceBetResponse reply = new PlaceBetResponse();
        reply.tableInfo = info;
        if (canChangeBet(s) && r.bet > 0) {
            info.bet = r.bet;
            BetUpdateResponse update = new BetUpdateResponse();
            update.tableInfo = info;
            update.bet = r.bet;
            sendOthers(s, update);
        } else {
            reply.status = 1;
            reply.msg = "Bạn không thể thay đổi mức cược";
        }
        reply.bet = info.bet;
        send(s, reply);
    }

    @Override
    void onState() {
        if (state == 4) {
            for (int i = 0; i < 3; i++) dice.values[i] = tables.random.nextInt(6);
            DiceResultResponse r = new DiceResultResponse();
            r.tableInfo = info;
            r.res = dice;
            sendAll(r);
        } else if (state == 5) {
            int[] multiple = new int[6];
            for (int v : dice.values) multiple[v] += multiple[v] == 0 ? 2 : 1;
            for (Map.Entry<StubServer.Session, Double> e : payOut(multiple).entrySet()) {
                CoinUpdateResponse r = new CoinUpdateResponse();
                r.tableInfo = info;
                r.coin = e.getValue();
                send(e.getKey(), r);
            }
        } else if (state == 6) {
            RankResponse r = new RankResponse();
            r.tableInfo = info;
            r.streamerRank = streamerRank(RankInfo.class);
            r.topRanks = ranks(RankInfo.class, true);
            r.bottomRanks = ranks(RankInfo.class, false);
            sendAll(r);
        }
    }

    @Override
    Object session(StubServer.Session s) {
        SessionResponse r = new SessionResponse();
        r.tableInfo = info;
        r.baucuaSession = new BaucuaSession();
        r.baucuaSession.state = state;
        r.baucuaSession.timeRemaining = timeRemaining();
        r.baucuaSession.sumBets = sums();
        r.baucuaSession.res = dice;
        r.baucuaSession.streamerRank = streamerRank(RankInfo.class);
        r.baucuaSession.topRanks = ranks(RankInfo.class, true);
        r.baucuaSession.bottomRanks = ranks(RankInfo.class, false);
        return r;
    }
}
