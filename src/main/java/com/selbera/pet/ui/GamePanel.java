/*
 * Switches the area below the balance widget between three views: the start dialog, the race
 * panel, and a ranking window in phase 6. Confirming the start dialog stores the house role and
 * bet level in static fields that BettingPanel reads, then shows the race panel. Server updates
 * are checked against the current world or level before they reach the race panel or ranking
 * window, together with the value PetRacingGame keeps for the current phase through setScore and
 * getScore.
 */
package com.selbera.pet.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.game.live.core.GameApp;
import com.game.app.core.ui.BaseWindow;
import com.game.app.core.ui.BetConfirmDialog;
import com.game.app.core.ui.RankWindow;
import com.selbera.petracing.PetRacingGame;
import com.selbera.petracing.network.model.RankInfo;
import com.selbera.petracing.network.request.TableInfoRequest;
import com.selbera.petracing.network.response.GateResponse;
import com.selbera.petracing.network.response.RaceResultResponse;
import com.selbera.petracing.network.response.RankResponse;
import com.selbera.petracing.network.response.SessionResponse;
import com.selbera.petracing.network.response.StartResponse;
import com.selbera.petracing.network.response.SumBetsResponse;
import com.selbera.petracing.network.response.WaitingResponse;

public class GamePanel extends BaseWindow {
    /**
     * Last constructed panel, also returned by getInstance.
     */
    public static GamePanel instance;
    // Chosen in the start dialog: the bet level and whether the player is the house
    public static double lastBet;
    /**
     * BettingPanel reads this to keep the house away from the tiles and to report the role;
     * setPanelsVisible resets it to false.
     */
    public static boolean houseTurn;
    /**
     * Last phase from setPhase or onRoundResult; ranking updates are shown only while it is 6.
     */
    private int phase;
    private BetConfirmDialog startView;
    private PetPanel mainPanel;
    private RankWindow<RankInfo> resultPanel;

    public GamePanel(Skin skin) {
        instance = this;
        this.startView = new BetConfirmDialog() {
            @Override
            public void onConfirm(boolean isHouseTurn, double bet) {
                GamePanel.this.showBetting(isHouseTurn, bet);
            }
        };
        this.addActor(this.startView);
        this.mainPanel = new PetPanel(skin);
        this.addActor(this.mainPanel);
        // Refreshing the ranking window sends a new table info request through requestHistory.
        this.resultPanel = new RankWindow<RankInfo>() {
            @Override
            protected void onRefresh() {
                GamePanel.this.requestHistory();
            }
        };
        this.addActor(this.resultPanel);
    }

    public static GamePanel getInstance() {
        return instance;
    }

    /**
     * Stores the dialog's choices in the static fields before the race panel refreshes, so the
     * refresh sees them.
     */
    private void showBetting(boolean isHouseTurn, double bet) {
        this.startView.setVisible(false);
        houseTurn = isHouseTurn;
        lastBet = bet;
        this.mainPanel.setVisible(true);
        this.mainPanel.refresh();
        this.resultPanel.setVisible(false);
    }

    public void updateTimer(double progress) {
        this.mainPanel.setProgress(progress);
    }

    public void startRound(int state) {
        // setScore(4, -1) is applied before the phase is updated.
        PetRacingGame.getInstance().setScore(4, -1);
        // The value stored for the state is passed to setPhase as the time left.
        this.setPhase(state, PetRacingGame.getInstance().getScore(state));
    }

    /**
     * The race panel gets update in every phase, even in 6 while it is hidden, so it always holds
     * the current phase, its stored value and the time left.
     */
    public void setPhase(int phase, int left) {
        this.phase = phase;
        // Phase 6 shows the ranking window instead of the race panel
        if(this.phase == 6) {
            this.startView.setVisible(false);
            this.mainPanel.setVisible(false);
            this.resultPanel.setVisible(true);
        } else {
            this.mainPanel.setVisible(true);
            this.startView.setVisible(false);
            this.resultPanel.setVisible(false);
        }

        this.mainPanel.update(phase, PetRacingGame.getInstance().getScore(phase), left);
    }

    public void onStateUpdate(GateResponse msg) {
        if(PetRacingGame.getInstance().matchesWorld(msg.tableInfo)) {
            this.mainPanel.handleOffer(msg);
        }

    }

