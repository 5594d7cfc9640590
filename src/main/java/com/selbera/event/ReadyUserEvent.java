/*
 * Carries a table info, a UserInfo and an integer ready value under message type 2026, and on
 * dispatch passes itself to GameTableView.onCardsRevealed on the libGDX application thread.
 */
package com.selbera.event;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.badlogic.gdx.Gdx;
import com.game.live.app.net.model.TableInfo;
import com.game.live.app.net.model.UserInfo;
import com.selbera.game.bacay.protocol.BaseEvent;
import com.selbera.a.a.widget.GameTableView;

@MessageType(value = 2026)
public class ReadyUserEvent extends BaseEvent {

    @SerializedName(key = "tableInfo")
    public TableInfo tableInfo;

    @SerializedName(key = "userInfo")
    public UserInfo userInfo;

    @SerializedName(key = "ready")
    public int ready;

    @Override
    public void dispatch() {
        super.dispatch();
        // The runnable captures this event, so the handler reads its fields on the application
        // thread after dispatch has returned.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                GameTableView gameTableView = GameTableView.getInstance();
                if (gameTableView != null) {
                    gameTableView.onCardsRevealed(ReadyUserEvent.this);
                }
            }
        });
    }
}
