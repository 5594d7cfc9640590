/*
 * Response for message 1013 carrying a table and a bet amount; execute passes it to the screen's
 * onBetAck on the render thread.
 */
package com.selbera.game.model.response;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.badlogic.gdx.Gdx;
import com.game.live.app.net.model.TableInfo;
import com.game.live.app.net.response.BaseResponse;
import com.selbera.baucua.ui.BauCuaScreen;

@MessageType(value = 1013)
public class PlaceBetResponse extends BaseResponse {

    @SerializedName(key = "tableInfo")
    public TableInfo tableInfo;

    @SerializedName(key = "bet")
    public double bet;

    @Override
    public void execute() {
        // The lookup runs inside the queued runnable, so it sees the screen as of the next frame,
        // and a null result drops the acknowledgement.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                var screen = BauCuaScreen.checkResize();
                if (screen != null) {
                    screen.onBetAck(PlaceBetResponse.this);
                }
            }
        });
    }
}
