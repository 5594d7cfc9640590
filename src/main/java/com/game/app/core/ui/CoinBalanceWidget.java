/*
 * Shows the balance beside an animated coin, with a plus button to the right. Moving this group
 * stores the coin's centre in stage coordinates in the static anchor. Every instance shares that
 * anchor, so the last widget moved sets it.
 */
package com.game.app.core.ui;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.live.core.GameApp;

public class CoinBalanceWidget extends Group {

	public static Vector2 anchor = new Vector2();
	private ImageButton plusButton;
	private Table panel;
	private TrailSpriteActor coinAnimation;

	public CoinBalanceWidget() {
		this(GameApp.getInstance().skin);
	}

	public CoinBalanceWidget(Skin skin) {
		plusButton = new ImageButton(skin, "plus");
		addActor(plusButton);
		plusButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// Clicking plus only forwards to GameApp's onClose.
				GameApp.getInstance().onClose();
			}
		});
		panel = new Table(skin);
		panel.setBackground("round_btn1");

		coinAnimation = GameApp.getInstance().createTrail();
		MoneyLabel balanceLb = new MoneyLabel("0", skin, "money-big");
		panel.padLeft(15);
		panel.add(coinAnimation).size(coinAnimation.getWidth(), coinAnimation.getHeight());
		panel.add(balanceLb).spaceLeft(15).fillX().expandX();
		addActor(panel);

		plusButton.setSize(75, 75);
		panel.setSize(180, 75);
		// The total width is 285: the 180 panel, a 15 gap and the 75 button, which is why the
		// button sits at x 195.
		setSize(285, 75);
		plusButton.setX(panel.getWidth() + 15);
	}

	@Override
	protected void positionChanged() {
		super.positionChanged();
		// This runs only when this group itself moves. Moving a parent leaves anchor at its old
		// stage position.
		anchor.set(coinAnimation.getWidth() / 2 , coinAnimation.getHeight()/2);
		coinAnimation.localToStageCoordinates(anchor);
	}
}
