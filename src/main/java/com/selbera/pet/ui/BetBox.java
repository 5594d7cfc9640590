/*
 * Builds one clickable betting tile for a single pet: a framed table with two money labels along
 * its bottom, a green rim-spinner overlay that hides itself when it finishes, and the pet's
 * skeleton playing its idle loop. The tile keeps two running totals, betAmount in the left label
 * and winAmount in the right label, and addBet and addWin go through the setters so the text and
 * colour stay in step. updateStagePosition must run after the tile has been placed to give callers
 * its centre in stage coordinates.
 */
package com.selbera.pet.ui;

import com.esotericsoftware.spine.SkeletonData;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.game.app.core.ui.MoneyLabel2;
import com.game.app.core.ui.RimSpinner;
import com.game.app.core.util.MiscUtils;
import com.selbera.petracing.screen.GameScreen;

public class BetBox extends Group {
    /**
     * Centre of the tile in stage coordinates, valid only after updateStagePosition;
     * BettingPanel.onBetConfirmed uses it as the end point of the coin trail.
     */
    public Vector2 stagePosition = new Vector2();
    private Color idleColor = Color.valueOf("616161");
    private Color activeColor = Color.valueOf("ff5114");
    private int index;
    private Table table;
    private MoneyLabel2 leftLabel;
    private MoneyLabel2 rightLabel;
    private RimSpinner flash;
    /**
     * Both totals start at zero, so a new tile shows the idle colour.
     */
    private double betAmount = 0.0D;
    private double winAmount = 0.0D;

    public BetBox(Skin skin, int index) {
        this.index = index;
        this.table = new Table(skin);
        this.table.setBackground("frame");
        this.table.padLeft(5.0F).padRight(5.0F).padBottom(3.0F);
        // The group size must be set before the table is sized to it and before the pet is centred
        // on getWidth() further down.
        this.setSize(185.0F, 185.0F);
        // An empty expanding cell spanning both columns pushes the two labels down to the bottom
        // row of the frame.
        this.table.add().expandX().expandY().colspan(2);
        this.table.row();
        this.leftLabel = new MoneyLabel2(MiscUtils.formatCount(0.0D), skin, "money", "bottom_left");
        this.leftLabel.setColor(this.idleColor);
        this.table.add(this.leftLabel).fillX().expandX().height(42.0F);
        this.rightLabel = new MoneyLabel2(MiscUtils.formatCount(0.0D), skin, "money", "bottom_right");
        this.rightLabel.setColor(this.idleColor);
        this.table.add(this.rightLabel).spaceLeft(2.0F).fillX().expandX().height(42.0F);
        // The table is a plain child of a Group and gets no size from a parent layout, so it is
        // sized to the tile here.
        this.table.setSize(this.getWidth(), this.getHeight());
        this.setTouchable(Touchable.enabled);
        // onFinish hides the overlay, so it is visible only from a showResult call until its run
        // ends.
        this.flash = new RimSpinner(skin.getRegion("bg_bet_full"), 10.0F, false) {
            @Override
            public void onFinish() {
                this.setVisible(false);
            }
        };
        this.flash.setColor(Color.valueOf("49ad00"));
        this.addActor(this.table);
        // Added after the table so it draws on top of the frame; it stays hidden until showResult.
        this.addActor(this.flash);
        this.flash.setVisible(false);
        // index selects the pet and must be valid for GameScreen.petAssetPaths and petNames;
        // GameScreen registers these skeletons in the skin before any panel is built.
        SkeletonData pet = (SkeletonData)skin.get(GameScreen.petAssetPaths[index], SkeletonData.class);
        SkeletonData win = (SkeletonData)skin.get("petracing/win.json", SkeletonData.class);
        SkeletonData lose = (SkeletonData)skin.get("petracing/lose.json", SkeletonData.class);
        PetFighter counter = new PetFighter(GameScreen.petNames[index], pet, win, lose);
        this.addActor(counter);
        // x is the tile centre and y is 50 units above the tile's bottom edge.
        counter.setPosition(this.getWidth() / 2.0F, 50.0F);
        counter.playAnimation("idle", true);
    }

    /**
     * Starts from the local centre, for example (92.5, 92.5) on the 185 by 185 tile, and converts
     * it in place; it must run again after any move, which BettingPanel.layout does.
     */
    public void updateStagePosition() {
        this.stagePosition.set(this.getWidth() / 2.0F, this.getHeight() / 2.0F);
        this.localToStageCoordinates(this.stagePosition);
    }

    public void setWinAmount(double amount) {
        this.winAmount = amount;
        this.rightLabel.setText(MiscUtils.formatCount(amount));
    }

    /**
     * Shows the overlay and starts it part way through: the duration is the first argument and the
     * elapsed time is the first minus the second, so (10, 4) leaves 4 units to run.
     */
    public void showResult(int phase, int color) {
        this.flash.setVisible(true);
        this.flash.setDuration(phase);
        this.flash.setElapsed(phase - color);
        this.flash.resume();
    }

    public int getIndex() {
        return this.index;
    }

    /**
     * Goes through setBetAmount so the left label text and its colour update with the total.
     */
    public void addBet(double amount) {
        this.setBetAmount(this.betAmount + amount);
    }

    public double getBetAmount() {
        return this.betAmount;
    }

    public void addWin(double amount) {
        this.setWinAmount(this.winAmount + amount);
    }

    public double getWinAmount() {
        return this.winAmount;
    }

    public void setBetAmount(double amount) {
        this.betAmount = amount;
        this.leftLabel.setText(MiscUtils.formatCount(amount));
        // Any positive total turns the label to the active colour; zero or a negative total
        // returns it to idle.
        if(this.betAmount > 0.0D) {
            this.leftLabel.setColor(this.activeColor);
        } else {
            this.leftLabel.setColor(this.idleColor);
        }

    }
}
