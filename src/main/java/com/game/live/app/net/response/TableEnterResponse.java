/*
 * Incoming message 506 that answers a table entry with a status, ids, table details and two
 * integer arrays, times and betLevels. Unlike the other responses, execute routes it to
 * GameApp.handleResult, though it still goes to the main loop thread through postRunnable.
 */
package com.game.live.app.net.response;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.badlogic.gdx.Gdx;
import com.game.live.core.GameApp;
import com.game.live.app.net.model.TableInfo;

@MessageType(value = 506)
public class TableEnterResponse extends BaseResponse {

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
                GameApp.getInstance().handleResult(TableEnterResponse.this);
            }
        });
    }
}
