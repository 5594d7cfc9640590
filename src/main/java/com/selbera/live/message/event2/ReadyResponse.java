/*
 * Type 215 message that sets the shared static ready flag when it is executed.
 */
package com.selbera.live.message.event2;

import app.annotation.MessageType;
import com.selbera.live.message.ApiMessage;

@MessageType(value = 215)
public class ReadyResponse extends ApiMessage
{
    public static boolean ready = false;

    @Override
    public void execute()
    {
        super.execute();
        // The flag is set after super.execute(), so the base handling still sees the earlier
        // value.
        ReadyResponse.ready = true;
    }
}
