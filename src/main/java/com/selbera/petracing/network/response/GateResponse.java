/*
 * Mirrors EnterGateRequest's coin, gate and table fields and adds status and msg. On the render
 * thread it delivers itself to GamePanel.onStateUpdate.
 */
package com.selbera.petracing.network.response;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.badlogic.gdx.Gdx;
import com.game.live.app.net.model.TableInfo;
import com.selbera.petracing.network.BaseResponse;
import com.selbera.pet.ui.GamePanel;

@MessageType(value = 1052)
public class GateResponse extends BaseResponse {

    @SerializedName(key= "coin")
    public double coin;

    @SerializedName(key= "gate")
    public int gate;

    @SerializedName(key= "tableInfo")
    public TableInfo tableInfo;

    @SerializedName(key= "status")
    public int status;

    @SerializedName(key= "msg")
    public String msg;

    @Override
    public void execute() {
        // All GamePanel work is posted to the render thread; a null panel at that moment skips the
        // call, so nothing from this message is kept.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                GamePanel board = GamePanel.getInstance();
                if (board != null)
                    board.onStateUpdate(GateResponse.this);
            }
        });
    }
}
