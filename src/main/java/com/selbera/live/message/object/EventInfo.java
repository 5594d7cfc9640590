package com.selbera.live.message.object;

import app.annotation.SerializedName;

public class EventInfo {
    @SerializedName(key = "imageUrl")
    private String imageUrl;
    @SerializedName(key = "title")
    private String title;
    @SerializedName(key = "link")
    private String link;

    public EventInfo() {
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }
}
