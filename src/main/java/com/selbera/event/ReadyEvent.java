/*
 * Carries a table info and an integer ready flag under message type 2025, extends BaseTableEvent,
 * and on dispatch forwards itself to GameTableView.onReadyStatus on the libGDX thread.
 */
package com.selbera.event;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.badlogic.gdx.Gdx;
import com.game.live.app.net.model.TableInfo;
import com.selbera.game.bacay.protocol.BaseTableEvent;
import com.selbera.a.a.widget.GameTableView;

@MessageType(value = 2025)
public class ReadyEvent extends BaseTableEvent {

    @SerializedName(key = "tableInfo")
    public TableInfo tableInfo;

    /**
     * Sent as an int, not a boolean; this class places no range on it.
     */
    @SerializedName(key = "ready")
    public int ready;

    @Override
    public void dispatch() {
        super.dispatch();
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                GameTableView gameTableView = GameTableView.getInstance();
                if (gameTableView != null) {
                    gameTableView.onReadyStatus(ReadyEvent.this);
                }
            }
        });
    }
}
