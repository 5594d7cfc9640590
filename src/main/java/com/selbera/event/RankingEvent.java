/*
 * Carries a table info, a streamer rank and top and bottom rank arrays under message type 2006,
 * and on dispatch hands itself to GameTable.onResultUpdate on the libGDX application thread.
 */
package com.selbera.event;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.badlogic.gdx.Gdx;
import com.game.live.app.net.model.TableInfo;
import com.selbera.game.bacay.protocol.BaseEvent;
import com.selbera.game.bacay.protocol.RankInfo;
import com.selbera.a.a.widget.GameTable;

@MessageType(value = 2006)
public class RankingEvent extends BaseEvent {

    @SerializedName(key = "tableInfo")
    public TableInfo tableInfo;

    @SerializedName(key = "streamerRank")
    public RankInfo streamerRank;

    /**
     * The two arrays come under separate keys, bottomRanks and topRanks, and this class neither
     * checks nor alters them before the handler sees them.
     */
    @SerializedName(key = "bottomRanks")
    public RankInfo[] bottomRanks;

    @SerializedName(key = "topRanks")
    public RankInfo[] topRanks;

    @Override
    public void dispatch() {
        super.dispatch();
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                GameTable gameTable = GameTable.getInstance();
                if (gameTable != null) {
                    gameTable.onResultUpdate(RankingEvent.this);
                }
            }
        });
    }
}
