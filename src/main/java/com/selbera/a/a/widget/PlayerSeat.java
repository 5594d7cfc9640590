/*
 * Draws one seat: background, avatar, three cards, score, host and ready badges, money and bet
 * labels, and a floating win amount, in a 230 by 150 box mirrored by the left flag. The seat is
 * empty while player is null; onStatusUpdate fills it and reset empties it. Most handlers take a
 * user id and act, returning true, only when it matches the seated player, so a caller can offer
 * one event to every seat and learn which one took it.
 */
package com.selbera.a.a.widget;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;
import com.game.app.core.ui.IconTextButton;
import com.game.app.core.ui.MaskedImage;
import com.game.app.core.ui.PopupActor;
import com.game.app.core.util.MiscUtils;
import com.game.live.app.net.model.UserInfo;
import com.selbera.game.bacay.protocol.BetUpdate;
import com.selbera.game.bacay.protocol.PlayerInfo;
import com.selbera.game.bacay.protocol.SeatEntry;
import com.selbera.game.bacay.protocol.TableSnapshot;

public class PlayerSeat extends Group {
	public PlayerInfo player;

	private boolean leftSide;
	private Image bg;
	private MaskedImage avatar;
	private Label scoreLabel;
	private Image emptySlot;
	private Image statusBadge;
	private IconTextButton moneyLabel;
	private Image readyBadge;
	private IconTextButton betLabel;
	/**
	 * layoutSeat and flipCards index with 3 and 2 - i, so this array is assumed to hold three
	 * cards.
	 */
	private CardView cards[] = new CardView[3];
	private float seatWidth;
	private float seatX;
	/**
	 * Set when hand values are applied or when a deal call finds every card up; callers read and
	 * reset it through isCardsDealt and setCardsDealt.
	 */
	private boolean cardsDealt = false;
	private PopupActor winEffect;

	public PlayerSeat(Skin skin, boolean left) {
		setSize(230, 150);
		leftSide = left;
		bg = new Image(skin.getDrawable("bg_sit"));
		avatar = new MaskedImage(skin, "ava");
		addActor(bg);
		emptySlot = new Image(skin.getDrawable("slot_empty"));
		addActor(emptySlot);
		emptySlot.setPosition((getWidth() - emptySlot.getWidth()) / 2, (getHeight() - emptySlot.getHeight()) / 2);
		emptySlot.setVisible(false);
		bg.setSize(getWidth(), getHeight());
		addActor(avatar);
		for (int i = 0; i < cards.length; i++) {
			cards[i] = new CardView(skin);
			addActor(cards[i]);
		}
		scoreLabel = new Label("10 điểm", skin, "score");
		addActor(scoreLabel);
		statusBadge = new Image(skin, "chuphong");
		addActor(statusBadge);
		readyBadge = new Image(skin, "sansang");
		addActor(readyBadge);
		moneyLabel = new IconTextButton("0", skin, "small", "tien", !left);
		addActor(moneyLabel);
		betLabel = new IconTextButton("cược 0", skin, "small", "tien", !left);
		addActor(betLabel);
		layoutSeat(left);
		setTouchable(Touchable.enabled);
		winEffect = new PopupActor();
		addActor(winEffect);
		reset();
	}

	/**
	 * Text changes resize the labels, so they are packed and re-centered after every update; the
	 * bet label shows only for a positive bet.
	 */
	private void updateAmounts(double total, double bet) {
		moneyLabel.setText(MiscUtils.formatCount(total));
		betLabel.setText("cược " + MiscUtils.formatCount(bet));
		betLabel.setVisible(bet > 0);
		layoutLabels();
	}

	/**
	 * Needs at least three values. Cards come out face down, and the score text is set, but its
	 * label stays hidden until revealAll or dealNextCard shows it.
	 */
	private void showCards(int[] cardValues, int score) {
		for (int i = 0; i < cards.length; i++) {
			cards[i].setVisible(true);
			cards[i].setFaceUp(false);
			cards[i].setCardValue(cardValues[i]);
		}
		scoreLabel.setText("" + score);
		cardsDealt = true;
	}

