/*
 * Carries a table info and a TableSnapshot under message type 2004; dispatch runs the base
 * dispatch, then posts a runnable that hands this event to GameTable.onPlayerUpdate.
 */
package com.selbera.event;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.badlogic.gdx.Gdx;
import com.game.live.app.net.model.TableInfo;
import com.selbera.game.bacay.protocol.BaseEvent;
import com.selbera.game.bacay.protocol.TableSnapshot;
import com.selbera.a.a.widget.GameTable;

@MessageType(value = 2004)
public class CayResultEvent extends BaseEvent {

    @SerializedName(key = "tableInfo")
    public TableInfo tableInfo;

    /**
     * The serialized key is baCayResult while the type is TableSnapshot, so the key, not the type
     * name, is what must match incoming data.
     */
    @SerializedName(key = "baCayResult")
    public TableSnapshot baCayResult;

    @Override
    public void dispatch() {
        super.dispatch();
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                GameTable gameTable = GameTable.getInstance();
                if (gameTable != null) {
                    gameTable.onPlayerUpdate(CayResultEvent.this);
                }
            }
        });
    }
}
