package com.game.app.core.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * Amount label drawn on a background drawable of the skin.
 */
public class MoneyLabel2 extends Label {

	public MoneyLabel2(CharSequence text, Skin skin, String style, String background) {
		super(text, skin, style);
		LabelStyle withBackground = new LabelStyle(getStyle());
		withBackground.background = skin.getDrawable(background);
		setStyle(withBackground);
	}
}
