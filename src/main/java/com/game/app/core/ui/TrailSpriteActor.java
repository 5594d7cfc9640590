/*
 * Draws a sprite animation and, while trailing, a fading trail of another sprite at positions the
 * actor passed. act advances the animation and records the position every 1/20 s with age 0.
 * Points are aged by delta and returned to Pools at one second old. draw paints the trail beneath
 * the current frame.
 */
package com.game.app.core.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;

public class TrailSpriteActor extends Actor {

	private Animation<Sprite> animation;
	private Sprite currentFrame;
	private float stateTime = 0;
	private Sprite trailSprite;
	private float spawnTimer = 0;
	private Array<Vec3> trail = new Array<Vec3>();
	private boolean trailing = false;
	private Color trailColor = Color.valueOf("fed809");

	public TrailSpriteActor(Animation<Sprite> animation, Sprite trailSprite) {
		this.stateTime = 0;
		this.animation = animation;
		this.currentFrame = this.animation.getKeyFrame(stateTime);
		this.trailSprite = trailSprite;
		// abs is used because flipped regions can report a negative width or height.
		setSize(Math.abs(currentFrame.getRegionWidth()), Math.abs(currentFrame.getRegionHeight()));
	}

	public void setTrailing(boolean enabled) {
		// Points already recorded stay while trailing is off, then resume aging when it is turned
		// back on.
		this.trailing = enabled;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		stateTime += delta;
		currentFrame = this.animation.getKeyFrame(stateTime);
		if (trailing) {
			spawnTimer += delta;
			if (spawnTimer >= 1 / 20.0f) {
				// Subtracting the interval keeps the rate at 20 per second on uneven frames, with
				// at most one point added per act.
				spawnTimer -= 1 / 20.0f;
				Vec3 v = Pools.obtain(Vec3.class);
				v.z = 0;
				v.x = getX();
				v.y = getY();
				this.trail.add(v);
			}
			for (int i = 0, n = this.trail.size; i < n; i++) {
				Vec3 v = this.trail.get(i);
				v.z += delta;
				if (v.z >= 1) {
					Pools.free(this.trail.removeIndex(i));
					i--;
					// Stepping i and n back after a removal keeps the loop on the point that moved
					// into slot i.
					n--;
				}
			}
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		if (trailing) {
			Sprite sprite = this.trailSprite;
			sprite.setOrigin(sprite.getWidth() / 2.f, sprite.getHeight() / 2.f);
			sprite.setColor(trailColor);
			for (Vec3 v : trail) {
				sprite.setPosition(v.x, v.y);
				float x = v.z / 1.0f;
				if (x > 1) x = 1;
				// Age sets both scale and opacity. Example: a 0.5 s old point draws at half size
				// and half alpha.
				sprite.setScale(1 - x);
				sprite.draw(batch, (1 - x) * parentAlpha);
			}
			// The scale is reset so the shared trail sprite is left at 1 for later use.
			sprite.setScale(1);
		}
		currentFrame.setPosition(getX(), getY());
		currentFrame.setColor(getColor());
		currentFrame.draw(batch, parentAlpha);
	}
}
