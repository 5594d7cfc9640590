/*
 * Shows up to 20 past round outcomes as a row of circles, black when gateWin is 0 and white
 * otherwise. A parallel results array holds each circle's gateWin, and count marks the next free
 * slot. setResults loads a whole history, appendCircle puts a bouncing orange placeholder in the
 * next slot and shifts older entries left when all 20 slots are used, and addResult gives that
 * placeholder its outcome color after 1.5 seconds.
 */
package com.selbera.betting.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.selbera.games.taixiu.net.model.GameResult;

public class HistoryPanel extends Table {

	private Image[] circles = new Image[20];
	private int[] results = new int[20];
	private int count = 0;

	private Drawable circleDrawable;

	public HistoryPanel(Skin skin) {
		super(skin);
		setBackground("frame");
		circleDrawable = skin.getDrawable("circle-result");
		padLeft(10);
		padRight(10);
		for (int i = 0; i < circles.length; i++) {
			circles[i] = new Image(circleDrawable);
			// Each circle sits in its own group, so moving it shifts it inside that group and not
			// the table cell.
			Group  group =new Group() ;
			group.addActor(circles[i]);
			group.setSize(circles[i].getWidth(),circles[i].getHeight());
			circles[i].setVisible(false);
			add(group).expandX().expandY();
		}
		pack();
	}

	public void clearHistory() {
		for (int i = 0; i < circles.length; i++) {
			circles[i].clearActions();
			circles[i].setPosition(0, 0);
			// Only the first circle stays visible after clearing.
			circles[i].setVisible(i == 0);
		}
		count = 0;
	}

	public void addResult(final GameResult result) {
		final Image actor = circles[count];
		results[count] = result.gateWin;
		// Earlier circles are repainted from their stored outcomes before the new one is recorded.
		for (int i = 0; i < count; i++) {
			circles[i].setColor(results[i] == 0 ? Color.BLACK : Color.WHITE);
		}
		// The delay lets the bounce run for 1.5 seconds; the runnable then stops it, puts the
		// circle back at its rest position and applies the outcome color.
		circles[count].addAction(Actions.delay(1.5f, Actions.run(new Runnable() {
			
			@Override
			public void run() {
				actor.clearActions();
				actor.setColor(result.gateWin == 0 ? Color.BLACK : Color.WHITE);
				actor.setPosition(0, 0);
			}
		})));
		count ++;
	}

	public void setResults(GameResult[] results) {
		if (results == null) {
			clearHistory();
			return;
		}
		if (results.length == 0) {
			clearHistory();
			return;
		}
		// Only the last 20 results are shown
		int offset = results.length - 20;
		// Example: 25 results give offset 5, so circles 0 to 19 show results 5 to 24; 7 results
		// give offset 0, and circles 7 to 19 are hidden by the loop below.
		if (offset < 0) {
			offset = 0;
		}
		for (int i = offset; i < results.length; i++) {
			GameResult result = results[i];
			Image checkbox = circles[i - offset];
			this.results[i - offset] = result.gateWin;
			checkbox.setVisible(true);
			checkbox.clearActions();
			checkbox.setPosition(0,0);
			if (result.gateWin == 0) {
				checkbox.setColor(Color.BLACK);
			} else {
				checkbox.setColor(Color.WHITE);
			}
		}
		for (int i = results.length - offset; i < 20; i++) {
			circles[i].setVisible(false);
			circles[i].clearActions();
			circles[i].setPosition(0,0);
		}
		// count becomes the number of circles shown, at most 20.
		count = results.length - offset;
	}

	public void appendCircle() {
		// When all slots are full, outcomes shift one slot left, the oldest one is dropped, and
		// slot 19 is reused for the new placeholder.
		if (count >= 20) {
			for (int i = 0; i < 19; i++) {
				results[i] = results[i + 1];
				circles[i].setColor(results[i] == 0 ? Color.BLACK
						: Color.WHITE);
			}
			count = 19;
		}
		circles[count].clearActions();
		circles[count].setPosition(0,0);
		circles[count].setVisible(true);
		circles[count].setColor(Color.ORANGE);
		circles[count]
				.addAction(Actions.forever(Actions.sequence(
						Actions.moveBy(0, 20, 0.3f, Interpolation.fade),
						Actions.moveBy(0, -20, 0.3f, Interpolation.fade))));
	}

	public void addCircle() {
		appendCircle();
	}

	@Override
	public float getPrefHeight() {
		return 51;
	}
}