    public void onBetUpdate(WaitingResponse msg) {
        if(PetRacingGame.getInstance().matchesWorld(msg.tableInfo)) {
            this.mainPanel.onNotify(msg);
        }

    }

    /**
     * Returns to the start view: the house role is cleared, the start dialog shows only when ready
     * is true, and both the race panel and the ranking window are hidden.
     */
    public void setPanelsVisible(boolean ready) {
        houseTurn = false;
        this.startView.setVisible(ready);
        this.mainPanel.refresh();
        this.mainPanel.setVisible(false);
        this.resultPanel.setVisible(false);
    }

    public void onIdle(StartResponse msg) {
    }

    /**
     * For a matching level it takes the session's state, stores totalTime under key 4 when a
     * result exists, then applies the phase and time left. In phase 6 the ranking window is filled
     * from the session's ranks.
     */
    public void onRoundResult(SessionResponse msg) {
        if(PetRacingGame.getInstance().matchesLevel(msg.tableInfo)) {
            this.phase = msg.duaThuSession.state;
            if(msg.duaThuSession.result != null) {
                PetRacingGame.getInstance().setScore(4, (int)msg.duaThuSession.result.totalTime);
            }

            this.setPhase(this.phase, msg.duaThuSession.timeRemaining);
            this.mainPanel.applyEvent(this.phase, PetRacingGame.getInstance().getScore(this.phase), msg.duaThuSession);
            if(this.phase == 6) {
                this.mainPanel.setVisible(false);
                this.resultPanel.setVisible(true);
                this.resultPanel.show(PetRacingGame.getInstance().isBonusMode(), msg.duaThuSession.streamerRank, msg.duaThuSession.topRanks, msg.duaThuSession.bottomRanks, PetRacingGame.getInstance().getScore(this.phase), msg.duaThuSession.timeRemaining);
            }
        }

    }

    public void onSettle(SumBetsResponse msg) {
        if(PetRacingGame.getInstance().matchesWorld(msg.tableInfo)) {
            this.mainPanel.forwardEvent(msg);
        }

    }

    public void onWinUpdate(RankResponse msg) {
        // The value stored for the current phase is used as the time left.
        this.showWinPanel(msg, PetRacingGame.getInstance().getScore(this.phase));
    }

    public void showWinPanel(RankResponse msg, int timeLeft) {
        if(PetRacingGame.getInstance().matchesWorld(msg.tableInfo)) {
            // Ranking updates outside phase 6 are ignored.
            if(this.phase == 6) {
                this.mainPanel.setVisible(false);
                this.resultPanel.setVisible(true);
                this.resultPanel.show(PetRacingGame.getInstance().isBonusMode(), msg.streamerRank, msg.topRanks, msg.bottomRanks, PetRacingGame.getInstance().getScore(this.phase), timeLeft);
            }

        }
    }

    public void onOddsChange(RaceResultResponse msg) {
        if(PetRacingGame.getInstance().matchesWorld(msg.tableInfo)) {
            this.mainPanel.applyState(this.phase, PetRacingGame.getInstance().getScore(this.phase), PetRacingGame.getInstance().getScore(this.phase), msg.res);
        }

    }

    public void requestHistory() {
        // Sends a TableInfoRequest carrying the current game record.
        TableInfoRequest msg = new TableInfoRequest();
        msg.tableInfo = PetRacingGame.getInstance().getRecord();
        GameApp.getInstance().onPacket(msg);
    }

    @Override
    public void layout() {
        super.layout();
        // The start dialog is offset 100 units and the ranking window 30 units from the top; the
        // race panel fills the whole area.
        this.layout(this.startView).attachLeftOf(this).attachRightEdgeOf(this).attachBottomEdgeOf(this).attachTopOf(this, -100.0F).applyAndRelease();
        this.layout(this.mainPanel).attachLeftOf(this).attachRightEdgeOf(this).attachTopOf(this).attachBottomEdgeOf(this).applyAndRelease();
        this.layout(this.resultPanel).attachLeftOf(this).attachRightEdgeOf(this).attachBottomEdgeOf(this).attachTopOf(this, -30.0F).applyAndRelease();
    }
}
