/*
 * Packet type 13 carrying dialCode, phone, code and token. The class has no setters, so only the
 * four-argument constructor fills these fields. The empty constructor leaves dialCode at 0 and the
 * strings null.
 */
package com.selbera.live.message.request;

import app.annotation.MessageType;
import app.protocol.annotation.MessageField;
import app.message.base.Packet;

@MessageType(value = 13)
public class PhoneCodeRequest extends Packet {
    public PhoneCodeRequest() {
    }

    public PhoneCodeRequest(int dialCode, String phone, String code, String token) {
        this.dialCode = dialCode;
        this.phone = phone;
        this.code = code;
        this.token = token;
    }

    @MessageField(key = "dialCode")
    private int dialCode;
    @MessageField(key = "phone")
    private String phone;
    @MessageField(key = "code")
    private String code;
    @MessageField(key = "token")
    private String token;
}
