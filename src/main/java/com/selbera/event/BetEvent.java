/*
 * Holds a table info and a bet under message type 2022, extends BaseTableEvent, and on dispatch
 * forwards itself to GameTableView.onDeal on the libGDX application thread.
 */
package com.selbera.event;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.badlogic.gdx.Gdx;
import com.game.live.app.net.model.TableInfo;
import com.selbera.game.bacay.protocol.BaseTableEvent;
import com.selbera.a.a.widget.GameTableView;

@MessageType(value = 2022)
public class BetEvent extends BaseTableEvent {

    @SerializedName(key = "tableInfo")
    public TableInfo tableInfo;

    @SerializedName(key = "bet")
    public double bet;

    @Override
    public void dispatch() {
        super.dispatch();
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                GameTableView gameTableView = GameTableView.getInstance();
                // A null view means no table view exists at that moment, so the event is silently
                // skipped.
                if (gameTableView != null) {
                    gameTableView.onDeal(BetEvent.this);
                }
            }
        });
    }
}
