/*
 * Delivers a table info and an array of coin packs under message type 2005, and on dispatch posts
 * itself to GameTableView.onRoundResult on the libGDX application thread.
 */
package com.selbera.event;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.badlogic.gdx.Gdx;
import com.game.live.app.net.model.TableInfo;
import com.selbera.game.bacay.protocol.BaseEvent;
import com.selbera.game.bacay.protocol.CoinPack;
import com.selbera.a.a.widget.GameTableView;

@MessageType(value = 2005)
public class CoinPacksEvent extends BaseEvent {

    @SerializedName(key = "tableInfo")
    public TableInfo tableInfo;

    /**
     * Arrives as an array; nothing here checks it for null or empty before the handler receives
     * it.
     */
    @SerializedName(key = "coinPacks")
    public CoinPack[] coinPacks;

    @Override
    public void dispatch() {
        super.dispatch();
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                GameTableView gameTableView = GameTableView.getInstance();
                if (gameTableView != null) {
                    gameTableView.onRoundResult(CoinPacksEvent.this);
                }
            }
        });
    }
}