	/**
	 * Cards overlap to fit beside the avatar. Spacing is chosen so the three cards span exactly
	 * seatWidth from seatX: seatX + 2*spacing + width = seatX + 3*width - 2*delta = seatX +
	 * seatWidth. With 82-wide cards the full row needs 246 units, and the shortfall is split over
	 * the two gaps.
	 */
	private void layoutSeat(boolean left) {
		avatar.setPosition(left ? 15 : getWidth() - 15 - avatar.getWidth(), 15);
		float fullWidth = cards[0].getWidth() * 3;
		seatWidth = getWidth() - 15 - avatar.getWidth();
		float delta = (fullWidth - seatWidth) / 2;
		float spacing = cards[0].getWidth() - delta;
		seatX = left ? 15 + avatar.getWidth() + 4 : -3;
		for (int i = 0; i < 3; i++) {
			cards[i].setPosition(seatX + i * spacing, 4);
		}
		scoreLabel.setAlignment(Align.center);
		scoreLabel.setSize(seatWidth - 8, 36);
		scoreLabel.setPosition(seatX + 4, 0);
		statusBadge.setPosition(avatar.getX() + (avatar.getWidth() - statusBadge.getWidth()) / 2,
				avatar.getTop() - 4);
		layoutLabels();
	}

	private void layoutLabels() {
		moneyLabel.pack();
		betLabel.pack();
		moneyLabel.setPosition(avatar.getX() + (avatar.getWidth() - moneyLabel.getWidth()) / 2,
				getHeight() - moneyLabel.getHeight() - 8);
		betLabel.setPosition(seatX + (seatWidth - betLabel.getWidth()) / 2, moneyLabel.getY());

		// ready
		readyBadge.setPosition(avatar.getRight() - readyBadge.getWidth(), avatar.getY());
	}

	/**
	 * Clears the player and hides everything except the empty-slot image; cards are also turned
	 * face down so the next hand starts hidden.
	 */
	public void reset() {
		player = null;
		avatar.setVisible(false);
		moneyLabel.setVisible(false);
		betLabel.setVisible(false);
		readyBadge.setVisible(false);
		statusBadge.setVisible(false);
		emptySlot.setVisible(true);
		winEffect.setVisible(false);
		for (CardView card : cards) {
			card.setVisible(false);
			card.setFaceUp(false);
		}
		scoreLabel.setVisible(false);
	}

	public void revealAll() {
		if (this.player != null && this.player.user != null) {
			for (CardView card : cards) {
				card.setVisible(true);
				card.setFaceUp(true);
			}
			scoreLabel.setVisible(true);
		}
	}

	/**
	 * A non-null player must carry a user, since its avatar and balance are read without a check.
	 * The bet label is set twice: updateAmounts ties it to a positive bet, then the status check
	 * overrides it so a seat with nonzero status shows the badge instead.
	 */
	public void onStatusUpdate(PlayerInfo player) {
		if (player == null) {
			reset();
		} else {
			this.player = player;
			emptySlot.setVisible(false);
			avatar.setVisible(true);
			avatar.setImageName(player.user.avatar);
			readyBadge.setVisible(this.player.ready != 0);
			updateAmounts(player.user.balance, player.bet);
			statusBadge.setVisible(this.player.status != 0);
			betLabel.setVisible(this.player.status == 0);
			moneyLabel.setVisible(true);
			// A hand arrives face down and is turned up only when the player's revealed flag is
			// nonzero.
			if (player.hand != null) {
				showCards(player.hand.cards, player.hand.score);
				if (player.revealed != 0) {
					revealAll();
				}
			}
		}
	}

	public void onTurnEnd() {
		if (this.player != null) {
			betLabel.setText("cược " + MiscUtils.formatCount(0.0));
			readyBadge.setVisible(false);
		}
	}

	/**
	 * Each call shows and turns the highest-index face-down card, going from 2 down, and returns
	 * true when it turned index 0, so the third call on a fresh hand returns true. Only a call
	 * that finds all three already up shows the score and marks the cards dealt. A different id
	 * returns false.
	 */
	public boolean dealNextCard(int userId) {
		if (player != null && player.user != null && player.user.userId == userId) {
			for (int i = cards.length - 1; i >= 0; i--) {
				CardView c = cards[i];
				c.setVisible(true);
				if (!c.isFaceUp()) {
					c.setFaceUp(true);
					// true once the last card has been turned
					return i == 0;
				}
			}
			scoreLabel.setVisible(true);
			cardsDealt = true;
			return true;
		}
		return false;
	}

