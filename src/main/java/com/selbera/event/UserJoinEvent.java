/*
 * Carries a table info and a UserInfo under message type 2020, and on dispatch hands itself to
 * GameTableView.onPlayerInfo on the libGDX application thread.
 */
package com.selbera.event;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.badlogic.gdx.Gdx;
import com.game.live.app.net.model.TableInfo;
import com.game.live.app.net.model.UserInfo;
import com.selbera.game.bacay.protocol.BaseEvent;
import com.selbera.a.a.widget.GameTableView;

@MessageType(value = 2020)
public class UserJoinEvent extends BaseEvent {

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
                // If no view instance exists when the runnable runs, the join is dropped rather
                // than queued for later.
                GameTableView gameTableView = GameTableView.getInstance();
                if (gameTableView != null) {
                    gameTableView.onPlayerInfo(UserJoinEvent.this);
                }
            }
        });
    }
}
