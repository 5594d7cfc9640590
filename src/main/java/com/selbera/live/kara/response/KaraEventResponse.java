/*
 * Response of message type 6204 that declares no @SerializedName fields of its own, so readers use
 * the inherited status and msg.
 */
package com.selbera.live.kara.response;

import app.annotation.MessageType;
import com.selbera.live.message.ApiMessage;

@MessageType(value = 6204)
public class KaraEventResponse extends ApiMessage {

    private static final String TAG = KaraEventResponse.class.getSimpleName().toString();
}
