package com.game.app.core.ui;

import com.b.a.b_2;
import com.b.a.c_2;
import com.b.a.h;
import com.b.a.n;
import com.b.a.p;
import com.game.live.app.gift.GiftInfo;

/**
 * Plays the "start", "loop" and "end" entries in that order, hides after "end", and reports to the
 * listener.
 */
public class AnimatedModelActor extends RenderActor implements b_2.a_2 {

	private ModelAnimationListener listener;
	private GiftInfo model;

	@Override
	public void a(b_2.d_2 entry) {

	}

	@Override
	public void a(b_2.d_2 entry, h event) {

	}

	public void play(GiftInfo model, p huou) {
		// A null argument leaves the actor unchanged.
		if (model == null || huou == null) return;
		setFrame(new n(huou));
		setSeparateBatch(model.preload);
		c_2 stateData = new c_2(huou);
		stateData.a("start", "loop", 0.2f);
		stateData.a("loop", "end", 0.2f);
		b_2 state = new b_2(stateData);
		state.a(this);
		state.a(0, "start", false);
		state.a(0, "loop", false, 0);
		state.a(0, "end", false, 0);
		// Set before setScene so callbacks already see the new model.
		this.model = model;
		setScene(state);
		setVisible(true);
	}

	public void setListener(ModelAnimationListener listener) {
		this.listener = listener;
	}

	@Override
	public void b(b_2.d_2 entry) {

	}

	@Override
	public void c(b_2.d_2 entry) {

	}

	@Override
	public void d(b_2.d_2 entry) {

	}

	@Override
	public void e(b_2.d_2 entry) {
		// Reacts only to entries whose a() is 0 and whose name is "end" or "loop".
		if(entry != null && entry.a() == 0) {
			if ("end".equals(entry.b().b())) {
				setVisible(false);
				if (listener != null)
					listener.onEnd(model);
			}  else if("loop".equals(entry.b().b())) {
				if (listener != null)
					listener.onLoop(model);
			}
		}
	}

	/**
	 * Both callbacks receive the model from the latest play call.
	 */
	public interface ModelAnimationListener {
		void onEnd(GiftInfo model);

		void onLoop(GiftInfo model);
	}
}
