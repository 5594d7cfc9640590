/*
 * Packet type 7 carrying dialCode, phone, code and token, plus a name. Values come from the
 * four-argument constructor or from individual setters, and no field has a getter.
 */
package com.selbera.live.message.request;

import app.annotation.MessageType;
import app.protocol.annotation.MessageField;
import app.message.base.Packet;

@MessageType(value = 7)
public class RegisterRequest extends Packet {
    @MessageField(key = "dialCode")
    private int dialCode;
    @MessageField(key = "phone")
    private String phone;
    @MessageField(key = "code")
    private String code;
    @MessageField(key = "token")
    private String token;
    @MessageField(key = "name")
    private String name;

    public RegisterRequest() {
    }

    /**
     * name is not a constructor argument, so it stays null unless setName is called afterwards.
     */
    public RegisterRequest(int dialCode, String phone, String code, String token) {
        this.dialCode = dialCode;
        this.phone = phone;
        this.code = code;
        this.token = token;
    }

    public void setDialCode(int dialCode) {
        this.dialCode = dialCode;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setToken(String token) {
        this.token = token;
    }
    public void setName(String name){
        this.name = name;
    }
}
