/*
 * Adds scattered decoration sprites, taken from the atlas regions named decor, on top of the strip
 * background. A pool of 60 images is built once; setFillWidth then places up to three random
 * decorations in each step-wide slot near the top, for at most 20 slots, and stops when the pool
 * is used up.
 */
package com.selbera.pet.ui;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Array;

public class DecorBackground extends PetStripGroup {
    private final Drawable[] decorDrawables;
    /**
     * 20 slots with at most 3 decorations each need at most 60 images.
     */
    private final Image[] decorImages = new Image[60];

    public DecorBackground(Skin skin) {
        super(skin.getDrawable("Bg_dua"));
        Array decors = skin.getAtlas().createSprites("decor");
        this.decorDrawables = new Drawable[decors.size];

        int i;
        for(i = 0; i < this.decorDrawables.length; ++i) {
            this.decorDrawables[i] = new SpriteDrawable((Sprite)decors.get(i));
        }

        for(i = 0; i < this.decorImages.length; ++i) {
            // Every image starts with the first sprite, so the atlas needs at least one decor
            // region.
            this.decorImages[i] = new Image(this.decorDrawables[0]);
        }

    }

    @Override
    public void setFillWidth(float width) {
        super.setFillWidth(width);
        int index = 0;
        // A width of 1000 with a step of 120 gives ceil(8.33) = 9 slots.
        int count = Math.min(MathUtils.ceil(width / this.stepWidth), 20);

        for(int i = 0; i < count; ++i) {
            // Both bounds are inclusive, so a slot gets zero to three decorations.
            int max = MathUtils.random(0, 3);

            for(int j = 0; j < max; ++j) {
                this.decorImages[index].setDrawable(this.decorDrawables[MathUtils.random(this.decorDrawables.length - 1)]);
                this.decorImages[index].pack();
                // Random x inside slot i, 80 units below the top edge.
                this.decorImages[index].setPosition((float)i * this.stepWidth + MathUtils.random(0.0F, this.stepWidth), this.getHeight() - 80.0F);
                this.addActor(this.decorImages[index]);
                ++index;
                if(index == this.decorImages.length) {
                    return;
                }
            }
        }

    }
}
