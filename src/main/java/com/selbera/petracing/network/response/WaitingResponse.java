/*
 * Holds only a table and forwards it to GamePanel.onBetUpdate on the render thread; it does
 * nothing if no panel exists at that point.
 */
package com.selbera.petracing.network.response;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.badlogic.gdx.Gdx;
import com.game.live.app.net.model.TableInfo;
import com.selbera.petracing.network.BaseResponse;
import com.selbera.pet.ui.GamePanel;

@MessageType(value = 1059)
public class WaitingResponse extends BaseResponse {

    @SerializedName(key= "tableInfo")
    public TableInfo tableInfo;

    @Override
    public void execute() {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                GamePanel board = GamePanel.getInstance();
                if (board != null)
                    board.onBetUpdate(WaitingResponse.this);
            }
        });
    }
}
