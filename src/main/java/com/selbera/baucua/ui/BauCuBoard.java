/*
 * Draws the round table for a three-dice game and switches it between phases: the start prompt,
 * new round, shaking, spinning rim, countdown and dice reveal. Each phase method first hides or
 * shows the rim, spinner and message label, then starts that phase's actions. Several methods get
 * a spin and a wait count and pass spin - wait to a timed action as time already elapsed, so a
 * phase entered late starts part way through. The fields offsetX and offsetY are shared state:
 * shakeAction writes offsetX, draw applies it, and most phase methods reset both to zero.
 */
package com.selbera.baucua.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.FloatAction;
import com.badlogic.gdx.scenes.scene2d.actions.IntAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.game.live.core.GameApp;
import com.game.app.core.ui.RimSpinner;
import com.e.a.a.c.LayoutBuilder;
import com.selbera.game.BaucuaGame;

public class BauCuBoard extends Group {
    /**
     * Index i here is the face index used everywhere else, so each value in diceIndices must be 0
     * to 5.
     */
    private static final String[] diceNames = new String[] {
            "Cua1", "Ca1", "Huou1", "Bau1", "Ga1", "Tom1"
    };

    private Image plate;
    private Image bowl;

    private Image[] diceImages;
    private Drawable[] faceDrawables;
    private Image rim;
    private RimSpinner rimSpinner;

    public BauCuBoard(Skin skin) {
        plate = new Image(skin, "Dia");
        bowl = new Image(skin, "Bat");

        // Three dice on screen, and one drawable for each of the six faces.
        diceImages = new Image[3];
        faceDrawables = new Drawable[6];

        // This fills faceDrawables from diceNames, so both arrays must keep the same length of
        // six.
        for (int i = 0; i < diceNames.length; i++) {
            faceDrawables[i] = skin.getDrawable(diceNames[i]);
        }


        // The order of addActor sets the draw order: plate at the bottom, then dice, rim and
        // spinner, then the bowl, which covers the dice until it is moved away, and the label on
        // top.
        addActor(plate);


        for (int i = 0; i < diceImages.length; i++) {
            // All three dice start on face 0 until showDiceResult sets real faces.
            diceImages[i] = new Image(faceDrawables[0]);
            addActor(diceImages[i]);
        }

        rim = new Image(skin.getDrawable("Vien1"));
        addActor(rim);

        rimSpinner = new RimSpinner(skin.getRegion("Vien2"), 2, true);
        addActor(rimSpinner);

        // The spinner stays hidden until showSpinner makes it visible.
        rimSpinner.setVisible((false));

        addActor(bowl);

        // The group takes the plate's size, so centering a child on this group centers it on the
        // plate.
        setSize(plate.getWidth(), plate.getHeight());

        messageLabel = new Container<>(new Label("BẮT ĐẦU", skin, "batdau"));

        addActor(messageLabel);



        // This must run after the size is set and messageLabel is created, because layoutBoard
        // reads both.
        layoutBoard();
    }

    /**
     * A drawing-only shift. It moves the picture but not the group's real position.
     */
    private float offsetX, offsetY;

    @Override
    public void draw(Batch batch, float parentAlpha) {
        float x = getX();
        float y = getY();
        // The position is shifted only while drawing, then put back, so hit tests and layout still
        // see the real position. For example, with x = 100 and offsetX = 60 the board draws at
        // 160, and getX() is back to 100 afterwards.
        setPosition(offsetX + x, offsetY + y);
        super.draw(batch, parentAlpha);
        setPosition(x, y);
    }

    private Container<Label> messageLabel;

    private void layoutBoard() {
        LayoutBuilder.obtain().setActor(plate).centerOn(this).applyAndRelease();
        LayoutBuilder.obtain().setActor(bowl).centerOn(this).applyAndRelease();

        // The dice use fixed local coordinates and are centered on each point by Align.center.
        // Centering on the group would stack them.
        diceImages[0].setPosition(105, 142, Align.center);
        diceImages[1].setPosition(125, 93, Align.center);
        diceImages[2].setPosition(150, 135, Align.center);

        LayoutBuilder.obtain().setActor(rimSpinner).centerOn(this).applyAndRelease();
        LayoutBuilder.obtain().setActor(rim).centerOn(this).applyAndRelease();
        LayoutBuilder.obtain().setActor(messageLabel).centerOn(this).applyAndRelease();
    }

  /**
   * A single shared instance, so clearing listeners and then adding it again in showStartButton
   * never attaches two copies. A click reports 1 for a banker, otherwise 0, with the selected
   * amount, and then hides the label.
   */
  private EventListener clickListener = new ClickListener() {
      @Override
      public void clicked(InputEvent event, float x, float y) {
          super.clicked(event, x, y);
          GameApp.getInstance().reportResult(BaucuaGame.getInstance(), BauCuaScreen.isBanker ? 1:0, BauCuaScreen.selectedAmount);
          messageLabel.setVisible(false);
      }
  };

    public void showNewRound(int spin, int wait) {
        offsetX = offsetY = 0;

        rimSpinner.setVisible(false);
        rim.setVisible(false);
        // After the text changes, pack resizes the container and it is centered again.
        // setTransform(true) lets the scale actions take effect on the container.
        messageLabel.setVisible(true);
        messageLabel.getActor().setText("VÁN MỚI");
        messageLabel.pack();
        messageLabel.setTransform(true);

        // Clearing the bowl and centering it again moves it back over the dice after
        // showDiceResult slid it off.
        bowl.clearActions();
        messageLabel.clearActions();

        LayoutBuilder.obtain().setActor(messageLabel).centerOn(this).applyAndRelease();
        LayoutBuilder.obtain().setActor(bowl).centerOn(this).applyAndRelease();
        messageLabel.setOrigin(Align.center);
        messageLabel.clearActions();
        messageLabel.setScale(1);

        // A pulse of 0.3 s up to 110% and 0.3 s back, which repeats every 0.6 s until the actions
        // are cleared.
        messageLabel.addAction(Actions.forever(Actions.sequence(
                Actions.scaleTo(1.1f, 1.1f, 0.3f),
                Actions.scaleTo(1f, 1f, 0.3f)
        )));

        // Removes the start click, so this label cannot be tapped.
        messageLabel.clearListeners();
    }

