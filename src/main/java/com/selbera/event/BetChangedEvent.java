/*
 * Carries a table info and a bet amount under message type 2023, and on dispatch passes itself to
 * GameTableView's onSeatsRefresh on the libGDX application thread.
 */
package com.selbera.event;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.badlogic.gdx.Gdx;
import com.game.live.app.net.model.TableInfo;
import com.selbera.game.bacay.protocol.BaseEvent;
import com.selbera.a.a.widget.GameTableView;

@MessageType(value = 2023)
public class BetChangedEvent extends BaseEvent {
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
                // The instance is looked up when the runnable runs, not when the event arrives; if
                // none exists then, the event is dropped.
                GameTableView gameTableView = GameTableView.getInstance();
                if (gameTableView != null) {
                    gameTableView.onSeatsRefresh(BetChangedEvent.this);
                }
            }
        });
    }
}
