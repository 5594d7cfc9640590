package app.message.types;

import app.annotation.SerializedName;

/** Describes the client device; sent in the handshake frame after the session id arrives. */
public class DeviceInfo {
    @SerializedName(key = "deviceType")
    public int deviceType;
}
