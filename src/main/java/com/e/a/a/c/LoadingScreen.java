/*
 * Shows a progress label on a 768 by 1024 extend viewport while an AssetManager loads, then
 * switches the app to a given screen class. startLoading must be called first; until then, act
 * only advances the stage.
 */
package com.e.a.a.c;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

public class LoadingScreen extends StageScreen {
    private AssetManager assetManager;
    private Class<? extends StageScreen> nextScreenClass;
    private Label label;

    /**
     * The label is packed before centering so that its width matches its text; its y stays at 200.
     */
    public LoadingScreen() {
        super(new ExtendViewport(
                        768.0F,
                        1024.0F),
                new SpriteBatch());

        Skin skin = app.skin;
        label = new Label("ĐANG TẢI...", skin, "shadow");
        addActor(label);
        label.pack();
        label.setPosition((getWidth() - label.getWidth()) / 2, 200);
    }

    public LoadingScreen startLoading(
            AssetManager assetManager,
            Class<? extends StageScreen> nextScreenClass) {
        this.assetManager = assetManager;
        this.nextScreenClass = nextScreenClass;
        return this;
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        if (assetManager != null) {
            // Progress runs from 0 to 1 and is truncated, so 0.456 shows 45.
            int progressPercent = (int) (assetManager.getProgress() * 100);
            label.setText("ĐANG TẢI " + progressPercent + "%...");
            // The text width changes with the number, so the label is repacked and recentered
            // every frame.
            label.pack();
            label.setX((getWidth() - label.getWidth()) / 2);

            // update loads one step and returns true once everything is loaded; clearing both
            // fields afterwards makes the switch happen only once.
            if (assetManager.update()) {
                if (nextScreenClass != null) {
                    app.showScreen(nextScreenClass);
                    assetManager = null;
                    nextScreenClass = null;
                }
            }
        }
    }
}
