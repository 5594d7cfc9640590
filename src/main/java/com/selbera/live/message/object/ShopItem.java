package com.selbera.live.message.object;

import app.annotation.SerializedName;
import java.io.Serializable;

/**
 * One item of the shop. Serializable because ShopDetailsActivity and ShopDetailsFragment pass it
 * as an extra under "vivu_item_shop".
 */
public class ShopItem implements Serializable {
    /**
     * A normal item lasts timeLife days; a special item is bought and kept by count. The values
     * are not confirmed by any server code in the tree.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_SPECIAL = 1;

    @SerializedName(key = "id")
    private int id;
    @SerializedName(key = "name")
    private String name;
    @SerializedName(key = "icon")
    private String icon;
    @SerializedName(key = "description")
    private String description;
    @SerializedName(key = "price")
    private long price;
    @SerializedName(key = "timeLife")
    private int timeLife;
    @SerializedName(key = "type")
    private int type;
    @SerializedName(key = "code")
    private int code;
    @SerializedName(key = "effectType")
    private String effectType;
    @SerializedName(key = "url")
    private String url;

    public ShopItem() {
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getDescription() {
        return description;
    }

    public long getPrice() {
        return price;
    }

    public int getTimeLife() {
        return timeLife;
    }

    public int getType() {
        return type;
    }

    public int getCode() {
        return code;
    }

    public String getEffectType() {
        return effectType;
    }

    public String getUrl() {
        return url;
    }
}
