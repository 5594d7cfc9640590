/*
 * Message type 519 pairing a live id with one game info; both fields are public and read directly,
 * as there are no getters.
 */
package com.selbera.live.message.event.game2;

import com.selbera.live.message.ApiMessage;
import com.selbera.live.message.object.GameInfo;

import protocol.mapping.annotation.MessageField;
import app.annotation.MessageType;

@MessageType(519)
public class GameLiveResponse extends ApiMessage{
    @MessageField(key = "liveId")
    public int liveId;

    @MessageField(key = "gameInfo")
    public GameInfo gameInfo;
}
