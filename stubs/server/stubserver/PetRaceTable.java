/*
 * Pet racing (games 3 with four pets, 6 with two) at the app's server stand-in. States: 0 new
 * round, 1 betting on a pet, 2 the race is drawn (the pets walk in), 3 countdown, 4 race,
 * 5 winner and pay-out, 6 ranks. The winning pet pays its stake times the number of pets.
 */
package stubserver;

import com.selbera.petracing.network.model.DuaThuSession;
import com.selbera.petracing.network.model.Obstacle;
import com.selbera.petracing.network.model.RaceResult;
import com.selbera.petracing.network.model.RaceRun;
import com.selbera.petracing.network.model.RankInfo;
import com.selbera.petracing.network.model.SpeedSample;
import com.selbera.petracing.network.request.BetRequest;
import com.selbera.petracing.network.request.EnterGateRequest;
import com.selbera.petracing.network.response.BetReply;
import com.selbera.petracing.network.response.BetResponse;
import com.selbera.petracing.network.response.CoinResponse;
import com.selbera.petracing.network.response.GateResponse;
import com.selbera.petracing.network.response.RaceResultResponse;
import com.selbera.petracing.network.response.RankResponse;
import com.selbera.petracing.network.response.SessionResponse;
import com.selbera.petracing.network.response.SumBetsResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class PetRaceTable extends Table {
    /** The track's length; a pet has arrived 50 past it. */
    static final int DISTANCE = 1800;
    public RaceResult race;
    final List<Integer> winners = new ArrayList<>();

    PetRaceTable(GameTables tables, int id, int pets) {
        super(tables, id, new int[]{3, 12, 4, 4, 12, 4, 5}, pets, 1);
    }

    static void register(GameTables t) {
        t.on(1051, (table, s, m) -> ((PetRaceTable) table).gate(s, (EnterGateRequest) m));
        t.on(1060, (table, s, m) -> s.send(table.session(s)));
        t.on(1062, (table, s, m) -> ((PetRaceTable) table).changeBet(s, (BetRequest) m));
    }

    void gate(StubServer.Session s, EnterGateRequest r) {
        String refused = bet(s, r.gate, r.coin);
        GateResponse reply = new GateResponse();
        reply.tableInfo = info;
        reply.gate = r.gate;
        reply.coin = r.coin;
        reply.status = refused == null ? 0 : 1;
        reply.msg = refused;
        send(s, reply);
        if (refused == null) {
            SumBetsResponse sums = new SumBetsResponse();
            sums.tableInfo = info;
            sums.sumBets = Arrays.copyOf(sums(), 4);
            sendAll(sums);
        }
    }

    void changeBet(StubServer.Session s, BetRequest r) {
        BetResponse reply = new BetResponse();
        reply.tableInfo = info;
        if (canChangeBet(s) && r.bet > 0) {
            info.bet = r.bet;
            BetReply update = new BetReply();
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

    /** Draws a race: each pet's speed changes every second; the order is who arrives first. */
    RaceResult draw() {
        RaceResult r = new RaceResult();
        r.distance = DISTANCE;
        r.runs = new RaceRun[gates];
        Float[] arrival = new Float[gates];
        for (int i = 0; i < gates; i++) {
            RaceRun run = r.runs[i] = new RaceRun();
            run.speeds = new SpeedSample[16];
            float covered = 0;
            for (int t = 0; t < run.speeds.length; t++) {
                SpeedSample sample = run.speeds[t] = new SpeedSample();
                sample.time = t;
                sample.speed = 170 + tables.random.nextInt(120);
                if (arrival[i] == null && covered + sample.speed >= DISTANCE + 50) {
                    arrival[i] = t + (DISTANCE + 50 - covered) / sample.speed + i * 0.001f;
                }
                covered += sample.speed;
            }
            run.obstacles = new Obstacle[2];
            for (int j = 0; j < 2; j++) {
                Obstacle o = run.obstacles[j] = new Obstacle();
                o.position = 300 + j * 700 + tables.random.nextInt(400);
                o.obsType = tables.random.nextInt(4) == 0 ? 12 + tables.random.nextInt(2) : tables.random.nextInt(12);
            }
        }
        Integer[] order = new Integer[gates];
        for (int i = 0; i < gates; i++) order[i] = i;
        Arrays.sort(order, (a, b) -> Float.compare(arrival[a], arrival[b]));
        r.ranks = new int[gates];
        for (int i = 0; i < gates; i++) r.ranks[i] = order[i];
        r.totalTime = arrival[order[gates - 1]];
        return r;
    }

    @Override
    void onState() {
        if (state == 2) {
            race = draw();
            times[4] = (int) Math.ceil(race.totalTime) + 3;
            RaceResultResponse r = new RaceResultResponse();
            r.tableInfo = info;
            r.res = race;
            sendAll(r);
        } else if (state == 5) {
            winners.add(race.ranks[0]);
            int[] multiple = new int[gates];
            multiple[race.ranks[0]] = gates;
            for (Map.Entry<StubServer.Session, Double> e : payOut(multiple).entrySet()) {
                CoinResponse r = new CoinResponse();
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
        DuaThuSession d = r.duaThuSession = new DuaThuSession();
        d.state = state;
        d.timeRemaining = timeRemaining();
        d.sumBets = Arrays.copyOf(sums(), 4);
        Player p = players.get(s);
        d.myBets = Arrays.copyOf(p == null ? new double[0] : p.bets, 4);
        d.listResults = winners.stream().mapToInt(Integer::intValue).toArray();
        d.result = state >= 2 ? race : null;
        d.streamerRank = streamerRank(RankInfo.class);
        d.topRanks = ranks(RankInfo.class, true);
        d.bottomRanks = ranks(RankInfo.class, false);
        return r;
    }
}
