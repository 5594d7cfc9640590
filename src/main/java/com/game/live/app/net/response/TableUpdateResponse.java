/*
 * Incoming message 509 with the same fields as TableEnterResponse: status and msg, liveId, gameId,
 * table details, times and betLevels. Its execute, however, sends it to GameApp.onTableUpdate on
 * the main loop thread instead of to handleResult.
 */
package com.game.live.app.net.response;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.badlogic.gdx.Gdx;
import com.game.live.core.GameApp;
import com.game.live.app.net.model.TableInfo;

@MessageType(value = 509)
public class TableUpdateResponse extends BaseResponse {
    @SerializedName(key = "liveId")
    public int liveId;
    @SerializedName(key = "gameId")
    public int gameId;

    @SerializedName(key = "tableInfo")
    public TableInfo tableInfo;

    @SerializedName(key = "times")
    public int[] times;

    @SerializedName(key = "betLevels")
    public int[] betLevels;

    @Override
    public void execute() {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                GameApp.getInstance().onTableUpdate(TableUpdateResponse.this);
            }
        });
    }
}
