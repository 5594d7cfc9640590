package com.game.app.core.ui;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.live.core.GameApp;

/**
 * Text prompt drawn on the stage, for WebGL where the native prompt is not used.
 */
public class WebInput extends Table {
	private final TextField field;
	private Input.TextInputListener listener;

	public WebInput() {
		super(GameApp.getInstance().skin);
		field = new TextField("", getSkin());
		TextButton ok = new TextButton("ĐỒNG Ý", getSkin(), "button-yes");
		TextButton cancel = new TextButton("KHÔNG", getSkin(), "button-no");
		add(field).colspan(2).width(400).row();
		add(ok).size(245, 86);
		add(cancel).size(245, 86);
		ok.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent e, float x, float y) {
				remove();
				listener.input(field.getText());
			}
		});
		cancel.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent e, float x, float y) {
				remove();
				listener.canceled();
			}
		});
		pack();
	}

	public void show(Stage stage, Input.TextInputListener listener) {
		this.listener = listener;
		field.setText("");
		setPosition((stage.getWidth() - getWidth()) / 2, (stage.getHeight() - getHeight()) / 2);
		stage.addActor(this);
		stage.setKeyboardFocus(field);
	}
}
