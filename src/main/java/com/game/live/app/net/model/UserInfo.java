/*
 * Holds a user's numeric id and name as serialized fields.
 */
package com.game.live.app.net.model;

import app.annotation.SerializedName;

public class UserInfo {
    @SerializedName(key = "userId")
    public int userId;
    @SerializedName(key = "name")
    public String name;
}
