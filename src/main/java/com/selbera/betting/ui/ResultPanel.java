/*
 * Switches between three overlapping views that fill the panel: a bet confirmation dialog, a
 * betting list and a ranking window. setMode picks the view from a mode code, where 4 means the
 * ranking window, and starts the list's round with a score from TaixiuGame. The apply methods pass
 * server messages to the list or the ranking window only when TaixiuGame accepts the message's
 * table info. Confirming the dialog stores the choice and the amount in static fields that
 * DicePanel reads when it reports a roll, and the constructor publishes the panel as the static
 * instance.
 */
package com.selbera.betting.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.game.live.core.GameApp;
import com.game.app.core.ui.BaseWindow;
import com.game.app.core.ui.BetConfirmDialog;
import com.game.app.core.ui.RankWindow;
import com.selbera.games.taixiu.TaixiuGame;
import com.selbera.games.taixiu.net.model.RankEntry;
import com.selbera.games.taixiu.net.request.JoinTableRequest;
import com.selbera.games.taixiu.net.response.BetResultMessage;
import com.selbera.games.taixiu.net.response.EmptyStateMessage;
import com.selbera.games.taixiu.net.response.RankListMessage;
import com.selbera.games.taixiu.net.response.ResultMessage;
import com.selbera.games.taixiu.net.response.SessionMessage;
import com.selbera.games.taixiu.net.response.SumBetsMessage;
import com.selbera.games.taixiu.net.response.TableUpdateMessage;

public class ResultPanel extends BaseWindow {
	private int currentMode;
	private BetConfirmDialog resultDialog;
	private BettingPanel resultList;
	private RankWindow<RankEntry> jackpotView;
	/**
	 * Set from the dialog in onResultReady and reset to false by setResultVisible; DicePanel reads
	 * it when it reports a roll.
	 */
	public static boolean isResultOpen;
	public static double lastBetAmount;
	public static ResultPanel instance;

	public ResultPanel(Skin skin) {
		// Each new panel replaces the shared instance, so getInstance returns the last panel
		// built.
		instance = this;
		resultDialog = new BetConfirmDialog() {
			@Override
			public void onConfirm(boolean result, double amount) {
				onResultReady(result, amount);
			}
		};
		addActor(resultDialog);

		resultList = new BettingPanel(skin);
		addActor(resultList);

		jackpotView = new RankWindow<RankEntry>() {
			@Override
			protected void onRefresh() {
				// Refreshing the ranking window sends the join request for the current table
				// again.
				requestRoundInfo();
			}
		};
		addActor(jackpotView);
	}


	public static ResultPanel getInstance() {
		return instance;
	}

	private void onResultReady(boolean result, double money) {
		resultDialog.setVisible(false);
		isResultOpen = result;
		lastBetAmount = money;
		resultList.setVisible(true);
		resultList.resetBets();
		jackpotView.setVisible(false);
	}

	public void setTotal(double total) {
		resultList.setBetAmount(total);
	}

	public void setRound(int roundType) {
		// The round type is used as the mode, and its score from TaixiuGame is passed as the time
		// argument.
		setMode(roundType, TaixiuGame.getInstance().getScore(roundType));
	}

	public void setMode(int mode, int time) {
		this.currentMode = mode;
		if (currentMode == 4) {
			resultList.setVisible(false);
			resultDialog.setVisible(false);
			jackpotView.setVisible(true);
		} else {
			resultList.setVisible(true);
			resultDialog.setVisible(false);
			jackpotView.setVisible(false);
		}
		// The list gets both the mode's score and the caller's time, and these can differ when
		// setMode is called directly.
		resultList.startRound(mode,
				TaixiuGame.getInstance().getScore(mode), time);
	}

	public void applyBetEvent(BetResultMessage msg) {
		if (TaixiuGame.getInstance().matchesWorld(msg.tableInfo)) {
			resultList.onBetResponse(msg);
		}
	}

