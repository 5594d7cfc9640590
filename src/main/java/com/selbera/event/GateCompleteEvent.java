/*
 * Carries a table info, a BetUpdate and a gate coin total under message type 2003, and on dispatch
 * passes itself to GameTableView.onCardDealt on the libGDX application thread.
 */
package com.selbera.event;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.badlogic.gdx.Gdx;
import com.game.live.app.net.model.TableInfo;
import com.selbera.game.bacay.protocol.BaseEvent;
import com.selbera.game.bacay.protocol.BetUpdate;
import com.selbera.a.a.widget.GameTableView;

@MessageType(value = 2003)
public class GateCompleteEvent extends BaseEvent {

    @SerializedName(key = "tableInfo")
    public TableInfo tableInfo;

    @SerializedName(key = "userInfo")
    public BetUpdate userInfo;

    @SerializedName(key = "totalCoinInThisGate")
    public double totalCoinInThisGate;

    @Override
    public void dispatch() {
        super.dispatch();
        // The base dispatch runs synchronously on the calling thread first; only the view update
        // is deferred to the application thread's runnable queue.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                GameTableView gameTableView = GameTableView.getInstance();
                if (gameTableView != null) {
                    gameTableView.onCardDealt(GateCompleteEvent.this);
                }
            }
        });
    }
}
