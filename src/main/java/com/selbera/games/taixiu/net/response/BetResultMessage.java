/*
 * Message with id 1102 reporting a bet outcome: table, coin amount, gate, a status code and a text
 * message. Execution forwards the whole message to ResultPanel.applyBetEvent, so the panel reads
 * whichever fields it needs.
 */
package com.selbera.games.taixiu.net.response;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.badlogic.gdx.Gdx;
import com.game.live.app.net.model.TableInfo;
import com.selbera.games.taixiu.net.BaseMessage;
import com.selbera.betting.ui.ResultPanel;

@MessageType(value = 1102)
public class BetResultMessage extends BaseMessage {
    @SerializedName(key = "tableInfo")
    public TableInfo tableInfo;
    @SerializedName(key = "coin")
    public double coin;
    @SerializedName(key = "gate")
    public int gate;
    @SerializedName(key = "status")
    public int status;
    @SerializedName(key = "msg")
    public String msg;


    @Override
    public void execute() {
        // The panel call runs later on the render thread, not inside execute itself.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                ResultPanel panel = ResultPanel.getInstance();
                // If no ResultPanel is available the bet result is lost rather than queued.
                if (panel != null) {
                    panel.applyBetEvent(BetResultMessage.this);
                }
            }
        });
    }
}
