/*
 * Full user profile made of strings such as name, username, uuid and fbId, int codes and counters,
 * double position values, long balances and a birthday, and image ids for the avatar, border and
 * cover. Every field has a plain getter and setter, and borderAvatar also has a sized getter that
 * delegates to ImageLoaderUtils. The fields are independent, since no setter checks or updates
 * another field.
 */
package com.selbera.live.message.object;

import app.annotation.SerializedName;
import com.selbera.live.utils.ImageLoaderUtils;

public class DetailUserInfo {
    @SerializedName(key = "userId")
    private int userId;
    @SerializedName(key = "type")
    private int type;
    /**
     * title is an int, not a string, as are status, sex, role and relType, and this class gives
     * none of them a meaning.
     */
    @SerializedName(key = "title")
    private int title;
    @SerializedName(key = "status")
    private int status;
    @SerializedName(key = "sex")
    private int sex;
    @SerializedName(key = "role")
    private int role;
    @SerializedName(key = "relType")
    private int relType;
    @SerializedName(key = "numIdol")
    private int numIdol;
    @SerializedName(key = "numFriend")
    private int numFriend;
    @SerializedName(key = "numFan")
    private int numFan;
    @SerializedName(key = "name")
    private String name;
    @SerializedName(key = "mind")
    private String mind;
    /**
     * lng, lat and distance are doubles defaulting to 0.0; nothing here checks their range or
     * derives distance from lat and lng.
     */
    @SerializedName(key = "lng")
    private double lng;
    @SerializedName(key = "liveId")
    private int liveId;
    @SerializedName(key = "level")
    private int level;
    @SerializedName(key = "lat")
    private double lat;
    @SerializedName(key = "gameId")
    private int gameId;
    @SerializedName(key = "fbId")
    private String fbId;
    @SerializedName(key = "exp")
    private int exp;
    @SerializedName(key = "distance")
    private double distance;
    /**
     * diamond and coin are longs, so balances beyond the int range fit; the explicit 0 on coin
     * equals the default.
     */
    @SerializedName(key = "diamond")
    private long diamond;
    @SerializedName(key = "coverId")
    private String coverId;
    @SerializedName(key = "coin")
    private long coin = 0;
    /**
     * The field name differs from its key: it is tagged "cfcn" and read through
     * getCountFreeChangeName.
     */
    @SerializedName(key = "cfcn")
    private int countFreeChangeName;
    /**
     * changedUuid is an int kept separate from the uuid string, and setUuid does not touch it.
     */
    @SerializedName(key = "changedUuid")
    private int changedUuid;
    @SerializedName(key = "borderAvatar")
    private String borderAvatar;
    /**
     * birthday is a long, like ChatMessage.created and ConversationInfo.modified.
     */
    @SerializedName(key = "birthday")
    private long birthday;
    @SerializedName(key = "avatarId")
    private String avatarId;
    @SerializedName(key = "address")
    private String address;
    @SerializedName(key = "uuid")
    private String uuid;
    @SerializedName(key = "ban")
    private int ban;
    @SerializedName(key = "username")
    private String username;

    public String getAddress() {
        return address;
    }

    public String getAvatarId() {
        return avatarId;
    }

    public int getBan() {
        return ban;
    }

    public long getBirthday() {
        return birthday;
    }

    /**
     * Returns the raw stored value, while the overload below passes it to ImageLoaderUtils
     * instead.
     */
    public String getBorderAvatar() {
        return borderAvatar;
    }

    /**
     * Passes the stored borderAvatar as is, null included, together with the given size, and
     * returns the result of withSizeSuffix unchanged.
     */
    public String getBorderAvatar(int size) {
        return ImageLoaderUtils.withSizeSuffix(borderAvatar, size);
    }

    public int getChangedUuid() {
        return changedUuid;
    }

    public long getCoin() {
        return coin;
    }

    public int getCountFreeChangeName() {
        return countFreeChangeName;
    }

    public String getCoverId() {
        return coverId;
    }

    public long getDiamond() {
        return diamond;
    }

    public double getDistance() {
        return distance;
    }

    public int getExp() {
        return exp;
    }

    public String getFbId() {
        return fbId;
    }

    public int getGameId() {
        return gameId;
    }

    public double getLat() {
        return lat;
    }

    public int getLevel() {
        return level;
    }

    public int getLiveId() {
        return liveId;
    }

    public double getLng() {
        return lng;
    }

    public String getMind() {
        return mind;
    }

    public String getName() {
        return name;
    }

    public int getNumFan() {
        return numFan;
    }

    public int getNumFriend() {
        return numFriend;
    }

    public int getNumIdol() {
        return numIdol;
    }

    public int getRelType() {
        return relType;
    }

    public int getRole() {
        return role;
    }

    public int getSex() {
        return sex;
    }

    public int getStatus() {
        return status;
    }

    public int getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getUuid() {
        return uuid;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAvatarId(String avatarId) {
        this.avatarId = avatarId;
    }

    public void setBan(int ban) {
        this.ban = ban;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    /**
     * Both borderAvatar getters read this field at call time, so a change here shows up through
     * both.
     */
    public void setBorderAvatar(String borderAvatar) {
        this.borderAvatar = borderAvatar;
    }

    public void setChangedUuid(int changedUuid) {
        this.changedUuid = changedUuid;
    }

    /**
     * Accepts any long, including negative values, with no check against diamond or any other
     * field.
     */
    public void setCoin(long coin) {
        this.coin = coin;
    }

    /**
     * Stores the count directly; no method here decrements it, for example when the name changes.
     */
    public void setCountFreeChangeName(int countFreeChangeName) {
        this.countFreeChangeName = countFreeChangeName;
    }

    public void setCoverId(String coverId) {
        this.coverId = coverId;
    }

    public void setDiamond(long diamond) {
        this.diamond = diamond;
    }

    /**
     * Sets distance directly; it is not recomputed when setLat or setLng change.
     */
    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public void setFbId(String fbId) {
        this.fbId = fbId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setMind(String mind) {
        this.mind = mind;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumFan(int numFan) {
        this.numFan = numFan;
    }

    public void setNumFriend(int numFriend) {
        this.numFriend = numFriend;
    }

    public void setNumIdol(int numIdol) {
        this.numIdol = numIdol;
    }

    public void setRelType(int relType) {
        this.relType = relType;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(int title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
