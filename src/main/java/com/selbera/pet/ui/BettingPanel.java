/*
 * Holds the four pet tiles and the controls around them, and moves them through the round's phases
 * as the server reports them. A tile click sends one EnterGateRequest at a time; requestSent
 * blocks further clicks until onPhaseChanged or onBetConfirmed clears it, and the confirmation
 * adds the coin to the tile and draws a coin trail to it. The level selector either sends a
 * BetRequest or applies the level locally, and setBetAmount turns the level into the four coin
 * amounts offered by waitingIndicator. onBetReply and onBetStatus ignore replies whose tableInfo
 * does not match the current level.
 */
package com.selbera.pet.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.TimeUtils;
import com.game.live.core.GameApp;
import com.game.app.core.ui.AmountToggle;
import com.game.app.core.ui.BaseWindow;
import com.game.app.core.ui.BetSelector;
import com.game.app.core.ui.CoinBalanceWidget;
import com.selbera.petracing.PetRacingGame;
import com.selbera.petracing.network.model.DuaThuSession;
import com.selbera.petracing.network.model.RaceResult;
import com.selbera.petracing.network.request.BetRequest;
import com.selbera.petracing.network.request.EnterGateRequest;
import com.selbera.petracing.network.response.BetReply;
import com.selbera.petracing.network.response.BetResponse;
import com.selbera.petracing.network.response.GateResponse;
import com.selbera.petracing.network.response.SumBetsResponse;

