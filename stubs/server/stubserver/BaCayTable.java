/*
 * Ba Cay (game 4) at the app's server stand-in: six seats, seat 0 held by the table's dealer (the
 * host, who banks). States: 0 players sit and get ready, 1 countdown, 2 betting, 3 dealing three
 * cards (1..36: ace to nine, four suits), 4 players turn their cards, 5 all cards shown,
 * 6 pay-out, 7 ranks. A hand scores its card values' sum mod 10; beating the dealer pays twice
 * the stake, a tie gives the stake back.
 */
package stubserver;

import com.game.live.app.net.model.UserInfo;
import com.selbera.event.BaCaySessionEvent;
import com.selbera.event.BetChangedEvent;
import com.selbera.event.BetEvent;
import com.selbera.event.CayResultEvent;
import com.selbera.event.CoinPacksEvent;
import com.selbera.event.CoinUpdateEvent;
import com.selbera.event.GateCompleteEvent;
import com.selbera.event.RankingEvent;
import com.selbera.event.ReadyEvent;
import com.selbera.event.ReadyUserEvent;
import com.selbera.event.SitInfosEvent;
import com.selbera.event.SitInfosUpdateEvent;
import com.selbera.event.TableEvent;
import com.selbera.event.UserInfoEvent;
import com.selbera.event.UserJoinEvent;
import com.selbera.event.UserStateEvent;
import com.selbera.game.bacay.protocol.BaCaySession;
import com.selbera.game.bacay.protocol.BetUpdate;
import com.selbera.game.bacay.protocol.CoinPack;
import com.selbera.game.bacay.protocol.PlayerInfo;
import com.selbera.game.bacay.protocol.RankInfo;
import com.selbera.game.bacay.protocol.SeatEntry;
import com.selbera.game.bacay.protocol.TableSnapshot;
import com.selbera.model.BetInfo;
import com.selbera.model.CoinWinInfo;
import com.selbera.model.ReadyMessage;
import com.selbera.model.UserTableMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaCayTable extends Table {
    public final PlayerInfo[] seats = new PlayerInfo[6];
    final List<PlayerInfo> playing = new ArrayList<>();

    BaCayTable(GameTables tables, int id) {
        super(tables, id, new int[]{8, 3, 10, 3, 6, 3, 4, 5}, 1, 2);
        PlayerInfo dealer = seats[0] = new PlayerInfo();
        dealer.user = new BetUpdate();
        dealer.user.balance = 1000000;
        dealer.status = 1;
        dealer.ready = 1;
    }

    static void register(GameTables t) {
        t.on(2001, (table, s, m) -> ((BaCayTable) table).bet(s, (CoinWinInfo) m));
        t.on(2009, (table, s, m) -> s.send(table.session(s)));
        t.on(2011, (table, s, m) -> ((BaCayTable) table).sit(s));
        t.on(2014, (table, s, m) -> ((BaCayTable) table).stand(s, seatOf(table, s), 0, null));
        t.on(2019, (table, s, m) -> ((BaCayTable) table).turn(s));
        t.on(2021, (table, s, m) -> ((BaCayTable) table).changeBet(s, (BetInfo) m));
        t.on(2024, (table, s, m) -> ((BaCayTable) table).ready(s, (ReadyMessage) m));
        t.on(2028, (table, s, m) -> ((BaCayTable) table).kick(s, (UserTableMessage) m));
    }

    static int seatOf(Table table, StubServer.Session s) {
        Player p = table.players.get(s);
        for (int i = 1; i < 6; i++) {
            PlayerInfo seat = ((BaCayTable) table).seats[i];
            if (p != null && p.user != null && seat != null && seat.user.userId == p.user.info.getUserId()) return i;
        }
        return -1;
    }

    static UserInfo user(BetUpdate u) {
        UserInfo info = new UserInfo();
        info.userId = u.userId;
        return info;
    }

    void sit(StubServer.Session s) {
        SitInfosEvent reply = new SitInfosEvent();
        reply.tableInfo = info;
        Player p = players.get(s);
        int free = 1;
        while (free < 6 && seats[free] != null) free++;
        if (p == null || p.user == null || seatOf(this, s) >= 0 || free == 6) {
            reply.code = 1;
            reply.message = free == 6 ? "Bàn đã đủ người" : "Bạn không thể vào bàn";
            send(s, reply);
            return;
        }
        PlayerInfo seat = seats[free] = new PlayerInfo();
        seat.user = new BetUpdate();
        seat.user.userId = p.user.info.getUserId();
        seat.user.balance = p.user.info.getCoin();
        reply.baCaySitInfos = seats;
        send(s, reply);
        SitInfosUpdateEvent update = new SitInfosUpdateEvent();
        update.tableInfo = info;
        update.baCaySitInfos = seats;
        sendOthers(s, update);
    }

    void stand(StubServer.Session s, int seat, int code, String message) {
        TableEvent reply = new TableEvent();
        reply.tableInfo = info;
        if (seat < 0) {
            reply.code = 1;
            reply.message = "Bạn chưa vào bàn";
            send(s, reply);
            return;
        }
        UserStateEvent left = new UserStateEvent();
        left.tableInfo = info;
        left.userInfo = user(seats[seat].user);
        playing.remove(seats[seat]);
        seats[seat] = null;
        reply.code = code;
        reply.message = message;
        send(s, reply);
        sendOthers(s, left);
    }

    void kick(StubServer.Session s, UserTableMessage m) {
        if (s != streamer) return;
        for (StubServer.Session other : players.keySet()) {
            int seat = seatOf(this, other);
            if (seat >= 0 && seats[seat].user.userId == m.userId) stand(other, seat, 55, "Bạn đã bị mời ra khỏi bàn");
        }
    }

    void ready(StubServer.Session s, ReadyMessage m) {
        int seat = seatOf(this, s);
        ReadyEvent reply = new ReadyEvent();
        reply.tableInfo = info;
        if (seat < 0 || state != 0) {
            reply.code = 1;
            reply.message = "Chưa thể sẵn sàng lúc này";
            send(s, reply);
            return;
        }
        reply.ready = seats[seat].ready = m.ready;
        send(s, reply);
        ReadyUserEvent others = new ReadyUserEvent();
        others.tableInfo = info;
        others.userInfo = user(seats[seat].user);
        others.ready = m.ready;
        sendOthers(s, others);
    }

    void bet(StubServer.Session s, CoinWinInfo m) {
        int seat = seatOf(this, s);
        String refused = seat < 0 || !playing.contains(seats[seat]) ? "Bạn không chơi ván này" : bet(s, 0, m.coin);
        CoinUpdateEvent reply = new CoinUpdateEvent();
        reply.tableInfo = info;
        if (refused != null) {
            reply.code = 1;
            reply.message = refused;
            send(s, reply);
            return;
        }
        PlayerInfo p = seats[seat];
        p.bet = players.get(s).bets[0];
        p.user.balance = players.get(s).user.info.getCoin();
        reply.coin = p.bet;
        reply.userInfo = p.user;
        send(s, reply);
        GateCompleteEvent others = new GateCompleteEvent();
        others.tableInfo = info;
        others.userInfo = p.user;
        others.totalCoinInThisGate = p.bet;
        sendOthers(s, others);
    }

    void turn(StubServer.Session s) {
        int seat = seatOf(this, s);
        if (state != 4 || seat < 0 || !playing.contains(seats[seat])) return;
        seats[seat].revealed = 1;
        UserJoinEvent shown = new UserJoinEvent();
        shown.tableInfo = info;
        shown.userInfo = user(seats[seat].user);
        sendOthers(s, shown);
    }

    void changeBet(StubServer.Session s, BetInfo m) {
        BetEvent reply = new BetEvent();
        reply.tableInfo = info;
        if (canChangeBet(s) && m.bet > 0) {
            info.bet = m.bet;
            BetChangedEvent others = new BetChangedEvent();
            others.tableInfo = info;
            others.bet = m.bet;
            sendOthers(s, others);
        } else {
            reply.code = 1;
            reply.message = "Bạn không thể thay đổi mức cược";
        }
        reply.bet = info.bet;
        send(s, reply);
    }

    static int score(int[] cards) {
        int sum = 0;
        for (int c : cards) sum += (c - 1) / 4 + 1;
        return sum % 10;
    }

    TableSnapshot hands() {
        TableSnapshot t = new TableSnapshot();
        t.seats = new SeatEntry[playing.size()];
        for (int i = 0; i < t.seats.length; i++) t.seats[i] = playing.get(i).hand;
        return t;
    }

    @Override
    void onState() {
        if (state == 0) {
            playing.clear();
            for (PlayerInfo p : seats) {
                if (p == null) continue;
                p.bet = 0;
                p.hand = null;
                p.revealed = 0;
                p.ready = p.status;
            }
        } else if (state == 1) {
            for (PlayerInfo p : seats) if (p != null && p.ready != 0) playing.add(p);
            UserInfoEvent host = new UserInfoEvent();
            host.tableInfo = info;
            host.userInfo = user(seats[0].user);
            sendAll(host);
        } else if (state == 3) {
            List<Integer> deck = new ArrayList<>();
            for (int c = 1; c <= 36; c++) deck.add(c);
            Collections.shuffle(deck, tables.random);
            for (PlayerInfo p : playing) {
                p.hand = new SeatEntry();
                p.hand.user = p.user;
                p.hand.cards = new int[]{deck.remove(0), deck.remove(0), deck.remove(0)};
                p.hand.score = score(p.hand.cards);
            }
            CayResultEvent dealt = new CayResultEvent();
            dealt.tableInfo = info;
            dealt.baCayResult = hands();
            sendAll(dealt);
        } else if (state == 6) {
            List<CoinPack> packs = new ArrayList<>();
            int dealer = seats[0].hand.score;
            for (Player pl : players.values()) {
                if (pl.user == null || pl.bets[0] == 0) continue;
                PlayerInfo p = null;
                for (PlayerInfo seat : playing) if (seat.user.userId == pl.user.info.getUserId()) p = seat;
                // a player who left the table during the round loses the stake
                int multiple = p == null ? 0 : Integer.compare(p.hand.score, dealer) + 1;
                double net = pl.bets[0] * (multiple - 1);
                if (multiple > 0) tables.credit(pl.user, pl.bets[0] * multiple);
                results.merge(pl.user, net, Double::sum);
                seats[0].user.balance -= net;
                if (p == null) continue;
                CoinPack pack = new CoinPack();
                pack.coin = net;
                pack.userInfo = p.user;
                pack.userInfo.balance = pl.user.info.getCoin();
                packs.add(pack);
            }
            CoinPacksEvent paid = new CoinPacksEvent();
            paid.tableInfo = info;
            paid.coinPacks = packs.toArray(new CoinPack[0]);
            sendAll(paid);
        } else if (state == 7) {
            RankingEvent r = new RankingEvent();
            r.tableInfo = info;
            r.topRanks = ranks(RankInfo.class, true);
            r.bottomRanks = ranks(RankInfo.class, false);
            sendAll(r);
        }
    }

    @Override
    Object session(StubServer.Session s) {
        BaCaySessionEvent r = new BaCaySessionEvent();
        r.tableInfo = info;
        BaCaySession d = r.baCaySession = new BaCaySession();
        d.state = state;
        d.timeRemaining = timeRemaining();
        d.players = seats;
        d.snapshot = state >= 3 && state < 7 ? hands() : null;
        d.topRanks = ranks(RankInfo.class, true);
        d.bottomRanks = ranks(RankInfo.class, false);
        return r;
    }
}
