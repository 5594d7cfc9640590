/*
 * Carries a table info, a coin amount and a BetUpdate under message type 2002, extends
 * BaseTableEvent, and on dispatch forwards itself to GameTableView.onPlayerBet on the libGDX
 * thread.
 */
package com.selbera.event;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.badlogic.gdx.Gdx;
import com.game.live.app.net.model.TableInfo;
import com.selbera.game.bacay.protocol.BaseTableEvent;
import com.selbera.game.bacay.protocol.BetUpdate;
import com.selbera.a.a.widget.GameTableView;

@MessageType(value = 2002)
public class CoinUpdateEvent extends BaseTableEvent {

    @SerializedName(key = "tableInfo")
    public TableInfo tableInfo;

    @SerializedName(key = "coin")
    public double coin;

    /**
     * Though keyed as userInfo, this field is typed BetUpdate rather than the UserInfo model
     * several sibling events use.
     */
    @SerializedName(key = "userInfo")
    public BetUpdate userInfo;

    @Override
    public void dispatch() {
        super.dispatch();
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                GameTableView gameTableView = GameTableView.getInstance();
                if (gameTableView != null) {
                    gameTableView.onPlayerBet(CoinUpdateEvent.this);
                }
            }
        });
    }
}
