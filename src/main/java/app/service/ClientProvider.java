package app.service;

import app.message.types.DeviceInfo;

/** What a ServerClient needs from its owner: the message types and the device description. */
public interface ClientProvider extends ClientConfig {
    DeviceInfo getDeviceInfo();
}
