/*
 * Builds the mini-game's main screen on a stage that uses the mini-game's viewport and the app's
 * sprite batch. On WebGL it adds a looping Spine background, then the game table, then a coin
 * balance widget. The constructor prepares the skin before creating the table, keeps itself in a
 * static field and lays out once. show() then switches the table between betting and play
 * according to bonus mode.
 */
package com.selbera.a.a.screen;

import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.game.live.core.GameApp;
import com.e.a.a.c.StageScreen;
import com.game.app.core.ui.CoinBalanceWidget;
import com.game.app.core.ui.RenderActor;
import com.selbera.games.mini.MiniGame;
import com.selbera.a.a.widget.GameTable;

public class GameScreen extends StageScreen {
    public final Skin skin;
    public final MiniGame game;
    private GameTable table;
    private CoinBalanceWidget popup;
    private RenderActor bgAnimation = null;

    private static GameScreen instance;

    public GameScreen() {
        super(MiniGame.getInstance().viewport, GameApp.getInstance().batch);
        instance = this;
        game = MiniGame.getInstance();
        // Only WebGL builds get the animated background; elsewhere bgAnimation stays null, which
        // onResize checks before moving it.
        if (Gdx.app.getType() == Application.ApplicationType.WebGL) {
            SkeletonData choi2 = game.assets.get("bg/1.json", SkeletonData.class);
            bgAnimation = new RenderActor();
            bgAnimation.setSeparateBatch(true);
            bgAnimation.setFrame(new Skeleton(choi2));
            AnimationStateData first = new AnimationStateData(choi2);
            AnimationState aniState = new AnimationState(first);
            aniState.setAnimation(0, "1", true);
            bgAnimation.setScene(aniState);
            addActor(bgAnimation);
        }
        // The mask texture and skeleton data are added to the skin before GameTable is built,
        // because AnimatedIcon looks the skeleton up from the skin under this same name.
        skin = game.assets.get("bacay/pack.json");
        skin.add("mask", game.assets.get("bacay/mask.png", Texture.class));
        skin.add("bacay/muiten.json", game.assets.get("bacay/muiten.json", SkeletonData.class), SkeletonData.class);
        table = new GameTable(skin);
        // Actors draw in the order added, so the background sits under the table and the balance
        // widget is on top.
        addActor(table);
        popup = new CoinBalanceWidget();
        addActor(popup);

        onResize();
    }

    /**
     * Returns the most recently constructed screen, or null if none has been built yet.
     */
    public static GameScreen checkResize() {
        return instance;
    }

    private void refreshTable() {
        table.setBettingVisible(game.isBonusMode());
    }

    @Override
    public void onResize() {
        super.onResize();
        if (Gdx.app.getType() == Application.ApplicationType.WebGL && bgAnimation != null) {
            bgAnimation.setX(getWidth() / 2);
        }
        // The balance widget is placed near the top first, because the table's layout refers to
        // it: the table fills from the bottom edge up to the widget.
        layout(popup).centerX().attachTopOf(null, -25).applyAndRelease();
        layout(table).attachLeft().attachRight().attachBottomEdgeOf(null).attachBottomOf(popup, 0).applyAndRelease();
    }

    public void showTableState(int state) {
        table.setStateById(state);
    }

    @Override
    public void show() {
        super.show();
        // In bonus mode this shows the bet panel; otherwise it shows the table.
        refreshTable();
        // A viewer (not the streamer) opens the table when the screen shows.
        if (!game.isBonusMode()) {
            app.openLevel(game);
        }
    }
}
