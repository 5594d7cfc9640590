/*
 * Wraps an actor in a group together with a RimSpinner built from a frame region and duration,
 * sizes both to the spinner, and forwards the spinner's finish callback to onFinish for subclasses
 * to override. Child order decides which of the two draws on top, and input is routed to the
 * content only.
 */
package com.game.app.core.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public class FramedActor<T extends Actor> extends Group {

    private T content;
    private RimSpinner timer;

    public FramedActor(T content, TextureRegion frameQuad, float duration) {
        this(content, frameQuad, duration, false, true);
    }

    public FramedActor(T content, TextureRegion frameQuad, float duration, boolean repeat, boolean contentFront) {
        this.content = content;

        timer = new RimSpinner(frameQuad, duration, repeat){
            @Override
            public void onFinish() {
                FramedActor.this.onFinish();
            }
        };
        setSize(timer.getWidth(), timer.getHeight());
        content.setSize(getWidth(), getHeight());
        // With contentFront true the content is added first, so the spinner is drawn after it,
        // above it.
        if(contentFront){
            addActor(content);
            addActor(timer);
        }else {
            addActor(timer);
            addActor(content);
        }
        timer.setTouchable(Touchable.disabled);
        setTouchable(Touchable.childrenOnly);
    }

    // 派生类覆盖
    protected void onFinish(){}

    public T getContent() {
        return content;
    }

    public RimSpinner getTimer() {
        return timer;
    }
}
