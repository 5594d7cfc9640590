/*
 * Incoming message 516 with a liveId and table details but no status. execute defers
 * GameApp.onTableSwitch to the main loop thread. TableChangeResponse carries the same two fields
 * plus status and msg.
 */
package com.game.live.app.net.response;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import app.message.base.Command;
import com.badlogic.gdx.Gdx;
import com.game.live.core.GameApp;
import com.game.live.app.net.model.TableInfo;

@MessageType(value = 516)
public class TableSwitchResponse extends Command {

    @SerializedName(key = "liveId")
    public int liveId;

    @SerializedName(key = "tableInfo")
    public TableInfo tableInfo;

    @Override
    public void execute() {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                GameApp.getInstance().onTableSwitch(TableSwitchResponse.this);
            }
        });
    }
}
