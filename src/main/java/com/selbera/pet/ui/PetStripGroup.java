/*
 * Tiles up to 20 copies of one drawable side by side, each overlapping the last by 50 units, to
 * fill a given width.
 */
package com.selbera.pet.ui;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class PetStripGroup extends Group {
	
	private Image[] images = new Image[20];
	
	protected final float stepWidth;
	
	public PetStripGroup(Drawable drawable) {
		for (int i = 0; i < images.length; i++) {
			Image image = new Image(drawable);
			this.images[i] = image;
		}
		
		// A 200-wide image gives step 150; setFillWidth(700) then needs ceil(4.67) = 5 tiles, at x
		// 0, 150, 300, 450 and 600.
		this.stepWidth = images[0].getWidth() - 50;
		this.setHeight(images[0].getHeight());
	}
	
	public float getStepWidth() {
		return stepWidth;
	}
	
	public void setFillWidth(float w) {
		int max = MathUtils.ceil(w / stepWidth);
		max = Math.min(max, images.length);
		// Removes the previous tiles so a narrower width leaves no extra ones behind.
		clearChildren();
		for (int i = 0; i < max; i++) {
			images[i].setX(i*stepWidth);
			addActor(images[i]);
		}
		setWidth(w);
	}
	
}
