/*
 * Carries a table info and a PlayerInfo seat array under message type 2013, extends BaseEvent
 * rather than BaseTableEvent, and on dispatch hands itself to GameTableView.onSeatUpdate on the
 * libGDX thread.
 */
package com.selbera.event;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.badlogic.gdx.Gdx;
import com.game.live.app.net.model.TableInfo;
import com.selbera.game.bacay.protocol.BaseEvent;
import com.selbera.game.bacay.protocol.PlayerInfo;
import com.selbera.a.a.widget.GameTableView;

@MessageType(value = 2013)
public class SitInfosUpdateEvent extends BaseEvent {

    @SerializedName(key = "tableInfo")
    public TableInfo tableInfo;

    @SerializedName(key = "baCaySitInfos")
    public PlayerInfo[] baCaySitInfos;

    @Override
    public void dispatch() {
        super.dispatch();
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                // Looked up inside the runnable, so whatever view exists when it runs, not when
                // dispatch was called, is the one updated.
                GameTableView gameTableView = GameTableView.getInstance();
                if (gameTableView != null) {
                    gameTableView.onSeatUpdate(SitInfosUpdateEvent.this);
                }
            }
        });
    }
}
