package com.selbera.petracing.screen;

import com.game.app.core.util.MiscUtils;
import com.game.live.core.GameApp;
import com.game.live.core.GameTestSupport;
import com.selbera.pet.ui.BetBox;
import com.selbera.pet.ui.BettingPanel;
import com.selbera.petracing.PetRacingGame;

import org.junit.Test;

import stubserver.AppServer;
import stubserver.PetRaceTable;

import static com.game.live.core.GameTestSupport.await;
import static com.game.live.core.GameTestSupport.onRender;
import static org.junit.Assert.assertEquals;

public class GameScreenTest {

    @Test
    public void aBetOnAPetIsSummedThenTheRaceWinnerPaysFourTimes() throws Exception {
        GameApp app = GameTestSupport.start();
        AppServer server = GameTestSupport.serve();
        PetRacingGame game = new PetRacingGame();
        app.registerLevel(3, game);
        app.launchLevel(0, 3, false);
        GameTestSupport.runPosted();
        game.assets.finishLoading();
        onRender(() -> app.showScreen(GameScreen.class));
        await(() -> game.isFinished() && game.getRecord().roundId == 1);
        PetRaceTable table = (PetRaceTable) server.tables.table(0, 3);
        BettingPanel panel = BettingPanel.getInstance();
        table.next();
        await(() -> panel.getChildren().get(1).isVisible());

        BetBox snail = panel.boxes[1];
        GameTestSupport.tap(snail);
        await(() -> snail.getWinAmount() == 100);
        assertEquals(100, snail.getBetAmount(), 0);
        AppServer.User user = server.users.values().iterator().next();
        assertEquals(4900, user.info.getCoin());

        for (int state = 2; state <= 5; state++) table.next();
        GameScreen screen = GameScreen.checkResize();
        await(() -> GameTestSupport.popup(screen.getRoot()) != null);
        double net = table.race.ranks[0] == 1 ? 300 : -100;
        assertEquals((net > 0 ? "+" : "") + MiscUtils.formatCount(net), GameTestSupport.popup(screen.getRoot()));
        assertEquals(5000 + net, user.info.getCoin(), 0);
    }
}
