/*
 * Counts time toward a duration while running and passes the clamped ratio to drawProgress, an
 * empty hook. onComplete is a second hook fired at the end.
 */
package com.game.app.core.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class ProgressActor extends Actor {

	private float duration;
	private boolean running = false;
	private float elapsed;

	public ProgressActor(float duration) {
		running = false;
		elapsed = 0;
		setDuration(duration);
	}


	public void reset() {
		running = false;
		elapsed = 0;
	}

	public void setElapsed(float elapsed) {
		// Negative input becomes 0. Values past duration are allowed, and draw clamps the ratio.
		this.elapsed = elapsed < 0 ? 0 : elapsed;
	}

	public void drawProgress(Batch batch, float parentAlpha, float progress) {
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (running) {
			elapsed += delta;
			elapsed = Math.min(elapsed, duration);
			// elapsed is clamped to duration, so onComplete fires on every act after that until
			// pause, reset or start. With a zero duration it fires on the first act.
			if (elapsed == duration) onComplete();
		}
	}

	public void onComplete() {

	}

	public void start() {
		this.running = true;
		this.elapsed = 0;
	}

	public void setDuration(float duration) {
		this.duration = Math.max(0, duration);
	}

	public void pause() {
		this.running = false;
	}

	public void resume() {
		this.running = true;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// A zero duration draws nothing. Example: 1.5 s of 3 passes 0.5.
		if (duration > 0)
			drawProgress(batch, parentAlpha, Math.max(0, Math.min(elapsed / duration, 1)));
	}
}
