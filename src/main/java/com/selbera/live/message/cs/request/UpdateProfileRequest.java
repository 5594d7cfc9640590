/*
 * Type 22 packet carrying a full set of profile values: name, mind and address strings, a long
 * birthday, an int sex, lat and lng doubles, and two long ids, tmpAvatarId and tmpCoverId. Every
 * field has its own setter and none has an initializer, so anything not set keeps its default of
 * null, 0 or 0.0. This class has no way to mark a field as unset, so a stored 0 looks the same as
 * one never set.
 */
package com.selbera.live.message.cs.request;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import app.message.base.Packet;

@MessageType(value = 22)
public class UpdateProfileRequest extends Packet {
    @SerializedName(key="name")
    private String name;
    @SerializedName(key="mind")
    private String mind;
    @SerializedName(key="birthday")
    private long birthday;
    @SerializedName(key="sex")
    private int sex;
    @SerializedName(key="lat")
    private double lat;
    @SerializedName(key = "lng")
    private double lng;
    @SerializedName(key="tmpAvatarId")
    private long tmpAvatarId;
    @SerializedName(key="tmpCoverId")
    private long tmpCoverId;
    @SerializedName(key="address")
    private String address;

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setTmpAvatarId(long tmpAvatarId) {
        this.tmpAvatarId = tmpAvatarId;
    }

    public void setMind(String mind) {
        this.mind = mind;
    }

    public void setTmpCoverId(long tmpCoverId) {
        this.tmpCoverId = tmpCoverId;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
