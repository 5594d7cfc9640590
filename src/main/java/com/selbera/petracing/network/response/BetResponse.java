/*
 * Decodes a table and a bet amount, then on the render thread hands itself to
 * BettingPanel.onBetReply. BetReply, with id 1064, goes to onBetStatus instead.
 */
package com.selbera.petracing.network.response;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.badlogic.gdx.Gdx;
import com.game.live.app.net.model.TableInfo;
import com.game.live.app.net.response.BaseResponse;
import com.selbera.pet.ui.BettingPanel;

/**
 * Extends BaseResponse, and is delivered to BettingPanel instead of
 * GamePanel.
 */
@MessageType(value = 1063)
public class BetResponse extends BaseResponse {

    @SerializedName(key= "tableInfo")
    public TableInfo tableInfo;

    @SerializedName(key= "bet")
    public double bet;

    @Override
    public void execute() {
        // The panel lookup happens when the runnable runs, not at decode time, so it sees a panel
        // created or cleared in between; a missing panel drops the message.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                BettingPanel board = BettingPanel.getInstance();
                if (board != null)
                    board.onBetReply(BetResponse.this);
            }
        });
    }
}
