/*
 * Builds the pet-racing stage. It takes the loaded skin, adds the map atlas regions and the four
 * pet skeletons plus the win and lose skeletons to it, and then creates the game panel and balance
 * widget that use those assets. The skeletons must be registered before new GamePanel, because the
 * tiles built inside it look them up in the skin by path. On show the panel goes back to its start
 * state and, outside bonus mode, the level is opened.
 */
package com.selbera.petracing.screen;

import com.esotericsoftware.spine.SkeletonData;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.game.live.core.GameApp;
import com.e.a.a.c.StageScreen;
import com.game.app.core.ui.CoinBalanceWidget;
import com.selbera.petracing.PetRacingGame;
import com.selbera.petracing.network.response.CoinResponse;
import com.selbera.pet.ui.GamePanel;

public class GameScreen extends StageScreen {
    private static GameScreen instance;
    /**
     * Index i in both arrays is the same pet; BetBox picks from them by its tile index, so both
     * need at least four entries.
     */
    public static String[] petNames = new String[]{"mini_rabbit", "mini_snail", "mini_duck", "mini_pig"};
    public static String[] petAssetPaths = new String[]{"petracing/tho.json", "petracing/sen.json", "petracing/Vit.json", "petracing/heo.json"};
    public final PetRacingGame app2;
    public final Skin skin;
    private Image webBackground;
    private GamePanel bettingPanel;
    private CoinBalanceWidget hud;

    public GameScreen() {
        super(PetRacingGame.getInstance().viewport, GameApp.getInstance().batch);
        instance = this;
        this.app2 = PetRacingGame.getInstance();
        this.skin = (Skin)this.app2.assets.get("petracing/pack.json");
        // Only on WebGL is the background texture added to the skin and shown; it is added first,
        // so it draws behind every other actor.
        if (Gdx.app.getType() == Application.ApplicationType.WebGL) {
            Texture bg = (Texture)this.app2.assets.get("bg/duathu.jpg", Texture.class);
            this.skin.add("bg/duathu.jpg", bg, Texture.class);
            this.webBackground = new Image(bg);
            this.addActor(this.webBackground);
        }

        this.skin.addRegions((TextureAtlas)this.app2.assets.get("petracing/map.atlas", TextureAtlas.class));

        // Copies each pet skeleton from the asset manager into the skin under its own path, the
        // key BetBox uses.
        for(int petAtlas = 0; petAtlas < 4; ++petAtlas) {
            SkeletonData i = (SkeletonData)this.app2.assets.get(petAssetPaths[petAtlas], SkeletonData.class);
            this.skin.add(petAssetPaths[petAtlas], i, SkeletonData.class);
        }

        this.skin.add("petracing/win.json", (SkeletonData)this.app2.assets.get("petracing/win.json", SkeletonData.class), SkeletonData.class);
        this.skin.add("petracing/lose.json", (SkeletonData)this.app2.assets.get("petracing/lose.json", SkeletonData.class), SkeletonData.class);
        // Created only after every asset it needs is in the skin.
        this.bettingPanel = new GamePanel(this.skin);
        this.addActor(this.bettingPanel);
        this.hud = new CoinBalanceWidget();
        this.addActor(this.hud);
        // Places the widgets for the current viewport right away.
        this.onResize();
    }

    /**
     * Returns the last constructed screen.
     */
    public static GameScreen checkResize() {
        return instance;
    }

    private void refreshBettingPanel() {
        this.bettingPanel.setPanelsVisible(this.app2.isBonusMode());
    }

    public void setRoundPhase(int state) {
        this.bettingPanel.startRound(state);
    }

    public void showWinEffect(CoinResponse msg) {
        // Skips updates for other worlds and zero amounts; the popup starts at the top of the
        // balance widget.
        if(PetRacingGame.getInstance().matchesWorld(msg.tableInfo) && msg.coin != 0.0D) {
            this.app.showPopup(this, msg.coin, this.hud.getX(), this.hud.getTop());
        }

    }

    @Override
    public void show() {
        super.show();
        // Resets the panels before opening the level, so the start dialog state reflects the
        // current mode.
        this.refreshBettingPanel();
        if(!this.app2.isBonusMode()) {
            this.app.openLevel(this.app2);
        }

    }

    @Override
    public void onResize() {
        super.onResize();
        // The balance widget is centred 25 units from the top, and the game panel spans the full
        // width between the bottom edge and the widget.
        this.layout(this.hud).attachTopOf(null, -25.0F).centerX().applyAndRelease();
        this.layout(this.bettingPanel).attachLeft().attachRight().attachBottomEdgeOf(null).attachBottomOf(this.hud, 0).applyAndRelease();
    }
}
