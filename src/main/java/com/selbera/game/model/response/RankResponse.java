/*
 * Event for message 1006 carrying the streamer's rank, top and bottom rank lists and a table, the
 * same rank data a BaucuaSession holds; execute hands it to the screen's onRoundStart.
 */
package com.selbera.game.model.response;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.badlogic.gdx.Gdx;
import com.game.live.app.net.model.TableInfo;
import com.selbera.baucua.ui.BauCuaScreen;
import com.selbera.game.model.GameEvent;
import com.selbera.game.model.RankInfo;

@MessageType(value = 1006)
public class RankResponse extends GameEvent {

    @SerializedName(key = "streamerRank")
    public RankInfo streamerRank;

    @SerializedName(key = "bottomRanks")
    public RankInfo[] bottomRanks;

    @SerializedName(key = "topRanks")
    public RankInfo[] topRanks;

    @SerializedName(key = "tableInfo")
    public TableInfo tableInfo;

    @Override
    public void execute() {
        // postRunnable defers both the screen lookup and the call to the render thread; when
        // checkResize returns null there, the rank data is not shown.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                var screen = BauCuaScreen.checkResize();
                if (screen != null) {
                    screen.onRoundStart(RankResponse.this);
                }
            }
        });
    }
}
