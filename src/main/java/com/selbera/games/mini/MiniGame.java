package com.selbera.games.mini;

import com.anim.skeleton.SkeletonDataLoader;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.e.a.a.c.LoadingScreen;
import com.esotericsoftware.spine.SkeletonData;
import com.game.live.app.net.response.TableEnterResponse;
import com.game.live.app.net.response.TableUpdateResponse;
import com.game.live.core.Level;
import com.selbera.a.a.screen.GameScreen;
import com.selbera.a.a.widget.GameTable;
import com.selbera.a.a.widget.GameTableView;

/**
 * Game level for Ba Cay (level 4). Like the other levels it keeps one shared instance for the
 * screen and the event handlers.
 */
public class MiniGame extends Level {
    private static MiniGame instance;
    public AssetManager assets;
    public Viewport viewport;

    public MiniGame() {
        instance = this;
        assets = new AssetManager();
        assets.setLoader(SkeletonData.class, new SkeletonDataLoader(new InternalFileHandleResolver()));
        viewport = new ExtendViewport(768, 1024);
        MessageRegistry.registerAll();
    }

    public static MiniGame getInstance() {
        if (instance == null) {
            instance = new MiniGame();
        }
        return instance;
    }

    @Override
    public void applyResult(TableEnterResponse result) {
        super.applyResult(result);
        GameTableView view = GameTableView.getInstance();
        if (view != null) {
            view.setBetAmount(result.tableInfo.bet);
        }
    }

    @Override
    public void applyOutcome(TableUpdateResponse result) {
        super.applyOutcome(result);
        GameTableView view = GameTableView.getInstance();
        if (view != null) {
            view.setBetAmount(result.tableInfo.bet);
        }
    }

    @Override
    public void onStep(int state) {
        GameScreen screen = GameScreen.checkResize();
        if (screen != null) {
            screen.showTableState(state);
        }
    }

    @Override
    public void start() {
        assets.load("bacay/pack.json", Skin.class);
        assets.load("bacay/mask.png", Texture.class);
        assets.load("bacay/muiten.json", SkeletonData.class, new SkeletonDataLoader.SkeletonParameter(1f, "bacay/pack.atlas"));
        if (Gdx.app.getType() == Application.ApplicationType.WebGL) {
            assets.load("bg/1.json", SkeletonData.class, new SkeletonDataLoader.SkeletonParameter(1f, "bg/1.atlas"));
        }
        getGame().showScreen(LoadingScreen.class).startLoading(assets, GameScreen.class);
    }

    @Override
    public void onDispose() {
        super.onDispose();
        assets.dispose();
        instance = null;
        GameTable.instance = null;
        GameTableView.instance = null;
    }
}
