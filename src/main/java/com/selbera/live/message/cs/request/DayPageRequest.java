/*
 * Type 243 packet with page and day ints. The constructor takes them in the order (page, day) and
 * sets both, while the empty constructor leaves both at 0.
 */
package com.selbera.live.message.cs.request;

import app.annotation.MessageType;
import app.annotation.SerializedName;
import app.message.base.Packet;

@MessageType(value = 243)
public class DayPageRequest extends Packet {
    @SerializedName(key="page")
    private int page;
    @SerializedName(key="day")
    private int day;

    public DayPageRequest() {
    }

    public DayPageRequest(int page, int day){
        this.page = page;
        this.day = day;
    }
}
