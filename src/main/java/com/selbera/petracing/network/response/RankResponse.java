/*
 * Carries the streamer's rank entry plus top and bottom rank arrays for a table, the same three
 * keys DuaThuSession holds. On the render thread it passes them to GamePanel.onWinUpdate.
 */
package com.selbera.petracing.network.response;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.badlogic.gdx.Gdx;
import com.game.live.app.net.model.TableInfo;
import com.selbera.petracing.network.BaseResponse;
import com.selbera.petracing.network.model.RankInfo;
import com.selbera.pet.ui.GamePanel;

@MessageType(value = 1056)
public class RankResponse extends BaseResponse {

    @SerializedName(key= "streamerRank")
    public RankInfo streamerRank;

    @SerializedName(key= "topRanks")
    public RankInfo[] topRanks;

    @SerializedName(key= "bottomRanks")
    public RankInfo[] bottomRanks;

    @SerializedName(key= "tableInfo")
    public TableInfo tableInfo;

    @Override
    public void execute() {
        // Deferred with postRunnable so the panel changes only on the render thread; with no
        // GamePanel at that moment, the ranks are discarded.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                GamePanel board = GamePanel.getInstance();
                if (board != null)
                    board.onWinUpdate(RankResponse.this);
            }
        });
    }
}
