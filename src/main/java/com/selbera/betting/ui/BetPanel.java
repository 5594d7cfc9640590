/*
 * Shows a bet slot as a framed icon above two money labels and keeps two running amounts: the add
 * methods accumulate them and the set methods overwrite them and refresh the label text. The first
 * label takes the highlight color while its amount is positive. pulse and stopPulse blink the
 * icon, updateCenter stores the panel's middle in stage coordinates, and reset zeroes both amounts
 * and stops the blink.
 */
package com.selbera.betting.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.game.app.core.util.MiscUtils;
import com.game.app.core.ui.MoneyLabel2;
import com.game.app.core.ui.PopupActor;

public class BetPanel extends Table {
	private Image icon;
	public Vector2 center = new Vector2();
	private MoneyLabel2 firstLabel;
	private MoneyLabel2 secondLabel;
	private Color normalColor = Color.valueOf("616161");
	private Color highlightColor = Color.valueOf("ff5114");
	private double firstAmount = 0;
	private double secondAmount = 0;
	private PopupActor removeTarget;

	public BetPanel(Skin skin, String drawableRegion) {
		super(skin);
		setBackground("frame");
		padLeft(5).padRight(5).padBottom(3);
		setSize(190, 190);
		icon = new Image(skin.getDrawable(drawableRegion));
		// The icon spans both label columns and takes the spare height, so the two labels share
		// the bottom row.
		add(icon).expandX().expandY().colspan(2);
		row();
		firstLabel = new MoneyLabel2(MiscUtils.formatCount(0.0), skin, "money",
				"bottom_left");
		firstLabel.setColor(normalColor);
		add(firstLabel).fillX().expandX().height(42);
		secondLabel = new MoneyLabel2(MiscUtils.formatCount(0.0), skin, "money",
				"bottom_right");
		secondLabel.setColor(normalColor);
		add(secondLabel).spaceLeft(2).fillX().expandX().height(42);
		setTouchable(Touchable.enabled);
		removeTarget = new PopupActor();
	}

	public void pulse() {
		icon.clearActions();
		// Blinking starts after a 1.5 second delay and repeats a 0.3 second fade in and out until
		// stopPulse or another pulse clears it.
		icon.addAction(Actions.delay(1.5f,
				Actions.forever(Actions.sequence(Actions.fadeIn(.3f),
						Actions.fadeOut(.3f)))));
	}
	
	public void setSecondAmount(double second) {
		this.secondAmount = second;
		secondLabel.setText(MiscUtils.formatCount(secondAmount));
	}

	public void stopPulse() {
		icon.clearActions();
		// Alpha is forced back to 1 because clearing the actions can leave the icon partly faded
		// in the middle of a blink.
		icon.getColor().a = 1;
	}

	public void addFirstAmount(double first) {
		setFirstAmount(firstAmount + first);
	}

	public void updateCenter() {
		center.set(getWidth() / 2, getHeight() / 2);
		// The conversion happens in place, so center holds stage coordinates only after this call
		// and does not follow later moves of the panel.
		localToStageCoordinates(center);
	}

	public void addSecondAmount(double second) {
		setSecondAmount(secondAmount + second);
	}

	public void setFirstAmount(double first) {
		this.firstAmount = first;
		firstLabel.setText(MiscUtils.formatCount(firstAmount));
		// Zero or negative amounts fall back to the normal color.
		if (firstAmount > 0)
			firstLabel.setColor(highlightColor);
		else
			firstLabel.setColor(normalColor);
	}

	@Override
	public void reset() {
		this.removeTarget.remove();
		setFirstAmount(0);
		setSecondAmount(0);
		stopPulse();
	}
}
