/*
 * Plays a Spine animation state on a skeleton inside a scene2d stage. act advances and applies the
 * state and updates the skeleton's world transform; draw moves the skeleton to the actor's
 * position and renders it. Nothing happens until both setScene and setFrame have been called.
 * Drawing either goes into the stage's batch, restoring its color and blend function afterwards,
 * or pauses that batch to draw through the shared polygon batch from GameApp.
 */
package com.game.app.core.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.game.live.core.GameApp;

public class RenderActor extends Actor{
    private SkeletonRenderer plainRenderer = new SkeletonRenderer();
    private SkeletonRenderer batchedRenderer = new SkeletonRenderer();
    private SkeletonRenderer activeRenderer;
    private PolygonSpriteBatch polyBatch;
    private AnimationState scene;
    private Skeleton frame;

    private boolean separateBatch;

    public RenderActor(){

        polyBatch = GameApp.getInstance().polyBatch;
        setSeparateBatch(false);
    }

    public AnimationState getScene() {
        return scene;
    }

    public void setScene(AnimationState scene) {
        this.scene = scene;
    }

    public void setFrame(Skeleton frame) {
        this.frame = frame;
    }

    public void setSeparateBatch(boolean separateBatch){
        this.separateBatch = separateBatch;
        // Each mode keeps its own SkeletonRenderer instance; switching only changes which one draw
        // uses.
        activeRenderer = separateBatch ? plainRenderer : batchedRenderer;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        try {
            // Skipping hidden actors freezes their animation time; exceptions are printed so that
            // one bad animation does not stop the stage's act pass.
            if(isVisible() && scene!=null && frame!=null) {
                scene.update(delta);
                scene.apply(frame);
                frame.updateWorldTransform();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        try {
            if(scene!=null && frame!=null){

                if(!separateBatch){
                    // batch 共享, 需要恢复原来的状态
                    Color color = batch.getColor();
                    int dst = batch.getBlendDstFunc();
                    int src = batch.getBlendSrcFunc();

                    Color animColor = frame.getColor();
                    float opac = animColor.a;
                    // Parent alpha is folded into the skeleton color for this draw only and
                    // restored right after, so it does not compound across frames: an alpha of 0.8
                    // with parentAlpha 0.5 draws at 0.4 and returns to 0.8.
                    animColor.a *= parentAlpha;
                    frame.setPosition(getX(), getY());
                    activeRenderer.draw(batch, frame);
                    animColor.a = opac;

                    batch.setColor(color);
                    int newDst = batch.getBlendDstFunc();
                    int newSrc = batch.getBlendSrcFunc();
                    // The renderer may change the blend function per slot, so the original pair is
                    // put back for actors drawn later in the same batch.
                    if(newDst!=dst || newSrc!=src){
                        batch.setBlendFunction(src, dst);
                    }

                }else {
                    // The stage batch must end before another batch begins, and copying its
                    // matrices makes the polygon batch draw in the same space; batch is begun
                    // again afterwards so the stage can continue.
                    batch.end();
                    polyBatch.setProjectionMatrix(batch.getProjectionMatrix());
                    polyBatch.setTransformMatrix(batch.getTransformMatrix());

                    int dst = polyBatch.getBlendDstFunc();
                    int src = polyBatch.getBlendSrcFunc();

                    polyBatch.begin();

                    Color color = polyBatch.getColor();

                    Color animColor = frame.getColor();
                    float opac = animColor.a;
                    animColor.a *= parentAlpha;
                    frame.setPosition(getX(), getY());
                    activeRenderer.draw(polyBatch, frame);
                    animColor.a = opac;


                    polyBatch.end();
                    batch.begin();

                    polyBatch.setColor(color);

                    int newDst = polyBatch.getBlendDstFunc();
                    int newSrc = polyBatch.getBlendSrcFunc();
                    if(newDst!=dst || newSrc!=src){
                        polyBatch.setBlendFunction(src, dst);
                    }
                }

            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
