/*
 * Carries a table info and an array of PlayerInfo seats under message type 2012, extends
 * BaseTableEvent, and on dispatch forwards itself to GameTableView.onJoinAccepted on the libGDX
 * thread.
 */
package com.selbera.event;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.badlogic.gdx.Gdx;
import com.game.live.app.net.model.TableInfo;
import com.selbera.game.bacay.protocol.BaseTableEvent;
import com.selbera.game.bacay.protocol.PlayerInfo;
import com.selbera.a.a.widget.GameTableView;

@MessageType(value = 2012)
public class SitInfosEvent extends BaseTableEvent {

    @SerializedName(key = "tableInfo")
    public TableInfo tableInfo;

    /**
     * Same key as in SitInfosUpdateEvent; the message type, 2012 here, decides which handler
     * receives the seats.
     */
    @SerializedName(key = "baCaySitInfos")
    public PlayerInfo[] baCaySitInfos;


    @Override
    public void dispatch() {
        super.dispatch();
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                GameTableView gameTableView = GameTableView.getInstance();
                if (gameTableView != null) {
                    gameTableView.onJoinAccepted(SitInfosEvent.this);
                }
            }
        });
    }
}
