/*
 * Packet type 49 describing a live session to start. It holds a title, tags, coordinates, an
 * address, a type, a parentLiveId, the beauty value with a BeautyFilter, and a showLocation value.
 * With no argument constructor, each value is set one at a time. Any setter left uncalled leaves
 * its field at 0, 0.0 or null.
 */
package com.selbera.live.message.request;

import app.annotation.MessageType;
import app.protocol.annotation.MessageField;
import app.message.base.Packet;
import com.selbera.live.message.object.BeautyFilter;

import java.util.List;

@MessageType(value = 49)
public class StartLiveRequest extends Packet {
    @MessageField(key = "title")
    private String title;
    @MessageField(key = "tags")
    private List<String> tags;
    /**
     * lat and lng are separate doubles with separate setters, so setting only one leaves the other
     * at 0.0.
     */
    @MessageField(key = "lat")
    private double lat;
    @MessageField(key = "lng")
    private double lng;
    @MessageField(key = "address")
    private String address;
    @MessageField(key = "type")
    private int type;
    @MessageField(key = "parentLiveId")
    private int parentLiveId;

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setType(int type) {
        this.type = type;
    }

    @MessageField(key = "beauty")
    private int beauty;
    @MessageField(key = "filter")
    private BeautyFilter filter;
    @MessageField(key = "showLocation")
    private int showLocation;


    public void setFilter(BeautyFilter filter) {
        this.filter = filter;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The list reference is stored as given, so later changes to the caller's list show up in this
     * request.
     */
    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setShowLocation(int showLocation) {
        this.showLocation = showLocation;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setParentLiveId(int parentLiveId) {
        this.parentLiveId = parentLiveId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBeauty(int beauty) {
        this.beauty = beauty;
    }
}
