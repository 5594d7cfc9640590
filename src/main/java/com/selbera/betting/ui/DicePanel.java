/*
 * Draws the dice area as stacked children that are all centered on a background: a rim, a spinning
 * shine, three dice, a flash animation and a pulsing message label. applyState dispatches on a
 * mode code: 0 shows the new-round message, 1 starts the shine countdown, and 2 and 3 put the
 * result faces on the dice, with mode 2 able to hide them behind the flash until it ends. Tapping
 * the start message reports a roll through GameApp, using the bet choice that ResultPanel keeps in
 * its static fields.
 */
package com.selbera.betting.ui;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.game.live.core.GameApp;
import com.game.app.core.ui.BaseWindow;
import com.game.app.core.ui.RimSpinner;
import com.game.app.core.ui.SpriteActor;
import com.selbera.games.taixiu.TaixiuGame;
import com.selbera.games.taixiu.net.model.GameResult;

public class DicePanel extends BaseWindow {
	private SpriteActor[] dice = new SpriteActor[3];
	/**
	 * Each die has its own frame list from the atlas; a die value v selects frame v - 1, so values
	 * start at 1.
	 */
	private Array<Sprite>[] diceFrames = new Array[3];
	public Vector2 center = new Vector2();
	/**
	 * This handler is added to the message box only when showMessage gets true; each tap hides the
	 * message and then reports a roll.
	 */
	private EventListener tapListener = new ClickListener() {
		public void clicked(InputEvent event, float x, float y) {
			super.clicked(event, x, y);
			messageBox.setVisible(false);
			requestRoll();
		}
	};
	private Image background;
	private final Image rim;
	private final RimSpinner shine;
	private AnimationActor flash;
	private final Container<Label> messageBox;

	public DicePanel(Skin skin) {
		background = new Image(skin, "Dia");
		addActor(background);

		rim = new Image(skin.getDrawable("Vien1"));
		addActor(rim);

		shine = new RimSpinner(skin.getRegion("Vien2"), 2, true);
		addActor(shine);

		diceFrames[0] = skin.getAtlas().createSprites("xx1");
		diceFrames[1] = skin.getAtlas().createSprites("xx2");
		diceFrames[2] = skin.getAtlas().createSprites("xx3");

		for (int i = 0; i < 3; i++) {
			// Each die shows its first frame until a result arrives.
			dice[i] = new SpriteActor(diceFrames[i].get(0));
			addActor(dice[i]);
		}

		// Each frame lasts 0.3 / 3.6, about 0.083 seconds. The hook hides the flash and shows the
		// dice, whose faces applyState has already set.
		flash = new AnimationActor(new Animation<Sprite>(0.3f / 3.6f,
				skin.getAtlas().createSprites("an"))) {
			@Override
			protected void onFinished() {
				setVisible(false);
				for (int i = 0; i < 3; i++) {
					dice[i].setVisible(true);
				}
			}
		};

		addActor(flash);
		flash.setVisible(false);

		messageBox = new Container<Label>(
				new Label("BẮT ĐẦU", skin, "batdau"));
		addActor(messageBox);
		setSize(background.getWidth(), background.getHeight());
	}

	protected void requestRoll() {
		// Sends 1 when the ResultPanel dialog was confirmed with true and 0 otherwise, together
		// with the last confirmed amount; both values are static fields written in
		// ResultPanel.onResultReady.
		GameApp.getInstance().reportResult(TaixiuGame.getInstance(),
				ResultPanel.isResultOpen ? 1 : 0, ResultPanel.lastBetAmount);
	}

