/*
 * Response with message id 1113 carrying a table reference and a bet amount. Unlike the other
 * Taixiu responses it extends BaseResponse rather than BaseMessage, and it delivers itself to
 * BettingPanel.onGameMessage.
 */
package com.selbera.games.taixiu.net.response;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.badlogic.gdx.Gdx;
import com.game.live.app.net.model.TableInfo;
import com.game.live.app.net.response.BaseResponse;
import com.selbera.betting.ui.BettingPanel;

@MessageType(value = 1113)
public class BetConfirmMessage extends BaseResponse {
    @SerializedName(key = "tableInfo")
    public TableInfo tableInfo;
    @SerializedName(key = "bet")
    public double bet;

    @Override
    public void execute() {
        // Deferred to the render thread so the panel is updated alongside its drawing.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                BettingPanel panel = BettingPanel.getInstance();
                // With no BettingPanel present the confirmation is ignored.
                if (panel != null) {
                    panel.onGameMessage(BetConfirmMessage.this);
                }
            }
        });
    }
}
