package com.selbera.baucua.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.game.app.core.util.MiscUtils;
import com.game.live.core.GameApp;
import com.game.live.core.GameTestSupport;
import com.selbera.game.BaucuaGame;
import com.selbera.game.model.request.GateJoinRequest;

import org.junit.Test;

import stubserver.AppServer;
import stubserver.BauCuaTable;

import static com.game.live.core.GameTestSupport.await;
import static com.game.live.core.GameTestSupport.messages;
import static com.game.live.core.GameTestSupport.onRender;
import static org.junit.Assert.assertEquals;

public class BauCuaScreenTest {

    private static String sum(BetSlot slot) {
        return ((Label) ((Table) slot.getChildren().get(1)).getChildren().get(1)).getText().toString();
    }

    /** Enters Bau Cua at the server stand-in as a viewer, with the game's own assets. */
    static BauCuaScreen enter(GameApp app, AppServer server) throws Exception {
        BaucuaGame game = new BaucuaGame();
        app.registerLevel(1, game);
        app.launchLevel(0, 1, false);
        GameTestSupport.runPosted();
        game.assetManager.finishLoading();
        onRender(() -> app.showScreen(BauCuaScreen.class));
        await(() -> game.isFinished() && game.getRecord().roundId == 1);
        return BauCuaScreen.checkResize();
    }

    @Test
    public void aBetOnAnAnimalIsSummedThenPaidByTheDice() throws Exception {
        GameApp app = GameTestSupport.start();
        AppServer server = GameTestSupport.serve();
        BauCuaScreen screen = enter(app, server);
        BauCuaTable table = (BauCuaTable) server.tables.table(0, 1);
        table.next();
        table.next();
        Group slots = (Group) screen.getActors().get(1);
        BetSlot crab = (BetSlot) slots.getChildren().get(2);
        await(() -> slots.getChildren().get(0).isVisible());

        GameTestSupport.tap(crab);
        await(() -> sum(crab).equals("100"));
        AppServer.User user = server.users.values().iterator().next();
        assertEquals(4900, user.info.getCoin());

        table.next();
        table.next();
        table.next();
        int count = 0;
        for (int v : table.dice.values) if (v == 0) count++;
        double net = count == 0 ? -100 : 100 * count;
        await(() -> GameTestSupport.popup(screen.getRoot()) != null);
        assertEquals((net > 0 ? "+" : "") + MiscUtils.formatCount(net), GameTestSupport.popup(screen.getRoot()));
        assertEquals(5000 + net, user.info.getCoin(), 0);
    }

    @Test
    public void theTableRefusesABetOutsideTheBettingState() throws Exception {
        GameApp app = GameTestSupport.start();
        AppServer server = GameTestSupport.serve();
        enter(app, server);
        GateJoinRequest bet = new GateJoinRequest();
        bet.tableInfo = BaucuaGame.getInstance().getRecord();
        bet.coin = 100;
        app.onPacket(bet);
        await(() -> messages.contains("Hết thời gian đặt cửa"));
        assertEquals(5000, server.users.values().iterator().next().info.getCoin());
    }
}
