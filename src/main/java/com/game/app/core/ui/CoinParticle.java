/*
 * A pooled coin sprite that travels along a random closed Catmull-Rom loop inside its bounds. It
 * pops in, pulses down to its base scale, then fades until its random lifetime ends. obtain reuses
 * a pooled instance when one exists and calls init on it. Leaving the stage with no parent returns
 * a particle to the static pool that all particles share.
 */
package com.game.app.core.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.CatmullRomSpline;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;

public class CoinParticle extends Actor {

	/**
	 * Lifetimes in seconds; one is drawn at random per particle in init.
	 */
	private static final float[] lifetimes = new float[]{
		4.5f, 4.6f, 4.7f, 4.8f, 4.9f, 5.0f, 5.1f, 5.2f, 5.3f, 5.4f, 5.5f, 5.6f, 5.7f, 6.8f, 6.9f, 6.0f
	};
	private static final float[] scales = new float[]{
		0.86f, 0.88f, 0.90f, 0.92f, 0.94f, 0.95f, 0.95f, 0.97f, 0.98f, 0.99f, 1.00f, 1.01f, 1.02f, 1.03f, 1.04f, 1.05f, 1.07f, 1.09f, 1.10f
	};

	private static Array<CoinParticle> pool = new Array<CoinParticle>();
	private float baseScale;
	private float elapsed;
	private float lifetime;
	/**
	 * Path parameter advanced per second. At 0.08 a full loop takes 12.5 s, so a 4.5 to 6.9 s life
	 * covers about 36 to 55 percent of it.
	 */
	private float speed = 0.08f;
	private float progress = 0;
	private Sprite sprite;

	Vector2 position = new Vector2();
	private Vector2[] controlPoints = new Vector2[3];
	CatmullRomSpline<Vector2> path;
	private float width;
	private float height;

	/**
	 * sw and sh size the sprite, while width and height are the actor bounds the path must fit.
	 * Pooled instances are taken from the front.
	 */
	public static CoinParticle obtain(Sprite sprite, float sw, float sh, float width, float height) {
		CoinParticle instance;
		if (pool.size == 0)
			instance = new CoinParticle(sprite, sw, sh, width, height);
		else {
			instance = pool.removeIndex(0);
			instance.init(sprite, sw, sh, width, height);
		}
		return instance;
	}

	public CoinParticle(Sprite sprite, float sw, float sh, float width, float height) {
		for (int i = 0; i < controlPoints.length; i++) {
			controlPoints[i] = new Vector2();
		}
		// The particle owns its Sprite and copies the given one into it in init, so scaling and
		// tinting never touch the caller's sprite.
		this.sprite = new Sprite();
		init(sprite, sw, sh, width, height);
	}

	private void pulse(float t, float x, float y) {
		// Scale eases from 1.4 times baseScale at t=0 down to baseScale at t=1, continuing from
		// where popIn ends. Example: baseScale 1.0 and t 0.5 give 1.2.
		float scale = baseScale + (1 - t) * 0.39999998f * baseScale;
		sprite.setScale(scale);
		float gy = this.height;
		// This offsets y by half the height change from scaling. Example: height 40 and scale 1.2
		// give -4.
		float scaleOrigin = (this.height - this.height * scale) / 2;
		sprite.setPosition(getX() + x - this.width / 2, gy - scaleOrigin + (getY() + y));
		Color c = sprite.getColor();
		c.a = 1.f;
		sprite.setColor(c);
	}

	private Vector2[] randomizeControlPoints(Vector2[] controlPoints) {
		float width = this.width * baseScale;
		float height = this.height * baseScale;
		// The first point is fixed at 52.5 from the right and 52.5 up, regardless of baseScale.
		controlPoints[0].set(getWidth() - 15 - 75.0f / 2, 52.5f);
		for (int i = 1; i < this.controlPoints.length; i++) {
			Vector2 p = controlPoints[i];
			p.x = MathUtils.random(width / 2, getWidth() - width / 2);
			float px = (getHeight() - height / 2) / 2;
			float range = i < 2 ? 0.4f * px : 0;
			// px is a vertical step: point i sits near i*px. Point 1 gets a ±20% jitter and point
			// 2 none. Example: height 400 and a 40 scaled sprite give px 190, point 1 between 152
			// and 228, and point 2 at 380.
			p.y = MathUtils.random() * range - range / 2 + (i) * px;
		}
		return controlPoints;
	}

	private void popIn(float t, float x, float y) {
		float scale = baseScale * t * 1.4f;
		sprite.setScale(scale);
		float gy = this.height;
		float scaleOrigin = (this.height - this.height * scale) / 2;
		sprite.setPosition(getX() + x - this.width / 2, gy - scaleOrigin + (getY() + y));
		Color c = sprite.getColor();
		c.a = 1.f;
		sprite.setColor(c);
	}

	private void init(Sprite sprite, float sw, float sh, float width, float height) {
		elapsed = 0;
		progress = 0;
		// MathUtils.random(int) is inclusive, so every index can be picked.
		baseScale = scales[MathUtils.random(scales.length - 1)];
		lifetime = lifetimes[MathUtils.random(lifetimes.length - 1)];
		this.sprite.set(sprite);
		this.sprite.setScale(1.f);
		this.sprite.setColor(Color.WHITE);
		this.sprite.setSize(sw, sh);
		this.width = sw;
		this.height = sh;
		setSize(width, height);
		// true makes the spline closed, so the path wraps from the last point back to the first.
		path = new CatmullRomSpline<Vector2>(randomizeControlPoints(controlPoints), true);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		elapsed += delta;
		progress += speed * delta;
		// Wrapping keeps progress in [0,1) on the closed loop.
		if (progress >= 1) progress -= 1;
		if (elapsed > lifetime) {
			elapsed = 0;
			progress = 0;
			// Removal clears both parent and stage, so setStage puts the particle back in the
			// pool.
			remove();
		} else {
			path.valueAt(position, progress);
			// The phases are 0 to 0.15 s pop in, 0.15 to 0.45 s pulse down, then steady scale with
			// a fade.
			if (elapsed <= 0.15f) {
				popIn(elapsed / 0.15f, position.x, position.y);
			} else if (elapsed <= 0.15f + 0.3f) {
				pulse((elapsed - 0.15f) * 1 / 0.30f, position.x, position.y);
			} else {
				sprite.setScale(baseScale);
				float gy = this.height;
				float scaleOrigin = (this.height - this.height * baseScale) / 2;
				sprite.setPosition(getX() + position.x - this.width / 2, gy - scaleOrigin + (getY() + position.y));
				// Alpha comes from total elapsed time, so fading starts partway. Example: a 4.5 s
				// life starts at opacity 0.9 at 0.45 s.
				float alpha = elapsed / lifetime;
				if (alpha > 1) alpha = 1;
				Color c = sprite.getColor();
				c.a = 1.f - alpha;
				sprite.setColor(c);
			}
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		sprite.draw(batch, parentAlpha);
	}

	@Override
	protected void setStage(Stage stage) {
		super.setStage(stage);
		// a particle taken off the stage goes back to the pool
		if (stage == null && getParent() == null && !pool.contains(this, true))
			pool.add(this);
	}
}
