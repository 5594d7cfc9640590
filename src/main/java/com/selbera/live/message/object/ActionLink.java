/*
 * Read-only holder for a url, an img string and an int action; there are no setters or
 * constructors, so no method here writes these fields.
 */
package com.selbera.live.message.object;

import app.annotation.SerializedName;

public class ActionLink {
    @SerializedName(key = "url")
    private String url;
    @SerializedName(key = "action")
    private int action;
    @SerializedName(key = "img")
    private String img;

    public String getUrl() {
        return url;
    }

    public String getImg() {
        return img;
    }

    public int getAction() {
        return action;
    }
}
