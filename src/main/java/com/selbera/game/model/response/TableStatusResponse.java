/*
 * Event whose execute queues a runnable on the libGDX render thread; there it looks up the screen
 * through checkResize and passes this message on, or drops it when the lookup returns null. The
 * status and msg fields are handed over as received, and nothing here reads them.
 */
package com.selbera.game.model.response;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.badlogic.gdx.Gdx;
import com.game.live.app.net.model.TableInfo;
import com.selbera.baucua.ui.BauCuaScreen;
import com.selbera.game.model.GameEvent;

/**
 * Message id 1002, carrying table, coin, gate, a status code and a text message. The screen
 * handles it in onTableStatus.
 */
@MessageType(value = 1002)
public class TableStatusResponse extends GameEvent {

    @SerializedName(key = "tableInfo")
    public TableInfo tableInfo;

    @SerializedName(key = "coin")
    public double coin;

    @SerializedName(key = "gate")
    public int gate;

    @SerializedName(key = "status")
    public int status;

    @SerializedName(key = "msg")
    public String msg;


    @Override
    public void execute() {
        // The lookup happens inside the runnable rather than in execute, so it reflects the screen
        // at the moment the queued call runs.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                var screen = BauCuaScreen.checkResize();
                if (screen != null) {
                    screen.onTableStatus(TableStatusResponse.this);
                }
            }
        });
    }
}
