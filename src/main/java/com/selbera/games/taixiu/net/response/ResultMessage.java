/*
 * Message with id 1104 carrying one round's GameResult, its values and winning gate, for a table.
 * On execution it reaches ResultPanel.applyModeEvent on the render thread.
 */
package com.selbera.games.taixiu.net.response;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.badlogic.gdx.Gdx;
import com.game.live.app.net.model.TableInfo;
import com.selbera.games.taixiu.net.BaseMessage;
import com.selbera.games.taixiu.net.model.GameResult;
import com.selbera.betting.ui.ResultPanel;

/**
 * Game round outcome.
 */
@MessageType(value = 1104)
public class ResultMessage extends BaseMessage {
    @SerializedName(key = "tableInfo")
    public TableInfo tableInfo;
    @SerializedName(key = "res")
    public GameResult res;


    @Override
    public void execute() {
        Gdx.app.postRunnable(new Runnable() {
            // Queued rather than run inline so the panel changes on the thread that draws it.
            @Override
            public void run() {
                ResultPanel panel = ResultPanel.getInstance();
                // Null when no ResultPanel exists; the round outcome is then discarded.
                if (panel != null) {
                    panel.applyModeEvent(ResultMessage.this);
                }
            }
        });
    }
}
