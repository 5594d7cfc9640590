package com.selbera.game.screen;

import com.b.a.b_2;
import com.b.a.c_2;
import com.b.a.n;
import com.b.a.p;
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

/**
 * Screen for the game. Each construction overwrites the static instance, so getInstance returns
 * the most recently built screen, or null before the first.
 */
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

            p file = context.assetManager.get("bg/3.json", p.class);
            background = new RenderActor();
            background.setSeparateBatch(true);
            background.setFrame(new n(file));

            c_2 skeleton = new c_2(file);
            b_2 state = new b_2(skeleton);

            state.a(0, "3", true);

            background.setScene(state);
            addActor(background);
        }

        // The skin must already be loaded by the asset manager, since both panels below are built
        // from it.
        skin = context.assetManager.get("taixiu/pack.json");

        resultPanel = new ResultPanel(skin);
        addActor(resultPanel);

        statusPanel = new CoinBalanceWidget();
        addActor(statusPanel);


        // Lays out once after every actor exists, because resultPanel is placed relative to
        // statusPanel.
        onResize();
    }

    public static TaiXiuScreen getInstance() {
        return instance;
    }

    /**
     * The dialog's visibility follows context.isReady(); setResultVisible also hides the bet list
     * and the jackpot view.
     */
    private void refreshResults() {
        boolean dialogOpen = context.isReady();
        resultPanel.setResultVisible(dialogOpen);
    }

    @Override
    public void onResize() {
        super.onResize();
        if (Gdx.app.getType() == Application.ApplicationType.WebGL) {
            if (background != null)
                background.setX(getWidth() / 2);
        }
        layout(statusPanel).alignTop(25).alignRight().apply();
        // statusPanel must be laid out first, because this line reads its position.
        layout(resultPanel).alignTop().alignLeft().alignRight().below(statusPanel, 38).apply();
    }

    public void setRound(int mode) {
        resultPanel.setRound(mode);
    }

    public void showRoundResult(CoinUpdateMessage msg) {
        // Coin changes for other tables are ignored, and a change of zero shows no popup.
        if (TaixiuGame.getInstance().isCurrentTable(msg.tableInfo)) {
            if (msg.coin != 0)
                ScreenPopups.showCoinChange(this, msg.coin,
                        statusPanel.getX(), statusPanel.getTop());
           
        }
    }

    @Override
    public void show() {
        super.show();

        // Visibility is refreshed before the not-ready popup, so the panel is already in its
        // not-ready state when the popup appears.
        refreshResults();
        if (!context.isReady()) {
            ScreenPopups.showNotReady(context);
        }
    }

}
