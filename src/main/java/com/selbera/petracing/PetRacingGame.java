/*
 * Sets up and runs the pet racing level. The constructor builds the shared AssetManager with a
 * Spine skeleton loader, makes a 768 by 1024 extend viewport and registers the message ids. start
 * queues every asset and hands loading to a loading screen. Table enter and update results are
 * forwarded, after the base Level handles them, to the GamePanel timer, and round steps go to the
 * GameScreen. One instance is kept in a static field, which onDispose clears together with
 * GamePanel's.
 */
package com.selbera.petracing;

import com.esotericsoftware.spine.SkeletonData;
import com.anim.skeleton.SkeletonDataLoader;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.game.live.core.Level;
import com.game.live.app.net.response.TableEnterResponse;
import com.game.live.app.net.response.TableUpdateResponse;
import com.e.a.a.c.LoadingScreen;
import com.selbera.petracing.network.MessageRegistry;
import com.selbera.petracing.screen.GameScreen;
import com.selbera.pet.ui.GamePanel;

public class PetRacingGame extends Level {

    /**
     * Set by the constructor and cleared by onDispose, so getInstance builds a fresh game after
     * disposal.
     */
    private static PetRacingGame instance;
    public AssetManager assets;
    public Viewport viewport;

    /**
     * The skeleton loader is registered before any load call, so the SkeletonData assets
     * queued in start can be resolved. Message ids are registered here too.
     */
    public PetRacingGame(){
        instance = this;
        assets = new AssetManager();
        assets.setLoader(SkeletonData.class, new SkeletonDataLoader(new InternalFileHandleResolver()));

        // The world stays at least 768 wide and 1024 tall, and one side is extended to fill the
        // screen rather than letterboxed.
        viewport = new ExtendViewport(768, 1024);

        MessageRegistry.registerMessages();
    }

    /**
     * Lazily creates the game when none exists; a new one runs the whole constructor, including
     * message registration.
     */
    public static PetRacingGame getInstance(){
        if(instance==null){
            instance = new PetRacingGame();
        }
        return instance;
    }

    /**
     * Lets Level apply the enter result first, then pushes the table's bet value to the panel
     * timer; this is skipped when no GamePanel exists.
     */
    @Override
    public void applyResult(TableEnterResponse result){
        super.applyResult(result);
        GamePanel board = GamePanel.getInstance();
        if(board!=null)
            board.updateTimer(result.tableInfo.bet);
    }

    /**
     * Same order as applyResult for each table update: base handling, then a timer refresh from
     * tableInfo.bet if a panel is present.
     */
    @Override
    public void applyOutcome(TableUpdateResponse outcome) {
        super.applyOutcome(outcome);
        GamePanel board = GamePanel.getInstance();
        if(board!=null)
            board.updateTimer(outcome.tableInfo.bet);
    }

    /**
     * Forwards the step number as the round phase to the screen returned by
     * GameScreen.checkResize; nothing happens while that returns null.
     */
    @Override
    public void onStep(int step){
        GameScreen hungBao = GameScreen.checkResize();
        if(hungBao!=null)
            hungBao.setRoundPhase(step);
    }

    /**
     * Only queues assets; the AssetManager loads them later through the loading screen, so none
     * can be read before loading finishes.
     */
    @Override
    public void start() {
        assets.load("petracing/pack.json", Skin.class);
        assets.load("petracing/map.atlas", TextureAtlas.class);
        // Linear filtering for both min and mag; this parameter is used only for the WebGL
        // background texture.
        TextureLoader.TextureParameter param = new TextureLoader.TextureParameter();
        param.magFilter = Texture.TextureFilter.Linear;
        param.minFilter = Texture.TextureFilter.Linear;

        // Each directory pairs by index with GameScreen.petAssetPaths[i], so that array needs at
        // least four entries in the same order; every skeleton reads regions from
        // petracing/pack.atlas at scale 1.
        String[] directories = new String[]{"tho/", "sen/", "vit/", "heo/"};
        for (int i = 0; i < 4; i++) {
            assets.load(GameScreen.petAssetPaths[i], SkeletonData.class,
                    new SkeletonDataLoader.SkeletonParameter(1f, "petracing/pack.atlas", directories[i]));
        }

        // The win and lose effects use the same atlas with the fx/ prefix.
        assets.load("petracing/win.json", SkeletonData.class,
                new SkeletonDataLoader.SkeletonParameter(1f, "petracing/pack.atlas", "fx/"));

        assets.load("petracing/lose.json", SkeletonData.class,
                new SkeletonDataLoader.SkeletonParameter(1f, "petracing/pack.atlas", "fx/"));

        // The background JPEG is queued only on WebGL builds.
        if(Gdx.app.getType()==Application.ApplicationType.WebGL){
            assets.load("bg/duathu.jpg", Texture.class, param);
        }

        // Gives the filled queue and the GameScreen class to the LoadingScreen shown by the parent
        // game.
        getGame().showScreen(LoadingScreen.class).startLoading(assets, GameScreen.class);
    }

    /**
     * Base cleanup runs before the asset manager is disposed, which frees every loaded skin,
     * atlas, skeleton and texture. Nulling both statics makes a later getInstance build anew and
     * makes the response handlers skip their panel work.
     */
    @Override
    public void onDispose(){
        super.onDispose();

        assets.dispose();
        instance = null;
        GamePanel.instance = null;
    }
}
