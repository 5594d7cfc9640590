/*
 * Message type 502 carrying a list of game infos under the "gameInfos" key, returned as the same
 * list object by the getter and null until assigned.
 */
package com.selbera.live.message.event.game2;

import com.selbera.live.message.ApiMessage;
import com.selbera.live.message.object.GameInfo;

import java.util.List;

import protocol.mapping.annotation.MessageField;
import app.annotation.MessageType;

@MessageType(502)
public class GameInfosResponse extends ApiMessage {
    @MessageField(key = "gameInfos")
    private List<GameInfo> gameInfos;

    public List<GameInfo> getGameInfos() { return gameInfos; }
}
