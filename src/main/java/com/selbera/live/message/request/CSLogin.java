/*
 * Login packet of type 1 that also acts as its own Gson serializer and deserializer. appVersion,
 * versionName and appId start at fixed defaults and have no setters. The credential fields are
 * filled through setters or by deserialize. Both directions handle the same five keys: dialCode,
 * phone, username, token and type. A Gson round trip therefore keeps those five, while clientId
 * and deviceId come back null.
 */
package com.selbera.live.message.request;

import app.annotation.MessageType;
import app.protocol.annotation.MessageField;
import app.message.base.Packet;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

@MessageType(value = 1)
public class CSLogin extends Packet implements JsonDeserializer, JsonSerializer<CSLogin> {
    @MessageField(key = "appVersion")
    private int appVersion = 30;
    @MessageField(key = "versionName")
    private String versionName = "1.0.30";
    @MessageField(key = "appId")
    private int appId = 1;
    @MessageField(key = "clientId")
    public String clientId;
    @MessageField(key = "dialCode")
    int dialCode;
    @MessageField(key = "phone")
    String phone;
    @MessageField(key = "username")
    String username;
    @MessageField(key = "token")
    String token;
    @MessageField(key = "deviceId")
    String deviceId;
    @MessageField(key = "type")
    int type;

    @Override
    public JsonElement serialize(CSLogin src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject object = new JsonObject();
        object.addProperty("dialCode", src.dialCode);
        object.addProperty("phone", src.phone);
        object.addProperty("username", src.username);
        object.addProperty("token", src.token);
        object.addProperty("type", src.type);

        return object;
    }

    @Override
    public CSLogin deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // The cast assumes the element is a JSON object; any other kind of element throws
        // ClassCastException here.
        JsonObject object = (JsonObject) json;
        // A new instance keeps its field initializers, so appVersion 30, versionName and appId 1
        // are present whatever the input holds.
        CSLogin login = new CSLogin();
        // Each key is copied only when it is present. For input {"phone":"x","type":2} the result
        // has phone x, type 2, dialCode 0, and null username and token.
        if (object.has("dialCode")) {
            login.setDialCode(object.get("dialCode").getAsInt());
        }
        if (object.has("phone")) {
            login.setPhone(object.get("phone").getAsString());
        }
        if (object.has("username")) {
            login.setUsername(object.get("username").getAsString());
        }
        if (object.has("token")) {
            login.setToken(object.get("token").getAsString());
        }
        if (object.has("type")) {
            login.setType(object.get("type").getAsInt());
        }

        return login;
    }

    public String getPhone() {
        return phone;
    }

    public void setDialCode(int dialCode) {
        this.dialCode = dialCode;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getToken() {
        return token;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setToken(String token) {
        this.token = token;
    }


    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

}
