/*
 * Combines a looping Spine animation with a frame image in a 150 by 150 group. The skeleton comes
 * from the data that GameScreen registers in the skin, and the named animation plays on track 0.
 * The image named by vien is centered along the bottom, and the skeleton's origin sits at the
 * group's center.
 */
package com.selbera.a.a.widget;

import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.game.app.core.ui.RenderActor;

public class AnimatedIcon extends Group {
    public AnimatedIcon(Skin skin, String vien, String animation) {
        RenderActor muiten = new RenderActor();
        SkeletonData muitenDataFile = skin.get("bacay/muiten.json", SkeletonData.class);
        muiten.setFrame(new Skeleton(muitenDataFile));
        AnimationStateData muitenStateData = new AnimationStateData(muitenDataFile);
        AnimationState muitenState = new AnimationState(muitenStateData);
        muiten.setScene(muitenState);
        muitenState.setAnimation(0, animation, true);
        addActor(muiten);
        // Added after the animation, so the image draws over it.
        Image arrow = new Image(skin.getDrawable(vien));
        addActor(arrow);
        setSize(150, 150);
        arrow.setPosition((getWidth() - arrow.getWidth()) / 2, 0);
        muiten.setPosition(getWidth()/2, getHeight()/2);
    }
}
