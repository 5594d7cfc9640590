package com.game.app.core.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;

/**
 * Countdown rim: the region is drawn as a pie that shrinks clockwise from twelve o'clock as the
 * time runs out. With repeat it starts over at the end, otherwise it stops there; onFinish is
 * called each time the end is reached.
 */
public class RimSpinner extends ProgressActor {
	private static final int SEGMENTS = 48;
	private final TextureRegion region;
	private final boolean repeat;
	private final float[] quad = new float[20];

	public RimSpinner(TextureRegion region, float duration, boolean repeat) {
		super(duration);
		this.region = region;
		this.repeat = repeat;
		setSize(region.getRegionWidth(), region.getRegionHeight());
	}

	public void onFinish() {
	}

	@Override
	public void onComplete() {
		if (repeat) start();
		else pause();
		onFinish();
	}

	@Override
	public void drawProgress(Batch batch, float parentAlpha, float progress) {
		Color c = getColor();
		float color = Color.toFloatBits(c.r, c.g, c.b, c.a * parentAlpha);
		float hw = getWidth() / 2, hh = getHeight() / 2;
		float from = progress * MathUtils.PI2;
		for (int i = 0; i < SEGMENTS; i++) {
			float a1 = Math.max(from, MathUtils.PI2 * i / SEGMENTS);
			float a2 = MathUtils.PI2 * (i + 1) / SEGMENTS;
			if (a2 <= from) continue;
			// a wedge is a quad whose first two corners are both the centre
			vertex(0, hw, hh, 0, 0, color);
			vertex(1, hw, hh, 0, 0, color);
			edge(2, hw, hh, a2, color);
			edge(3, hw, hh, a1, color);
			batch.draw(region.getTexture(), quad, 0, 20);
		}
	}

	/** The point where the ray at angle a (clockwise from up) leaves the actor's rectangle. */
	private void edge(int index, float hw, float hh, float a, float color) {
		float dx = MathUtils.sin(a), dy = MathUtils.cos(a);
		float t = Math.min(Math.abs(dx) < 1e-6f ? Float.MAX_VALUE : hw / Math.abs(dx),
				Math.abs(dy) < 1e-6f ? Float.MAX_VALUE : hh / Math.abs(dy));
		vertex(index, hw, hh, dx * t, dy * t, color);
	}

	private void vertex(int index, float hw, float hh, float ox, float oy, float color) {
		int o = index * 5;
		quad[o] = getX() + hw + ox;
		quad[o + 1] = getY() + hh + oy;
		quad[o + 2] = color;
		quad[o + 3] = region.getU() + (region.getU2() - region.getU()) * (hw + ox) / getWidth();
		quad[o + 4] = region.getV2() + (region.getV() - region.getV2()) * (hh + oy) / getHeight();
	}
}
