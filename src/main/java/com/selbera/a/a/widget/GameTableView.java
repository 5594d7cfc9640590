/*
 * Builds the scene2d window for a six-seat card table: seats, bet controls, a ready button, join
 * and leave arrows, a deal timer and a countdown label. Server replies arrive through the public
 * on* handlers, and each is dropped unless MiniGame says its tableInfo matches. Outgoing requests
 * are message objects built from MiniGame's current record and passed to GameApp.onPacket.
 * applyGameState takes a phase number from 0 to 6 and sets visibility, timers and animations for
 * it. The fields phase, joined, waiting, readyRequested and betPending are shared by every handler
 * and decide which clicks are acted on.
 */
package com.selbera.a.a.widget;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.IntAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;
import com.game.live.core.GameApp;
import com.game.live.app.net.model.UserInfo;
import com.game.app.core.util.MiscUtils;
import com.game.app.core.ui.BaseWindow;
import com.game.app.core.ui.BetSelector;
import com.game.app.core.ui.CoinBalanceWidget;
import com.game.app.core.ui.FramedActor;
import com.game.app.core.ui.IconTextButton;
import com.selbera.games.mini.MiniGame;
import com.selbera.game.bacay.protocol.BaCaySession;
import com.selbera.game.bacay.protocol.CoinPack;
import com.selbera.game.bacay.protocol.PlayerInfo;
import com.selbera.game.bacay.protocol.TableSnapshot;
import com.selbera.event.BetChangedEvent;
import com.selbera.event.BetEvent;
import com.selbera.event.CoinPacksEvent;
import com.selbera.event.CoinUpdateEvent;
import com.selbera.event.GateCompleteEvent;
import com.selbera.event.ReadyEvent;
import com.selbera.event.ReadyUserEvent;
import com.selbera.event.SitInfosEvent;
import com.selbera.event.SitInfosUpdateEvent;
import com.selbera.event.TableEvent;
import com.selbera.event.UserInfoEvent;
import com.selbera.event.UserJoinEvent;
import com.selbera.event.UserStateEvent;
import com.selbera.model.BetInfo;
import com.selbera.model.CoinWinInfo;
import com.selbera.model.ReadyMessage;
import com.selbera.model.TableJoinMessage;
import com.selbera.model.TableLeaveMessage;
import com.selbera.model.TableStateMessage;

public class GameTableView extends BaseWindow {
	public static GameTableView instance;
	/**
	 * Fixed six entries; index 0 is the seat onSeatsSnapshot gives the player whose id equals
	 * getCurrentLevel(), and layout() places every index at a set screen spot.
	 */
	private PlayerSeat[] seats = new PlayerSeat[6];
	private boolean joined = false;
	private FramedActor countdownTimer;
	private AnimatedIcon leaveArrow;
	private int phase;
	private boolean readyRequested = false;
	private AnimatedIcon joinArrow;
	private FramedActor<TextButton> readyButton;
	private Button foldButton;
	private Container<Label> countdownLabel;
	private IconTextButton betAmountButton;

	private IconTextButton changeBetButton;
	private long lastWaitToastMillis = -1;
	/**
	 * Indexed by countdownAction's value 0..4, so it needs exactly five entries; the empty last
	 * entry clears the label when the count ends.
	 */
	private String[] countdownTexts = new String[] {"3", "2", "1", "ĐẶT CƯỢC!", ""};
	/**
	 * Counts 0 to 4 over the duration set in applyGameState phase 1, and on every frame pushes the
	 * matching text into the label, then repacks and recentres it because the width changes with
	 * each text.
	 */
	private IntAction countdownAction = new IntAction(0, 4) {
		public boolean act(float delta) {
			boolean result = super.act(delta);
			int times = getValue();
			countdownLabel.getActor().setText(countdownTexts[times]);
			countdownLabel.pack();
			countdownLabel.setOrigin(Align.center);

			layout(countdownLabel).centerOn(dealingWidget).applyAndRelease();
			return result;
		}
	};

	private Vector2 tmpPosition = new Vector2();
	/**
	 * Real card views that take part in the current deal animation, in the order they fly out;
	 * filled only in phase 3.
	 */
	private Array<CardView> movingCards = new Array<CardView>(18);
	/**
	 * Column-major deal order: slot col * 6 + row holds card col of seat row, so all first cards
	 * come before any second card.
	 */
	private CardView[] cardSlots = new CardView[6 * 3];
	/**
	 * Throwaway card actors that fly from the dealing widget to each real card; index i is used
	 * for the i-th entry of movingCards.
	 */
	private CardView[] cardPool = new CardView[6 * 3];
	private FramedActor<Image> dealingWidget;
	/**
	 * True when this player joined while a round was already running; they sit out until phase 0
	 * clears it.
	 */
	private boolean waiting = false;
	private Vector2 seatOrigin = new Vector2();
	/**
	 * Set when a bet is sent and cleared by the server reply or by any phase change, so a lost
	 * reply can't block betting for more than one phase.
	 */
	private boolean betPending = false;
	private BetSelector betChangeDialog;
	private BetSelector betDialog;
	private Image closeGameImage;
	private ActionPopup selectedChip;

