/*
 * Draws a race progress strip: a 456-wide bar with one icon per pet from the RaceView, each icon's
 * drawable named after its pet. setTracking shows only the RaceView's current pet count. While
 * tracking, each act() slides every active icon across the bar by that pet's progress.
 */
package com.selbera.pet.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class PetMiniBar extends Group {
	
	private final RaceView petSource;
	private Image barImage;
	private Image[] slotImages;
	private final PetFighter[] entries;
	
	private boolean tracking;
	private int activeCount;
	
	public PetMiniBar(Skin skin, RaceView p) {
		petSource = p;
		
		barImage = new Image(skin.getDrawable("minibar"));
		addActor(barImage);
		barImage.pack();
		barImage.setWidth(456);
		setSize(barImage.getWidth(), barImage.getHeight());
		
		entries = p.getPets();
		
		slotImages = new Image[entries.length];
		
		for (int i = 0; i < slotImages.length; i++) {
			slotImages[i] = new Image(skin.getDrawable(entries[i].getPetName()));
			addActor(slotImages[i]);
			// Icons are centred on the bar's top edge and stepped down 4 units per index so
			// overlapping icons stay apart.
			slotImages[i].setY(getHeight()-(slotImages[i].getHeight()/2) - i*4);
			slotImages[i].setX(0);
		}
		
		tracking = false;
	}
	
	public void setTracking(boolean f) {
		tracking = f;
		activeCount = petSource.getPetCount();
		for (int i = 0; i < activeCount; i++) {
			slotImages[i].setVisible(true);
		}
		
		for (int i = activeCount; i < entries.length; i++) {
			slotImages[i].setVisible(false);
		}
		
		float py = 0;
		// With two pets, both icons drop 4 more units.
		if(activeCount == 2)
			py = -4;
		
		for (int i = 0; i < activeCount; i++) {
			slotImages[i].setY(getHeight()-(slotImages[i].getHeight()/2) - i*4 + py);
		}
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		if(tracking) {
			for (int i = 0; i < activeCount; i++) {
				float p = petSource.getProgress(entries[i]);
				float maxX = getWidth() - slotImages[i].getWidth();
				// Progress 0 puts an icon at the left end and 1 at the right; 0.5 with a 40-wide
				// icon gives 0.5 × 416 = 208.
				slotImages[i].setX(p*maxX);
			}
		}
	}
	
}
