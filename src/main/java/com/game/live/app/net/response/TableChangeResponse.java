/*
 * Incoming message 515 with a status, message, liveId and new table details. execute uses
 * postRunnable to defer GameApp.onTableChange to the main loop thread, so the handler runs on the
 * loop's next pass rather than inside execute.
 */
package com.game.live.app.net.response;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.badlogic.gdx.Gdx;
import com.game.live.core.GameApp;
import com.game.live.app.net.model.TableInfo;

@MessageType(value = 515)
public class TableChangeResponse extends BaseResponse {
    @SerializedName(key = "liveId")
    public int liveId;

    @SerializedName(key = "tableInfo")
    public TableInfo tableInfo;

    @Override
    public void execute() {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                GameApp.getInstance().onTableChange(TableChangeResponse.this);
            }
        });
    }
}
