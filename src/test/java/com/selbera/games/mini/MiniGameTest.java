package com.selbera.games.mini;

import com.game.live.core.GameTestSupport;

import org.junit.Test;

import java.util.Map;

import app.annotation.MessageType;

import static org.junit.Assert.assertEquals;

public class MiniGameTest {

    @Test
    public void theBaCayLevelRegistersItsMessagesUnderTheirIds() {
        GameTestSupport.start();
        new MiniGame();
        assertEquals(26, GameTestSupport.registered.size());
        for (Map.Entry<Integer, Class<?>> e : GameTestSupport.registered.entrySet()) {
            assertEquals((int) e.getKey(), e.getValue().getAnnotation(MessageType.class).value());
        }
    }
}
