/*
 * Shows GameApp's getElapsed value formatted with MiscUtils.formatCount, ignoring the text it was
 * built with. Every constructor resets it to "0". act polls the value each frame and updates the
 * text and size only when the value changes.
 */
package com.game.app.core.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.game.live.core.GameApp;
import com.game.app.core.util.MiscUtils;

/**
 * Synchronous value label
 */
public class MoneyLabel extends Label {

	private double value;

	public MoneyLabel(CharSequence text, LabelStyle style) {
		super(text, style);
		reset();
	}

	public MoneyLabel(CharSequence text, Skin skin) {
		super(text, skin);
		reset();
	}

	public MoneyLabel(CharSequence text, Skin skin, String styleName) {
		super(text, skin, styleName);
		reset();
	}

	public MoneyLabel(CharSequence text, Skin skin, String fontName, Color color) {
		super(text, skin, fontName, color);
		reset();
	}

	public MoneyLabel(CharSequence text, Skin skin, String fontName, String colorName) {
		super(text, skin, fontName, colorName);
		reset();
	}

	private void reset() {
		this.value = 0;
		setText("0");
		// pack resizes the label to fit its new text.
		pack();
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		GameApp abc = GameApp.getInstance();
		// Without an instance, the last shown value stays.
		if (abc != null) {
			double value = abc.getElapsed();
			if (value != this.value) {
				this.value = value;
				setText(MiscUtils.formatCount(this.value));
				pack();
			}
		}
	}
}
