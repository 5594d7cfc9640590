/*
 * Event for message 1005 carrying a table and a coin amount, which execute hands to the screen's
 * onChipPlaced.
 */
package com.selbera.game.model.response;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.badlogic.gdx.Gdx;
import com.game.live.app.net.model.TableInfo;
import com.selbera.baucua.ui.BauCuaScreen;
import com.selbera.game.model.GameEvent;

@MessageType(value = 1005)
public class CoinUpdateResponse extends GameEvent {

    @SerializedName(key = "tableInfo")
    public TableInfo tableInfo;

    @SerializedName(key = "coin")
    public double coin;

    @Override
    public void execute() {
        // postRunnable queues the callback for the rendering thread, where libGDX expects scene
        // changes; the screen lookup inside it happens then, and a null result drops the message.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                var screen = BauCuaScreen.checkResize();
                if (screen != null) {
                    screen.onChipPlaced(CoinUpdateResponse.this);
                }
            }
        });
    }
}
