package com.game.app.core.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.game.app.core.util.MiscUtils;
import com.game.live.core.GameApp;

/**
 * Money text ("+1.2k") that the score popups and the seat win effect show.
 */
public class PopupActor extends Label {

	public PopupActor() {
		super("", GameApp.getInstance().skin, "money-big");
	}

	public void setScore(double amount) {
		setText((amount > 0 ? "+" : "") + MiscUtils.formatCount(amount));
		pack();
	}
}
