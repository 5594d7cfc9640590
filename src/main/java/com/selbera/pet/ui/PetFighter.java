/*
 * Shows one pet running along a race route: a run skeleton that is always shown, plus a result
 * actor that pops up with a win or lose animation when the pet passes an obstacle. begin()
 * supplies a RaceRun and arms the run. Each act() then adds the frame time to elapsed, takes the
 * speed of the latest sample already reached, moves the group and checks obstacles. Walk
 * animations go through playAnimation/queueAnimation, which track currentAnim. The group listens
 * to its own walk animation state so that a finished knockback reveals the lose overlay.
 */
package com.selbera.pet.ui;

import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationState.AnimationStateListener;
import com.esotericsoftware.spine.AnimationState.TrackEntry;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Event;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.app.core.ui.RenderActor;
import com.selbera.petracing.network.model.Obstacle;
import com.selbera.petracing.network.model.RaceRun;
import com.selbera.petracing.network.model.SpeedSample;

public class PetFighter extends Group implements AnimationStateListener {
	
	/**
	 * Skeletons paired with the winAnim/loseAnim states; one of them becomes resultSpine's frame
	 * when an obstacle is reached.
	 */
	private Skeleton	winAction;
	private Skeleton	loseAction;
	
	private RenderActor walkSpine;
	private RenderActor resultSpine;
	
	private AnimationState loseAnim;
	private AnimationState winAnim;
	
	/**
	 * Set by begin(); act() nulls each obstacle's icon once it is passed, so this RaceRun is
	 * changed in place.
	 */
	private RaceRun route;
	private float elapsed = 0;
	private boolean running = false;
	/**
	 * Last animation put on track 0 of the walk state; lets playAnimation skip a request that is
	 * already playing.
	 */
	private String currentAnim = null;
	private String name;
	
	public PetFighter(String pName, SkeletonData walkAnim, SkeletonData winAnim, SkeletonData loseAnim) {
		
		name = pName;
		
		walkSpine = new RenderActor();
		addActor(walkSpine);
		
		// Not added to the group here; act() adds it when an obstacle is reached, and begin() and
		// stop() detach it again.
		resultSpine = new RenderActor();
		
		walkSpine.setFrame(new Skeleton(walkAnim));
		AnimationStateData skeletonData = new AnimationStateData(walkAnim);
		AnimationState as = new AnimationState(skeletonData);
		walkSpine.setScene(as);
		walkSpine.setSeparateBatch(true);
		
		// result
		skeletonData = new AnimationStateData(winAnim);
		this.winAnim = new AnimationState(skeletonData);
		
		skeletonData = new AnimationStateData(loseAnim);
		this.loseAnim = new AnimationState(skeletonData);
		
		this.winAction = new Skeleton(winAnim);
		this.loseAction = new Skeleton(loseAnim);
		
		resultSpine.setScene(this.winAnim);
		// The listener sits only on the walk state, so complete() sees walk entries such as
		// knockback, never win or lose.
		as.addListener(this);
		
	}
	
	public String getPetName() {
		return name;
	}
	
	/**
	 * The group's x is not reset here, so the caller must position the pet before a new run.
	 */
	public void begin(RaceRun route) {
		running = true;
		playAnimation("run", true);
		this.route = route;
		elapsed = 0;
		resultSpine.remove();
	}
	
	public void playAnimation(String animName, boolean loop) {
		// Without this guard, a looping animation requested every frame would restart from its
		// first frame.
		if (animName.equals(currentAnim))
			return;
		currentAnim = animName;
		walkSpine.getScene().setAnimation(0, animName, loop);
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		if (!running)
			return;
		
		elapsed += delta;
		
		if (route != null) {
			float speed = 0;
			SpeedSample[] speeds = route.speeds;
			if (speeds != null && speeds.length > 0) {
				// Walks samples from last to first and takes the first whose time has passed. With
				// samples (time 0, speed 100) and (time 2, speed 150): elapsed 2.5 gives 150 and
				// elapsed 1.0 gives 100. Before the earliest sample time, speed stays 0.
				for (int i = speeds.length - 1; i >= 0; i--) {
					SpeedSample s = speeds[i];
					if (elapsed >= s.time) {
						speed = s.speed;
						break;
					}
				}
				
				// Move forward
				setX(getX()+delta*speed);
				
			}
			
			Obstacle[] obstacles = route.obstacles;
			if (obstacles != null) {
				for (int i=obstacles.length-1; i>=0; i--) {
					Obstacle o = obstacles[i];
					
					if(o.icon != null) {
						// Fires once the pet's x passes a quarter of the icon's width beyond its
						// left edge; the icon is nulled straight after, so each obstacle triggers
						// once.
						if (getX() >= o.icon.getX()+o.icon.getWidth()/4) { // chớm bắt đầu
							// The icon blinks four times, 0.1 s out and 0.1 s in, then removes
							// itself from its parent.
							o.icon.addAction(
									Actions.sequence(
											Actions.repeat(4, Actions.sequence(Actions.fadeOut(0.1f), Actions.fadeIn(0.1f))),
											Actions.removeActor()
											)
									);
							o.icon = null;
							
							// Drops any removal timer left from an earlier obstacle, so the 4 s
							// delay below starts fresh.
							resultSpine.clearActions();
							addActor(resultSpine);
							// obsType 12 or more shows the win overlay at once. Lower types hide
							// the lose overlay, play knockback once on the walk actor and queue
							// run after it; complete() shows the overlay when knockback ends.
							if (o.obsType >= 12) {
								resultSpine.setVisible(true);
								resultSpine.setFrame(this.winAction);
								resultSpine.setScene(this.winAnim);
								resultSpine.getScene().setAnimation(0, "win", true);
							} else {
								resultSpine.setVisible(false);
								resultSpine.setFrame(this.loseAction);
								resultSpine.setScene(this.loseAnim);
								resultSpine.getScene().setAnimation(0, "lose", true);
								playAnimation("knockback", false);
								queueAnimation("run", true);
							}
							
							// The overlay removes itself 4 s after the obstacle.
							resultSpine.addAction(Actions.delay(4.0f, Actions.removeActor()));
						}
					}
				}
			}
		}
	}
	
	/**
	 * Stops movement and obstacle checks; the walk animation keeps playing whatever it had.
	 */
	public void stop() {
		running = false;
		resultSpine.remove();
	}

	@Override
	public void start(TrackEntry entry) {
		
	}

	@Override
	public void complete(TrackEntry entry) {
		
		// Reveals the lose overlay that act() hid while knockback played.
		if("knockback".equals(entry.getAnimation().getName())) {
			resultSpine.setVisible(true);
		}
		
	}

	@Override
	public void interrupt(TrackEntry entry) {
		
	}

	@Override
	public void end(TrackEntry entry) {
		
	}

	@Override
	public void dispose(TrackEntry entry) {
		
	}

	@Override
	public void event(TrackEntry entry, Event event) {
		
	}
	
	public void queueAnimation(String animName, boolean loop) {
		// A delay of 0 starts the queued entry when the current one ends. currentAnim changes now,
		// so a later playAnimation of the same name is skipped even before it plays.
		walkSpine.getScene().addAnimation(0, animName, loop, 0);
		currentAnim = animName;
	}
	
}
