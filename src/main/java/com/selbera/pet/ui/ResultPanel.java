/*
 * A result panel whose size comes from its background image, with a second image pulsing above two
 * amount labels placed side by side. setValues replaces both label texts; RaceView passes the
 * winning bet amount and the win amount, or zeros.
 */
package com.selbera.pet.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;
import com.game.app.core.ui.IconTextButton;
import com.game.app.core.util.MiscUtils;

public class ResultPanel extends Group {
    private double leftValue, rightValue;
    private IconTextButton leftLabel, rightLabel;
    
    public ResultPanel(Skin assets) {
        Image img = new Image(assets.getDrawable("hopgo"));
        addActor(img);
        setSize(img.getWidth(), img.getHeight());
        
        img = new Image(assets.getDrawable("chienthang"));
        addActor(img);
        img.setPosition((getWidth() - img.getWidth()) / 2, 110);
        img.setOrigin(Align.center);
        // Scales down to 0.9 and back about its centre, repeating every 2 s.
        img.addAction(Actions.forever(Actions.sequence(
                Actions.scaleTo(0.9f, 0.9f, 1), Actions.scaleTo(1, 1, 1)
                )));
        
        leftLabel = new IconTextButton(MiscUtils.formatCount(0), assets, "win-left", "bgtien");
        rightLabel = new IconTextButton(MiscUtils.formatCount(0), assets, "win-right", "bgtien");
        addActor(leftLabel);
        addActor(rightLabel);
        leftLabel.setSize(110, 48);
        rightLabel.setSize(110, 48);
        // The two 110-wide labels sit symmetrically, 6 px either side of the centre, at y 48.
        leftLabel.setPosition(getWidth() / 2 - leftLabel.getWidth() - 6, 
                48);
        rightLabel.setPosition(getWidth() / 2 + 6,
                48);
    }

    /**
     * Keeps the raw values and shows them formatted through MiscUtils.formatCount.
     */
    public void setValues(double leftValue, double rightValue) {
        this.leftValue = leftValue;
        this.rightValue = rightValue;
        
        leftLabel.setText(MiscUtils.formatCount(leftValue));
        rightLabel.setText(MiscUtils.formatCount(rightValue));
    }
    
}
