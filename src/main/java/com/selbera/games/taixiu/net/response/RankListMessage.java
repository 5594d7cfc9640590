/*
 * Message with id 1106 carrying a streamer entry and the bottom and top rank arrays under the same
 * keys SessionData uses. Execution passes it to ResultPanel.applyPayout on the render thread, so
 * the panel receives all three rank fields together.
 */
package com.selbera.games.taixiu.net.response;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.badlogic.gdx.Gdx;
import com.game.live.app.net.model.TableInfo;
import com.selbera.games.taixiu.net.BaseMessage;
import com.selbera.games.taixiu.net.model.RankEntry;
import com.selbera.betting.ui.ResultPanel;

/**
 * Leaderboard refresh.
 */
@MessageType(value = 1106)
public class RankListMessage extends BaseMessage {
    @SerializedName(key = "tableInfo")
    public TableInfo tableInfo;
    @SerializedName(key = "streamerRank")
    public RankEntry streamerRank;
    @SerializedName(key = "bottomRanks")
    public RankEntry[] bottomRanks;
    @SerializedName(key = "topRanks")
    public RankEntry[] topRanks;


    @Override
    public void execute() {
        // Deferral keeps ResultPanel changes on the libGDX render thread.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                ResultPanel panel = ResultPanel.getInstance();
                // With no ResultPanel, the rank refresh has no effect.
                if (panel != null) {
                    panel.applyPayout(RankListMessage.this);
                }
            }
        });
    }
}
