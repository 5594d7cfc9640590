/*
 * Incoming message 512. execute posts the handling to the libGDX main loop thread, where
 * GameApp.onGameOver receives this object along with its status and msg.
 */
package com.game.live.app.net.response;

import app.annotation.MessageType;
import com.badlogic.gdx.Gdx;
import com.game.live.core.GameApp;

@MessageType(value = 512)
public class GameOverResponse extends BaseResponse {
    @Override
    public void execute() {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                GameApp.getInstance().onGameOver(GameOverResponse.this);
            }
        });
    }
}
