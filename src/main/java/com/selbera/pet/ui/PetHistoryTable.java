/*
 * Row of up to 20 pet thumbnails showing race history, drawn with four frames "pet_0" to "pet_3".
 * petIds mirrors the id shown in each slot and count is the number of filled slots. setPets loads
 * the last 20 ids and push appends one. animateLatest makes the slot just after the filled ones
 * bounce and cycle frames, shifting history left first when all 20 are used. One FrameCycleAction
 * is reused for every animation.
 */
package com.selbera.pet.ui;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.selbera.petracing.PetRacingGame;

public class PetHistoryTable extends Table {
	
	/**
	 * Indexed by pet id; applyFrame leaves the image unchanged for ids outside 0..3.
	 */
	private Drawable[] frames;
    private int[] petIds = new int[20]; // ← nhớ từng con
    private Image[] thumbnails = new Image[20];
    private int count = 0;

    private FrameCycleAction frameAction = new FrameCycleAction(); // ⚡ spam frame

    public PetHistoryTable(Skin skin) {
    	super(skin);
        setBackground("frame");
        frames = new Drawable[4];
        for (int i = 0; i < 4; i++) {
            frames[i] = skin.getDrawable("pet_" + i);
        }
        padLeft(10);
        padRight(10);

        // Each image sits inside its own Group, so moveBy can bounce the image while the table
        // only positions the group.
        for (int i = 0; i < thumbnails.length; i++) {
            Image img = new Image(frames[0]);
            img.setSize(36, 36);
            Group group = new Group();
            group.addActor(img);
            group.setSize(img.getWidth(), img.getHeight());
            thumbnails[i] = img;
            thumbnails[i].setVisible(false);
            add(group).fill().expandX().expandY();
        }

        // pack() sizes the columns, then the height is forced to 50 while getPrefHeight reports
        // 51.
        pack();
        setHeight(50);
    }
    
    private void applyFrame(Image img, int petId) {
        if (petId >= 0 && petId < frames.length) img.setDrawable(frames[petId]);
        img.setPosition(0, 0); // luôn reset position
    }

    public void clearHistory() {
        for (int i = 0; i < thumbnails.length; i++) {
            Image img = thumbnails[i];
            img.clearActions();
            img.setPosition(0f, 0f); // reset vị trí
            // After clearing, slot 0 stays visible with frame 0 as a placeholder.
            img.setVisible(i == 0);
            img.setDrawable(frames[0]);
        }
        count = 0;
    }

    /**
     * Needs count below 20 for the array writes. Frames for slots 0..count are reapplied, but
     * visibility is not changed.
     */
    public void push(int petId) {
    	petIds[count] = petId;

        Image img = thumbnails[count];
        img.clearActions();
        // load trạng thái trước
        for (int i=0; i<=count; i++) {
            applyFrame(thumbnails[i], petIds[i]);
        }

        count++;
    }

    public void setPets(int[] pets) {
    	
    	if(pets == null) {
    		clearHistory();
    		return;
    	}
    	
    	if(pets.length == 0) {
    		clearHistory();
    		return;
    	}
    	
        // Keeps only the last 20 ids: 25 pets gives start 5, so slots 0..19 show pets[5..24]; 7
        // pets gives start 0, filling slots 0..6 and hiding 7..19.
        int start = pets.length - 20;
        if (start < 0) start = 0;

        for (int i = start; i < pets.length; i++) {
            
            Image img = thumbnails[i - start];
            int petId = pets[i];
            
            petIds[i - start] = petId;

            img.setVisible(true);
            img.clearActions();
            applyFrame(img, petId);
        }

        for (int i = pets.length - start; i < thumbnails.length; i++) {
            thumbnails[i].setVisible(false);
            thumbnails[i].clearActions();
            thumbnails[i].setPosition(0, 0);
        }

        count = pets.length - start;
    }

    public void animateLatest() {
    	
    	// Level 3 cycles all four frames; any other level cycles only frames 0 and 1.
    	int nof = PetRacingGame.getInstance().getLevel() == 3 ? 4 : 2;
    	
        // When full, ids move one slot left, dropping the oldest, and count becomes 19, so slot 19
        // is reused for the animation.
        if (count >= 20) {
        	
        	for (int i = 0; i < 19; i++) {
                petIds[i] = petIds[i+1];
                
                Image img = thumbnails[i];
                applyFrame(img, petIds[i]);
            }
        	
            count = 19;
        }
        
        // Animates the slot just past the filled ones: with count 5, slot 5 bounces as a pending
        // entry.
        Image last = thumbnails[count];
        last.clearActions();
        last.setPosition(0, 0);
        last.setVisible(true);

        // bay lên + xuống
        last.addAction(Actions.forever(Actions.sequence(Actions.moveBy(0, 20, 0.3f, Interpolation.fade), Actions.moveBy(0, -20, 0.3f, Interpolation.fade))));

        // ⚡ spam frame: luôn reset 0
        last.setDrawable(frames[0]);
        frameAction.reset();
        frameAction.frameCount = nof;
        last.addAction(frameAction);
    }


    @Override
    public float getPrefHeight() {
        return 51;
    }
    
    private class FrameCycleAction extends Action {
        int frameCount;
        float elapsed = 0f;
        int frameIndex = 0;

        @Override
        public boolean act(float delta) {
            elapsed += delta;
            // Steps a frame every 0.2 s and keeps the leftover time. With frameCount 2 the frames
            // go 0, 1, 0, 1.
            if(elapsed >= 0.2f) { // đổi frame
                elapsed -= 0.2f;
                frameIndex++;
                if(frameIndex >= frameCount) frameIndex = 0;
                ((Image)getActor()).setDrawable(frames[frameIndex]);
            }
            // Never reports done, so it runs until the actor's actions are cleared.
            return false; // vẫn chạy
        }

        @Override
        public void reset() {
            super.reset();
            frameIndex = 0;
            elapsed = 0f;
        }
    }

	public void replayLatest() {
		animateLatest();
	}
}
