/*
 * Shows one betting cell: an icon background, a row of two money amounts, a Spine skeleton
 * animation and a multiplier badge. The left and right amounts are kept as doubles next to their
 * labels, so the add methods can build on them. showResult counts how many dice match betSymbol:
 * it plays a looping win animation for any match and raises an X2 or X3 badge for two or three
 * matches. hideResult and reset undo that, and sizeChanged lays the children out again whenever
 * the cell is resized.
 */
package com.selbera.baucua.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.game.app.core.ui.MoneyLabel2;
import com.game.app.core.ui.RenderActor;
import com.e.a.a.c.LayoutBuilder;
import com.game.app.core.util.MiscUtils;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;

public class BetSlot extends Group {
    public com.badlogic.gdx.scenes.scene2d.ui.Table table;
    public MoneyLabel2 leftLabel;
    public MoneyLabel2 rightLabel;
    private Image icon;
    /**
     * The running totals behind the labels. The add methods add to these, not to the label text.
     */
    private double leftValue = 0;
    private double rightValue = 0;
    /**
     * 0x61 = 97, and 97 / 255 = 0.38039216, the same grey used to tint the table below.
     */
    private Color idleColor = Color.valueOf("616161");

    /**
     * Only the left label uses this colour, and only while its value is above zero.
     */
    private Color activeColor = Color.valueOf("ff5114");
    private RenderActor renderActor;
    public final int betSymbol;

    private Drawable winDrawable;
    private Drawable bigWinDrawable;
    private Image winImage;

    /**
     * A reused vector holding the cell's middle in stage coordinates. It is current only right
     * after updateCenter.
     */
    public final Vector2 center = new Vector2();

    public BetSlot(Skin skin, String iconStyle, String labelStyle, SkeletonData boneDataFile, boolean separateBatch, int betSymbol) {
        renderActor = new RenderActor();
        renderActor.setSeparateBatch(separateBatch);
        this.betSymbol = betSymbol;

        // This should allow this Actor to be touchable...
        setTouchable(Touchable.enabled);

        // Create the skeleton from the loaded skeleton data.
        renderActor.setFrame(new Skeleton(boneDataFile));

        // Create the animation state data and the animation state driven by it.
        AnimationStateData s = new AnimationStateData(boneDataFile);
        // The same AnimationState is given to renderActor. playWinAnimation and hideResult reach
        // it through getScene().
        animationState = new AnimationState(s);

        renderActor.setScene(animationState);

        icon = new Image(skin.getDrawable(iconStyle));

        table = new Table(skin);
        leftLabel = new MoneyLabel2(MiscUtils.formatCount(0), skin, "money", "bottom_left");
        leftLabel.setColor(idleColor);

        // Both cells expand and fill, so they split the table width equally, with a 2 px gap
        // between them.
        table.add(leftLabel).fillX().expandX().height(42);

        rightLabel = new MoneyLabel2(MiscUtils.formatCount(0), skin, "money", "bottom_right");
        rightLabel.setColor(idleColor);
        table.add(rightLabel).spaceLeft(2).fillX().expandX().height(42);

        addActor(icon);
        addActor(table);
        addActor(renderActor);

        table.setColor(0.38039216f, 0.38039216f, 0.38039216f,1);

        winDrawable = skin.getDrawable("X2");
        bigWinDrawable = skin.getDrawable("X3");
        winImage = new Image(winDrawable);
        addActor(winImage);

        winImage.setVisible(false);
    }


    public void updateCenter() {
        // With a width of 200 and a height of 150, the local point is (100, 75) before conversion.
        // Call this again after the cell moves or is resized.
        center.set(getWidth() / 2, getHeight() / 2);
        localToStageCoordinates(center);
    }

    public void setRightValue(double value) {
        this.rightValue = value;
        rightLabel.setText(MiscUtils.formatCount(value));
    }


    private AnimationState animationState;
    public void showResult(int[] result) {
        int count = 0;
        for (int i = 0; i < result.length; i++) {
            if(result[i] == betSymbol) {
                count++;
            }
        }

        // No match hides everything. One match plays the animation without a badge, two matches
        // use X2 and three use X3.
        if (count == 0) {
            hideResult();
        } else {

            playWinAnimation();

            if(count == 2) {
                winImage.setDrawable(winDrawable);
            } else if (count == 3) {
                winImage.setDrawable(bigWinDrawable);
            }

            // Two or more matching dice show the multiplier badge.
            if (count >= 2) {
                winImage.setVisible(true);
                // Clearing the actions and centering again makes each new badge start from the
                // same spot, even if an earlier rise was still running.
                winImage.clearActions();
                LayoutBuilder.obtain().setActor(winImage).centerOn(this).applyAndRelease();
                winImage.getColor().a = 0.3f;
                winImage.setAlign(Align.center);
                winImage.setScale(0.3f);
                // Starting at 30% alpha and 0.3 scale, the badge rises 120 px, grows to full size
                // and fades in, all over one second.
                winImage.addAction(Actions.parallel(
                    Actions.moveBy(0, 120, 1f),
                    Actions.scaleTo(1,1,1),
                    Actions.alpha(1,1)
                ));
            }
        }
    }

    @Override
    protected void sizeChanged() {
        super.sizeChanged();
        // The children are laid out again on every resize, so callers only need to set the cell's
        // size.
        layoutChildren();
    }

    public void layoutChildren() {
        icon.setSize(getWidth(), getHeight());
        table.setSize(getWidth(), 45);
        // The skeleton sits at the horizontal centre, raised 20 px above the vertical centre.
        renderActor.setPosition(getWidth() / 2f, getHeight() / 2f + 20);
        LayoutBuilder.obtain().setActor(winImage).centerOn(this).applyAndRelease();
    }

    public void addLeftValue(double separateToUsers) {
        // This goes through setLeftValue so the label text and its colour update as well.
        setLeftValue(leftValue + separateToUsers);
    }

    public void playWinAnimation () {
        // Track 0 loops "win" until hideResult turns looping off.
        renderActor.getScene().setAnimation(0, "win", true);
    }


    public void addRightValue(double separateToUsers) {
        setRightValue(rightValue + separateToUsers);
    }

    public void hideResult() {
        AnimationState as = renderActor.getScene();
        // Turning off the loop lets the current cycle finish instead of cutting it off. The track
        // is null when nothing has played yet.
        AnimationState.TrackEntry t = as.getCurrent(0);
        if (t != null)
            t.setLoop(false);

        winImage.setVisible(false);
    }

    public void setLeftValue(double value) {
        this.leftValue = value;
        leftLabel.setText(MiscUtils.formatCount(value));

        // Zero or a negative value shows the idle grey; setRightValue never changes a colour.
        leftLabel.setColor(value > 0 ? activeColor : idleColor);
    }

    public void reset() {
        // Hides the result first, then sets both totals to zero through the setters so the labels
        // and colour match.
        hideResult();
        setLeftValue(0);
        setRightValue(0);
    }
}
