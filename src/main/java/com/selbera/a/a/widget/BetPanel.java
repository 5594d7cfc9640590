/*
 * A window holding a title and a bet selector. Whenever the selector reports a change, the
 * selected bet goes to onBetChanged, which does nothing here and is overridden by GameTable.
 */
package com.selbera.a.a.widget;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.game.live.core.GameApp;
import com.game.app.core.ui.BaseWindow;
import com.game.app.core.ui.BetSelector;

public class BetPanel extends BaseWindow {
    private Label title;
    private BetSelector betSlider;

    public BetPanel(Skin skin) {
        title = new Label("Chọn mức cược", skin, "bet");
        betSlider = new BetSelector(GameApp.getInstance().skin, false, true) {
            @Override
            protected void onBetChanged() {
                BetPanel.this.onBetChanged(getSelectedBet());
            }
        };

        addActor(title);
        addActor(betSlider);
    }

    public void onBetChanged(double amount) {
    }

    @Override
    public void layout() {
        super.layout();
        // The slider is placed first because the title's placement refers to the slider's
        // position.
        layout(betSlider).attachLeftOf(this, 10).attachBottomEdgeOf(this, 100).attachRightEdgeOf(this, -10).applyAndRelease();
        layout(title).centerXOn(this).attachTopEdgeOf(betSlider, 40).applyAndRelease();
    }
}
