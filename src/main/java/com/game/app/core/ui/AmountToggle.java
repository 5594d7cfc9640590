package com.game.app.core.ui;

import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.game.app.core.util.MiscUtils;
import com.game.live.core.GameApp;

/**
 * Shows the table's bet level; a tap (handled by the owner) opens the bet-level chooser while it
 * is active.
 */
public class AmountToggle extends TextButton {

	public AmountToggle() {
		super("0", GameApp.getInstance().skin, "rect-bet");
	}

	public void setActive(boolean active) {
		setDisabled(!active);
	}

	public void setAmount(double amount) {
		setText(MiscUtils.formatCount(amount));
	}
}
