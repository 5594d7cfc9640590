/*
 * Type 42 message with an int newLevel and a long coinReceive, each returned by its own getter.
 */
package com.selbera.live.message.event2;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.selbera.live.message.ApiMessage;

@MessageType(value = 42)
public class LevelUpResponse extends ApiMessage
{

    @SerializedName(key = "newLevel")
    private int  newLevel;

    /**
     * This is a long, like the coin amounts in the other messages here.
     */
    @SerializedName(key = "coinReceive")
    private long coinReceive;

    public int getNewLevel()
    {
        return newLevel;
    }

    public long getCoinReceive()
    {
        return coinReceive;
    }

}
