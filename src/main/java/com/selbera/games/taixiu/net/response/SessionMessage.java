/*
 * Message with id 1108 wrapping a full SessionData snapshot under the taixiuSession key next to
 * the table reference. Execution hands it to ResultPanel.applyRoundEvent on the render thread, so
 * the panel can rebuild totals, ranks and history from one payload.
 */
package com.selbera.games.taixiu.net.response;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.badlogic.gdx.Gdx;
import com.game.live.app.net.model.TableInfo;
import com.selbera.games.taixiu.net.BaseMessage;
import com.selbera.games.taixiu.net.model.SessionData;
import com.selbera.betting.ui.ResultPanel;

/**
 * Full game session snapshot, carried as SessionData.
 */
@MessageType(value = 1108)
public class SessionMessage extends BaseMessage {
    @SerializedName(key = "tableInfo")
    public TableInfo tableInfo;
    @SerializedName(key = "taixiuSession")
    public SessionData taixiuSession;


    @Override
    public void execute() {
        // Runs on the render thread after the current frame's pending work.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                ResultPanel panel = ResultPanel.getInstance();
                // Without a ResultPanel the snapshot is not applied.
                if (panel != null) {
                    panel.applyRoundEvent(SessionMessage.this);
                }
            }
        });
    }
}
