/*
 * Event for message 1008 carrying a table and a full BaucuaSession snapshot, which execute
 * delivers to the screen's onRoundState.
 */
package com.selbera.game.model.response;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.badlogic.gdx.Gdx;
import com.game.live.app.net.model.TableInfo;
import com.selbera.baucua.ui.BauCuaScreen;
import com.selbera.game.model.BaucuaSession;
import com.selbera.game.model.GameEvent;

@MessageType(value = 1008)
public class SessionResponse extends GameEvent {
    @SerializedName(key = "tableInfo")
    public TableInfo tableInfo;

    @SerializedName(key = "baucuaSession")
    public BaucuaSession baucuaSession;

    @Override
    public void execute() {
        // Queued for the render thread; the screen is looked up only when the runnable runs, and
        // the snapshot is dropped if none is returned.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                var screen = BauCuaScreen.checkResize();
                if (screen != null) {
                    screen.onRoundState(SessionResponse.this);
                }
            }
        });
    }
}
