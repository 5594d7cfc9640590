/*
 * Carries a table info and a BaCaySession under message type 2008, and on dispatch hands itself to
 * the GameTable singleton's onRoundUpdate on the libGDX application thread.
 */
package com.selbera.event;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.badlogic.gdx.Gdx;
import com.game.live.app.net.model.TableInfo;
import com.selbera.game.bacay.protocol.BaCaySession;
import com.selbera.game.bacay.protocol.BaseEvent;
import com.selbera.a.a.widget.GameTable;

@MessageType(value = 2008)
public class BaCaySessionEvent extends BaseEvent {

    @SerializedName(key = "tableInfo")
    public TableInfo tableInfo;

    @SerializedName(key = "baCaySession")
    public BaCaySession baCaySession;

    @Override
    public void dispatch() {
        super.dispatch();
        // Posting defers the UI call to the application thread, so the handler runs only after
        // super.dispatch has returned.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                GameTable gameTable = GameTable.getInstance();
                if (gameTable != null) {
                    gameTable.onRoundUpdate(BaCaySessionEvent.this);
                }
            }
        });
    }
}
