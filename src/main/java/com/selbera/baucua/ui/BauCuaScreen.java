/*
 * Builds and drives the single-table betting screen for a six-slot dice game: the constructor
 * assembles a bet area (six BetSlot buttons, a dice board, an odds panel, an amount toggle and a
 * bet selector), a banker/amount dialog, a rank overlay and a balance widget, then lays them out
 * in onResize. Server responses arrive through the on* handlers, each filtered by matchesWorld or
 * matchesLevel on the shared game record, and they update slot totals, dice animations and
 * visibility. Round progress is kept in currentState, set by applyState or onRoundState, and it
 * gates betting: slot clicks only send a GateJoinRequest in state 2, and pendingBet blocks repeat
 * requests until a table status or state change arrives. The static isBanker, selectedAmount and
 * instance are shared across the class and with the anonymous dialogs.
 */
package com.selbera.baucua.ui;

import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.TimeUtils;
import com.game.live.core.GameApp;
import com.e.a.a.c.StageScreen;
import com.game.app.core.ui.BetConfirmDialog;
import com.game.app.core.ui.BetSelector;
import com.game.app.core.ui.AmountToggle;
import com.game.app.core.ui.CoinBalanceWidget;
import com.game.app.core.ui.RankWindow;
import com.game.app.core.ui.RenderActor;
import com.selbera.game.BaucuaGame;
import com.selbera.game.model.RankInfo;
import com.selbera.game.model.request.GateJoinRequest;
import com.selbera.game.model.request.PlaceBetRequest;
import com.selbera.game.model.request.TableInfoRequest;
import com.selbera.game.model.response.BetUpdateResponse;
import com.selbera.game.model.response.CoinUpdateResponse;
import com.selbera.game.model.response.DiceResultResponse;
import com.selbera.game.model.response.PlaceBetResponse;
import com.selbera.game.model.response.RankResponse;
import com.selbera.game.model.response.SessionResponse;
import com.selbera.game.model.response.SumBetsResponse;
import com.selbera.game.model.response.TableStatusResponse;

public class BauCuaScreen extends StageScreen {
    /**
     * Skeleton asset keys, one per bet slot; createBetButton loads entry i for slot i, so the
     * order here fixes which animation each slot shows.
     */
    public final static String[] assetPaths = {
            "baucua/Cua.json",
            "baucua/Ca.json",
            "baucua/Huou.json",
            "baucua/Bau.json",
            "baucua/Ga.json",
            "baucua/Tom.json",
    };
    /**
     * Round phase from the server; the code treats 0 as a new round, 1 shaking, 2 betting open, 3
     * countdown, 4 and 5 dice results and 6 rankings.
     */
    private int currentState;
    private CoinBalanceWidget roundTimer;
    private BetSlot betButtons[] = new BetSlot[6];
    private BetSelector oddsPanel;
    private BetSelector betConfirmDialog;
    private BetConfirmDialog rateSelector;

    private Group betGroup;
    private AmountToggle toggleButton;
    private RankWindow<RankInfo> roundOverlay;
    private RenderActor webBackground;
    private BauCuBoard diceBoard;
    public final Skin skin;
    public static boolean isBanker = false;
    final public BaucuaGame game;

