/*
 * Draws one playing card as a face or back image, with a rank image and a suit image on top, at a
 * fixed 82 by 116 size. Each instance builds its own drawable arrays from the atlas regions named
 * card and type. The setters swap drawables by index, and setCardValue turns one card number into
 * those two indices.
 */
package com.selbera.a.a.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Array;

public class CardView extends Group {
    private Image cardFace;
    private Image cardImage;
    private Image suitImage;
    private Drawable frontDrawable;
    private Drawable backDrawable;
    private Drawable[] cardDrawables;
    private Drawable[] suitDrawables;
    private int cardIndex;
    private int suitIndex;
    private boolean faceUp;

    public CardView(Skin skin) {
        this(skin, 0, 0, false);
    }

    public CardView(Skin skin, int cardIndex, int suitIndex, boolean faceUp) {
        // createSprites returns the regions in atlas index order, so array position i is the
        // region with index i; the constructor reads element 0, so each name needs at least one
        // region.
        Array<Sprite> sprites = skin.getAtlas().createSprites("card");
        cardDrawables = new Drawable[sprites.size];
        for (int i = 0; i < sprites.size; i++) {
            cardDrawables[i] = new SpriteDrawable(sprites.get(i));
        }
        sprites = skin.getAtlas().createSprites("type");
        suitDrawables = new Drawable[sprites.size];
        for (int i = 0; i < sprites.size; i++) {
            suitDrawables[i] = new SpriteDrawable(sprites.get(i));
        }
        frontDrawable = skin.getDrawable("card_front");
        backDrawable = skin.getDrawable("card_back");
        cardFace = new Image(frontDrawable);
        cardImage = new Image(cardDrawables[0]);
        suitImage = new Image(suitDrawables[0]);
        addActor(cardFace);
        addActor(cardImage);
        addActor(suitImage);
        setSize(82, 116);
        cardFace.setSize(82, 116);
        cardImage.setPosition(10, 80);
        suitImage.setPosition(12, 58);
        setCardIndex(cardIndex);
        setSuitIndex(suitIndex);
        setFaceUp(faceUp);
    }

    public void setCardIndex(int index) {
        cardIndex = index;
        cardImage.setDrawable(cardDrawables[index]);
    }

    /**
     * Rank and suit images are hidden while face down, so only the back drawable shows.
     */
    public void setFaceUp(boolean faceUp) {
        this.faceUp = faceUp;
        cardImage.setVisible(faceUp);
        suitImage.setVisible(faceUp);
        cardFace.setDrawable(faceUp ? frontDrawable : backDrawable);
    }

    public boolean isFaceUp() {
        return faceUp;
    }

    public void setSuitIndex(int index) {
        suitIndex = index;
        suitImage.setDrawable(suitDrawables[index]);
        // Suit indices 2 and 3 are tinted red; 0 and 1 are tinted black.
        if (suitIndex >= 2) {
            cardImage.setColor(Color.RED);
            suitImage.setColor(Color.RED);
        } else {
            cardImage.setColor(Color.BLACK);
            suitImage.setColor(Color.BLACK);
        }
    }

    /**
     * Expects a value of at least 1, and gives rank (value-1)/4 and suit (value-1)%4. For example,
     * 5 takes the else branch and gives rank 1, suit 0. 8 takes the first branch, where 8/4-1
     * gives rank 1 and suit 3.
     */
    public void setCardValue(final int value) {
        int cardIndex;
        int suitIndex;
        if (value % 4 == 0) {
            cardIndex = value / 4;
            suitIndex = 3;
            cardIndex--;
        } else {
            cardIndex = (value / 4) + 1;
            suitIndex = (value % 4) - 1;
            cardIndex--;
        }
        setSuitIndex(suitIndex);
        setCardIndex(cardIndex);
    }
}
