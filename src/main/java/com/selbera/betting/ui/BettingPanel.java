/*
 * Builds the scene2d window for tai/xiu rounds from a dice panel, two gate buttons, a history
 * strip, a bet-value row, a hint label and an amount popup, and sends clicks as request packets
 * through GameApp.onPacket. Server-driven methods (startRound, updateState, applyResult,
 * onBetResponse, onGameMessage, onRoundStatus, onOddsUpdate) push phases, results and totals back
 * into those children. The round phase in state, set only by updateState, decides whether gate
 * clicks count, and pending blocks a second bet until a reply or a new phase arrives. setBetAmount
 * is the one place that keeps the game record, oddsChart, the popup and the toggle in step.
 */
package com.selbera.betting.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.TimeUtils;
import com.game.live.core.GameApp;
import com.game.app.core.ui.AmountToggle;
import com.game.app.core.ui.BaseWindow;
import com.game.app.core.ui.BetSelector;
import com.game.app.core.ui.CoinBalanceWidget;
import com.selbera.games.taixiu.TaixiuGame;
import com.selbera.games.taixiu.net.request.BetRequest;
import com.selbera.games.taixiu.net.request.GameInfoRequest;
import com.selbera.games.taixiu.net.model.GameResult;
import com.selbera.games.taixiu.net.model.SessionData;
import com.selbera.games.taixiu.net.response.BetAckMessage;
import com.selbera.games.taixiu.net.response.BetConfirmMessage;
import com.selbera.games.taixiu.net.response.BetResultMessage;
import com.selbera.games.taixiu.net.response.SumBetsMessage;
import com.selbera.games.taixiu.net.response.TableUpdateMessage;

/**
 * Tai/xiu betting panel: dice display, tai and xiu bet buttons, result history
 * and bet amount selection.
 */
public class BettingPanel extends BaseWindow {
    /**
     * Set by the constructor, so it holds the most recently built panel and is null until one
     * exists.
     */
    public static BettingPanel instance;
    public static BettingPanel getInstance() {
        return instance;
    }

    private DicePanel chipSelector;
    private BetPanel taiButton;
    private BetPanel xiuButton;
    private HistoryPanel historyPanel;
    private BetSelector oddsChart;
    private Label hintLabel;
    private AmountToggle infoPanel;
    private final BetSelector amountPopup;

