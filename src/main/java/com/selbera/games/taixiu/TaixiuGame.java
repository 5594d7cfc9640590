/*
 * Game level that builds an asset manager and viewport and registers the Taixiu message ids. On
 * start it queues the skin and, on WebGL only, a background skeleton, then has LoadingScreen load
 * them before switching to TaiXiuScreen. A static singleton ties it to the UI: table responses
 * push the table's bet onto ResultPanel and steps go to TaiXiuScreen. onDispose frees the assets
 * and clears the singleton fields of this class, ResultPanel and BettingPanel.
 */
package com.selbera.games.taixiu;

import com.anim.skeleton.SkeletonDataLoader;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.esotericsoftware.spine.SkeletonData;
import com.game.live.core.Level;
import com.game.live.app.net.response.TableEnterResponse;
import com.game.live.app.net.response.TableUpdateResponse;
import com.e.a.a.c.LoadingScreen;
import com.selbera.games.taixiu.net.MessageRegistry;
import com.selbera.game.screen.TaiXiuScreen;
import com.selbera.betting.ui.BettingPanel;
import com.selbera.betting.ui.ResultPanel;

/**
 * Entry point for the Taixiu game.
 * Sets up the asset manager and viewport, then hands off to the loading screen.
 */
public class TaixiuGame extends Level {
    /**
     * Set by the constructor, so any construction, not only getInstance, replaces the shared
     * level; onDispose resets it to null.
     */
    private static TaixiuGame instance;

    public AssetManager assetManager;
    public Viewport viewport;

    public TaixiuGame() {
        instance = this;
        assetManager = new AssetManager();
        // Must be set before start queues any SkeletonData asset, since AssetManager rejects a type with no
        // loader.
        assetManager.setLoader(SkeletonData.class, new SkeletonDataLoader(new InternalFileHandleResolver()));
        // ExtendViewport keeps at least a 768 by 1024 world visible and extends the world along
        // one axis to fill other aspect ratios instead of letterboxing.
        viewport = new ExtendViewport(768, 1024);

        // Register message handlers
        MessageRegistry.registerAll();
    }

    public static TaixiuGame getInstance() {
        // Builds a new level when none exists, for example after onDispose cleared it; that
        // constructor also runs MessageRegistry.registerAll again.
        if (instance == null) {
            instance = new TaixiuGame();
        }
        return instance;
    }

    @Override
    public void applyResult(TableEnterResponse op) {
        super.applyResult(op);
        ResultPanel panel = ResultPanel.getInstance();
        if (panel != null) {
            panel.setTotal(op.tableInfo.bet);
        }
    }

    @Override
    public void applyOutcome(TableUpdateResponse op) {
        super.applyOutcome(op);
        ResultPanel panel = ResultPanel.getInstance();
        if (panel != null) {
            panel.setTotal(op.tableInfo.bet);
        }
    }

    @Override
    public void onStep(int user) {
        TaiXiuScreen screen = TaiXiuScreen.getInstance();
        if (screen != null) {
            screen.setRound(user);
        }
    }

    @Override
    public void start() {
        assetManager.load("taixiu/pack.json", Skin.class);
        // Other platforms skip the bg/3 skeleton, so code using it must not assume it was loaded
        // there.
        if(Gdx.app.getType() == Application.ApplicationType.WebGL){
            assetManager.load("bg/3.json", SkeletonData.class, new SkeletonDataLoader.SkeletonParameter(1.0F, "bg/3.atlas"));
        }
        // Show the loading screen, targeting TaiXiuScreen
        getGame().showScreen(LoadingScreen.class).startLoading(assetManager, TaiXiuScreen.class);
    }

    @Override
    public void onDispose() {
        super.onDispose();
        assetManager.dispose();
        // With the static cleared, the next getInstance builds a fresh level with a new
        // AssetManager instead of reusing the disposed one.
        instance = null;
        ResultPanel.instance = null;
        BettingPanel.instance = null;
    }
}
