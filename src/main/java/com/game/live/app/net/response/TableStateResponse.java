/*
 * Incoming message 517 that pairs a state code with the table's details. execute passes it to
 * GameApp.onTableState on the main loop thread. Unlike TableState, it carries no remaining time.
 */
package com.game.live.app.net.response;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import app.message.base.Command;
import com.badlogic.gdx.Gdx;
import com.game.live.core.GameApp;
import com.game.live.app.net.model.TableInfo;

@MessageType(value = 517)
public class TableStateResponse extends Command {
    @SerializedName(key = "state")
    public int state;
    @SerializedName(key = "tableInfo")
    public TableInfo tableInfo;

    @Override
    public void execute() {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                GameApp.getInstance().onTableState(TableStateResponse.this);
            }
        });
    }
}
