/*
 * Handles message 1064 by passing itself to BettingPanel.onBetStatus on the render thread. It
 * extends Command directly rather than a BaseResponse.
 */
package com.selbera.petracing.network.response;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import app.message.base.Command;
import com.badlogic.gdx.Gdx;
import com.game.live.app.net.model.TableInfo;
import com.selbera.pet.ui.BettingPanel;

@MessageType(value = 1064)
public class BetReply extends Command {

    @SerializedName(key= "tableInfo")
    public TableInfo tableInfo;

    @SerializedName(key= "bet")
    public double bet;

    @Override
    public void execute() {
        // postRunnable defers the panel call to the render thread before the next frame; if no
        // BettingPanel exists at that point, the reply is dropped.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                BettingPanel board = BettingPanel.getInstance();
                if (board != null)
                    board.onBetStatus(BetReply.this);
            }
        });
    }
}
