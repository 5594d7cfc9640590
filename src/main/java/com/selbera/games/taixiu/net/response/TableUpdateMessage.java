/*
 * Message with id 1109 whose only payload is a table reference; execution sends it to
 * ResultPanel.applyTableEvent on the render thread.
 */
package com.selbera.games.taixiu.net.response;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.badlogic.gdx.Gdx;
import com.game.live.app.net.model.TableInfo;
import com.selbera.games.taixiu.net.BaseMessage;
import com.selbera.betting.ui.ResultPanel;

@MessageType(value = 1109)
public class TableUpdateMessage extends BaseMessage {
    @SerializedName(key = "tableInfo")
    public TableInfo tableInfo;


    @Override
    public void execute() {
        // Like the other responses, the panel call is queued for the render thread.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                ResultPanel panel = ResultPanel.getInstance();
                // A missing ResultPanel leaves the table update unapplied.
                if (panel != null) {
                    panel.applyTableEvent(TableUpdateMessage.this);
                }
            }
        });
    }
}
