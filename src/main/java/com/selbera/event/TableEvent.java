/*
 * Carries only a table info under message type 2016, extends BaseTableEvent, and on dispatch
 * forwards itself to GameTableView.onLeaveResult on the libGDX application thread.
 */
package com.selbera.event;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.badlogic.gdx.Gdx;
import com.game.live.app.net.model.TableInfo;
import com.selbera.game.bacay.protocol.BaseTableEvent;
import com.selbera.a.a.widget.GameTableView;

@MessageType(value = 2016)
public class TableEvent extends BaseTableEvent {

    @SerializedName(key = "tableInfo")
    public TableInfo tableInfo;

    @Override
    public void dispatch() {
        // The base dispatch runs before the post, on whichever thread calls dispatch.
        super.dispatch();
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                GameTableView gameTableView = GameTableView.getInstance();
                if (gameTableView != null) {
                    gameTableView.onLeaveResult(TableEvent.this);
                }
            }
        });
    }
}