	/**
	 * Turns cards from the last one backwards, so count 1 turns index 2 and count 3 turns all;
	 * count must not exceed 3.
	 */
	public void flipCards(int count) {
		if (player != null) {
			for (int i = 0; i < count; i++) {
				cards[2 - i].setFaceUp(true);
			}
		}
	}

	public int countFaceUp() {
		int count = 0;
		if (player != null) {
			for (CardView card : cards) {
				if (card.isFaceUp())
					count++;
			}
		}
		return count;
	}

	public boolean hasWinBadge(int userId) {
		return player != null && player.user != null && userId == player.user.userId && statusBadge.isVisible();
	}

	public boolean isOccupied() {
		return player != null;
	}

	public void onOwnerRevealed(int userId) {
		if (player != null && player.user != null && player.user.userId == userId) {
			revealAll();
		}
	}

	public boolean onPlayerLeft(int userId) {
		if (player != null && userId == player.user.userId) {
			reset();
			return true;
		}
		return false;
	}

	/**
	 * Earlier actions are cleared so the effect restarts from its side's start point before rising
	 * 60 units over half a second; the stored balance and the money label take the new balance.
	 */
	public boolean onWinReceived(int userId, double amount, double balance) {
		if (player != null && player.user != null && player.user.userId == userId) {
			winEffect.setVisible(true);
			winEffect.setScore(amount);
			winEffect.clearActions();
			if (leftSide) {
				winEffect.setPosition(10, getHeight() - 50);
			} else {
				winEffect.setPosition(getWidth() - winEffect.getWidth() - 10, getHeight() - 50);
			}
			winEffect.addAction(Actions.moveBy(0, 60, 0.5f));
			player.user.balance = balance;
			moneyLabel.setText(MiscUtils.formatCount(balance));
			layoutLabels();
			return true;
		}
		return false;
	}

	public boolean onReadyChanged(int userId, int ready) {
		if (player != null && userId == player.user.userId) {
			readyBadge.setVisible(ready != 0);
			return true;
		}
		return false;
	}

	/**
	 * The host seat shows the badge and hides the bet label, and other seats do the reverse. An
	 * empty seat or a null host changes nothing and returns false.
	 */
	public boolean onHostChanged(UserInfo host) {
		if (player != null && host != null) {
			boolean isHost = host.userId == player.user.userId;
			statusBadge.setVisible(isHost);
			betLabel.setVisible(!isHost);
			return isHost;
		}
		return false;
	}

	/**
	 * Finds this player in the snapshot's seats by user id, skipping null entries, and applies
	 * that entry's cards and score.
	 */
	public boolean onSeatsUpdate(TableSnapshot t) {
		if (player != null) {
			for (SeatEntry s : t.seats) {
				if (s != null && s.user != null && s.user.userId == player.user.userId) {
					showCards(s.cards, s.score);
					return true;
				}
			}
		}
		return false;
	}

	public void showReadyBadge() {
		if (player != null) {
			readyBadge.setVisible(true);
		}
	}

	/**
	 * An empty seat is always deactivated. Deactivating hides the cards and turns them down, and
	 * hides the score and win effect; activating only shows the cards and leaves their faces as
	 * they were.
	 */
	public void setActive(boolean b) {
		if (player == null) {
			b = false;
		}
		for (CardView card : cards) {
			card.setVisible(b);
			if (!b) {
				card.setFaceUp(false);
			}
		}

		if (!b) {
			scoreLabel.setVisible(false);
			winEffect.setVisible(false);
		}
	}

	public void setCardsDealt(boolean b) {
		cardsDealt = b;
	}

	public boolean isCardsDealt() {
		return cardsDealt;
	}

	/**
	 * The stored balance comes from the update, while the bet shown is the separate placed amount.
	 */
	public boolean onBetUpdate(BetUpdate betUpdate, double placed) {
		if (player != null && betUpdate != null && betUpdate.userId == player.user.userId) {
			player.user.balance = betUpdate.balance;
			updateAmounts(betUpdate.balance, placed);
			return true;
		}
		return false;
	}

	public CardView[] getCards() {
		return cards;
	}
}
