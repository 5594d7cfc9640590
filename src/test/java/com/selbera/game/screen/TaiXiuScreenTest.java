package com.selbera.game.screen;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.game.app.core.util.MiscUtils;
import com.game.live.core.GameApp;
import com.game.live.core.GameTestSupport;
import com.selbera.betting.ui.BettingPanel;
import com.selbera.games.taixiu.TaixiuGame;

import org.junit.Test;

import stubserver.AppServer;
import stubserver.TaiXiuTable;

import static com.game.live.core.GameTestSupport.await;
import static com.game.live.core.GameTestSupport.onRender;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class TaiXiuScreenTest {

    @Test
    public void aBetOnTaiIsSummedThenTheDiceDecideThePayOut() throws Exception {
        GameApp app = GameTestSupport.start();
        AppServer server = GameTestSupport.serve();
        TaixiuGame game = new TaixiuGame();
        app.registerLevel(2, game);
        app.launchLevel(0, 2, false);
        GameTestSupport.runPosted();
        game.assetManager.finishLoading();
        onRender(() -> app.showScreen(TaiXiuScreen.class));
        await(() -> game.isFinished() && game.getRecord().roundId == 1);
        TaiXiuTable table = (TaiXiuTable) server.tables.table(0, 2);
        BettingPanel panel = BettingPanel.getInstance();
        Group dice = (Group) panel.getChildren().get(0), tai = (Group) panel.getChildren().get(1);
        // tai, the dice and xiu stand side by side inside the screen
        Group xiu = (Group) panel.getChildren().get(2);
        ((WidgetGroup) panel.getParent()).validate();
        panel.validate();
        assertTrue(0 <= tai.getX() && tai.getRight() < dice.getX() && dice.getRight() < xiu.getX() && xiu.getRight() <= panel.getWidth());
        table.next();
        await(() -> dice.getChildren().get(2).isVisible());

        GameTestSupport.tap(tai);
        await(() -> ((Label) tai.getChildren().get(2)).getText().toString().equals("100"));
        AppServer.User user = server.users.values().iterator().next();
        assertEquals(4900, user.info.getCoin());

        table.next();
        Group winner = (Group) panel.getChildren().get(1 + table.result.gateWin);
        await(() -> winner.getChildren().get(0).hasActions());
        assertFalse(((Group) panel.getChildren().get(2 - table.result.gateWin)).getChildren().get(0).hasActions());
        table.next();
        TaiXiuScreen screen = TaiXiuScreen.getInstance();
        await(() -> GameTestSupport.popup(screen.getRoot()) != null);
        double net = table.result.gateWin == 0 ? 100 : -100;
        assertEquals((net > 0 ? "+" : "") + MiscUtils.formatCount(net), GameTestSupport.popup(screen.getRoot()));
        assertEquals(5000 + net, user.info.getCoin(), 0);
    }
}
