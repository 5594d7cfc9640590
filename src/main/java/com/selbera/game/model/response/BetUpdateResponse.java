/*
 * Command for message 1014 carrying a table and a bet amount, whose execute passes the message
 * itself to the screen's onBetCancel on the libGDX render thread. The screen is looked up when the
 * runnable runs, and the message is dropped if none is returned.
 */
package com.selbera.game.model.response;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import app.message.base.Command;
import com.badlogic.gdx.Gdx;
import com.game.live.app.net.model.TableInfo;
import com.selbera.baucua.ui.BauCuaScreen;

@MessageType(value = 1014)
public class BetUpdateResponse extends Command {

    @SerializedName(key = "tableInfo")
    public TableInfo tableInfo;

    @SerializedName(key = "bet")
    public double bet;

    @Override
    public void execute() {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                var screen = BauCuaScreen.checkResize();
                if (screen != null) {
                    screen.onBetCancel(BetUpdateResponse.this);
                }
            }
        });
    }
}