public class BettingPanel extends BaseWindow {
    /**
     * Set by the constructor, so getInstance returns the most recently built panel.
     */
    private static BettingPanel instance;
    private Table boxTable;
    public BetBox[] boxes;
    /**
     * Supplies the coin amount sent with each tile click in placeBet; it is visible only while the
     * phase is 1.
     */
    private BetSelector waitingIndicator;
    private PetHistoryTable oddsPanel;
    private Container<Label> bannerContainer;
    private Label promptLabel;
    private AmountToggle amountToggle;
    private BetSelector amountSelector;
    /**
     * Last state passed to onPhaseChanged; placeBet accepts clicks only when it is 1.
     */
    private int phase;
    /**
     * enterRound attaches this to the banner when realMoney is true; a click hides the banner and
     * prompt and reports the house role and bet level through sendBetState.
     */
    private EventListener closeListener = new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            super.clicked(event, x, y);
            bannerContainer.setVisible(false);
            promptLabel.setVisible(false);
            sendBetState();
        }
    };
    /**
     * True from sending an EnterGateRequest until onBetConfirmed or the next onPhaseChanged.
     */
    private boolean requestSent = false;
    /**
     * Starting at -1 makes the first blocked click warn at once.
     */
    private long lastWarningTime = -1L;

    public BettingPanel(Skin skin) {
        instance = this;
        this.boxTable = new Table();
        this.boxes = new BetBox[4];

        int oddsAnim;
        // Builds tiles with indices 0 to 3; each index needs an entry in GameScreen's pet arrays.
        for(oddsAnim = 0; oddsAnim < this.boxes.length; ++oddsAnim) {
            // A new local on each pass lets every click listener capture its own tile.
            BetBox oddsBackground = new BetBox(skin, oddsAnim);
            this.boxes[oddsAnim] = oddsBackground;
            this.boxes[oddsAnim].addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    BettingPanel.this.placeBet(oddsBackground);
                }
            });
            // All four tiles show at first; relayoutBoxes later trims the row to two unless the
            // level is 3.
            this.boxTable.add(this.boxes[oddsAnim]).size(this.boxes[oddsAnim].getWidth(), this.boxes[oddsAnim].getHeight()).expandX();
        }

        this.addActor(this.boxTable);
        this.waitingIndicator = new BetSelector(true);
        this.addActor(this.waitingIndicator);
        this.oddsPanel = new PetHistoryTable(skin);
        this.addActor(this.oddsPanel);
        this.waitingIndicator.setVisible(false);
        this.bannerContainer = new Container(new Label("BẮT ĐẦU", skin, "batdau"));
        this.bannerContainer.setTransform(true);
        this.addActor(this.bannerContainer);
        this.promptLabel = new Label("Chọn tiền cược và con thú đặt cược.", GameApp.getInstance().skin);
        this.addActor(this.promptLabel);
        this.promptLabel.setColor(Color.YELLOW);
        this.amountToggle = new AmountToggle();
        this.addActor(this.amountToggle);
        this.amountToggle.setActive(false);
        // The toggle opens or closes the level selector only while canBet holds.
        this.amountToggle.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if(BettingPanel.this.canBet()) {
                    BettingPanel.this.amountSelector.setVisible(!BettingPanel.this.amountSelector.isVisible());
                }

            }
        });
        // Picking a level hides the selector. If the game isFinished the level goes to the server
        // as a BetRequest and is applied only when onBetReply gets status 0; otherwise it is
        // stored in GamePanel.lastBet and applied at once.
        this.amountSelector = new BetSelector(GameApp.getInstance().skin, true, true) {
            @Override
            protected void onBetChanged() {
                this.setVisible(false);
                double bet = this.getSelectedBet();
                if(BettingPanel.this.canBet()) {
                    if(PetRacingGame.getInstance().isFinished()) {
                        BetRequest active = new BetRequest();
                        active.bet = bet;
                        active.tableInfo = PetRacingGame.getInstance().getRecord();
                        GameApp.getInstance().onPacket(active);
                    } else {
                        GamePanel.lastBet = bet;
                        BettingPanel.this.setBetAmount(bet);
                    }
                } else {
                    GameApp.getInstance().onMessage("Bạn không thể thay đổi mức cược");
                }

            }
        };
        this.addActor(this.amountSelector);
        this.amountSelector.setVisible(false);
    }

    private void placeBet(BetBox box) {
        // Tiles accept clicks only in phase 1. In bonus mode the house gets a message and no
        // request is sent, and a non-house player also needs isFinished; outside bonus mode every
        // phase-1 click goes through.
        if(this.phase == 1 && GamePanel.houseTurn && PetRacingGame.getInstance().isBonusMode()) {
            GameApp.getInstance().onMessage("Nhà cái không có quyền đặt cửa");
        }

        if(this.phase == 1 && (!GamePanel.houseTurn && PetRacingGame.getInstance().isBonusMode() && PetRacingGame.getInstance().isFinished() || !PetRacingGame.getInstance().isBonusMode())) {
            if(this.requestSent) {
                // Warn at most every three seconds while a bet is still pending
                long now = TimeUtils.millis();
                if(now - this.lastWarningTime >= 3000L) {
                    this.lastWarningTime = now;
                    GameApp.getInstance().onMessage("Đang đặt cửa, vui lòng đợi...");
                }
            } else {
                // Set before sending, so a second click before the reply only produces the
                // throttled warning.
                this.requestSent = true;
                EnterGateRequest request = new EnterGateRequest();
                request.gate = box.getIndex();
                // The coin is the amount currently selected in waitingIndicator, the row that
                // setBetAmount fills.
                request.coin = this.waitingIndicator.getSelectedBet();
                request.tableInfo = PetRacingGame.getInstance().getRecord();
                GameApp.getInstance().onPacket(request);
            }
        }

    }

    /**
     * The width is reset to the new text's preferred width before centring, so a longer or shorter
     * message stays centred.
     */
    private void showPrompt(String message) {
        this.promptLabel.setText(message);
        this.promptLabel.setVisible(true);
        this.promptLabel.setWidth((float)this.promptLabel.getPrefWidth());
        this.layout(this.promptLabel).centerXOn(this).applyAndRelease();
    }

    /**
     * Re-centres the banner below the waiting row and, with origin 1 (the centre), pulses it in
     * place between scale 1 and 1.2, each half taking 0.5 seconds. Removing all listeners leaves
     * it clickable only after enterRound adds closeListener again.
     */
    private void showBanner(String message) {
        this.bannerContainer.setVisible(true);
        ((Label)this.bannerContainer.getActor()).setText(message);
        this.bannerContainer.pack();
        this.bannerContainer.clearActions();
        this.layout(this.bannerContainer).centerXOn(this).attachBottomOf(this.waitingIndicator, -20.0F).applyAndRelease();
        this.bannerContainer.setOrigin(1);
        this.bannerContainer.clearActions();
        // Resetting to scale 1 makes each new pulse start from normal size, wherever an earlier
        // pulse stopped.
        this.bannerContainer.setScale(1.0F);
        this.bannerContainer.addAction(Actions.forever(Actions.sequence(
                Actions.scaleTo(1.2F, 1.2F, 0.5F),
                Actions.scaleTo(1.0F, 1.0F, 0.5F))));
        this.bannerContainer.clearListeners();
    }

    public static BettingPanel getInstance() {
        return instance;
    }

    public BetBox getBox(int index) {
        return this.boxes[index];
    }

    protected void sendBetState() {
        // The house role is sent as 1 or 0 together with GamePanel.lastBet.
        GameApp.getInstance().reportResult(PetRacingGame.getInstance(), GamePanel.houseTurn ? 1 : 0, GamePanel.lastBet);
    }

    /**
     * Stores the level on the game record, then offers four coin amounts, each a GameApp factor
     * times the level: pointValues when bossType is 0, multipliers otherwise. With factors 1, 2,
     * 5, 10 and a level of 1000 the row would offer 1000, 2000, 5000 and 10000. Both factor arrays
     * need at least four entries.
     */
    public void setBetAmount(double amount) {
        PetRacingGame.getInstance().getRecord().bet = amount;
        int[] mult;
        if(PetRacingGame.getInstance().getRecord().bossType == 0) {
            mult = GameApp.pointValues;
        } else {
            mult = GameApp.multipliers;
        }

        this.waitingIndicator.setBets(new double[]{(double)mult[0] * amount, (double)mult[1] * amount, (double)mult[2] * amount, (double)mult[3] * amount});
        this.amountSelector.selectBet(amount);
        this.amountToggle.setAmount(amount);
    }

    /**
     * Every call clears requestSent, so a pending tile click unblocks even when its reply never
     * arrives. Phase 0 zeroes all tile totals and replays the latest history entry, phase 1
     * restarts each tile's overlay with the two index arguments, phase 2 adds the first-ranked
     * entry of the result to the history, and other states only update phase and visibility.
     */
    public void onPhaseChanged(int state, int displayedWinIndex, int maxBetBoxIndex, Object winRes) {
        this.requestSent = false;
        this.phase = state;
        this.waitingIndicator.setVisible(state == 1);
        BetBox[] arr$;
        int len$;
        int i$;
        BetBox box;
        switch(state) {
            case 0:
                this.showBanner("VÁN MỚI");
                this.showPrompt("Chuẩn bị đặt cược.");
                this.amountSelector.setVisible(false);
                arr$ = this.boxes;
                len$ = arr$.length;

                for(i$ = 0; i$ < len$; ++i$) {
                    box = arr$[i$];
                    box.setBetAmount(0.0D);
                    box.setWinAmount(0.0D);
                }

                this.oddsPanel.replayLatest();
                break;
            case 1:
                this.showBanner("ĐẶT CƯỢC");
                this.showPrompt("Chọn tiền cược và con thú đặt cược.");
                arr$ = this.boxes;

                for(i$ = 0; i$ < arr$.length; ++i$) {
                    box = arr$[i$];
                    box.showResult(displayedWinIndex, maxBetBoxIndex);
                }
                break;
            case 2:
                // winRes may be null; when present it must be a RaceResult.
                if(winRes != null) {
                    RaceResult msg = (RaceResult)winRes;
                    this.oddsPanel.push(msg.ranks[0]);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Rebuilds the tiles from a session snapshot: myBets fill the left labels and sumBets the
     * right, so both arrays need an entry per tile. The history is replaced and animated only when
     * startMaxTurn is 0 or 1. A null session changes nothing.
     */
    public void onRoundResult(int startMaxTurn, int index, DuaThuSession result) {
        if(result != null) {
            this.amountToggle.setActive(this.canBet());

            for(int i = 0; i < this.boxes.length; ++i) {
                this.boxes[i].setBetAmount(result.myBets[i]);
                this.boxes[i].setWinAmount(result.sumBets[i]);
            }

            this.oddsPanel.setPets(result.listResults);
            if(startMaxTurn == 0 || startMaxTurn == 1) {
                this.oddsPanel.animateLatest();
            }
        }

    }

    /**
     * The same coin is added to the player's total and the tile's total. The stage position is
     * refreshed first so the trail from the balance widget ends at the tile's current centre;
     * response.gate must be 0 to 3.
     */
    public void onBetConfirmed(GateResponse response) {
        this.requestSent = false;
        BetBox box = this.boxes[response.gate];
        box.updateStagePosition();
        box.addBet(response.coin);
        box.addWin(response.coin);
        GameApp.getInstance().showTrailBetween(this.getStage(), CoinBalanceWidget.anchor, box.stagePosition);
    }

    public void onBetReply(BetResponse msg) {
        if(PetRacingGame.getInstance().matchesLevel(msg.tableInfo)) {
            // Status 0 means accepted and applies the level; any other status shows the server's
            // message.
            if(msg.status == 0) {
                this.setBetAmount(msg.bet);
            } else {
                GameApp.getInstance().onMessage(msg.msg);
            }
        }

    }

    public void onBetStatus(BetReply msg) {
        if(PetRacingGame.getInstance().matchesLevel(msg.tableInfo)) {
            this.setBetAmount(msg.bet);
        }

    }

    /**
     * Resets the panel for a table: applies the level, clears the history, zeroes the tile totals
     * and trims the tiles to the level's count. With realMoney the banner becomes clickable and
     * the panel is shown; otherwise the banner shows a loading text and visibility is left as it
     * was.
     */
    public void enterRound(boolean realMoney, double betAmount) {
        this.setBetAmount(betAmount);
        this.oddsPanel.clearHistory();
        BetBox[] arr$ = this.boxes;
        int len$ = arr$.length;

        for(int i$ = 0; i$ < len$; ++i$) {
            BetBox box = arr$[i$];
            box.setBetAmount(0.0D);
            box.setWinAmount(0.0D);
        }

        this.showBanner(realMoney?"BẮT ĐẦU":"ĐANG TẢI");
        this.showPrompt("Nhấn bắt đầu để chơi.");
        this.relayoutBoxes();
        if(realMoney) {
            this.bannerContainer.addListener(this.closeListener);
        }

        this.amountToggle.setActive(this.canBet());
        if(realMoney) {
            this.setVisible(true);
        }

    }

    public void onOddsUpdate(SumBetsResponse msg) {
        for(int i = 0; i < this.boxes.length; ++i) {
            this.boxes[i].setWinAmount(msg.sumBets[i]);
        }

    }

    /**
     * Only level 3 shows all four tiles; any other level shows tiles 0 and 1. The other tiles stay
     * in boxes with their listeners but are removed from the table.
     */
    public void relayoutBoxes() {
        this.boxTable.clearChildren();
        int i;
        if(PetRacingGame.getInstance().getLevel() == 3) {
            for(i = 0; i < this.boxes.length; ++i) {
                this.boxTable.add(this.boxes[i]).size(this.boxes[i].getWidth(), this.boxes[i].getHeight()).expandX();
            }
        } else {
            for(i = 0; i < 2; ++i) {
                this.boxTable.add(this.boxes[i]).size(this.boxes[i].getWidth(), this.boxes[i].getHeight()).expandX();
            }
        }

    }

    @Override
    public void layout() {
        super.layout();
        // Packing first gives the tile table its size before it is placed.
        this.boxTable.pack();
        this.layout(this.oddsPanel).attachLeftOf(this, 10.0F).attachRightEdgeOf(this, -10.0F).attachTopOf(this, -10.0F).applyAndRelease();
        this.layout(this.boxTable).attachLeftOf(this).attachRightEdgeOf(this).attachBottomOf(this.oddsPanel, -10.0F).applyAndRelease();
        this.layout(this.promptLabel).attachBottomOf(this.boxTable, -20.0F).centerXOn(this).applyAndRelease();
        this.layout(this.waitingIndicator).attachLeftOf(this).attachRightEdgeOf(this).attachBottomOf(this.promptLabel, -20.0F).applyAndRelease();
        this.bannerContainer.pack();
        this.layout(this.bannerContainer).centerXOn(this).attachBottomOf(this.waitingIndicator, -20.0F).applyAndRelease();
        this.layout(this.amountToggle).attachLeftOf(this, 10.0F).attachBottomOf(this.bannerContainer, -10.0F).applyAndRelease();
        this.layout(this.amountSelector).attachLeftOf(this, 10.0F).attachRightEdgeOf(this, -10.0F).attachBottomOf(this.amountToggle, -10.0F).applyAndRelease();
        BetBox[] arr$ = this.boxes;
        int len$ = arr$.length;

        for(int i$ = 0; i$ < len$; ++i$) {
            BetBox box = arr$[i$];
            box.updateStagePosition();
        }

    }

    public boolean canBet() {
        // Level changes are allowed only in bonus mode.
        return PetRacingGame.getInstance().isBonusMode();
    }

    /**
     * Returns the index of the tile with the largest bet; on a tie the first wins, since only a
     * strictly larger amount replaces it. If the largest is 0 no tile has a bet and -1 is
     * returned; for bets 0, 500, 500, 200 it returns 1.
     */
    public int findMaxBoxIndex() {
        BetBox box = null;
        double max = -1.0D;
        BetBox[] arr$ = this.boxes;
        int len$ = arr$.length;

        for(int i$ = 0; i$ < len$; ++i$) {
            BetBox element = arr$[i$];
            if(max < element.getBetAmount()) {
                max = element.getBetAmount();
                box = element;
            }
        }

        if(max == 0.0D) {
            return -1;
        } else {
            return box.getIndex();
        }
    }
}