	public GameTableView(Skin skin) {
		super();
		instance = this;

		betAmountButton = new IconTextButton("100", skin, "bet-limit", "tien", false);
		changeBetButton = new IconTextButton("MỨC CƯỢC", skin, "bet-limit", "sua_cuoc", false);
		addActor(betAmountButton);
		addActor(changeBetButton);
		betAmountButton.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				if (canChangeBet()) toggleBetLimit();
			}
		});

		changeBetButton.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				if (canChangeBet()) toggleBetLimit();
			}
		});

		countdownTimer = new FramedActor<Image>(new Image(skin.getDrawable("time1")), skin.getRegion("time2"), 20, true,
				true);
		dealingWidget = new FramedActor<Image>(new Image(skin.getDrawable("card_back")), skin.getRegion("load2"), 20,
				true, true);
		addActor(countdownTimer);
		addActor(dealingWidget);

		for (int i = 0; i < seats.length; i++) {
			// The second argument is true only for seats 1, 2 and 3.
			final PlayerSeat seat = new PlayerSeat(skin, i > 0 && i <= 3);
			seats[i] = seat;
			seats[i].reset();
			addActor(seats[i]);
			seats[i].addListener(new ClickListener() {
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					onSeatClicked(seat);
				}
			});
		}

		// re-add so that seat 1 is drawn above the others
		seats[1].remove();
		// Detaching and re-adding moves seat 1 to the end of the child list, which scene2d draws
		// last.
		addActor(seats[1]);

		leaveArrow = new AnimatedIcon(skin, "Roiban", "muiten_len");
		addActor(leaveArrow);

		joinArrow = new AnimatedIcon(skin, "Vaoban", "muiten_xuong");
		addActor(joinArrow);

		readyButton = new FramedActor<TextButton>(new TextButton("SẴN SÀNG", skin, "ready"),
				skin.getRegion("sansang3"), 20, true, true);
		readyButton.setSize(220, 56);
		addActor(readyButton);
		readyButton.getContent().addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// The same button toggles: if a ready request was confirmed, a click sends the
				// cancel (action 0), otherwise the ready (action 1).
				if (readyRequested) {
					sendCancelReadyRequest();
				} else {
					sendReadyRequest();
				}
			}
		});

		joinArrow.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				sendJoinRequest();
			}
		});

		leaveArrow.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				if (joined) sendLeaveRequest();
			}
		});
		countdownLabel = new Container(new Label("3", skin, "count-down"));
		countdownLabel.setTransform(true);
		addActor(countdownLabel);

		countdownLabel.pack();
		for (int i = 0; i < cardPool.length; i++) cardPool[i] = new CardView(skin);

		foldButton = new TextButton("HẠ BÀI", skin);
		foldButton.setSize(220, 56);
		addActor(foldButton);
		foldButton.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				sendFoldRequest();
			}
		});

		// seats[0] also has the shared seat listener from the loop above, so a click here runs
		// both onSeatClicked and this handler.
		seats[0].addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				if (phase != 4) return;
				if (!joined) return;

				if (waiting) return;

				// Only phase 4, joined, not waiting and a successful dealNextCard on the own seat
				// lead to sendFoldRequest.
				if (!seats[0].dealNextCard(GameApp.getInstance().getCurrentLevel())) return;
				sendFoldRequest();
			}
		});

		betChangeDialog = new BetSelector(GameApp.getInstance().skin, true, true) {
			@Override
			protected void onBetChanged() {
				// Hides first and checks canChangeBet again on choice, since the phase may have
				// moved to 2 while the dialog was open.
				setVisible(false);
				double selectedBet = getSelectedBet();
				if (canChangeBet()) {
					BetInfo betInfo = new BetInfo();
					betInfo.bet = selectedBet;
					betInfo.tableInfo = MiniGame.getInstance().getRecord();
					GameApp.getInstance().onPacket(betInfo);
				} else
					GameApp.getInstance().onMessage("Bạn không thể thay đổi mức cược");
			}
		};
		addActor(betChangeDialog);

		betDialog = new BetSelector() {
			@Override
			protected void onBetChanged() {
				double selectedBet = getSelectedBet();
				placeBet(selectedBet);
			}
		};
		addActor(betDialog);

		setBetAmount(100);

		betDialog.setVisible(false);

		closeGameImage = new Image(skin.getDrawable("close_game"));
		addActor(closeGameImage);
		closeGameImage.setVisible(false);
		// No phase or join check here; a click always calls scheduleTransition.
		closeGameImage.addListener(new ClickListener(){
			public void clicked (InputEvent event, float x, float y) {
				GameApp.getInstance().scheduleTransition();
			}
		});
		selectedChip = new ActionPopup(skin);
	}

	/**
	 * Returns the view built most recently, since every constructor call overwrites the static
	 * field.
	 */
	public static GameTableView getInstance() {
		return instance;
	}

	/**
	 * Occupied seat: opens the popup when canSitAt allows, otherwise calls onSelect for any id
	 * other than getCurrentLevel(). Empty seat: asks to join, but only while not yet joined.
	 */
	private void onSeatClicked(PlayerSeat seat) {
		if (seat.isOccupied()) {
			int userId = seat.player.user.userId;
			if (canSitAt(userId)) {
				showSeatPopup(seat, userId);
			} else if (userId != GameApp.getInstance().getCurrentLevel()) GameApp.getInstance().onSelect(userId);
		} else {
			if (!joined) {
				sendJoinRequest();
			}
		}
	}

	private void showSeatPopup(PlayerSeat seat, int userId) {
		// A second click on the same user closes the popup; targetId -1 marks it as tied to
		// nobody.
		if (selectedChip.targetId == userId) {
			selectedChip.remove();
			selectedChip.targetId = -1;
		} else {
			selectedChip.setTargetId(userId);
			addActor(selectedChip);

			// Side and direction of the popup depend on which of the six fixed seat spots was
			// clicked; seats 4 and 5 share one branch, as do 1 and 2.
			if (seat == seats[0]) {
				layout(selectedChip).attachTopEdgeOf(seat, 20).centerXOn(seat).applyAndRelease();
				selectedChip.showBelow();
			} else if (seat == seats[1] || seat == seats[2]) {
				layout(selectedChip).attachRightOf(seat, 20).centerYOn(seat).applyAndRelease();
				selectedChip.showAbove();
			} else if (seat == seats[4] || seat == seats[5]) {
				layout(selectedChip).attachLeftEdgeOf(seat, -20).centerYOn(seat).applyAndRelease();
				selectedChip.showLeft();
			} else if (seat == seats[3]) {
				layout(selectedChip).attachBottomOf(seat, -20).centerXOn(seat).applyAndRelease();
				selectedChip.showRight();
			}
		}

	}

	/**
	 * Entries that are null or carry zero coin are skipped; each remaining entry goes to the first
	 * seat whose onWinReceived returns true.
	 */
	private void applyPlayerInfos(CoinPack[] info) {
		for (CoinPack betInfo : info) {
			if (betInfo != null) {
				for (PlayerSeat s : seats) {
					if (betInfo.coin != 0) {
						if (s.onWinReceived(betInfo.userInfo.userId, betInfo.coin, betInfo.userInfo.balance)) break;
					}
				}
			}
		}
	}

	private void placeBet(final double amount) {
		if (canBet()) {
			// While a bet waits for a reply, further taps only show a notice, at most once every
			// 3000 ms; since lastWaitToastMillis starts at -1 the first tap always shows it.
			if (betPending) {
				long millis = TimeUtils.millis();
				if (millis - lastWaitToastMillis >= 3000) {
					lastWaitToastMillis = millis;
					GameApp.getInstance().onMessage("Đang đặt cửa, vui lòng đợi...");
				}
			} else {
				betPending = true;
				CoinWinInfo betRequest = new CoinWinInfo();
				betRequest.coin = amount;
				betRequest.tableInfo = MiniGame.getInstance().getRecord();
				GameApp.getInstance().onPacket(betRequest);
			}
		} else
			GameApp.getInstance().onMessage("Không thể đặt cược");
	}

	/**
	 * True only in phase 0, in bonus mode, and for an id other than getCurrentLevel().
	 */
	private boolean canSitAt(int userId) {
		return phase == 0 && MiniGame.getInstance().isBonusMode() && userId != GameApp.getInstance().getCurrentLevel();
	}

	private void applyBetAmount(double amount) {
		MiniGame.getInstance().getRecord().bet = amount;
		// bossType 0 uses GameApp.pointValues, any other value GameApp.multipliers; the chosen
		// array needs at least four entries.
		int[] betLimits = (MiniGame.getInstance().getRecord().bossType == 0) ? GameApp.pointValues
				: GameApp.multipliers;
		// Each quick-bet button is the base times one factor; with a base of 100 and factors 1, 2,
		// 5 and 10 the dialog offers 100, 200, 500 and 1000.
		betDialog.setBets(new double[] {amount * betLimits[0], amount * betLimits[1], amount * betLimits[2],
				amount * betLimits[3]});

		betChangeDialog.selectBet(amount);
	}

	private void sendSeatAction(int action) {
		ReadyMessage readyMessage = new ReadyMessage();
		readyMessage.tableInfo = MiniGame.getInstance().getRecord();
		readyMessage.ready = action;
		GameApp.getInstance().onPacket(readyMessage);
	}

	private boolean canBet() {
		// Betting needs phase 2, joined, not waiting, and no seat reporting hasWinBadge for
		// getCurrentLevel().
		return phase == 2 && !isSeated() && joined && !waiting;
	}

	private void toggleBetLimit() {
		if (canChangeBet())
			betChangeDialog.setVisible(!betChangeDialog.isVisible());
		else
			GameApp.getInstance().onMessage("Bạn không thể thay đổi mức cược");
	}

	/**
	 * Sends a TableJoinMessage, then tells each seat about the id from getCurrentLevel() and hides
	 * the fold button at once, without waiting for a reply.
	 */
	private void sendFoldRequest() {
		TableJoinMessage joinMessage = new TableJoinMessage();
		joinMessage.tableInfo = MiniGame.getInstance().getRecord();
		GameApp.getInstance().onPacket(joinMessage);
		for (PlayerSeat seat : seats) {
			seat.onOwnerRevealed(GameApp.getInstance().getCurrentLevel());
		}
		foldButton.setVisible(false);
	}

	/**
	 * Sends a TableStateMessage for the current record; the join itself is confirmed later in
	 * onJoinAccepted.
	 */
	private void sendJoinRequest() {
		TableStateMessage stateMessage = new TableStateMessage();
		stateMessage.tableInfo = MiniGame.getInstance().getRecord();
		GameApp.getInstance().onPacket(stateMessage);
	}

	private void sendLeaveRequest() {
		TableLeaveMessage leaveMessage = new TableLeaveMessage();
		leaveMessage.tableInfo = MiniGame.getInstance().getRecord();
		GameApp.getInstance().onPacket(leaveMessage);
	}

	private void sendReadyRequest() {
		sendSeatAction(1);
	}

	private void sendCancelReadyRequest() {
		sendSeatAction(0);
	}

	private boolean canChangeBet() {
		// Allowed in any phase but 2 and only in bonus mode; applyGameState uses the same test to
		// enable the change-bet button.
		return phase != 2 && MiniGame.getInstance().isBonusMode();
	}

	private void showWaitingState() {
		readyButton.getTimer().setVisible(false);
		readyButton.getTimer().pause();
		readyButton.getContent().setText("ĐANG CHỜ");
	}

	private void showReadyState() {
		readyButton.getContent().setText("SẴN SÀNG");
		// Timer length comes from MiniGame.getScore(0), the same source onGameState uses for phase
		// 0.
		readyButton.getTimer().setDuration(MiniGame.getInstance().getScore(0));
		readyButton.getTimer().setVisible(true);
		readyButton.getTimer().start();
	}

	/**
	 * Repacks and repositions the amount button because the new text can change its width, then
	 * rebuilds both bet dialogs from the amount.
	 */
	public void setBetAmount(double amount) {
		betAmountButton.setText(MiscUtils.formatCount(amount));
		betAmountButton.pack();

		layout(betAmountButton).centerXOn(changeBetButton).attachBottomOf(changeBetButton, -10).applyAndRelease();
		applyBetAmount(amount);
	}

	/**
	 * Stops at the first seat whose onPlayerLeft returns true.
	 */
	public void refreshSeat(int userId) {
		for (PlayerSeat seat : seats) {
			if (seat.onPlayerLeft(userId)) break;
		}
	}

	public void applyGameState(int phase, int duration, int dt) {
		applyGameState(phase, duration, dt, null);
	}

	/**
	 * dt is the time left in the phase; setElapsed(duration - dt) makes timers resume at that
	 * point, so duration 15 and dt 10 start 5 seconds in.
	 */
	public void applyGameState(int phase, int duration, int dt, TableSnapshot seatInfo) {
		this.phase = phase;
		// Cleared on every phase change so a bet still waiting from the last phase does not block
		// the next one.
		betPending = false;

		changeBetButton.setDisabled(!canChangeBet());
		betChangeDialog.setVisible(false);
		betDialog.setVisible(canBet());

		if (waiting) leaveArrow.setVisible(joined);

		if (phase != 0) selectedChip.remove();
		// From phase 2 on, every seat is told to show its ready badge.
		if (phase != 0 && phase != 1)
			for (PlayerSeat seat : seats) {
				seat.showReadyBadge();
			}

		switch (phase) {
			case 0:
				GameApp.getInstance().onEnabledChanged(false);
				waiting = false;
				leaveArrow.setVisible(joined);
				// Phase 0 resets each seat's turn and deactivates it, then shows either the ready
				// button or the join arrow depending on joined.
				for (PlayerSeat seat : seats) {
					seat.onTurnEnd();
					seat.setActive(false);
				}

				readyRequested = false;
				dealingWidget.setVisible(false);
				countdownTimer.setVisible(false);

				readyButton.getContent().setChecked(false);
				readyButton.setVisible(joined);
				joinArrow.setVisible(!joined);

				if (joined) {
					showReadyState();
				}

				break;

			case 1:
				readyButton.setVisible(false);
				joinArrow.setVisible(false);
				leaveArrow.setVisible(false);
				dealingWidget.setVisible(true);
				dealingWidget.getTimer().setVisible(false);
				showWaitingState();

				countdownLabel.setVisible(true);
				countdownLabel.clearActions();
				countdownLabel.setScale(1);

				countdownLabel.getActor().setText(countdownTexts[0]);

				countdownAction.reset();
				// Ends 0.1 s before the phase does; for dt 3 the count lasts 2.9 s and each of the
				// three pulses is two scale steps of about 0.48 s.
				float presentTime = Math.max(0, dt - 0.1f);
				countdownAction.setDuration(presentTime);
				countdownLabel.addAction(Actions.parallel(countdownAction, Actions.repeat(3,
						Actions.sequence(Actions.scaleTo(1.2f, 1.2f, presentTime / 6),
								Actions.scaleTo(1, 1, presentTime / 6)))));
				break;
			case 2:
				countdownLabel.setVisible(false);
				dealingWidget.setVisible(true);
				dealingWidget.getTimer().setVisible(true);
				dealingWidget.getTimer().setDuration(duration);
				dealingWidget.getTimer().setElapsed(duration - dt);
				dealingWidget.getTimer().resume();

				break;

			case 3:
				if (seatInfo != null) {
					dealingWidget.getTimer().pause();
					dealingWidget.getTimer().setVisible(false);

					// Slots are cleared first so seats without cards leave nulls, which the gather
					// loop below skips.
					for (int slot = 0; slot < cardSlots.length; slot++) {
						cardSlots[slot] = null;
					}

					for (int row = 0; row < 6; row++) {
						PlayerSeat s = seats[row];
						s.setCardsDealt(false);

						// Seat cards are stored by column so the deal goes round the table; card 2
						// of seat 2 lands in slot 2 * 6 + 2 = 14. A seat with more than three
						// cards would index past slot 17.
						if (s.onSeatsUpdate(seatInfo)) {
							CardView[] sCards = s.getCards();
							for (int col = 0; col < sCards.length; col++)
								cardSlots[col * 6 + row] = sCards[col];
						}

					}

					movingCards.clear();

					for (CardView cardView : cardSlots) {
						if (cardView == null) continue;

						movingCards.add(cardView);
						// Real cards stay hidden until their flying copy arrives.
						cardView.setVisible(false);
					}

					// too little time left to animate the deal, show the cards directly
					if (dt < (movingCards.size * 0.2f) - 0.2f) {
						for (CardView cardView : movingCards)
							cardView.setVisible(true);
					} else
						for (int index = 0; index < movingCards.size; index++) {
							final CardView cardView = movingCards.get(index);
							final CardView elem = cardPool[index];
							elem.clearActions();
							elem.setRotation(0);
							elem.setOrigin(Align.center);

							elem.setPosition(dealingWidget.getX(), dealingWidget.getY());
							tmpPosition.set(0, 0);
							// The target is the real card's origin converted into this window's
							// coordinates, since the flying copy is a direct child of this window.
							cardView.localToAscendantCoordinates(this, tmpPosition);
							addActor(elem);
							elem.addAction(Actions.delay(
									index * 0.2f / 2,
									Actions.sequence(
											Actions.parallel(Actions.moveTo(tmpPosition.x, tmpPosition.y, 0.2f),
													Actions.rotateBy(360 * 3, 0.2f)), Actions.run(new Runnable() {
												// On arrival the real card is shown face down and
												// the copy is detached, so the pool entry can be
												// used again in the next deal.
												@Override
												public void run() {
													cardView.setVisible(true);
													cardView.setFaceUp(false);
													elem.remove();
												}
											}))));
						}
				}
				break;

			case 4:
				dealingWidget.getTimer().setVisible(true);
				dealingWidget.getTimer().setDuration(duration);
				dealingWidget.getTimer().setElapsed(duration - dt);
				dealingWidget.getTimer().resume();

				// The fold button shows only for a player who joined before the round began.
				foldButton.setVisible(joined && !waiting);

				for (PlayerSeat seat : seats) {
					// Only seats that got cards in phase 3 become active; applyGameState phase 3
					// resets the dealt flag on all six seats first.
					if (seat.isCardsDealt()) {
						seat.setActive(true);
					}
				}

				break;
			case 5:
				dealingWidget.getTimer().setVisible(true);
				dealingWidget.getTimer().setDuration(duration);
				dealingWidget.getTimer().setElapsed(duration - dt);
				dealingWidget.getTimer().resume();
				foldButton.setVisible(false);

				for (PlayerSeat seat : seats) {
					if (seat.isCardsDealt()) {
						// Phase 5 reveals every dealt seat's cards and hides the fold button.
						seat.revealAll();
					}
				}

				break;
			case 6:
				dealingWidget.getTimer().setVisible(true);
				dealingWidget.getTimer().setDuration(duration);
				dealingWidget.getTimer().setElapsed(duration - dt);
				dealingWidget.getTimer().resume();

				break;
		}
	}

	public void onPlayerBet(CoinUpdateEvent event) {
		if (MiniGame.getInstance().matchesWorld(event.tableInfo)) {
			// Cleared on success and on error alike, so a refused bet can be retried at once.
			betPending = false;
			if (event.code == 0) {
				GameApp.getInstance().onEnabledChanged(true);

				for (PlayerSeat seat : seats) {
					if (seat.onBetUpdate(event.userInfo, event.coin)) {
						// The centre of the betting seat, converted to stage coordinates, is the
						// end point of the coin trail from the balance widget.
						seatOrigin.set(seat.getWidth() / 2, seat.getHeight() / 2);

						seat.localToStageCoordinates(seatOrigin);
						GameApp.getInstance().showTrailBetween(getStage(), CoinBalanceWidget.anchor, seatOrigin);

						break;
					}
				}
			} else {
				GameApp.getInstance().onMessage(event.message);
			}
		}
	}

	public void onCardDealt(GateCompleteEvent event) {
		if (MiniGame.getInstance().matchesWorld(event.tableInfo)) {
			for (PlayerSeat seat : seats) {
				// Gives the seat the gate's total coin via the same onBetUpdate used for single
				// bets, stopping at the first seat that takes it.
				if (seat.onBetUpdate(event.userInfo, event.totalCoinInThisGate)) {
					break;
				}
			}
		}
	}

	public void onGameStart(UserInfoEvent event) {
		if (MiniGame.getInstance().matchesWorld(event.tableInfo)) onUserInfo(event.userInfo);
	}

	public void onDeal(BetEvent event) {
		// Bet changes match on level via matchesLevel, where the other handlers use matchesWorld.
		if (MiniGame.getInstance().matchesLevel(event.tableInfo)) {
			if (event.code == 0) {
				setBetAmount(event.bet);
			} else
				GameApp.getInstance().onMessage(event.message);
		}

	}

	public void onSeatsRefresh(BetChangedEvent event) {
		if (MiniGame.getInstance().matchesLevel(event.tableInfo)) {
			setBetAmount(event.bet);
		}

	}

	public void onJoinAccepted(SitInfosEvent event) {
		if (MiniGame.getInstance().matchesWorld(event.tableInfo)) {
			if (event.code == 0) {
				joined = true;
				// Joining during a running round puts the player in waiting mode, with no ready
				// timer until phase 0.
				waiting = phase != 0;

				onSeatsSnapshot(event.baCaySitInfos);

				leaveArrow.setVisible(true);
				joinArrow.setVisible(false);
				readyButton.setVisible(phase == 0);
				closeGameImage.setVisible(false);
				if (!waiting) showReadyState();
			} else {
				GameApp.getInstance().onMessage(event.message);
			}
		}
	}

	public void onSeatUpdate(SitInfosUpdateEvent event) {
		if (MiniGame.getInstance().matchesWorld(event.tableInfo)) {
			onSeatsSnapshot(event.baCaySitInfos);
		}
	}

	public void onPlayerInfo(UserJoinEvent event) {
		if (MiniGame.getInstance().matchesWorld(event.tableInfo)) {
			for (PlayerSeat seat : seats) {
				seat.onOwnerRevealed(event.userInfo.userId);
			}
		}
	}

	public void onLeaveResult(TableEvent event) {
		if (MiniGame.getInstance().matchesWorld(event.tableInfo)) {
			// Codes 0, 54 and 55 all count as a completed leave; for 54 and 55 the server message
			// is shown as well.
			if (event.code == 0 || event.code == 55 || event.code == 54) {
				joined = false;
				readyRequested = false;
				readyButton.setVisible(joined);
				readyButton.getContent().setChecked(false);

				leaveArrow.setVisible(joined);
				joinArrow.setVisible(phase == 0);
				closeGameImage.setVisible(MiniGame.getInstance().isBonusMode());

				showWaitingState();
				// Refreshes the seat holding the id from getCurrentLevel() so it empties.
				refreshSeat(GameApp.getInstance().getCurrentLevel());

				if (event.code != 0) GameApp.getInstance().onMessage(event.message);
			} else
				GameApp.getInstance().onMessage(event.message);

		}
	}

	public void onBettingUpdate(UserStateEvent event) {
		if (MiniGame.getInstance().matchesWorld(event.tableInfo)) {
			refreshSeat(event.userInfo.userId);

			if (!joined) {
				// Someone left; the join arrow comes back only in phase 0 and only for a player
				// not yet joined.
				joinArrow.setVisible(phase == 0);
			}

		}
	}

	public void onRoundResult(CoinPacksEvent event) {
		if (MiniGame.getInstance().matchesWorld(event.tableInfo)) {
			// Coin results are applied only in phase 6; packs that arrive in any other phase are
			// dropped.
			if (phase == 6) {
				applyPlayerInfos(event.coinPacks);
			}

		}
	}

	public void onReadyStatus(ReadyEvent event) {
		if (MiniGame.getInstance().matchesWorld(event.tableInfo)) {
			if (event.code == 0) {
				// Any nonzero ready value counts as ready: the button shows waiting text and its
				// timer stops; zero restarts the ready countdown.
				if (event.ready != 0) {
					readyRequested = true;
					showWaitingState();
				} else {
					readyRequested = false;
					showReadyState();
				}
				readyButton.getContent().setChecked(readyRequested);

				for (PlayerSeat seat : seats) {
					if (seat.onReadyChanged(GameApp.getInstance().getCurrentLevel(), event.ready)) break;
				}
			} else
				GameApp.getInstance().onMessage(event.message);
		}
	}

	public void onCardsRevealed(ReadyUserEvent event) {
		if (MiniGame.getInstance().matchesWorld(event.tableInfo)) {
			for (PlayerSeat seat : seats) {
				if (seat.onReadyChanged(event.userInfo.userId, event.ready)) break;
			}
		}
	}

	/**
	 * Seats are filled before the phase is applied, because phase 3 asks each seat for its cards
	 * and phase 4 checks which seats were dealt.
	 */
	public void onGameState(BaCaySession fullGameState) {

		onSeatsSnapshot(fullGameState.players);
		applyGameState(fullGameState.state, MiniGame.getInstance().getScore(fullGameState.state),
				fullGameState.timeRemaining, fullGameState.snapshot);
	}

	public void onUserInfo(UserInfo userInfo) {
		if (userInfo != null) {
			for (PlayerSeat seat : seats) {
				seat.onHostChanged(userInfo);
			}
		}
	}

	public void onSeatsSnapshot(PlayerInfo[] playerInfo) {
		// Before all seats are cleared, the number of face-up cards on the player's own seat is
		// saved and reapplied after refilling, so cards already turned stay turned.
		int buffered = 0;
		final PlayerSeat mainSeat = seats[0];
		if (mainSeat.isOccupied() && mainSeat.player.user.userId == GameApp.getInstance().getCurrentLevel())
			buffered = mainSeat.countFaceUp();

		for (PlayerSeat seat : seats)
			seat.reset();

		if (playerInfo != null) {
			int ptr = -1;
			// Reads exactly six entries, so playerInfo needs at least six; ptr becomes the slot
			// holding the id from getCurrentLevel().
			for (int slot = 0; slot < 6; slot++) {
				PlayerInfo p = playerInfo[slot];

				if (p != null && p.user != null && p.user.userId == GameApp.getInstance().getCurrentLevel()) {
					ptr = slot;
					break;
				}
			}

			if (ptr == -1) {
				// Player not at the table: server slots map straight to seats.
				for (int slot = 0; slot < 6; slot++) {
					PlayerInfo p = playerInfo[slot];

					if (p != null && p.user != null) seats[slot].onStatusUpdate(p);
				}
			} else {
				// rotate so that the current user sits at seat 0
				for (int slot = 0; slot < seats.length; slot++) {
					// With ptr 4, seat 0 gets slot 4, seat 1 slot 5, seat 2 slot 0, and so on
					// round the table.
					PlayerInfo p = playerInfo[(ptr + slot) % 6];

					if (p != null && p.user != null) seats[slot].onStatusUpdate(p);
				}

			}

			// Runs only when playerInfo is non-null; after a null snapshot the saved count is
			// lost.
			if (buffered > 0) mainSeat.flipCards(buffered);
		}
	}

	/**
	 * True once any seat reports hasWinBadge for getCurrentLevel(); canBet refuses in that case.
	 */
	public boolean isSeated() {
		boolean found = false;
		for (PlayerSeat s : seats) {
			if (s.hasWinBadge(GameApp.getInstance().getCurrentLevel())) {
				found = true;
				break;
			}
		}

		return found;
	}

	@Override
	public void layout() {
		super.layout();
		// Order matters: each seat is placed relative to one placed just before it (1 from 0, 2
		// from 1, 3 from 2, 5 from 0, 4 from 5), so moving a line would read stale positions.
		float heightOff = seats[0].getHeight() / 2;

		layout(seats[0]).centerOn(this).attachBottomEdgeOf(this, 20).applyAndRelease();
		layout(seats[1]).attachLeftOf(this, 20).attachTopEdgeOf(seats[0], -heightOff).applyAndRelease();
		layout(seats[2]).attachLeftOf(seats[1]).attachTopEdgeOf(seats[1], 20).applyAndRelease();
		layout(seats[3]).centerOn(this).attachTopEdgeOf(seats[2], -heightOff).applyAndRelease();
		layout(seats[5]).attachRightEdgeOf(this, -20).attachTopEdgeOf(seats[0], -heightOff).applyAndRelease();
		layout(seats[4]).attachRightEdgeOf(seats[5]).attachTopEdgeOf(seats[5], 20).applyAndRelease();

		// The dealing widget sits centred in the gap between seat 0's top and seat 3's bottom:
		// tops of 200 and 600 with height 100 give y = 200 + 200 - 50 = 350.
		dealingWidget.setY(seats[0].getTop() + ((seats[3].getY() - seats[0].getTop()) / 2) - dealingWidget.getHeight()
				/ 2);
		layout(dealingWidget).centerXOn(this).applyAndRelease();

		layout(leaveArrow).attachRightEdgeOf(seats[4]).attachTopEdgeOf(seats[4], 5).applyAndRelease();
		layout(countdownTimer).centerOn(dealingWidget).applyAndRelease();

		layout(joinArrow).centerOn(dealingWidget, 0, 20).applyAndRelease();
		layout(readyButton).centerOn(dealingWidget).applyAndRelease();

		layout(foldButton).centerXOn(seats[4]).attachBottomEdgeOf(seats[0], 20).applyAndRelease();

		// Repacked before centring because the countdown text may have changed size since the last
		// layout.
		countdownLabel.pack();
		layout(countdownLabel).centerOn(dealingWidget).applyAndRelease();

		betAmountButton.pack();

		changeBetButton.pack();
		layout(changeBetButton).attachLeftOf(seats[1]).attachTopEdgeOf(seats[3]).applyAndRelease();
		layout(betAmountButton).centerXOn(changeBetButton).attachBottomOf(changeBetButton, -10).applyAndRelease();

		layout(betChangeDialog).attachLeftOf(this, 10).attachRightEdgeOf(this, -10).attachTopEdgeOf(changeBetButton, 30).applyAndRelease();
		layout(betDialog).attachLeftOf(this, 10).attachRightEdgeOf(this, -10).attachTopEdgeOf(changeBetButton, 30).applyAndRelease();

		layout(closeGameImage).attachTopEdgeOf(seats[4], 30).centerXOn(seats[4]).applyAndRelease();
	}

	/**
	 * Puts the view back to not joined: hides all phase widgets, clears every seat, and detaches
	 * pooled cards so a deal still in flight vanishes.
	 */
	public void reset() {
		selectedChip.remove();
		joined = false;
		readyRequested = false;
		// The close image is the only control left visible, and only in bonus mode.
		closeGameImage.setVisible(MiniGame.getInstance().isBonusMode());
		joinArrow.setVisible(false);
		leaveArrow.setVisible(false);
		countdownTimer.setVisible(false);
		dealingWidget.setVisible(false);
		readyButton.setVisible(false);
		countdownLabel.setVisible(false);
		foldButton.setVisible(false);
		for (PlayerSeat s : seats)
			s.reset();
		for (CardView card : cardPool)
			card.remove();

		betChangeDialog.setVisible(false);
	}
}
