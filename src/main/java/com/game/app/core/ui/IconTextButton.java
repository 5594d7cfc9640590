/*
 * A text button with a skin icon after its label, or before it when iconFirst is set.
 */
package com.game.app.core.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;

@Deprecated
public class IconTextButton extends TextButton {

	public IconTextButton(String text, Skin skin, String style, String icon) {
		super(text, skin, style);
		this.add(new Image(skin.getDrawable(icon))).spaceLeft(5).padRight(4);
		getLabel().setAlignment(Align.center);
	}

	/**
	 * With iconFirst the icon stands before the label.
	 */
	public IconTextButton(String text, Skin skin, String style, String icon, boolean iconFirst) {
		this(text, skin, style, icon);
		if (iconFirst) {
			// This replaces the label-then-icon cells with a new icon image, then re-adds the same
			// label actor.
			clearChildren();
			add(new Image(skin.getDrawable(icon))).spaceRight(5).padLeft(4);
			add(getLabel());
		}
	}
}
