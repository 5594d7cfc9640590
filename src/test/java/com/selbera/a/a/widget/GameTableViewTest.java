package com.selbera.a.a.widget;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.game.app.core.ui.BetSelector;
import com.game.app.core.ui.FramedActor;
import com.game.app.core.util.MiscUtils;
import com.game.live.core.GameApp;
import com.game.live.core.GameTestSupport;
import com.selbera.a.a.screen.GameScreen;
import com.selbera.game.bacay.protocol.PlayerInfo;
import com.selbera.games.mini.MiniGame;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import stubserver.AppServer;
import stubserver.BaCayTable;

import static com.game.live.core.GameTestSupport.await;
import static com.game.live.core.GameTestSupport.onRender;
import static com.game.live.core.GameTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class GameTableViewTest {

    private static <T extends Actor> List<T> children(Group group, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Actor a : group.getChildren()) if (type.isInstance(a)) found.add(type.cast(a));
        return found;
    }

    @Test
    public void aSeatedPlayerBetsGetsThreeCardsAndIsPaidAgainstTheDealer() throws Exception {
        GameApp app = GameTestSupport.start();
        AppServer server = GameTestSupport.serve();
        MiniGame game = new MiniGame();
        app.registerLevel(4, game);
        app.launchLevel(0, 4, false);
        GameTestSupport.runPosted();
        game.assets.finishLoading();
        onRender(() -> app.showScreen(GameScreen.class));
        await(() -> game.isFinished() && game.getRecord().roundId == 1);
        BaCayTable table = (BaCayTable) server.tables.table(0, 4);
        AppServer.User user = server.users.values().iterator().next();
        int me = user.info.getUserId();
        GameTableView view = GameTableView.getInstance();
        List<PlayerSeat> seats = children(view, PlayerSeat.class);
        // no two seats overlap
        ((WidgetGroup) view.getParent()).validate();
        view.validate();
        for (PlayerSeat a : seats)
            for (PlayerSeat b : seats)
                assertTrue(a == b || a.getX() >= b.getRight() || b.getX() >= a.getRight() || a.getY() >= b.getTop() || b.getY() >= a.getTop());
        await(() -> seats.stream().anyMatch(PlayerSeat::isOccupied));

        tap(seats.stream().filter(s -> !s.isOccupied()).findFirst().get());
        await(() -> seats.stream().anyMatch(s -> s.isOccupied() && s.player.user.userId == me));
        FramedActor<?> ready = children(view, FramedActor.class).stream().filter(f -> f.getContent() instanceof TextButton).findFirst().get();
        tap((Actor) ready.getContent());
        await(() -> ((TextButton) ready.getContent()).isChecked());

        table.next();
        table.next();
        BetSelector bets = children(view, BetSelector.class).get(1);
        await(bets::isVisible);
        tap(((Group) bets.getChildren().get(0)).getChildren().get(0));
        PlayerSeat mine = seats.stream().filter(s -> s.isOccupied() && s.player.user.userId == me).findFirst().get();
        await(() -> mine.player.user.balance == 4900);
        assertEquals(4900, user.info.getCoin());

        for (int state = 3; state <= 6; state++) table.next();
        int dealer = table.seats[0].hand.score, score = 0;
        for (PlayerInfo p : table.seats) if (p != null && p.user.userId == me) score = p.hand.score;
        double net = 100 * Integer.compare(score, dealer);
        await(() -> net == 0 || GameTestSupport.popup(mine) != null);
        assertEquals(net == 0 ? null : (net > 0 ? "+" : "") + MiscUtils.formatCount(net), GameTestSupport.popup(mine));
        assertEquals(5000 + net, user.info.getCoin(), 0);
    }
}
