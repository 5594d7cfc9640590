/*
 * Message with id 1103 carrying the summed bets for a table as a double array, in the same shape
 * as SessionData.sumBets. Execution passes it to ResultPanel.applyStatusEvent on the render
 * thread.
 */
package com.selbera.games.taixiu.net.response;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.badlogic.gdx.Gdx;
import com.game.live.app.net.model.TableInfo;
import com.selbera.games.taixiu.net.BaseMessage;
import com.selbera.betting.ui.ResultPanel;

/**
 * Carries the table's summed bets.
 */
@MessageType(value = 1103)
public class SumBetsMessage extends BaseMessage {
    @SerializedName(key = "tableInfo")
    public TableInfo tableInfo;
    @SerializedName(key = "sumBets")
    public double[] sumBets;


    @Override
    public void execute() {
        // Deferred so ResultPanel is only touched on the render thread.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                ResultPanel panel = ResultPanel.getInstance();
                // The totals are ignored if no ResultPanel is available.
                if (panel != null) {
                    panel.applyStatusEvent(SumBetsMessage.this);
                }
            }
        });
    }
}
