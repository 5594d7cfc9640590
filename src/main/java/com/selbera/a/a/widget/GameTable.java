package com.selbera.a.a.widget;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.game.live.core.GameApp;
import com.game.app.core.ui.BaseWindow;
import com.framework.client.core.ui.ResultPanel;
import com.selbera.games.bacay.GameContext;
import com.selbera.event.BaCaySessionEvent;
import com.selbera.event.CayResultEvent;
import com.selbera.event.RankingEvent;
import com.selbera.model.TableStartMessage;

/**
 * Switches between the bet panel, the player row with its background, and the result panel.
 */
public class GameTable extends BaseWindow {
    private BetPanel betPanel;
    private Image background;
    private GameTableView playerRow;
    private ResultPanel resultPanel;

    public static double lastBet;
    /**
     * Holds the most recently constructed table.
     */
    public static GameTable instance;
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
                // lastBet is static, so it outlives this table instance.
                lastBet = amount;
                setVisible(false);
                background.setVisible(true);
                // The bet is reported with 0 as the second argument before the row shows it.
                GameApp.getInstance().reportResult(GameContext.getInstance(), 0, amount);
                playerRow.setBetAmount(amount);
            }
        };
        addActor(betPanel);
        playerRow = new GameTableView(skin);
        addActor(playerRow);
        resultPanel = new ResultPanel() {
            @Override
            protected void onAction() {
                sendRequest();
            }
        };
        addActor(resultPanel);
    }

    /**
     * The bet panel and the player row are mutually exclusive, and the result panel is always
     * hidden here. The row is reset each time.
     */
    public void setBettingVisible(boolean visible) {
        betPanel.setVisible(visible);
        playerRow.reset();
        background.setVisible(!visible);
        playerRow.setVisible(!visible);
        resultPanel.setVisible(false);
    }

    public void onRoundUpdate(BaCaySessionEvent event) {
        // Events for other sessions are ignored.
        if (GameContext.getInstance().isCurrentSession(event.tableInfo)) {
            mode = event.baCaySession.state;
            applyState(mode, event.baCaySession.remaining);
            playerRow.onCardDealt(event.baCaySession);
            // State 7 is the result state; the panel gets the session's remaining value as its
            // last argument.
            if (mode == 7) {
                resultPanel.showResult(GameContext.getInstance().isBettingOpen(), event.baCaySession.streamerRank, event.baCaySession.topRanks, event.baCaySession.bottomRanks, GameContext.getInstance().getStateValue(mode), event.baCaySession.remaining);
            }
        }
    }

    public void setStateById(int state) {
        // The duration is taken from the state's value.
        applyState(state, GameContext.getInstance().getStateValue(state));
    }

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
        // Passes the state's value both as value and, from setStateById, as duration.
        playerRow.applyGameState(gameState, GameContext.getInstance().getStateValue(gameState), duration);
    }

    public void onResultUpdate(RankingEvent player) {
        // getStateValue(mode) is passed as playerIndex.
        onResultUpdateAt(player, GameContext.getInstance().getStateValue(mode));
    }

    public void onResultUpdateAt(RankingEvent event, int playerIndex) {
        // Results show only for the current table while in state 7.
        if (GameContext.getInstance().isCurrentTable(event.tableInfo) && mode == 7) {
            playerRow.setVisible(false);
            resultPanel.setVisible(true);
            resultPanel.showResult(GameContext.getInstance().isBettingOpen(), event.streamerRank, event.topRanks, event.bottomRanks, GameContext.getInstance().getStateValue(mode), playerIndex);
        }
    }

    public void onPlayerUpdate(CayResultEvent event) {
        if (GameContext.getInstance().isCurrentTable(event.tableInfo)) {
            playerRow.applyGameState(mode,
                    GameContext.getInstance().getStateValue(mode),
                    GameContext.getInstance().getStateValue(mode),
                    event.baCayResult);
        }
    }

    /**
     * Sent when the result panel's action fires.
     */
    public void sendRequest() {
        TableStartMessage message = new TableStartMessage();
        message.tableInfo = GameContext.getInstance().getTableInfo();
        GameApp.getInstance().sendMessage(message);
    }

    @Override
    public void layout() {
        super.layout();
        layout(background).anchorRight(this).anchorBottom(this).anchorBottom(this, -100).setHeight(768).apply();
        layout(betPanel).anchorRight(this).anchorTop(this).anchorBottom(this).centerX(this).apply();
        layout(playerRow).anchorRight(this).anchorTop(this).anchorBottom(this).centerX(this).apply();
        layout(resultPanel).anchorRight(this).anchorTop(this).anchorBottom(this).anchorBottom(this, 25).apply();
    }
}
