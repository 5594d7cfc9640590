/*
 * Type 41 message reporting an int userId with long coin and diamond balances, each read by a
 * getter.
 */
package com.selbera.live.message.event2;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.selbera.live.message.ApiMessage;

@MessageType(value = 41)
public class UserWalletResponse extends ApiMessage
{
    @SerializedName(key = "userId")
    private int  userId;
    /**
     * Coin and diamond are long, as in LiveStatsResponse, so amounts beyond the int range still
     * fit.
     */
    @SerializedName(key = "coin")
    private long coin;
    @SerializedName(key = "diamond")
    private long diamond;

    public int getUserId()
    {
        return userId;
    }

    public long getCoin()
    {
        return coin;
    }

    public long getDiamond()
    {
        return diamond;
    }

}
