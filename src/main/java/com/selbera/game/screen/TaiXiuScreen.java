/*
 * Builds the game's stage screen on TaixiuGame's viewport and the shared GameApp batch. The screen
 * holds a ResultPanel below a coin balance widget and, on WebGL, a looping skeleton background.
 * onResize puts the widget at the top right and stretches the result panel from the bottom up to
 * just below it. show refreshes the result views from bonus mode and, outside bonus mode, asks the
 * app to open the level; the constructor stores the screen as the static instance.
 */
package com.selbera.game.screen;

import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.game.live.core.GameApp;
import com.e.a.a.c.StageScreen;
import com.game.app.core.ui.CoinBalanceWidget;
import com.game.app.core.ui.RenderActor;
import com.selbera.games.taixiu.TaixiuGame;
import com.selbera.games.taixiu.net.response.CoinUpdateMessage;
import com.selbera.betting.ui.ResultPanel;

public class TaiXiuScreen extends StageScreen {
    public final Skin skin;
    private ResultPanel resultPanel;
    private CoinBalanceWidget statusPanel;
    private static TaiXiuScreen instance;
    public final TaixiuGame context;
    private RenderActor background;

    public TaiXiuScreen() {
        super(TaixiuGame.getInstance().viewport,
                GameApp.getInstance().batch);
        instance = this;
        context = TaixiuGame.getInstance();

        // The animated background is only added on WebGL
        if (Gdx.app.getType() == Application.ApplicationType.WebGL) {

            // The skeleton data must already be loaded, because AssetManager.get throws for assets
            // that are not loaded.
            SkeletonData file = context.assetManager.get("bg/3.json", SkeletonData.class);
            background = new RenderActor();
            background.setSeparateBatch(true);
            background.setFrame(new Skeleton(file));

            AnimationStateData skeleton = new AnimationStateData(file);
            AnimationState state = new AnimationState(skeleton);

            // Track 0 plays the animation named "3" with looping turned on.
            state.setAnimation(0, "3", true);

            background.setScene(state);
            addActor(background);
        }

        // The skin must be loaded beforehand as well, since the ResultPanel built below reads its
        // drawables from it.
        skin = context.assetManager.get("taixiu/pack.json");

        resultPanel = new ResultPanel(skin);
        addActor(resultPanel);

        statusPanel = new CoinBalanceWidget();
        addActor(statusPanel);


        // Runs once here so the panels are placed before any resize event arrives.
        onResize();
    }

    public static TaiXiuScreen getInstance() {
        return instance;
    }

    /**
     * The dialog's visibility follows context.isBonusMode(); setResultVisible also hides the bet list
     * and the jackpot view.
     */
    private void refreshResults() {
        boolean dialogOpen = context.isBonusMode();
        resultPanel.setResultVisible(dialogOpen);
    }

    @Override
    public void onResize() {
        super.onResize();
        if (Gdx.app.getType() == Application.ApplicationType.WebGL) {
            // Keeps the background's x at half the screen width.
            if (background != null)
                background.setX(getWidth() / 2);
        }
        layout(statusPanel).attachTopOf(null, -25).attachRight().applyAndRelease();
        // The panel's top is tied 38 units below the status panel, so the status panel has to be
        // laid out first, as it is on the line above.
        layout(resultPanel).attachBottomEdgeOf(null).attachLeft().attachRight().attachBottomOf(statusPanel, -38).applyAndRelease();
    }

    public void setRound(int mode) {
        resultPanel.setRound(mode);
    }

    public void showRoundResult(CoinUpdateMessage msg) {
        if (TaixiuGame.getInstance().matchesWorld(msg.tableInfo)) {
            // A zero coin change shows no popup; the popup starts at the widget's x position and
            // top edge.
            if (msg.coin != 0)
                app.showPopup(this, msg.coin,
                        statusPanel.getX(), statusPanel.getTop());
           
        }
    }

    @Override
    public void show() {
        super.show();

        // Visibility is refreshed before a viewer opens the table.
        refreshResults();
        // In bonus mode the confirmation dialog stays open and the level is not opened.
        if (!context.isBonusMode()) {
            app.openLevel(context);
        }
    }

}
