/*
 * Event for message 1004 carrying a table and the dice result, which execute delivers to the
 * screen's onRoundResult.
 */
package com.selbera.game.model.response;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.badlogic.gdx.Gdx;
import com.game.live.app.net.model.TableInfo;
import com.selbera.baucua.ui.BauCuaScreen;
import com.selbera.game.model.DiceResult;
import com.selbera.game.model.GameEvent;

@MessageType(value = 1004)
public class DiceResultResponse extends GameEvent {

    @SerializedName(key = "tableInfo")
    public TableInfo tableInfo;

    @SerializedName(key = "res")
    public DiceResult res;

    @Override
    public void execute() {
        // The screen is fetched only when the queued runnable runs on the render thread, so a
        // result arriving while no screen is returned is discarded.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                var screen = BauCuaScreen.checkResize();
                if (screen != null) {
                    screen.onRoundResult(DiceResultResponse.this);
                }
            }
        });
    }
}
