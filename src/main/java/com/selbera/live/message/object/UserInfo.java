package com.selbera.live.message.object;

import app.annotation.SerializedName;
import com.selbera.live.utils.ImageLoaderUtils;

/**
 * Summary of one user, with the same keys as DetailUserInfo. Callers read some values under
 * several getter names; each of those names returns the same field.
 */
public class UserInfo {
    @SerializedName(key = "userId")
    private int userId;
    @SerializedName(key = "name")
    private String name;
    @SerializedName(key = "level")
    private int level;
    @SerializedName(key = "avatarId")
    private String avatarId;
    @SerializedName(key = "coverId")
    private String coverId;
    @SerializedName(key = "title")
    private int title;
    @SerializedName(key = "borderAvatar")
    private String borderAvatar;

    public UserInfo() {
    }

    public UserInfo(int userId, String name, int level, String avatarId, String coverId, int title) {
        this.userId = userId;
        this.name = name;
        this.level = level;
        this.avatarId = avatarId;
        this.coverId = coverId;
        this.title = title;
    }

    public int getUserId() {
        return userId;
    }

    public int getId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return name;
    }

    public int getLevel() {
        return level;
    }

    public int getTitle() {
        return title;
    }

    public int getVipLevel() {
        return title;
    }

    public String getAvatarId() {
        return avatarId;
    }

    public String getAvatar() {
        return avatarId;
    }

    public String getAvatarUrl() {
        return avatarId;
    }

    public String getCoverId() {
        return coverId;
    }

    public String getCover() {
        return coverId;
    }

    public String getCoverUrl() {
        return coverId;
    }

    /**
     * Returns coverId, or avatarId when coverId is null or empty.
     */
    public String getCoverOrAvatarId() {
        if (coverId == null || coverId.isEmpty()) {
            return avatarId;
        }
        return coverId;
    }

    public String getBorderAvatar() {
        return borderAvatar;
    }

    public String getFrameUrl() {
        return borderAvatar;
    }

    public String getAvatarFrameUrl() {
        return borderAvatar;
    }

    /**
     * Same as DetailUserInfo.getBorderAvatar(int): the stored borderAvatar with the size suffix.
     */
    public String getBorderAvatarUrl(int size) {
        return ImageLoaderUtils.withSizeSuffix(borderAvatar, size);
    }

    public void setBorderAvatar(String borderAvatar) {
        this.borderAvatar = borderAvatar;
    }
}
