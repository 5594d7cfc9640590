/*
 * Carries a table and a sumBets array, the same key DuaThuSession uses, and on the render thread
 * passes them to GamePanel.onSettle.
 */
package com.selbera.petracing.network.response;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.badlogic.gdx.Gdx;
import com.game.live.app.net.model.TableInfo;
import com.selbera.petracing.network.BaseResponse;
import com.selbera.pet.ui.GamePanel;

@MessageType(value = 1053)
public class SumBetsResponse extends BaseResponse {

    @SerializedName(key= "tableInfo")
    public TableInfo tableInfo;

    @SerializedName(key= "sumBets")
    public double[] sumBets;

    @Override
    public void execute() {
        // If no GamePanel exists when the runnable runs, these totals are dropped.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                GamePanel board = GamePanel.getInstance();
                if (board != null)
                    board.onSettle(SumBetsResponse.this);
            }
        });
    }
}