    public BauCuaScreen() {
        super(BaucuaGame.getInstance().viewport, GameApp.getInstance().batch);
        instance = this;
        this.game = BaucuaGame.getInstance();
        // On WebGL only, an animated skeleton background is added first, so it sits behind every
        // later actor; onResize centres it horizontally.
        if (Gdx.app.getType() == Application.ApplicationType.WebGL) {

            final SkeletonData bgAsset = game.assetManager.get("bg/2.json", SkeletonData.class);
            webBackground = new RenderActor();
            webBackground.setSeparateBatch(true);
            webBackground.setFrame(new Skeleton(bgAsset));
            AnimationStateData bgData = new AnimationStateData(bgAsset);
            AnimationState bgState = new AnimationState(bgData);
            bgState.setAnimation(0, "2", true);
            webBackground.setScene(bgState);
            addActor(webBackground);
        }


        skin = game.assetManager.get("baucua/pack.json");
        betGroup = new Group();
        // Refreshing the rank overlay asks the server for a fresh table state instead of redrawing
        // locally.
        roundOverlay = new RankWindow<RankInfo>(){
            @Override
            protected void onRefresh() {
                requestState();
            }
        };
        rateSelector=new BetConfirmDialog(){
            @Override
            public void onConfirm(boolean isBanker,double amount) {
                // After the base dialog handles the choice, the dialog is hidden and the bet area
                // is shown again, undoing what refreshView does in bonus mode.
                super.onConfirm(isBanker,amount);
                rateSelector.setVisible(false);
                betGroup.setVisible(true);
                // The static isBanker records the choice made in the dialog. It is separate from
                // game.isBonusMode(), and both are checked before a gate bet is refused.
                BauCuaScreen.isBanker=isBanker;
                selectedAmount=amount;
                setBetAmount(selectedAmount);
            }
        };
        oddsPanel = new BetSelector();
        addActor(rateSelector);
        addActor(betGroup);
        betGroup.addActor(oddsPanel);
        oddsPanel.setVisible(false);
        addActor(roundOverlay);
        rateSelector.setVisible(false);
        roundOverlay.setVisible(false);
        diceBoard = new BauCuBoard(skin);
        betGroup.addActor(diceBoard);


        for (int i = 0; i < betButtons.length; i++) {
            betButtons[i] = createBetButton(i);
            betGroup.addActor(betButtons[i]);
        }
        toggleButton=new AmountToggle();
        toggleButton.setActive(false);
        betGroup.addActor(toggleButton);
        // The listener reads betConfirmDialog only when clicked, so it is safe that the field is
        // assigned a few lines below.
        toggleButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // canBet is true only in bonus mode outside state 2, so the toggle opens or closes
                // the selector only then.
                if(canBet()) {
                    betConfirmDialog.setVisible(!betConfirmDialog.isVisible());
                }
            }
        });
        betConfirmDialog=new BetSelector(GameApp.getInstance().skin,true,true){
            @Override
            protected void onBetChanged() {
                // The selector closes on every change, whether or not the change is accepted.
                setVisible(false);
                double betValue=getSelectedBet();

                if(canBet()){
                    // When the game reports finished, the new amount goes to the server as a
                    // PlaceBetRequest and the display waits for onBetAck; otherwise the amount is
                    // applied locally at once.
                    if(BaucuaGame.getInstance().isFinished()) {
                        PlaceBetRequest betRequest = new PlaceBetRequest();
                        betRequest.bet = betValue;
                        betRequest.tableInfo = BaucuaGame.getInstance().getRecord();
                        GameApp.getInstance().onPacket(betRequest);
                    }else{
                        selectedAmount=betValue;
                        setBetAmount(selectedAmount);
                    }
                }else{
                    GameApp.getInstance().onMessage("Bạn không thể thay đổi mức cược");
                }
            }
        };
        betGroup.addActor(betConfirmDialog);
        betConfirmDialog.setVisible(false);
        roundTimer = new CoinBalanceWidget();
        addActor(roundTimer);

        // Runs once here so every actor has a position before the screen is first shown.
        onResize();
    }

    private Vector2 stagePosition = new Vector2();

    private BetSlot createBetButton(int index) {
        // Slots 0, 1 and 2 get true for the boolean argument and the other three false; betSymbol
        // is the slot index, which onBetButtonClicked sends as the gate.
        final BetSlot btn = new BetSlot(skin, "bgbet", "bgbet_bottom", game.assetManager.get(assetPaths[index], SkeletonData.class), index == 0 || index == 1 || index == 2, index);
        btn.setSize(180, 180);
        btn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                onBetButtonClicked(btn);
            }
        });
        return btn;
    }

    public static BauCuaScreen instance;

    /**
     * Returns the screen made most recently, since each constructor call overwrites instance.
     */
    public static BauCuaScreen checkResize() {
        return instance;
    }

    private void refreshView() {
        // Called from show, so each showing starts with banker cleared and all slot totals and
        // results wiped.
        isBanker = false;
        toggleButton.setActive(canBet());
        diceBoard.showStartButton(game.isBonusMode());
        // In bonus mode the bet area stays hidden until the banker/amount dialog is confirmed.
        if(game.isBonusMode()){
            rateSelector.setVisible(true);
            betGroup.setVisible(false);
        }else{
            betGroup.setVisible(true);
        }
        roundOverlay.setVisible(false);
        for (BetSlot btn : betButtons) {
            btn.hideResult();
            btn.setLeftValue(0);
            btn.setRightValue(0);
        }
    }

    @Override
    public void onResize() {
        super.onResize();
        if (Gdx.app.getType() == Application.ApplicationType.WebGL && webBackground != null) {
            webBackground.setX(getWidth() / 2);
        }
        // Four 180-wide slots (2 to 5) share the row with five equal gaps; at a width of 1080, nw
        // is (1080 - 720) / 5 = 72, giving x = 72, 324, 576 and 828, and slot 5 ends at 1008,
        // leaving a 72 gap on the right.
        float nw = (getWidth() - 720) / 5;
        for (int i = 0; i < 4; i++) {
            betButtons[i + 2].setPosition((180 + nw) * i + nw, 0);
        }
        // Slots 0 and 1 are placed relative to the bottom row, so that row must be set first; the
        // dice board and odds panel then build on slot 0.
        layout(betButtons[0]).attachLeftOf(betButtons[2]).attachTopEdgeOf(betButtons[2], nw).applyAndRelease();
        layout(betButtons[1]).attachRightEdgeOf(betButtons[5]).attachBottomEdgeOf(betButtons[0]).applyAndRelease();
        layout(diceBoard).attachBottomEdgeOf(betButtons[0], 8).centerX().applyAndRelease();
        layout(oddsPanel).offsetLeft(5).offsetRight(-5).attachTopEdgeOf(diceBoard, 10).applyAndRelease();
        layout(roundTimer).offsetLeft(25).attachBottomEdgeOf(null).applyAndRelease();
        // The bet area fills the width below the balance widget, so the widget must be laid out
        // before it.
        layout(betGroup).attachLeft().attachRight().attachBottomEdgeOf(null).attachTopEdgeOf(roundTimer, 25).applyAndRelease();
        layout(rateSelector).attachLeft().attachRight().attachBottomEdgeOf(null).attachBottomEdgeOf(betGroup).applyAndRelease();
        layout(roundOverlay).attachLeft().attachRight().attachBottomEdgeOf(null).attachTopEdgeOf(roundTimer, 25).applyAndRelease();
        layout(toggleButton).attachLeftOf(betButtons[0]).attachTopEdgeOf(betButtons[0], 20).applyAndRelease();
        layout(betConfirmDialog).offsetLeft(10).offsetRight(-10).attachBottomEdgeOf(oddsPanel).applyAndRelease();
        // Centers are recomputed only after every slot has its final position. onTableStatus uses
        // them as the target of showTrailBetween.
        for (BetSlot btn : betButtons) {
            btn.updateCenter();
        }
        // Holds the dice board centre in stage coordinates, converted after the board has its
        // final position.
        stagePosition.set(diceBoard.getWidth() / 2, diceBoard.getHeight() / 2);
        diceBoard.localToStageCoordinates(stagePosition);
    }

    /**
     * Static, so the chosen amount survives between screen instances and is shared with the
     * anonymous dialogs.
     */
    public static double selectedAmount;
    public void setBetAmount(double coin) {
        // Stores the amount on the shared record, then fills the odds panel with four multiples of
        // it; if the chosen table began 1, 2, 5, 10, a coin of 10 would give 10, 20, 50, 100, so
        // both tables need at least four entries.
        BaucuaGame.getInstance().getRecord().bet = coin;
        int[] multipliers = BaucuaGame.getInstance().getRecord().bossType == 0 ? GameApp.pointValues : GameApp.multipliers;
        oddsPanel.setBets(new double[]{
                coin * multipliers[0],
                coin * multipliers[1],
                coin * multipliers[2],
                coin * multipliers[3]
        });
        betConfirmDialog.selectBet(coin);
        toggleButton.setAmount(coin);
    }

    public void setState(int state) {
        // Uses the game's full duration for the state as the remaining time too, which suits a
        // phase entered locally from its start.
        applyState(state, game.getScore(state));
    }

    public void applyState(int state, int time) {
        this.currentState = state;
        // Any state change releases a waiting bet request, so onBetButtonClicked can send again.
        pendingBet = false;
        toggleButton.setActive(canBet());
        if(state==2){
            betConfirmDialog.setVisible(false);
        }
        // State 0 disables the app-level control, resets each slot and restarts the dice board.
        if (state == 0) {
            GameApp.getInstance().onEnabledChanged(false);
            betGroup.setVisible(true);
            rateSelector.setVisible(false);
            roundOverlay.setVisible(false);
            diceBoard.showNewRound(game.getScore(state),time);
            for (BetSlot btn : betButtons) {
                btn.reset();
            }
        }
        // The odds panel is visible only while betting is open and the player is not the banker.
        oddsPanel.setVisible(currentState == 2&&!isBanker);


        // This branch runs for every state, so only state 6 shows the rank overlay; all others
        // show the bet area and hide both dialogs.
        if (currentState == 6) {
            rateSelector.setVisible(false);
            betGroup.setVisible(false);
            roundOverlay.setVisible(true);
        } else {
            rateSelector.setVisible(false);
            betGroup.setVisible(true);
            roundOverlay.setVisible(false);
        }
        if (state == 1) {

            diceBoard.startShaking(game.getScore(state),time);
        } else if (state == 2) {


            diceBoard.showSpinner(game.getScore(state),time);
        } else if (state == 3) {

            diceBoard.showCountdown(game.getScore(state),time);
        }
    }

    public void onTableStatus(TableStatusResponse response) {
        if (BaucuaGame.getInstance().matchesWorld(response.tableInfo)) {
            // The pending flag is cleared on success and on failure, so a refused bet does not
            // lock the slots.
            pendingBet = false;
            if (response.status == 0) {
                GameApp.getInstance().onEnabledChanged(true);
                // response.gate indexes betButtons, so it must be in 0 to 5; on success the coin
                // is added to both totals of that slot and a trail is drawn from the balance
                // anchor to the slot centre set in onResize.
                BetSlot dest=betButtons[response.gate];
                dest.addLeftValue(response.coin);
                dest.addRightValue(response.coin);
                GameApp.getInstance().showTrailBetween(this, CoinBalanceWidget.anchor, dest.center);
            } else {
                app.onMessage(response.msg);
            }
        }
    }

    public void onBetAck(PlaceBetResponse response) {
        if (BaucuaGame.getInstance().matchesLevel(response.tableInfo)) {
            if (response.status == 0) {
                // The server's accepted amount replaces the local one through setBetAmount, which
                // also moves the selector and toggle.
                setBetAmount(response.bet);
            } else {
                GameApp.getInstance().onMessage(response.msg);
            }
        }
    }

    public void onBetCancel(BetUpdateResponse response) {
        if (BaucuaGame.getInstance().matchesLevel(response.tableInfo)) {
            setBetAmount(response.bet);
        }
    }

    public void onRollResult(SumBetsResponse payload) {
        if (BaucuaGame.getInstance().matchesWorld(payload.tableInfo)) {
            for (int i = 0; i < betButtons.length; i++) {
                // Right-hand totals are overwritten with server sums, replacing what onTableStatus
                // added locally; sumBets needs one entry per slot.
                betButtons[i].setRightValue(payload.sumBets[i]);
            }
        }
    }

    public void onChipPlaced(CoinUpdateResponse response) {
        if (BaucuaGame.getInstance().matchesWorld(response.tableInfo)) {
            // The popup starts at the balance widget's top-left corner.
            app.showPopup(this, response.coin,
                    roundTimer.getX(),
                    roundTimer.getTop()
            );
        }
    }

    public void onRoundStart(RankResponse response) {
        // Uses the full state-6 duration as the remaining time.
        onRoundStartAt(response, game.getScore(6));
    }

    public void onRoundStartAt(RankResponse response, int time) {
        // Ignored unless the screen is already in state 6, so rankings that arrive early are
        // dropped.
        if (BaucuaGame.getInstance().matchesWorld(response.tableInfo)&&currentState == 6) {
            betGroup.setVisible(false);
            roundOverlay.setVisible(true);
            roundOverlay.show(BaucuaGame.getInstance().isBonusMode(), response.streamerRank,
                    response.topRanks,
                    response.bottomRanks, game.getScore(currentState), time);
        }
    }

    public void onRoundResult(DiceResultResponse payload) {
        // Only acted on in state 4; the state's duration is passed for both time arguments.
        if (BaucuaGame.getInstance().matchesWorld(payload.tableInfo) &&currentState == 4) {
            diceBoard.showDiceResult(
                    game.getScore(currentState),
                    game.getScore(currentState),
                    payload.res.values);
            for (int i = 0; i < betButtons.length; i++) {
                betButtons[i].showResult(payload.res.values);
            }

        }
    }

    private boolean pendingBet = false;
    /**
     * Minimum gap in milliseconds between repeated "please wait" messages.
     */
    private final static long DELAY_WARN = 3000;
    /**
     * Starting at -1 lets the first warning show, since the current epoch time is far above
     * DELAY_WARN.
     */
    private long lastWarnTime = -1L;

    public void onRoundState(SessionResponse payload) {
        if (BaucuaGame.getInstance().matchesLevel(payload.tableInfo)) {
            // applyState sets currentState again; setting it first lets canBet on the next line
            // read the new state.
            this.currentState = payload.baucuaSession.state;
            toggleButton.setActive(canBet());
            applyState(currentState, payload.baucuaSession.timeRemaining);
            // After applyState has set the base visibility, states 4, 5 and 6 add their content
            // using the server's remaining time, so a player joining mid-round sees the current
            // phase.
            if (currentState == 6) {
                betGroup.setVisible(false);
                roundOverlay.setVisible(true);
                roundOverlay.show(BaucuaGame.getInstance().isBonusMode(),payload.baucuaSession.streamerRank,
                        payload.baucuaSession.topRanks,
                        payload.baucuaSession.bottomRanks,
                        game.getScore(currentState),
                        payload.baucuaSession.timeRemaining);
            } else if (currentState == 4) {
                // In states 4 and 5 the session must carry res, and the dice are shown
                // using the server's remaining time.
                diceBoard.showDiceResult(game.getScore(currentState),payload.baucuaSession.timeRemaining,payload.baucuaSession.res.values);
                for (int i = 0; i < betButtons.length; i++) {
                    betButtons[i].showResult(payload.baucuaSession.res.values);
                }
            } else if (currentState == 5) {
                diceBoard.showDiceResult(game.getScore(currentState),payload.baucuaSession.timeRemaining,payload.baucuaSession.res.values);
                for (int i = 0; i < betButtons.length; i++) {
                    betButtons[i].showResult(payload.baucuaSession.res.values);
                }
            }
            for (int i = 0; i < betButtons.length; i++) {
                // The session's sumBets array must have at least six entries, one per slot.
                betButtons[i].setRightValue(payload.baucuaSession.sumBets[i]);
            }

        }
    }

    public void onBetButtonClicked(BetSlot btn) {
        // bets can only be placed while the round is in state 2
        if (currentState != 2) {
            return;
        }
        // A banker in bonus mode is told he cannot bet, and the next check then returns.
        if(isBanker&&BaucuaGame.getInstance().isBonusMode()){
            GameApp.getInstance().onMessage("Nhà cái không có quyền đặt cửa");
        }
        if( BaucuaGame.getInstance().isBonusMode()==true&&isBanker==true){
            return;
        }

        // while a bet is pending, warn at most once every DELAY_WARN ms
        if (pendingBet) {
            // Example: with a warning at time t, clicks at t + 1000 and t + 2999 are silent and
            // one at t + 3000 warns again.
            long current = TimeUtils.millis();
            if (current - lastWarnTime >= DELAY_WARN) {
                lastWarnTime = current;
                GameApp.getInstance().onMessage("Đang đặt cửa, vui lòng đợi...");
            }
            return;
        }

        // Set before sending and cleared by onTableStatus or applyState, so only one gate request
        // is in flight at a time.
        pendingBet = true;
        GateJoinRequest cmd = new GateJoinRequest();
        cmd.tableInfo = BaucuaGame.getInstance().getRecord();
        // The stake is the odds panel's selected value, not selectedAmount.
        cmd.coin = oddsPanel.getSelectedBet();
        cmd.gate = btn.betSymbol;
        GameApp.getInstance().onPacket(cmd);
    }

    public boolean canBet(){
        // False outside bonus mode; in bonus mode false only while betting is open, so the amount
        // can be changed only between betting phases.
        return BaucuaGame.getInstance().isBonusMode()&&currentState!=2;
    }

    public void requestState() {
        // Sends the shared record so the server reports this table's state, which then arrives
        // through onRoundState.
        TableInfoRequest cmd = new TableInfoRequest();
        cmd.tableInfo = BaucuaGame.getInstance().getRecord();
        app.onPacket(cmd);
    }

    @Override
    public void show() {
        super.show();
        // refreshView runs before openLevel, so state sent back in answer lands on an already
        // reset view.
        refreshView();
        if(!game.isBonusMode()){
            app.openLevel(game);
        }
    }
}
