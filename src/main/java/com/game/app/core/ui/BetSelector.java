/*
 * Shows a row of toggle buttons for a bet amount from a fixed list, optionally followed by one
 * that prompts for a custom amount. The buttons share a ButtonGroup, and each stores its index as
 * its user object. Click handlers copy that index into selectedIndex. getSelectedBet maps the
 * index back to an amount, and an index equal to bets.length means the custom value. onBetChanged
 * is an empty hook that fires after a preset click or a valid custom entry.
 */
package com.game.app.core.ui;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.live.core.GameApp;
import com.game.app.core.util.MiscUtils;

public class BetSelector extends BaseWindow {

	private WebInput webInput;
	private int selectedIndex;
	private Table table;
	private double[] bets;
	private TextButton[] buttons;
	/**
	 * Stays -1 until the custom prompt parses a number; cancelling the prompt does not reset it.
	 */
	private double customBet = -1;

	public BetSelector(Skin skin, boolean rounded) {
		// Default presets are 100, 1000, 10000 and 50000, with no custom button.
		this(skin, rounded, new double[]{100, 1000, 10000, 50000}, false);
	}

	public BetSelector(Skin skin, boolean rounded, boolean custom) {
		this(skin, rounded, new double[]{100, 1000, 10000, 50000}, custom);
	}

	public BetSelector() {
		this(true);
	}

	public BetSelector(boolean rounded) {
		this(GameApp.getInstance().skin, rounded);
	}

	public BetSelector(Skin skin, boolean rounded, double[] bets, boolean customBet) {
		this.bets = bets;
		// There is one button per preset, plus one more when customBet is true; that extra
		// button's index equals bets.length.
		this.buttons = new TextButton[this.bets.length + (customBet ? 1 : 0)];
		this.table = new Table(skin);
		this.table.padLeft(10).padRight(10);
		for (int i = 0; i < this.buttons.length; i++) {
			String style = rounded ? "rect-bet-rad" : "rect-bet";
			// The ends get end-cap styles. Example: four presets plus a custom button give left at
			// index 0, right at 4, and the middle style for 1 to 3.
			if (i == 0)
				style = rounded ? "left-bet-rad" : "left-bet";
			else if (i == this.buttons.length - 1)
				style = rounded ? "right-bet-rad" : "right-bet";
			this.buttons[i] = new TextButton(i < bets.length ? MiscUtils.formatCount(bets[i]) : "Chọn", skin, style);
			this.table.add(this.buttons[i]).height(70).expandX().fillX().spaceLeft(10);
			this.buttons[i].add(new Image(skin.getDrawable("bgtien")));
			// The label stops filling the button so the coin image added above sits beside it.
			this.buttons[i].getLabelCell().fill(false).expand(false, false);
			this.buttons[i].setUserObject(i);
			// Only the custom button's index equals bets.length; with customBet false, every
			// button takes the preset branch.
			if (i != this.bets.length)
				this.buttons[i].addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent e, float x, float y) {
						super.clicked(e, x, y);
						Button btn = (Button) e.getListenerActor();
						selectedIndex = (Integer) btn.getUserObject();
						onBetChanged();
					}
				});
			else this.buttons[i].addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent e, float x, float y) {
					super.clicked(e, x, y);
					Button btn = (Button) e.getListenerActor();
					selectedIndex = (Integer) btn.getUserObject();
					promptCustomBet();
				}
			});
		}
		this.buttons[0].setChecked(true);
		this.selectedIndex = 0;
		// The group is not stored because the buttons keep it alive. It keeps exactly one button
		// checked, so checking one unchecks the rest.
		new ButtonGroup<TextButton>(this.buttons);
		this.table.setSize(this.table.getPrefWidth(), this.table.getPrefHeight());
		addActor(this.table);
		setHeight(this.table.getHeight());
	}

	protected void onBetChanged() {

	}

	/**
	 * Matching uses exact double equality, so a value not in the list changes nothing. With
	 * duplicate values, the last match wins.
	 */
	public void selectBet(double s) {
		for (int i = 0; i < bets.length; i++) {
			if (bets[i] == s) { buttons[i].setChecked(true); selectedIndex = i; }
		}
	}

	/**
	 * Only the first bets.length buttons are relabelled. selectedIndex is kept, so getSelectedBet
	 * returns the new value at the same index.
	 */
	public void setBets(double[] bets) {
		this.bets = bets;
		for (int i = 0; i < bets.length; i++) {
			this.buttons[i].setText(MiscUtils.formatCount(bets[i]));
		}
	}

	/**
	 * selectedIndex must already point at the custom button, because both callbacks write to
	 * buttons[selectedIndex].
	 */
	public void promptCustomBet() {
		Input.TextInputListener listener = new Input.TextInputListener() {
			@Override
			public void input(String text) {
				try {
					// Only a whole number parses, so "12.5" or empty text goes to the catch. A
					// value of zero or below is also rejected there, though it has already been
					// stored in customBet. Example: "2500" sets customBet to 2500 and the label to
					// the formatted amount.
					customBet = Long.parseLong(text);
					if (customBet <= 0) throw new Exception();
					buttons[selectedIndex].setText("Chọn: " + MiscUtils.formatCount(customBet));
					onBetChanged();
				} catch (Exception ex) {
					GameApp.getInstance().onMessage("Mức cược không hợp lệ");
					canceled();
				}
			}

			@Override
			public void canceled() {
				buttons[selectedIndex].setText("Chọn");
				// The selection falls back to the first preset without calling onBetChanged.
				selectedIndex = 0;
				buttons[selectedIndex].setChecked(true);
			}
		};
		// The WebGL backend uses a WebInput, created once and reused, shown on this actor's stage.
		// Other backends use the platform's text input dialog.
		if(Gdx.app.getType() == Application.ApplicationType.WebGL) {
			if(webInput == null)
				webInput = new WebInput();
			webInput.show(getStage(), listener);
		} else {
			Gdx.input.getTextInput(listener, "Chọn mức cược", "", "Chọn mức cược");
		}
	}

	@Override
	public void layout() {
		super.layout();
		// Only the width follows the selector; the height was fixed in the constructor from the
		// table.
		this.table.setWidth(getWidth());
	}

	public double getSelectedBet() {
		// Example: with the default presets, index 2 gives 10000 and index 4 gives customBet.
		return this.selectedIndex == this.bets.length ? customBet : bets[selectedIndex];
	}
}
