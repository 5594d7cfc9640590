/*
 * Event for message 1003 carrying a table and the summed bets array, which execute passes to the
 * screen's onRollResult.
 */
package com.selbera.game.model.response;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.badlogic.gdx.Gdx;
import com.game.live.app.net.model.TableInfo;
import com.selbera.baucua.ui.BauCuaScreen;
import com.selbera.game.model.GameEvent;

@MessageType(value = 1003)
public class SumBetsResponse extends GameEvent {

    @SerializedName(key = "tableInfo")
    public TableInfo tableInfo;

    @SerializedName(key = "sumBets")
    public double[] sumBets;

    @Override
    public void execute() {
        // The screen is fetched when the queued runnable runs on the render thread, so totals
        // arriving while no screen is returned are discarded.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                var screen = BauCuaScreen.checkResize();
                if (screen != null) {
                    screen.onRollResult(SumBetsResponse.this);
                }
            }
        });
    }
}
