/*
 * Packet type 11 holding just a phone string, with a plain getter and setter.
 */
package com.selbera.live.message.request;

import app.annotation.MessageType;
import app.protocol.annotation.MessageField;
import app.message.base.Packet;

@MessageType(value = 11)
public class PhoneRequest extends Packet {
    @MessageField(key = "phone")
    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
