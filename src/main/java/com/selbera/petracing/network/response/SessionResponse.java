/*
 * Wraps a table and its DuaThuSession snapshot, read from key duaThuSession, and on the render
 * thread delivers both to GamePanel.onRoundResult.
 */
package com.selbera.petracing.network.response;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.badlogic.gdx.Gdx;
import com.game.live.app.net.model.TableInfo;
import com.selbera.petracing.network.BaseResponse;
import com.selbera.petracing.network.model.DuaThuSession;
import com.selbera.pet.ui.GamePanel;

@MessageType(value = 1058)
public class SessionResponse extends BaseResponse {

    @SerializedName(key= "tableInfo")
    public TableInfo tableInfo;

    @SerializedName(key= "duaThuSession")
    public DuaThuSession duaThuSession;

    @Override
    public void execute() {
        // The panel is looked up only when the runnable runs; if it is null then, the whole
        // session snapshot is ignored.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                GamePanel board = GamePanel.getInstance();
                if (board != null)
                    board.onRoundResult(SessionResponse.this);
            }
        });
    }
}
