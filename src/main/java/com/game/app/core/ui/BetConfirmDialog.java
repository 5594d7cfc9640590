/*
 * Asks the player to pick a bet and answer a yes/no question. One table holds a title, a
 * BetSelector with a custom-amount button, the question, and the two buttons. Either button calls
 * onConfirm with its answer and the bet selected at that moment. onConfirm does nothing here, so a
 * subclass overrides it to receive the choice.
 */
package com.game.app.core.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.game.live.core.GameApp;

public class BetConfirmDialog extends BaseWindow {

	private Table table;
	private TextButton yesButton, noButton;
	private BetSelector betSelector;

	public BetConfirmDialog() {
		this(GameApp.getInstance().skin);
	}

	public BetConfirmDialog(Skin skin) {
		this.table = new Table(skin);
		((Label) this.table.add("Chọn mức cược", "shadow").expandX().fillX().colspan(2).getActor()).setAlignment(Align.center);
		this.table.row().spaceTop(20);
		// The two true flags give rounded button styles and the extra custom-bet button.
		this.betSelector = new BetSelector(skin, true, true);
		this.table.add(betSelector).expandX().fillX().colspan(2);
		this.table.row().spaceTop(20);
		((Label) this.table.add("Bạn có muốn làm nhà cái?", "shadow").expandX().fillX().colspan(2).getActor()).setAlignment(Align.center);
		this.yesButton = new TextButton("ĐỒNG Ý", skin, "button-yes");
		this.noButton = new TextButton("KHÔNG", skin, "button-no");
		this.table.row().spaceTop(20);
		this.table.add(this.yesButton).size(245, 86).expandX().left().padLeft(20);
		this.table.add(this.noButton).size(245, 86).expandX().right().padRight(20);
		addActor(this.table);
		this.yesButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent e, float x, float y) {
				super.clicked(e, x, y);
				// The bet is read at click time, so it includes a custom amount entered earlier
				// through the selector.
				onConfirm(true, betSelector.getSelectedBet());
			}
		});
		this.noButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent e, float x, float y) {
				super.clicked(e, x, y);
				onConfirm(false, betSelector.getSelectedBet());
			}
		});
		// The table is sized to its preferred size once, so the centring in layout has a fixed
		// size to work with.
		this.table.setSize(this.table.getPrefWidth(), this.table.getPrefHeight());
	}

	/**
	 * b is true for the yes button and false for no. selectedBet is -1 if the custom button is
	 * selected before any amount has been parsed.
	 */
	public void onConfirm(boolean b, double selectedBet) {
	}

	@Override
	public void layout() {
		super.layout();
		// Centred on the dialog on every layout.
		layout(table).centerXOn(this).centerYOn(this).applyAndRelease();
		this.table.layout();
	}
}
