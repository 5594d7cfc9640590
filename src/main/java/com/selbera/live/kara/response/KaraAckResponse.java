/*
 * Response of message type 6201 that declares no @SerializedName fields of its own, so readers use
 * the inherited status and msg.
 */
package com.selbera.live.kara.response;

import app.annotation.MessageType;
import com.selbera.live.message.ApiMessage;

@MessageType(value = 6201)
public class KaraAckResponse extends ApiMessage {

    private static final String TAG = KaraAckResponse.class.getSimpleName().toString();
}
