/*
 * Message type 244 carrying a list of rank users, a page number and one more rank user under
 * "myPoint". myPoint is public as well as having a getter, so other classes can change it
 * directly, while the list and page are reachable only through their getters.
 */
package com.selbera.live.message.event2;

import com.selbera.live.message.ApiMessage;
import com.selbera.live.message.object.RankUser;

import java.util.List;

import protocol.mapping.annotation.MessageField;
import app.annotation.MessageType;

@MessageType(244)
public class UserPointsResponse extends ApiMessage {
    @MessageField(key = "userPoints")
    private List<RankUser> userPoints;

    public List<RankUser> getUserPoints() { return userPoints; }

    @MessageField(key = "page")
    private int page;

    public int getPage() { return page; }

    @MessageField(key = "myPoint")
    public RankUser myPoint;

    public RankUser getMyPoint() { return myPoint; }
}
