/*
 * Response of message type 6206 that holds one float under the key time; getTime returns 0.0 when
 * that field was never filled.
 */
package com.selbera.live.kara.response;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.selbera.live.message.ApiMessage;

@MessageType(value = 6206)
public class KaraTimeResponse extends ApiMessage {

    private static final String TAG = KaraTimeResponse.class.getSimpleName().toString();

    @SerializedName(key = "time")
    private float time;

    public float getTime() {
        return time;
    }
}