	public void applyTableEvent(TableUpdateMessage msg) {
		if (TaixiuGame.getInstance().matchesWorld(msg.tableInfo)) {
			resultList.onRoundEvent(msg);
		}
	}

	public void setResultVisible(boolean result) {
		// The stored choice is cleared whatever the argument is, and the list's bets are reset, so
		// an earlier confirmation no longer affects what DicePanel reports.
		isResultOpen = false;
		resultDialog.setVisible(result);
		resultList.resetBets();
		resultList.setVisible(false);
		jackpotView.setVisible(false);
	}

	public void applyRoundEvent(SessionMessage msg) {
		// This check uses matchesLevel, not matchesWorld.
		if (TaixiuGame.getInstance().matchesLevel(msg.tableInfo)) {
			currentMode = msg.taixiuSession.state;
			setMode(msg.taixiuSession.state, msg.taixiuSession.timeRemaining);
			resultList.applyResult(currentMode,
					TaixiuGame.getInstance().getScore(currentMode), msg.taixiuSession);
			// setMode has already switched to the ranking window for mode 4; here the window is
			// also filled with the session's ranks and remaining time.
			if (currentMode == 4) {
				resultList.setVisible(false);
				jackpotView.setVisible(true);
				jackpotView.show(TaixiuGame.getInstance().isBonusMode(),
						msg.taixiuSession.streamerRank, msg.taixiuSession.topRanks,
						msg.taixiuSession.bottomRanks,
						TaixiuGame.getInstance().getScore(currentMode),
						msg.taixiuSession.timeRemaining);
			}
		}

	}

	public void applyStatusEvent(SumBetsMessage msg) {
		if (TaixiuGame.getInstance().matchesWorld(msg.tableInfo)) {
			resultList.onOddsUpdate(msg);
		}
	}

	public void applyPayout(RankListMessage msg) {
		applyPayoutAt(msg, TaixiuGame.getInstance().getScore(currentMode));
	}

	public void applyPayoutAt(RankListMessage msg, int time) {
		// Ranking data is ignored unless the panel is already in mode 4.
		if (TaixiuGame.getInstance().matchesWorld(msg.tableInfo)
				&& currentMode == 4) {
			resultList.setVisible(false);
			jackpotView.setVisible(true);
			jackpotView.show(TaixiuGame.getInstance().isBonusMode(),
					msg.streamerRank, msg.topRanks, msg.bottomRanks,
					TaixiuGame.getInstance().getScore(currentMode), time);
		}
	}

	public void applyModeEvent(ResultMessage msg) {
		// Results are passed on only in mode 2, and the score for mode 2 fills both numeric
		// arguments of updateState.
		if (TaixiuGame.getInstance().matchesWorld(msg.tableInfo)
				&& currentMode == 2) {
			resultList.updateState(currentMode,
					TaixiuGame.getInstance().getScore(currentMode),
					TaixiuGame.getInstance().getScore(currentMode), msg.res);
		}
	}

	public void applyResetEvent(EmptyStateMessage msg) {

	}

	public void requestRoundInfo() {
		JoinTableRequest msg = new JoinTableRequest();
		msg.tableInfo = TaixiuGame.getInstance().getRecord();
		GameApp.getInstance().onPacket(msg);
	}

	@Override
	public void layout() {
		super.layout();
		// All three views get the panel's full bounds, so which one shows depends only on their
		// visibility.
		layout(resultDialog).attachBottomEdgeOf(this).attachTopOf(this).attachLeftOf(this).attachRightEdgeOf(this).applyAndRelease();
		layout(resultList).attachBottomEdgeOf(this).attachTopOf(this).attachLeftOf(this).attachRightEdgeOf(this).applyAndRelease();

		layout(jackpotView).attachBottomEdgeOf(this).attachTopOf(this).attachLeftOf(this).attachRightEdgeOf(this).applyAndRelease();
	}
}
