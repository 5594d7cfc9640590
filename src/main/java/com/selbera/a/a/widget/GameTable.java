/*
 * Holds three alternative views: a bet panel, the player row over a background image, and a
 * ranking panel. It switches among them by game state. Server events touch nothing unless MiniGame
 * matches their level or world. Round updates store the state in mode, and state 7 swaps the row
 * for the ranking panel. The latest instance and the last chosen bet are kept in static fields.
 */
package com.selbera.a.a.widget;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.game.live.core.GameApp;
import com.game.app.core.ui.BaseWindow;
import com.game.app.core.ui.RankWindow;
import com.selbera.games.mini.MiniGame;
import com.selbera.event.BaCaySessionEvent;
import com.selbera.event.CayResultEvent;
import com.selbera.event.RankingEvent;
import com.selbera.game.bacay.protocol.RankInfo;
import com.selbera.model.TableStartMessage;

public class GameTable extends BaseWindow {
    private BetPanel betPanel;
    private Image background;
    private GameTableView playerRow;
    private RankWindow<RankInfo> resultPanel;

    /**
     * Written by the bet panel's handler; being static, it is shared by every table instance.
     */
    public static double lastBet;
    public static GameTable instance;
    /**
     * Last applied game state; ranking events are ignored unless it is 7, and player updates pass
     * it on.
     */
    private int mode;
    public static GameTable getInstance() {
        return instance;
    }

    public GameTable(Skin skin) {
        instance = this;
        background = new Image(skin, "bg_gradient");
        addActor(background);
        betPanel = new BetPanel(skin) {
            @Override
            public void onBetChanged(double amount) {
                lastBet = amount;
                setVisible(false);
                background.setVisible(true);
                GameApp.getInstance().reportResult(MiniGame.getInstance(), 0, amount);
                playerRow.setBetAmount(amount);
            }
        };
        addActor(betPanel);
        playerRow = new GameTableView(skin);
        addActor(playerRow);
        // Refreshing the ranking panel sends a table start request for the current game.
        resultPanel = new RankWindow<RankInfo>() {
            @Override
            protected void onRefresh() {
                sendRequest();
            }
        };
        addActor(resultPanel);
    }

    /**
     * true shows only the bet panel; false shows the background and the row. Either way the row is
     * reset and the ranking panel hidden.
     */
    public void setBettingVisible(boolean visible) {
        betPanel.setVisible(visible);
        playerRow.reset();
        background.setVisible(!visible);
        playerRow.setVisible(!visible);
        resultPanel.setVisible(false);
    }

    /**
     * Events for other levels are ignored; the session's remaining time becomes the duration
     * passed to applyState.
     */
    public void onRoundUpdate(BaCaySessionEvent event) {
        if (MiniGame.getInstance().matchesLevel(event.tableInfo)) {
            mode = event.baCaySession.state;
            applyState(mode, event.baCaySession.timeRemaining);
            playerRow.onGameState(event.baCaySession);
            // State 7 is the result state; the panel gets the session's remaining time as its
            // last argument.
            if (mode == 7) {
                resultPanel.show(MiniGame.getInstance().isBonusMode(), event.baCaySession.streamerRank, event.baCaySession.topRanks, event.baCaySession.bottomRanks, MiniGame.getInstance().getScore(mode), event.baCaySession.timeRemaining);
            }
        }
    }

    public void setStateById(int state) {
        applyState(state, MiniGame.getInstance().getScore(state));
    }

    /**
     * Always hides the bet panel, so only setBettingVisible can show it. State 7 hides the row and
     * background and shows the ranking panel; any other state does the reverse.
     */
    public void applyState(int gameState, int duration) {
        this.mode = gameState;
        betPanel.setVisible(false);
        // state 7 shows the result panel instead of the table
        if (this.mode == 7) {
            playerRow.setVisible(false);
            background.setVisible(false);
            resultPanel.setVisible(true);
        } else {
            background.setVisible(true);
            playerRow.setVisible(true);
            resultPanel.setVisible(false);
        }
        playerRow.applyGameState(gameState, MiniGame.getInstance().getScore(gameState), duration);
    }

    public void onResultUpdate(RankingEvent player) {
        // getScore(mode) is passed as playerIndex.
        onResultUpdateAt(player, MiniGame.getInstance().getScore(mode));
    }

    public void onResultUpdateAt(RankingEvent event, int playerIndex) {
        // Rankings apply only when the world matches and the table is already in state 7, so a
        // ranking that arrives before that state change is dropped.
        if (MiniGame.getInstance().matchesWorld(event.tableInfo) && mode == 7) {
            playerRow.setVisible(false);
            resultPanel.setVisible(true);
            resultPanel.show(MiniGame.getInstance().isBonusMode(), event.streamerRank, event.topRanks, event.bottomRanks, MiniGame.getInstance().getScore(mode), playerIndex);
        }
    }

    public void onPlayerUpdate(CayResultEvent event) {
        if (MiniGame.getInstance().matchesWorld(event.tableInfo)) {
            playerRow.applyGameState(mode,
                    MiniGame.getInstance().getScore(mode),
                    MiniGame.getInstance().getScore(mode),
                    event.baCayResult);
        }
    }

    /**
     * Tags the request with the current game's record and sends it through the app's packet
     * handler.
     */
    public void sendRequest() {
        TableStartMessage message = new TableStartMessage();
        message.tableInfo = MiniGame.getInstance().getRecord();
        GameApp.getInstance().onPacket(message);
    }

    @Override
    public void layout() {
        super.layout();
        layout(background).attachRightEdgeOf(this).attachLeftOf(this).attachBottomEdgeOf(this, -100).setHeight(768).applyAndRelease();
        layout(betPanel).attachRightEdgeOf(this).attachTopOf(this).attachBottomEdgeOf(this).attachLeftOf(this).applyAndRelease();
        layout(playerRow).attachRightEdgeOf(this).attachTopOf(this).attachBottomEdgeOf(this).attachLeftOf(this).applyAndRelease();
        layout(resultPanel).attachRightEdgeOf(this).attachTopOf(this).attachLeftOf(this).attachBottomEdgeOf(this, 25).applyAndRelease();
    }
}
