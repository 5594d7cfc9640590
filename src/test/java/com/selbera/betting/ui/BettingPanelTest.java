package com.selbera.betting.ui;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.live.core.GameApp;
import com.game.live.core.GameTestSupport;
import com.selbera.games.taixiu.TaixiuGame;
import com.selbera.games.taixiu.net.request.GameInfoRequest;

import org.junit.After;
import org.junit.Test;

import static com.game.live.core.GameTestSupport.messages;
import static com.game.live.core.GameTestSupport.packets;
import static org.junit.Assert.assertEquals;

public class BettingPanelTest {
    private final int[] points = GameApp.pointValues, multipliers = GameApp.multipliers;

    @After
    public void restore() {
        GameApp.pointValues = points;
        GameApp.multipliers = multipliers;
        ResultPanel.isResultOpen = false;
    }

    private static void tap(BettingPanel panel, int gate) {
        ((ClickListener) panel.getChildren().get(1 + gate).getListeners().peek()).clicked(null, 0, 0);
    }

    @Test
    public void chipsFollowBetLevelAndModeAndOneGateBetWaitsForItsReply() {
        GameApp app = GameTestSupport.start();
        TaixiuGame game = new TaixiuGame();
        app.registerLevel(2, game);
        BettingPanel panel = new BettingPanel(new GameTestSupport.AnySkin());
        GameApp.pointValues = new int[]{5, 10, 20, 50};
        GameApp.multipliers = new int[]{2, 3, 5, 10};
        panel.updateState(1, 10, 10, null);

        panel.setBetAmount(100);
        tap(panel, 0);
        tap(panel, 1);
        assertEquals(1, packets.size());
        assertEquals("Đang đặt cửa, vui lòng đợi...", messages.get(0));
        GameInfoRequest tai = (GameInfoRequest) packets.get(0);
        assertEquals(0, tai.gate);
        assertEquals(500, tai.coin, 0);

        game.getRecord().bossType = 1;
        panel.setBetAmount(100);
        panel.updateState(1, 9, 10, null);
        tap(panel, 1);
        GameInfoRequest xiu = (GameInfoRequest) packets.get(1);
        assertEquals(1, xiu.gate);
        assertEquals(200, xiu.coin, 0);
    }

    @Test
    public void theBankerMayNotBet() {
        GameApp app = GameTestSupport.start();
        TaixiuGame game = new TaixiuGame();
        app.registerLevel(2, game);
        BettingPanel panel = new BettingPanel(new GameTestSupport.AnySkin());
        game.setBonusMode(true);
        game.setFinished(true);
        ResultPanel.isResultOpen = true;
        panel.updateState(1, 10, 10, null);

        tap(panel, 0);
        assertEquals(0, packets.size());
        assertEquals("Nhà cái không có quyền đặt cửa", messages.get(0));
    }
}
