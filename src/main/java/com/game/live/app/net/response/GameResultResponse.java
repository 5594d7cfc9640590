/*
 * Incoming message 513 with no fields of its own. execute uses postRunnable to defer
 * GameApp.onGameResult to the main loop thread, so the handler runs alongside rendering code.
 */
package com.game.live.app.net.response;

import app.annotation.MessageType;
import app.message.base.Command;
import com.badlogic.gdx.Gdx;
import com.game.live.core.GameApp;

@MessageType(value = 513)
public class GameResultResponse extends Command {
    @Override
    public void execute() {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                GameApp.getInstance().onGameResult(GameResultResponse.this);
            }
        });
    }
}
