/*
 * Type 73 packet holding seven values: a search text, lat and lng doubles, an fbToken, a phone
 * list, an action and a page. The two-int constructor sets only action and page, leaving text,
 * fbToken and phones null and the coordinates at 0.0. The setters then fill the rest, and
 * setAction or setPage overwrite what the constructor set.
 */
package com.selbera.live.message.cs.request;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import app.message.base.Packet;
import java.util.List;

@MessageType(value = 73)
public class LocationSearchRequest extends Packet {
    @SerializedName(key="text")
    private String text;
    @SerializedName(key="lat")
    private double lat;
    @SerializedName(key="lng")
    private double lng;
    @SerializedName(key="fbToken")
    private String fbToken;
    @SerializedName(key = "phones")
    private List<String> phones;
    @SerializedName(key="action")
    private int action;
    @SerializedName(key="page")
    private int page;

    public LocationSearchRequest() {
    }

    public LocationSearchRequest(int action, int page){
        this.action = action;
        this.page = page;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Stores the caller's list reference rather than a copy.
     */
    public void setPhones(List<String> phones) {
        this.phones = phones;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setFbToken(String fbToken) {
        this.fbToken = fbToken;
    }
}
