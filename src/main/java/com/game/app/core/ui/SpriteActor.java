/*
 * Draws a Sprite as a scene2d actor, copying the actor's position, origin, rotation, scale and
 * color onto the sprite on each draw so that actions and layout drive it.
 */
package com.game.app.core.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class SpriteActor extends Actor{
    private Sprite sprite;

    public SpriteActor(Sprite sprite){
        setSprite(sprite);
    }

    public void setSprite(Sprite sprite){
        this.sprite = sprite;
        if(sprite != null){
            // Size is taken from the sprite only here; a null sprite keeps the old size and draws
            // nothing.
            setSize(sprite.getWidth(), sprite.getHeight());
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if(sprite != null) {
            sprite.setPosition(getX(), getY());
            sprite.setOrigin(getOriginX(), getOriginY());
            sprite.setRotation(getRotation());
            sprite.setScale(getScaleX(), getScaleY());
            sprite.setColor(getColor());
            sprite.draw(batch, parentAlpha);
        }
    }
}
