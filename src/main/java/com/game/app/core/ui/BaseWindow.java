package com.game.app.core.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.e.a.a.c.LayoutBuilder;

/**
 * Panel whose subclasses place their children in layout() with a LayoutBuilder, relative to the
 * panel or to each other.
 */
public class BaseWindow extends WidgetGroup {

	public LayoutBuilder layout(Actor actor) {
		return LayoutBuilder.obtain(actor, getStage());
	}
}