    public void showDiceResult(int spin, int wait, int[] diceIndices) {
        rimSpinner.setVisible(false);
        rim.setVisible(false);
        messageLabel.setVisible(false);

        messageLabel.clearActions();

        bowl.clearActions();
        LayoutBuilder.obtain().setActor(bowl).centerOn(this).applyAndRelease();

        // The bowl slides 112 px right and 112 px up over 1 s. When spin - wait is 0 it animates
        // for the whole second; when it is 1 or more, the first frame finishes the move at once.
        MoveByAction moveBy = Actions.moveBy(112, 112, 1f);
        moveBy.setTime(spin - wait);
        bowl.addAction(moveBy);

        // The faces change under the bowl as it starts to move. diceIndices needs at least three
        // entries, each from 0 to 5, or the array access throws.
        for (int i = 0; i < 3; i++) {
            diceImages[i].setDrawable(faceDrawables[diceIndices[i]]);
        }

    }


    public void showStartButton(boolean canStart) {
        offsetX = offsetY = 0;

        rimSpinner.setVisible(false);
        rim.setVisible(false);
        messageLabel.setVisible(true);
        messageLabel.getActor().setText(canStart ? "BẮT ĐẦU" : "ĐANG TẢI");
        messageLabel.pack();
        messageLabel.setTransform(true);

        messageLabel.clearActions();
        plate.clearActions();
        bowl.clearActions();

        // Clearing the group's own actions stops the endless shake loop. With the offsets already
        // set to zero, the board is drawn at rest.
        clearActions();

        LayoutBuilder.obtain().setActor(messageLabel).centerOn(this).applyAndRelease();
        LayoutBuilder.obtain().setActor(plate).centerOn(this).applyAndRelease();
        LayoutBuilder.obtain().setActor(bowl).centerOn(this).applyAndRelease();
        messageLabel.setOrigin(Align.center);
        messageLabel.clearActions();
        messageLabel.setScale(1);

        messageLabel.addAction(Actions.forever(Actions.sequence(
                Actions.scaleTo(1.1f, 1.1f, 0.3f),
                Actions.scaleTo(1f, 1f, 0.3f)
        )));

        messageLabel.clearListeners();

        // The prompt is clickable only when a start is allowed. When canStart is false it reads as
        // a loading notice with no listener.
        if (canStart)
            messageLabel.addListener(clickListener);
    }


    /**
     * Counts from 4 down to 0 over its duration and writes the current value into the label each
     * frame. IntAction truncates, so with wait = 4 the label shows 3 after 0.5 s (4 - 0.5 = 3.5
     * truncates to 3) and reaches 0 at the end.
     */
    private IntAction countAction = new IntAction(4, 0) {
        @Override
        public boolean act(float delta) {
            boolean result = super.act(delta);
            ((Label) messageLabel.getActor()).setText(String.valueOf(getValue()));
            return result;
        }
    };

    /**
     * offsetX = cos(value × 360°) × 60. Value 0 gives +60 and 0.5 gives -60, so one full swing
     * left and right takes one cycle. offsetY is never changed here.
     */
    private FloatAction shakeAction = new FloatAction(0, 1) {
        @Override
        public boolean act(float delta) {
            boolean result = super.act(delta);
            offsetX = MathUtils.cosDeg(getValue() * 360) * 60;
            return result;
        }
    };

    public void startShaking (int spin, int wait) {
        rimSpinner.setVisible(false);
        rim.setVisible(false);
        messageLabel.setVisible(false);
        offsetX = offsetY = 0;
        clearActions();
        // The action is one reused instance. reset clears the time left over from its last run
        // before it is wrapped in forever again.
        shakeAction.reset();
        shakeAction.setDuration(1f);
        shakeAction.setTime(spin - wait);
        addAction(Actions.forever(shakeAction));
    }

    public void showSpinner(int spin, int wait) {
        offsetX = offsetY = 0;
        // This stops any shake still running. It also zeroes the offsets so the spinner is not
        // drawn displaced.
        clearActions();
        rimSpinner.setVisible(true);
        rim.setVisible(true);

        rimSpinner.reset();

        rimSpinner.setDuration(spin);
        // As in the other phases, spin - wait is handed over as the time already elapsed out of
        // spin.
        rimSpinner.setElapsed(spin - wait);
        rimSpinner.resume();
        messageLabel.setVisible(false);
    }

    public void showCountdown(int spin, int wait) {
        rimSpinner.setVisible(false);
        rim.setVisible(false);
        messageLabel.setVisible(true);
        messageLabel.getActor().setText("3");

        // This also removes the countAction from a previous countdown, so the same instance can be
        // added again below.
        messageLabel.clearActions();

        LayoutBuilder.obtain().setActor(messageLabel).centerOn(this).applyAndRelease();

        messageLabel.addAction(Actions.forever(Actions.sequence(
                Actions.scaleTo(1.1f, 1.1f, 0.3f),
                Actions.scaleTo(1f, 1f, 0.3f)
        )));

        // reset restarts the time without changing the duration just set, so the count runs over
        // wait seconds.
        countAction.setDuration(wait);
        countAction.reset();
        messageLabel.addAction(countAction);
    }
}