    /**
     * Round phase last passed to updateState; only 1 lets onBetClicked send a bet, 0 resets the
     * gates and 2 with result data pulses the winning gate.
     */
    private int state;
    /**
     * Set when a bet request is sent and cleared by onBetResponse or the next updateState, so a
     * second click in between only warns.
     */
    private boolean pending = false;
    /**
     * Time of the last wait warning in milliseconds; -1 lets the first warning pass the 3000 ms
     * check.
     */
    private long lastWarnTime = -1;
    /**
     * Children are added in the order they are built, and scene2d draws them in that order, so
     * amountPopup, added last, draws above the rest and starts hidden.
     */
    public BettingPanel(Skin skin) {
        instance = this;
        chipSelector = new DicePanel(skin);
        addActor(chipSelector);

        taiButton = new BetPanel(skin,"tai");
        xiuButton = new BetPanel(skin,"xiu");
        addActor(taiButton);
        addActor(xiuButton);
        historyPanel = new HistoryPanel(skin);
        addActor(historyPanel);
        oddsChart = new BetSelector();
        addActor(oddsChart);
        hintLabel = new Label("Vui lòng chọn tiền cược", GameApp.getInstance().skin);
        hintLabel.setColor(Color.YELLOW);
        addActor(hintLabel);
        // Both gate buttons funnel into onBetClicked, which tells them apart by identity.
        xiuButton.addListener(new ClickListener() {
            @Override
            public void clicked (InputEvent event, float x, float y) {
                onBetClicked(xiuButton);
            }
        });
        taiButton.addListener(new ClickListener() {
            @Override
            public void clicked (InputEvent event, float x, float y) {
                onBetClicked(taiButton);
            }
        });
        infoPanel = new AmountToggle();
        addActor(infoPanel);
        // Toggles the amount popup only when canBet, that is in bonus mode; otherwise the click
        // does nothing.
        infoPanel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (canBet()) {
                    amountPopup.setVisible(!amountPopup.isVisible());
                }
            }
        });
        // Starts inactive; applyResult and resetBets later set it from canBet.
        infoPanel.setActive(false);
        // Hides itself on any choice. In coin mode the new amount takes effect only when the
        // server answers, through onGameMessage or onRoundStatus; otherwise it applies at once and
        // is kept in ResultPanel.lastBetAmount, which resetBets reuses.
        amountPopup = new BetSelector(GameApp.getInstance().skin, true, true) {
            @Override
            protected void onBetChanged() {
                setVisible(false);
                double value = getSelectedBet();
                if (canBet()) {
                    // isFinished picks the server path; the local path below also writes
                    // record.bet through setBetAmount.
                    if (TaixiuGame.getInstance().isFinished()) {
                        BetRequest msg = new BetRequest();
                        msg.bet = value;
                        msg.tableInfo = TaixiuGame.getInstance().getRecord();
                        GameApp.getInstance().onPacket(msg);
                    } else {
                        ResultPanel.lastBetAmount = value;
                        setBetAmount(value);
                    }
                } else {
                    GameApp.getInstance().onMessage("Bạn không thể thay đổi mức cược");
                }
            }
        };
        addActor(amountPopup);
        amountPopup.setVisible(false);
    }

    // Xu ly khi nguoi dung nhan cuoc
    private void onBetClicked(BetPanel btn) {
        // Clicks outside state 1 are ignored without a message. In bonus mode a bet goes out only
        // while no result panel is open and the game is finished; outside bonus mode it goes out
        // whenever nothing is pending. In bonus mode with the result panel closed but the game not
        // finished, nothing is sent and nothing is shown.
        if (state == 1) {
            if (!ResultPanel.isResultOpen && TaixiuGame.getInstance().isBonusMode() && TaixiuGame.getInstance().isFinished() ||
                    !TaixiuGame.getInstance().isBonusMode()) {
                if (pending) {
                    // while a bet is pending, warn at most every 3 seconds
                    long millis = TimeUtils.millis();
                    // Example: a warning at 10000 ms keeps a click at 11500 ms silent; the next
                    // warning can appear from 13000 ms.
                    if (millis - lastWarnTime >= 3000) {
                        lastWarnTime = millis;
                        GameApp.getInstance().onMessage("Đang đặt cửa, vui lòng đợi...");
                    }
                    return;
                }
                pending = true;
                GameInfoRequest bet = new GameInfoRequest();
                // gate is 0 for tai and 1 for xiu, the same coding onBetResponse and updateState
                // read back; coin is the value selected in oddsChart, not the popup amount.
                bet.gate = btn == taiButton ? 0 : 1;

                bet.coin = oddsChart.getSelectedBet();
                bet.tableInfo = TaixiuGame.getInstance().getRecord();
                GameApp.getInstance().onPacket(bet);
            }
            // In bonus mode this branch and the send branch above exclude each other, since one
            // needs the result panel open and the other closed.
            if (ResultPanel.isResultOpen && TaixiuGame.getInstance().isBonusMode()) {
                GameApp.getInstance().onMessage("Nhà cái không có quyền đặt cửa");
            }
        }
    }

    /**
     * The value table is chosen by record.bossType and must have at least four entries; each
     * oddsChart slot is amount times the matching entry, so an amount of 100 and an entry of 5
     * give 500.
     */
    public void setBetAmount(double amount) {
        TaixiuGame.getInstance().getRecord().bet = amount;
        int n[] = (TaixiuGame.getInstance().getRecord().bossType == 0) ? GameApp.pointValues : GameApp.multipliers;
        oddsChart.setBets(new double[]{amount * n[0],
                amount * n[1], amount * n[2], amount * n[3]
        });
        amountPopup.selectBet(amount);
        infoPanel.setAmount(amount);
    }

    /**
     * Same as updateState with no result data, so state 2 will not pulse a gate.
     */
    public void startRound(int state, int time, int totalTime) {
        updateState(state, time, totalTime, null);
    }

    /**
     * Every phase change clears pending, so a bet without a reply stops blocking clicks once the
     * next phase arrives.
     */
    public void updateState(int state, int time, int totalTime, Object data) {
        this.pending = false;
        this.state = state;
        chipSelector.applyState(state, time, totalTime, data);
        // Both pulses stop before case 2 may start one, so at most one gate pulses.
        taiButton.stopPulse();
        xiuButton.stopPulse();
        switch (this.state) {
            case 0:
                GameApp.getInstance().onEnabledChanged(false);
                taiButton.reset();
                xiuButton.reset();
                historyPanel.addCircle();
                break;
            case 2:
                // With null data case 2 falls through to default and only the stopped pulses
                // remain.
                if (data != null) {
                    GameResult res = (GameResult) data;
                    historyPanel.addResult(res);
                    // gateWin 0 pulses tai, any other value pulses xiu.
                    BetPanel button = res.gateWin == 0 ? taiButton : xiuButton;
                    button.pulse();
                    break;
                }
            default:
                break;
        }
    }

    /**
     * For states 0 and 1 only dice and amounts are refreshed and this.state is not changed, so bet
     * clicks still follow the last updateState. States 2 and 3 go through updateState with
     * d.timeRemaining as totalTime and d.res as data, which is cast to GameResult in state 2.
     */
    public void applyResult(int state, int time, SessionData d) {
        infoPanel.setActive(canBet());
        switch (state) {
            case 0:
                chipSelector.showDice(d.res);
                break;
            case 1:
                chipSelector.showDice(d.res);
                // myBets and sumBets use the gate coding: index 0 tai, index 1 xiu.
                taiButton.setFirstAmount(d.myBets[0]);
                xiuButton.setFirstAmount(d.myBets[1]);
                taiButton.setSecondAmount(d.sumBets[0]);
                xiuButton.setSecondAmount(d.sumBets[1]);
                break;
            case 2:
            case 3:
                updateState(state, time, d.timeRemaining, d.res);
                break;
        }
        // History is replaced for every state; states 0 and 1 then call appendCircle on it.
        historyPanel.setResults(d.listResults);
        if (state == 0 ||
                state == 1) {
            historyPanel.appendCircle();
        }
    }

    public void onBetResponse(BetResultMessage msg) {
        // Cleared whatever the status, so a rejected bet frees the gates too.
        this.pending = false;
        if (msg.status == 0) {

            // bet successfully
            GameApp.getInstance().onEnabledChanged(true);
            // The coin is added to both the player's amount and the gate total, and the trail ends
            // at button.center, which layout refreshes through updateCenter.
            BetPanel button = (msg.gate == 0 ? taiButton : xiuButton);
            button.addFirstAmount(msg.coin);
            button.addSecondAmount(msg.coin);
            GameApp.getInstance().showTrailBetween(getStage(), CoinBalanceWidget.anchor, button.center);
        } else {
            // bet error: show message to user
            GameApp.getInstance().onMessage(msg.msg);
        }
    }

    public void onRoundEvent(TableUpdateMessage message) {
    }

    public void onGameMessage(BetConfirmMessage msg) {
        // Ignored unless the table info matches the current game level; a nonzero status shows the
        // server text and leaves the amount as it was.
        if (TaixiuGame.getInstance().matchesLevel(msg.tableInfo)) {
            if (msg.status == 0) {
                setBetAmount(msg.bet);
            } else {
                GameApp.getInstance().onMessage(msg.msg);
            }
        }
    }

    public void onRoundStatus(BetAckMessage msg) {
        // Unlike onGameMessage there is no status check: any matching message sets the amount.
        if (TaixiuGame.getInstance().matchesLevel(msg.tableInfo)) {
            setBetAmount(msg.bet);
        }
    }

    /**
     * Replaces only the gate totals; the player's own amounts are left alone.
     */
    public void onOddsUpdate(SumBetsMessage message) {
        taiButton.setSecondAmount(message.sumBets[0]);
        xiuButton.setSecondAmount(message.sumBets[1]);
    }

    /**
     * Gates amount changes only; onBetClicked does not call this and also accepts bets outside
     * bonus mode.
     */
    public boolean canBet() {
        return TaixiuGame.getInstance().isBonusMode();
    }

    /**
     * Reapplies ResultPanel.lastBetAmount, then clears the history and zeroes all four gate
     * amounts.
     */
    public void resetBets() {
        setBetAmount(ResultPanel.lastBetAmount);
        infoPanel.setActive(canBet());

        chipSelector.showMessage(TaixiuGame.getInstance().isBonusMode());
        historyPanel.clearHistory();
        taiButton.setFirstAmount(0);
        xiuButton.setFirstAmount(0);
        taiButton.setSecondAmount(0);
        xiuButton.setSecondAmount(0);
    }

    @Override
    public void layout() {
        // Each actor is placed against ones positioned before it, so the order matters: history at
        // the top, then oddsChart, hintLabel and the dice panel below, the gate buttons on either
        // side of the dice panel, and the toggle and popup under the tai button.
        super.layout();
        layout(historyPanel).attachLeftOf(this, 20).attachRightEdgeOf(this, -20).attachTopOf(this).applyAndRelease();
        layout(oddsChart).attachLeftOf(this).attachRightEdgeOf(this).attachBottomOf(historyPanel, -20).applyAndRelease();
        layout(hintLabel).centerX().attachBottomOf(oddsChart, -20).applyAndRelease();
        layout(chipSelector).centerX().attachBottomOf(hintLabel, -20).applyAndRelease();
        layout((Actor) taiButton).centerYOn(chipSelector).attachLeftEdgeOf(chipSelector, -36).applyAndRelease();
        layout((Actor) xiuButton).centerYOn(chipSelector).attachRightOf(chipSelector, 36).applyAndRelease();
        layout(infoPanel).attachLeftOf(taiButton).attachBottomOf(taiButton, -10).applyAndRelease();
        layout(amountPopup).attachLeftOf(this, 10).attachRightEdgeOf(this, -10).attachBottomOf(infoPanel, -10).applyAndRelease();
        // Centers are recomputed after positioning because onBetResponse uses button.center as the
        // coin trail's end.
        taiButton.updateCenter();
        xiuButton.updateCenter();
        chipSelector.updateCenter();
    }
}
