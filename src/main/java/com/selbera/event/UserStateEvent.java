/*
 * Carries a table info and a UserInfo under message type 2017, and on dispatch forwards itself to
 * GameTableView.onBettingUpdate on the libGDX application thread.
 */
package com.selbera.event;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.badlogic.gdx.Gdx;
import com.game.live.app.net.model.TableInfo;
import com.game.live.app.net.model.UserInfo;
import com.selbera.game.bacay.protocol.BaseEvent;
import com.selbera.a.a.widget.GameTableView;

@MessageType(value = 2017)
public class UserStateEvent extends BaseEvent {

    @SerializedName(key = "tableInfo")
    public TableInfo tableInfo;

    @SerializedName(key = "userInfo")
    public UserInfo userInfo;

    @Override
    public void dispatch() {
        super.dispatch();
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                GameTableView gameTableView = GameTableView.getInstance();
                // The whole event, not just userInfo, is passed, so the handler can read tableInfo
                // as well.
                if (gameTableView != null) {
                    gameTableView.onBettingUpdate(UserStateEvent.this);
                }
            }
        });
    }
}
