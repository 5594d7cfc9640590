/*
 * Response of message type 6205 that reads back ytbId and name under the keys KaraSongRequest
 * uses, but has no liveId; both getters return null if those fields were never filled.
 */
package com.selbera.live.kara.response;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import com.selbera.live.message.ApiMessage;

@MessageType(value = 6205)
public class KaraSongResponse extends ApiMessage {

    private static final String TAG = KaraSongResponse.class.getSimpleName().toString();

    @SerializedName(key = "ytbId")
    private String ytbId;

    @SerializedName(key = "name")
    private String name;

    public String getYtbId() {
        return ytbId;
    }

    public String getName() {
        return name;
    }
}
