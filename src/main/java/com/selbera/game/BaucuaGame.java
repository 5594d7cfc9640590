/*
 * Sets up and runs the bau cua level: the constructor creates the asset manager, a 768x1024
 * viewport and the message id table; start queues the skin and skeleton assets and hands them to a
 * loading screen that opens BauCuaScreen; and the table callbacks forward bet amounts and state
 * steps to the screen when one is present. One static instance is kept, and onDispose frees the
 * assets and clears it along with the screen's static instance.
 */
package com.selbera.game;

import com.esotericsoftware.spine.SkeletonData;
import com.anim.skeleton.SkeletonDataLoader;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.game.live.core.Level;
import com.game.live.app.net.response.TableEnterResponse;
import com.game.live.app.net.response.TableUpdateResponse;
import com.e.a.a.c.LoadingScreen;
import com.selbera.baucua.ui.BauCuaScreen;
import com.selbera.game.model.MessageRegistry;

public class BaucuaGame extends Level {

    public AssetManager assetManager;
    public Viewport viewport;

    /**
     * Set by every constructor call and cleared in onDispose, so getInstance builds a fresh game
     * after disposal.
     */
    private static BaucuaGame instance;

    public BaucuaGame() {
        instance = this;
        assetManager = new AssetManager();
        // The skeleton loader must be registered before start() queues SkeletonData assets, or
        // the AssetManager has no loader for that type.
        assetManager.setLoader(SkeletonData.class, new SkeletonDataLoader(new InternalFileHandleResolver()));

        // ExtendViewport keeps at least 768x1024 world units visible and stretches one axis to
        // fill other aspect ratios.
        viewport = new ExtendViewport(768, 1024);

        MessageRegistry.registerAll();
    }

    public static BaucuaGame getInstance() {
        if (instance == null) {
            instance = new BaucuaGame();
        }
        return instance;
    }


    @Override
    public void applyResult(TableEnterResponse result) {
        super.applyResult(result);

        // When no screen is returned yet, the bet is simply not pushed.
        var screen = BauCuaScreen.checkResize();
        if (screen != null) {
            screen.setBetAmount(result.tableInfo.bet);
        }
    }

    @Override
    public void applyOutcome(TableUpdateResponse result) {
        super.applyOutcome(result);
        var screen = BauCuaScreen.checkResize();
        if (screen != null) {
            screen.setBetAmount(result.tableInfo.bet);
        }
    }

    @Override
    public void onStep(int state) {
        var screen = BauCuaScreen.checkResize();
        if (screen != null) {
            screen.setState(state);
        }
    }

    @Override
    public void start() {
        // load only queues assets, and nothing is read until the loading screen drives the
        // manager, so every asset must be queued before the call below.
        assetManager.load("baucua/pack.json", Skin.class);

        // One parameter object, tied to baucua/pack.atlas, is shared by every skeleton path in the
        // loop.
        SkeletonDataLoader.SkeletonParameter parameter = new SkeletonDataLoader.SkeletonParameter(0.75f, "baucua/pack.atlas");
        for (int i = 0; i < BauCuaScreen.assetPaths.length ; i++) {
            assetManager.load(BauCuaScreen.assetPaths[i], SkeletonData.class, parameter);
        }

        if (Gdx.app.getType() == Application.ApplicationType.WebGL) {
            assetManager.load("bg/2.json", SkeletonData.class, new SkeletonDataLoader.SkeletonParameter(1.0f, "bg/2.atlas"));
        }

        getGame().showScreen(LoadingScreen.class)
                .startLoading(assetManager, BauCuaScreen.class);
    }

    @Override
    public void onDispose() {
        super.onDispose();
        // Disposing the manager frees every asset it loaded, so nothing may use them afterwards.
        assetManager.dispose();
        instance = null;
        BauCuaScreen.instance = null;
    }
}
