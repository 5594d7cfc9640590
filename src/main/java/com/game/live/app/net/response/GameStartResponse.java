/*
 * Incoming message 507 that carries the starting gameId. execute queues a runnable with
 * Gdx.app.postRunnable, so GameApp.onGameStart runs on the main loop thread rather than on the
 * thread that called execute.
 */
package com.game.live.app.net.response;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import app.message.base.Command;
import com.badlogic.gdx.Gdx;
import com.game.live.core.GameApp;

@MessageType(value = 507)
public class GameStartResponse extends Command {
    @SerializedName(key = "gameId")
    public int gameId;

    @Override
    public void execute() {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                GameApp.getInstance().onGameStart(GameStartResponse.this);
            }
        });
    }
}
