/*
 * Plays a Spine skeleton for a gift as a start, loop, end sequence and reports its progress to a
 * listener. play builds a new skeleton and animation state from the given data and hands both to
 * RenderActor. It registers this actor as the state's listener, so complete tracks the sequence.
 * When loop completes, onLoop runs; when end completes, the actor hides itself and onEnd runs.
 * Both calls receive the GiftInfo stored by the last play.
 */
package com.game.app.core.ui;

import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Event;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.game.live.app.gift.GiftInfo;

public class AnimatedModelActor extends RenderActor implements AnimationState.AnimationStateListener {

	private ModelAnimationListener listener;
	private GiftInfo model;

	@Override
	public void start(AnimationState.TrackEntry entry) {

	}

	@Override
	public void event(AnimationState.TrackEntry entry, Event event) {

	}

	public void play(GiftInfo model, SkeletonData huou) {
		// A null argument leaves the previous skeleton, state and model in place.
		if (model == null || huou == null) return;
		setFrame(new Skeleton(huou));
		setSeparateBatch(model.preload);
		AnimationStateData stateData = new AnimationStateData(huou);
		// A 0.2 second crossfade softens each switch between the three animations.
		stateData.setMix("start", "loop", 0.2f);
		stateData.setMix("loop", "end", 0.2f);
		AnimationState state = new AnimationState(stateData);
		state.addListener(this);
		state.setAnimation(0, "start", false);
		// Each queued entry starts when the previous one on track 0 finishes, and since looping is
		// off, loop plays only once before end.
		state.addAnimation(0, "loop", false, 0);
		state.addAnimation(0, "end", false, 0);
		this.model = model;
		setScene(state);
		setVisible(true);
	}

	public void setListener(ModelAnimationListener listener) {
		this.listener = listener;
	}

	@Override
	public void interrupt(AnimationState.TrackEntry entry) {

	}

	@Override
	public void end(AnimationState.TrackEntry entry) {

	}

	@Override
	public void dispose(AnimationState.TrackEntry entry) {

	}

	@Override
	public void complete(AnimationState.TrackEntry entry) {
		// Reacts only to entries on track 0 and whose name is "end" or "loop".
		if(entry != null && entry.getTrackIndex() == 0) {
			if ("end".equals(entry.getAnimation().getName())) {
				setVisible(false);
				if (listener != null)
					listener.onEnd(model);
			}  else if("loop".equals(entry.getAnimation().getName())) {
				if (listener != null)
					listener.onLoop(model);
			}
		}
	}

	public interface ModelAnimationListener {
		void onEnd(GiftInfo model);

		void onLoop(GiftInfo model);
	}
}
