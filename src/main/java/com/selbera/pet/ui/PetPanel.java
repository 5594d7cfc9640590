/*
 * Joins the race view and the betting panel in one window and steers both from server phases.
 * applyState stores the mode, passes it to the betting panel, shows that panel only in modes 0 and
 * 1, and gives any RaceResult to the race view. A switch then drives the race view: reset in modes
 * 0 and 1, countdown in 3, result in 4, winner in 5. applyEvent turns events 2 to 5 into these
 * modes, and handleOffer handles a bet reply.
 */
package com.selbera.pet.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.game.live.core.GameApp;
import com.game.app.core.ui.BaseWindow;
import com.selbera.petracing.PetRacingGame;
import com.selbera.petracing.network.model.DuaThuSession;
import com.selbera.petracing.network.model.RaceResult;
import com.selbera.petracing.network.response.GateResponse;
import com.selbera.petracing.network.response.SumBetsResponse;
import com.selbera.petracing.network.response.WaitingResponse;

public class PetPanel extends BaseWindow {

    private RaceView slotPanel;
    private BettingPanel infoPanel;
    private int mode;

    public PetPanel(Skin skin) {

        slotPanel = new RaceView(skin);
        addActor(slotPanel);

        infoPanel = new BettingPanel(skin);
        addActor(infoPanel);

    }

    public void refresh() {
        boolean betting = PetRacingGame.getInstance().isBonusMode();
        // GamePanel.lastBet is read statically and handed to the betting panel at each refresh.
        infoPanel.enterRound(betting , GamePanel.lastBet);
        slotPanel.reset();
    }

    public void setProgress(double progress) {
        infoPanel.setBetAmount(progress);
    }

    public void update(int mode, int value, int value2) {
        applyState(mode, value, value2, null);
    }

    public void applyState(int mode, int value, int value2, Object object) {
        this.mode = mode;

        infoPanel.onPhaseChanged(mode, value, value2, object);
        
        infoPanel.setVisible(this.mode == 1 || this.mode == 0);

        // The race result is set before the switch, so mode 4 below reads it through getRace().
        if (object != null && object instanceof RaceResult) {
            RaceResult result = (RaceResult) object;
            slotPanel.setRace(result, value, value2);
        }

        switch (mode) {
        case 0:
            // Turns app input off; handleOffer turns it back on when a bet reply has status 0.
            GameApp.getInstance().onEnabledChanged(false);
            slotPanel.reset();
            break;

        case 1:
            slotPanel.reset();
            break;

        case 2:
            break;

        case 3:
            slotPanel.startCountdown(value, value2);
            break;

        case 4:
            // The highlighted box is the one for the first-ranked pet; it stays null when no race
            // was set.
            RaceResult race = slotPanel.getRace();
            BetBox bb = null;
            if(race != null)
                bb = infoPanel.getBox(race.ranks[0]);
            slotPanel.showResult(value2,
            		infoPanel.findMaxBoxIndex(), bb, infoPanel.boxes);
            break;

        case 5:
            slotPanel.showWinner();
            break;

        }

    }

    public void applyEvent(int eventId, int time, DuaThuSession duaThuSession) {
        infoPanel.onRoundResult(eventId, time, duaThuSession);

        // Events 2-5 map straight to modes, with the time left as value2. duaThuSession must be non-null
        // for these events.
        switch (eventId) {
        case 1: {
            // Always true here, since this case only runs for event 1.
            infoPanel.setVisible(eventId == 1);
            break;
        }

        case 2:
        case 3:
        case 4:
        case 5:
            // The event's time becomes value, the session's timeRemaining becomes value2, and its
            // result may reach setRace through applyState.
            applyState(eventId, time, duaThuSession.timeRemaining, duaThuSession.result);
            break;
        }

    }

    @Override
    public void layout() {
        super.layout();
        // Stretches the betting panel over the whole window on every layout pass.
        layout(infoPanel).attachLeftOf(this).attachTopOf(this).attachRightEdgeOf(this).attachBottomEdgeOf(this).applyAndRelease();
    }

    public void handleOffer(GateResponse gateResponse) {
        // Status 0 confirms the bet; any other status shows the reply's msg instead.
        if (gateResponse.status == 0) {
            GameApp.getInstance().onEnabledChanged(true);
            infoPanel.onBetConfirmed(gateResponse);
        } else {
            GameApp.getInstance().onMessage(gateResponse.msg);
        }
    }

    public void onNotify(WaitingResponse waitingResponse) {

    }

    public void forwardEvent(SumBetsResponse sumBetsResponse) {
        infoPanel.onOddsUpdate(sumBetsResponse);
    }

}
