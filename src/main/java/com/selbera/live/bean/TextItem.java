/*
 * Mutable holder for four text fields: a title, subtitle, description and image URL, each read and
 * written through its own getter and setter. All start null until set, and each setter stores
 * whatever value it gets, null included.
 */
package com.selbera.live.bean;

public class TextItem {
    private String title;
    private String subtitle;
    private String description;
    private String imageUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
