/*
 * Has no fields; its arrival alone triggers GamePanel.onIdle on the render thread, when a panel
 * exists.
 */
package com.selbera.petracing.network.response;

import app.annotation.MessageType;
import com.badlogic.gdx.Gdx;
import com.selbera.petracing.network.BaseResponse;
import com.selbera.pet.ui.GamePanel;

@MessageType(value = 1061)
public class StartResponse extends BaseResponse {

    @Override
    public void execute() {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                GamePanel board = GamePanel.getInstance();
                if (board != null)
                    board.onIdle(StartResponse.this);
            }
        });
    }
}
