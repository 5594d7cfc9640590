/*
 * Plays a sprite animation as a scene2d actor whose clock runs only after play or restart; act
 * picks the key frame for the elapsed time and draw renders it at the actor's position and color,
 * with the actor sized from the first frame.
 */
package com.selbera.betting.ui;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class AnimationActor extends Actor {
	
	private Animation<Sprite> animation;
	private Sprite frame;
	private float stateTime = 0f;
	private boolean playing = false;

	public AnimationActor(Animation<Sprite> animation) {
		this.stateTime = 0;
		this.animation = animation;
		frame = this.animation.getKeyFrame(stateTime);
		setSize(frame.getWidth(), frame.getHeight());
	}
	
	public void play() {
		playing = true;
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		if (playing) {
			stateTime += delta;
		}
		frame = animation.getKeyFrame(stateTime);
		// This is checked on every act, not only while playing, so once the end is passed the hook
		// runs again each frame until reset sets the time back to zero.
		if (animation.isAnimationFinished(stateTime)) {
			onFinished();
		}
	}

	public void restart() {
		reset();
		play();
	}

	protected void onFinished() {
		
	}
	
	public void reset() {
		stateTime = 0f;
		playing = false;
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		frame.setPosition(getX(), getY());
		frame.setColor(getColor());
		frame.draw(batch, parentAlpha);
	}
}
