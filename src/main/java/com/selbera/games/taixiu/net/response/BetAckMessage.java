/*
 * Command with message id 1114 carrying a table reference and a bet amount; when executed it hands
 * itself to BettingPanel.onRoundStatus on the render thread.
 */
package com.selbera.games.taixiu.net.response;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import app.message.base.Command;
import com.badlogic.gdx.Gdx;
import com.game.live.app.net.model.TableInfo;
import com.selbera.betting.ui.BettingPanel;

@MessageType(value = 1114)
public class BetAckMessage extends Command {
    @SerializedName(key = "tableInfo")
    public TableInfo tableInfo;
    @SerializedName(key = "bet")
    public double bet;

    @Override
    public void execute() {
        // postRunnable queues the work for the libGDX render thread before the next frame, so
        // BettingPanel is only touched from that thread.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                BettingPanel panel = BettingPanel.getInstance();
                // When getInstance returns null the acknowledgement is dropped without effect.
                if (panel != null) {
                    panel.onRoundStatus(BetAckMessage.this);
                }
            }
        });
    }
}
