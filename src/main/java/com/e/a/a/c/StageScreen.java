/*
 * Combines a scene2d Stage with a libGDX Screen, so one object both holds the actors and receives
 * the screen lifecycle calls. It reads the GameApp singleton and reports world-size changes
 * through onResize. It turns an unhandled back or escape key into onBackPressed. While drawing, it
 * shifts its root horizontally by positions taken from the app.
 */
package com.e.a.a.c;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.game.live.core.GameApp;

public class StageScreen extends Stage implements Screen {
    public GameApp app;
    private float lastWidth = -1;
    private float lastHeight = -1;
    private Vector2 scratch = new Vector2();
    private float sourceX;
    private float targetX;

    /**
     * app is set first because setClearColor forwards to it; the starting size is recorded so that
     * only a later change counts as a resize.
     */
    public StageScreen(Viewport viewport, Batch batch) {
        super(viewport, batch);

        app = GameApp.getInstance();

        lastWidth = getWidth();
        lastHeight = getHeight();

        setClearColor(0, 0, 0, 0);
    }

    /**
     * Compares the stage's world size, which a viewport update may change, with the last seen size
     * and calls onResize only when it differs.
     */
    private void checkResize() {
        if (getWidth() != lastWidth || getHeight() != lastHeight) {
            lastWidth = getWidth();
            lastHeight = getHeight();
            onResize();
        }
    }

    public LayoutBuilder layout(Actor actor) {
        return LayoutBuilder.obtain(actor, this);
    }

    protected void onBackPressed() {

    }

    public void dispose() {
        super.dispose();
    }

    public void hide() {
    }

    /**
     * Actors get the key first; only an unhandled BACK or ESCAPE is consumed as a back press.
     */
    @Override
    public boolean keyDown(int keyCode) {
        boolean handled = super.keyDown(keyCode);
        if (!handled) {
            if (keyCode == Input.Keys.BACK || keyCode == Input.Keys.ESCAPE) {
                onBackPressed();
                handled = true;
            }
        }
        return handled;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // sourceX holds the value from the latest render, so touches are refused while it exceeds
        // 200 stage units.
        if (sourceX > 200.0F)
            return false;
        return super.touchDown(screenX, screenY, pointer, button);
    }

    public void onResize() {

    }

    public StageScreen setClearColor(float r, float g, float b, float a) {
        app.setClearColor(r, g, b, a);
        return this;
    }

    public void pause() {
    }

    /**
     * Acts every frame, but draws only while the app reports active input or this screen is
     * app.renderer.
     */
    public void render(float delta) {
        act(delta);

        if (app.isInputActive() || this == app.renderer) {
            // Shift the root horizontally by the app's screen positions,
            // converted to stage coordinates, while drawing
            scratch.set(app.getOffset(), 0);
            // Converting a screen point also flips y, so only the x part is kept.
            screenToStageCoordinates(scratch);
            sourceX = scratch.x;
            scratch.set(app.getSpeed(), 0);
            screenToStageCoordinates(scratch);
            targetX = scratch.x;
            // app.renderer draws at targetX and has its layer x set to sourceX; every other screen
            // draws at sourceX.
            float rootX = this == app.renderer ? targetX : sourceX;

            if (this == app.renderer) {
                app.renderer.setLayerX(sourceX);
            }

            getRoot().setPosition(rootX, 0);
            draw();
            // The root goes back to 0 straight after drawing, so act and hit detection use
            // unshifted positions.
            getRoot().setPosition(0, 0);

            if (this == app.renderer) {
                app.renderer.setLayerX(0);
            }
        }
    }

    /**
     * The camera is centered on update; the size check runs afterwards so that it sees the new
     * world size.
     */
    public void resize(int width, int height) {
        getViewport().update(width, height, true);
        checkResize();
    }

    public void resume() {
    }

    /**
     * Makes this stage the input processor, so its key and touch handlers receive events.
     */
    public void show() {
        Gdx.input.setCatchBackKey(false);
        Gdx.input.setInputProcessor(this);
    }
}
