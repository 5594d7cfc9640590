/*
 * Response of message type 6202 that exposes action and volume under the same keys
 * KaraControlRequest writes, besides the inherited status and msg; it has getters but no setters.
 */
package com.selbera.live.kara.response;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.selbera.live.message.ApiMessage;

@MessageType(value = 6202)
public class KaraControlResponse extends ApiMessage {

    private static final String TAG = KaraControlResponse.class.getSimpleName().toString();

    @SerializedName(key = "action")
    private int action;

    @SerializedName(key = "volume")
    private int volume;

    public int getAction() {
        return action;
    }

    public int getVolume() {
        return volume;
    }
}
