/*
 * Command with message id 1111 whose only effect is to pass itself to ResultPanel.applyResetEvent
 * on the render thread; no fields are read from the payload.
 */
package com.selbera.games.taixiu.net.response;

import app.annotation.MessageType;
import com.badlogic.gdx.Gdx;
import com.selbera.games.taixiu.net.BaseMessage;
import com.selbera.betting.ui.ResultPanel;

/**
 * Empty/reset state message without payload.
 */
@MessageType(value = 1111)
public class EmptyStateMessage extends BaseMessage {

    @Override
    public void execute() {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                ResultPanel panel = ResultPanel.getInstance();
                // Skipped entirely when no ResultPanel exists.
                if (panel != null) {
                    panel.applyResetEvent(EmptyStateMessage.this);
                }
            }
        });
    }
}
