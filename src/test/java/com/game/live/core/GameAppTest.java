package com.game.live.core;

import com.game.live.app.net.request.BossBetRequest;
import com.game.live.app.net.request.GameLeaveRequest;
import com.game.live.app.net.request.GameReadyRequest;
import com.game.live.app.net.request.LiveGameRequest;

import org.junit.Test;

import static com.game.live.core.GameTestSupport.packets;
import static org.junit.Assert.assertEquals;

public class GameAppTest {

    private static Level level() {
        return new Level() {
            @Override
            public void start() {
            }
        };
    }

    @Test
    public void switchingLevelsLetsTheServerKnowTheOldOneIsLeft() throws Exception {
        GameApp app = GameTestSupport.start();
        app.registerLevel(1, level());
        app.registerLevel(2, level());

        app.launchLevel(42, 1, false);
        app.launchLevel(42, 2, true);
        GameTestSupport.runPosted();
        app.scheduleTransition();
        GameTestSupport.runPosted();

        assertEquals(2, packets.size());
        GameReadyRequest ready = (GameReadyRequest) packets.get(0);
        assertEquals(42, ready.liveId);
        assertEquals(1, ready.gameId);
        assertEquals(2, ((LiveGameRequest) packets.get(1)).gameId);
        assertEquals(false, app.hasCurrentLevel());
    }

    @Test
    public void aViewerJoinsTheTableAndTheStreamerBetsAsBanker() {
        GameApp app = GameTestSupport.start();
        Level level = level();
        app.registerLevel(3, level);

        app.openLevel(level);
        level.setBonusMode(true);
        app.reportResult(level, 1, 500);

        assertEquals(3, ((GameLeaveRequest) packets.get(0)).gameId);
        BossBetRequest bet = (BossBetRequest) packets.get(1);
        assertEquals(1, bet.bossType);
        assertEquals(500, bet.bet, 0);
    }
}
