package com.selbera.pet.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.game.live.app.net.model.TableInfo;
import com.game.live.app.net.response.TableEnterResponse;
import com.game.live.core.GameApp;
import com.game.live.core.GameTestSupport;
import com.selbera.petracing.PetRacingGame;
import com.selbera.petracing.network.model.DuaThuSession;
import com.selbera.petracing.network.response.SessionResponse;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class GamePanelTest {

    @Test
    public void theRaceStateAndTimeLeftComeFromTheSession() {
        GameApp app = GameTestSupport.start();
        PetRacingGame game = new PetRacingGame();
        app.registerLevel(3, game);
        GamePanel panel = new GamePanel(new GameTestSupport.AnySkin());
        TableEnterResponse entered = new TableEnterResponse();
        entered.tableInfo = new TableInfo();
        entered.times = new int[]{5, 20, 5, 4, 30, 5, 30};
        game.applyResult(entered);

        SessionResponse msg = new SessionResponse();
        msg.tableInfo = new TableInfo();
        msg.duaThuSession = new DuaThuSession();
        msg.duaThuSession.state = 6;
        msg.duaThuSession.timeRemaining = 7;
        msg.duaThuSession.myBets = new double[4];
        msg.duaThuSession.sumBets = new double[4];
        msg.duaThuSession.listResults = new int[0];
        panel.onRoundResult(msg);

        Group ranking = (Group) panel.getChildren().get(2);
        assertFalse(panel.getChildren().get(1).isVisible());
        assertTrue(ranking.isVisible());
        assertEquals("7", ((Label) ranking.getChildren().get(1)).getText().toString());
    }
}
