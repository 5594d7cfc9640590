/*
 * Carries a table info and a UserInfo under message type 2018, and on dispatch passes itself to
 * GameTableView.onGameStart on the libGDX application thread.
 */
package com.selbera.event;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.badlogic.gdx.Gdx;
import com.game.live.app.net.model.TableInfo;
import com.game.live.app.net.model.UserInfo;
import com.selbera.game.bacay.protocol.BaseEvent;
import com.selbera.a.a.widget.GameTableView;

@MessageType(value = 2018)
public class UserInfoEvent extends BaseEvent {

    @SerializedName(key = "tableInfo")
    public TableInfo tableInfo;

    @SerializedName(key = "userInfo")
    public UserInfo userInfo;

    @Override
    public void dispatch() {
        super.dispatch();
        // postRunnable queues the call for the libGDX application thread, so the view is updated
        // there whichever thread invoked dispatch.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                GameTableView gameTableView = GameTableView.getInstance();
                if (gameTableView != null) {
                    gameTableView.onGameStart(UserInfoEvent.this);
                }
            }
        });
    }
}
