/*
 * Message with id 1105 carrying a table reference and a coin amount. Unlike the other responses
 * here it goes to TaiXiuScreen.showRoundResult, not to a panel.
 */
package com.selbera.games.taixiu.net.response;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.badlogic.gdx.Gdx;
import com.game.live.app.net.model.TableInfo;
import com.selbera.games.taixiu.net.BaseMessage;
import com.selbera.game.screen.TaiXiuScreen;

@MessageType(value = 1105)
public class CoinUpdateMessage extends BaseMessage {
    @SerializedName(key = "tableInfo")
    public TableInfo tableInfo;
    @SerializedName(key = "coin")
    public double coin;


    @Override
    public void execute() {
        // Posted to the render thread so the screen is changed only there.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                TaiXiuScreen screen = TaiXiuScreen.getInstance();
                // A null screen, such as before TaiXiuScreen is shown, means the coin update is
                // dropped.
                if (screen != null) {
                    screen.showRoundResult(CoinUpdateMessage.this);
                }
            }
        });
    }
}
