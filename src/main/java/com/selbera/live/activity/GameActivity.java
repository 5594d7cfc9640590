/*
 * Hosts the libGDX GameApp in a transparent SurfaceView and serves as its GameListener, relaying
 * packets to ConnectionManager and messages to toasts. Game modules are registered in onReady, and
 * startGame keeps a requested id in pendingGameId until then, when onReady replays it. Coin
 * balance and user id come from UserSession through getElapsed and getCurrentLevel. The activity
 * is also on the default EventBus between onCreate and onDestroy, handling GameLiveResponse for
 * its live id.
 */
package com.selbera.live.activity;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.game.live.core.GameApp;
import com.game.live.core.GameListener;
import com.game.live.app.gift.GiftInfo;
import com.selbera.game.BaucuaGame;
import com.selbera.games.mini.MiniGame;
import com.selbera.petracing.PetRacingGame;
import com.selbera.games.taixiu.TaixiuGame;
import com.selbera.live.controller.UserSession;
import com.selbera.live.message.event.game2.GameLiveResponse;
import com.selbera.live.message.object.DetailUserInfo;
import com.selbera.live.service.ConnectionManager;

import app.message.base.Message;
import app.message.base.Packet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameActivity extends AndroidApplication implements GameListener {

    private GameApp game;
    private View gameView;
    /**
     * Set by onReady; before that startGame only records the id.
     */
    private boolean started = false;
    /**
     * -1 means no pending game; only the latest request before onReady is kept.
     */
    private int pendingGameId = -1;
    private DetailUserInfo userInfo = null;

    private void registerModules() {
        // Pet racing is registered under ids 3 and 6 with one instance, so both ids share its
        // state.
        game.registerLevel(1, new BaucuaGame());
        game.registerLevel(2, new TaixiuGame());
        PetRacingGame petRacingGame = new PetRacingGame();
        game.registerLevel(3, petRacingGame);
        game.registerLevel(6, petRacingGame);
        game.registerLevel(4, new MiniGame());
    }

    public View getGameView() {
        return gameView;
    }

    /**
     * Run the game with the specified gameId; before the engine is ready it is kept pending.
     */
    public void startGame(int gameId) {
        // Example: startGame(2) before onReady stores 2; onReady then registers modules and
        // launches level 2. After onReady an unregistered id such as 5 only shows a toast.
        if (!started) {
            this.pendingGameId = gameId;
        } else if (isGameAvailable(gameId)) {
            game.launchLevel(getLiveId(), gameId, isDebugMode());
        } else {
            onMessage("Game: " + gameId + " not found!");
        }
    }
    public void sendGameInfo(int liveId, int gameId, String name, String description, String logo, String url, String md5, boolean active, String atlas, String skin) {
        // Wraps the arguments in a GiftInfo and queues it on the game; no packet is sent.
        game.queueGift(new GiftInfo(liveId, gameId, name, description, logo, url, md5, active, atlas, skin));
    }

    @Override
    public void registerScreen(int packetId, Class<? extends Message> cls) {
        // Packet registrations are dropped without notice while ConnectionManager is not
        // initialized.
        if (ConnectionManager.isInitialized()) {
            ConnectionManager.getInstance().registerMessage(packetId, cls);
        }
    }

    public void sendMessage(Packet message) {
        if (ConnectionManager.isInitialized()) {
            ConnectionManager.getInstance().sendMessage(message);
        }
    }

    @Override
    public void onPacket(Packet message) {
        sendMessage(message);
    }

    @Override
    public void onMessage(final String msg) {
        // GameApp callbacks can arrive on the GL render thread, so the toast is posted to the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(GameActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void destroyGame() {
        game.startCameraMove();
    }

    protected void onGameStart() {

    }

    @Override
    public void onProgress(int gameId) {
        startGame(gameId);
    }

    @Override
    public void onSelect(int videoId) {

    }

    @Override
    public void onHide() {

    }

    @Override
    public void onClose() {
    }

    @Override
    public void onActiveChanged(boolean active) {

    }

    @Override
    public void onSave() {
    }

    @Override
    public void onReset() {
    }

    public void releaseGame() {
        game.scheduleTransition();
        game.stopCameraMove();
    }

    @Override
    public void onEnabledChanged(boolean active) {
    }

    public boolean isGameAvailable(int gameId) {
        return game.hasLevel(gameId);
    }

    @Override
    public void onItemSelected(GiftInfo item) {
    }

    public void toggleMute() {
        // Flips GameApp's input-active flag; isMuted returns that same flag.
        game.setInputActive(!game.isInputActive());
    }

    public boolean isMuted() {
        return game.isInputActive();
    }

    protected boolean isDebugMode() {
        return false;
    }

    protected int getLiveId() {
        return 0;
    }

    @Override
    public void onItemChanged(GiftInfo item) {
    }

    public boolean isGameRunning() {
        return game.hasCurrentLevel();
    }

    @Override
    public double getElapsed() {
        // Reports the user's coin balance from UserSession.
        return UserSession.getCoin();
    }

    @Override
    public float getSpeed() {
        return 0;
    }

    @Override
    public float getOffset() {
        return 0;
    }

    @Override
    public int getCurrentLevel() {
        // Returns the user id from UserSession.
        return UserSession.getUserId(this);
    }

    @Override
    public void onReady() {
        // Modules are registered before started is set, so the replayed startGame finds them; the
        // pending id is cleared after the launch.
        registerModules();
        started = true;
        if (pendingGameId != -1) {
            startGame(pendingGameId);
            pendingGameId = -1;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Eight bits per channel including alpha, together with the transparent holder format
        // below, lets views behind the GL surface show through.
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.a = 8;
        config.b = 8;
        config.g = 8;
        config.r = 8;
        config.depth = 16;
        config.stencil = 0;
        game = new GameApp();
        // initializeForView returns the GL view instead of setting it as content, so the caller
        // places gameView itself.
        gameView = initializeForView(game, config);
        game.setListener(this);

        SurfaceView glView = (SurfaceView) gameView;
        // Media overlay Z order puts this surface above an ordinary surface view in the window,
        // such as a video view.
        glView.setZOrderMediaOverlay(true);
        glView.getHolder().setFormat(PixelFormat.TRANSPARENT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GameLiveResponse msg) {
        // Only the live id equal to getLiveId(), 0 unless overridden, is handled, and a
        // null gameInfo is ignored. onItemSelected is empty here.
        if (msg.liveId == getLiveId()) {
            if (msg.gameInfo != null) {
                onItemSelected(msg.gameInfo.toGameInfo());
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish: schedules a transition and stops camera movement.
        releaseGame();
    }
}
