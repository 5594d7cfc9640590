/*
 * Carries a table and a RaceResult read from key res, and on the render thread hands itself to
 * GamePanel.onOddsChange.
 */
package com.selbera.petracing.network.response;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.badlogic.gdx.Gdx;
import com.game.live.app.net.model.TableInfo;
import com.selbera.petracing.network.BaseResponse;
import com.selbera.petracing.network.model.RaceResult;
import com.selbera.pet.ui.GamePanel;

@MessageType(value = 1054)
public class RaceResultResponse extends BaseResponse {

    @SerializedName(key= "tableInfo")
    public TableInfo tableInfo;

    @SerializedName(key= "res")
    public RaceResult res;

    @Override
    public void execute() {
        // The RaceResult arrays (ranks, and runs with their speed samples and obstacles) reach the
        // panel as decoded; this class reads none of them itself.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                GamePanel board = GamePanel.getInstance();
                if (board != null)
                    board.onOddsChange(RaceResultResponse.this);
            }
        });
    }
}