	public void applyState(int mode, int time, int longResult, Object res) {
		switch (mode) {
		case 0:
			showNewRound(time, longResult);
			break;
		case 1:
			prepareRoll(time, longResult);
			break;

		case 2:
			if (res != null) {
				messageBox.setVisible(false);
				messageBox.clearActions();
				shine.setVisible(false);
				// A longResult of 2 or more gives the dice their faces but keeps them hidden until
				// the flash's onFinished shows them; below 2 the faces appear at once. With a null
				// result this mode changes nothing.
				if (longResult >= 2) {
					GameResult gameResult = (GameResult) res;

					for (int i = 0; i < 3; i++) {
						dice[i].setSprite(diceFrames[i]
								.get(gameResult.values[i] - 1));
						dice[i].setVisible(false);
					}
					flash.setVisible(true);
					flash.restart();
				} else {
					GameResult gameResult = (GameResult) res;

					for (int i = 0; i < 3; i++) {
						dice[i].setSprite(diceFrames[i]
								.get(gameResult.values[i] - 1));
						dice[i].setVisible(true);
					}
					flash.setVisible(false);
				}
			}
			break;
		// Unlike mode 2, this mode hides the message and the shine even when no result is given.
		case 3:
			messageBox.setVisible(false);
			messageBox.clearActions();
			shine.setVisible(false);
			if (res != null) {

				GameResult gameResult = (GameResult) res;

				for (int i = 0; i < 3; i++) {
					dice[i].setSprite(diceFrames[i]
							.get(gameResult.values[i] - 1));
					dice[i].setVisible(true);
				}
				flash.setVisible(false);
			}
			break;
		}
	}

	public void prepareRoll(int time, int longResult) {
		clearActions();
		shine.setVisible(true);
		rim.setVisible(true);
		shine.reset();
		shine.setDuration(time);
		// The shine starts part way through: with time 30 and longResult 10 the duration is 30 and
		// the elapsed time is 20.
		shine.setElapsed(time - longResult);
		shine.resume();
		messageBox.setVisible(false);
		flash.setVisible(false);
	}

	public void showDice(GameResult res) {
		if (res != null) {
			for (int i = 0; i < 3; i++) {
				dice[i].setSprite(diceFrames[i].get(res.values[i] - 1));
				dice[i].setVisible(true);
			}
			flash.setVisible(false);
		}
	}

	public void showMessage(boolean canStart) {
		shine.setVisible(false);
		rim.setVisible(false);

		flash.setVisible(false);
		messageBox.setVisible(true);
		messageBox.getActor().setText(canStart ? "BẮT ĐẦU" : "ĐANG TẢI");
		messageBox.pack();
		messageBox.setTransform(true);
		messageBox.clearActions();
		// The pack call above comes first so that centering uses the size of the new text; the
		// centered origin keeps the 0.7 to 0.8 pulse scaling around the middle.
		layout(messageBox).centerOn(this).applyAndRelease();
		messageBox.setOrigin(Align.center);
		messageBox.clearActions();
		messageBox.setScale(0.7f);
		messageBox.addAction(Actions.forever(Actions.sequence(
				Actions.scaleTo(0.8f, 0.8f, .3f),
				Actions.scaleTo(0.7f, 0.7f, 0.3f))));
		// Listeners are cleared on every call, so the loading text never keeps the tap handler
		// from an earlier start message.
		messageBox.clearListeners();
		if (canStart) {
			messageBox.addListener(tapListener);
		}
	}

	public void updateCenter() {
		center.set(getWidth() / 2, getHeight() / 2);
		localToStageCoordinates(center);
	}

	public void showNewRound(int time, int longResult) {
		shine.setVisible(false);
		rim.setVisible(false);
		messageBox.setVisible(true);
		messageBox.getActor().setText("VÁN MỚI");
		messageBox.pack();
		messageBox.setTransform(true);
		messageBox.clearActions();
		flash.setVisible(false);
		layout(messageBox).centerOn(this).applyAndRelease();
		layout(background).centerOn(this).applyAndRelease();
		messageBox.setOrigin(Align.center);
		messageBox.clearActions();
		messageBox.setScale(0.7f);
		messageBox.addAction(Actions.forever(Actions.sequence(
				Actions.scaleTo(0.8f, 0.8f, .3f),
				Actions.scaleTo(0.7f, 0.7f, 0.3f))));
		// No tap listener is added back, so the new-round message cannot start a roll.
		messageBox.clearListeners();
	}

	@Override
	public void layout() {
		super.layout();
		// Every child, including all three dice, is centered on the same point of the panel on
		// each layout pass.
		layout(background).centerOn(this).applyAndRelease();
		layout(shine).centerOn(this).applyAndRelease();
		layout(rim).centerOn(this).applyAndRelease();
		layout(messageBox).centerOn(this).applyAndRelease();
		layout(flash).centerOn(this).applyAndRelease();
		for (int i = 0; i < 3; i++) {
			layout(dice[i]).centerOn(this).applyAndRelease();
		}
	}
}
