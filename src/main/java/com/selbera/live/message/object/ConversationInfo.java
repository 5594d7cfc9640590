/*
 * Conversation summary with name, avatar, border, text, chat and conversation types, an unread
 * count and a modified time. It implements raw Comparable so that lists of these can be sorted by
 * modified, and unread is the only field with a setter.
 */
package com.selbera.live.message.object;

import app.annotation.SerializedName;

public class ConversationInfo implements Comparable {
    @SerializedName(key = "avatarId")
    private String avatarId;
    @SerializedName(key = "modified")
    private long modified;
    @SerializedName(key = "unread")
    private int unread;
    @SerializedName(key = "text")
    private String text;
    @SerializedName(key = "borderAvatar")
    private String borderAvatar;
    @SerializedName(key = "chatType")
    private int chatType;
    @SerializedName(key = "conId")
    private int conId;
    @SerializedName(key = "conType")
    private int conType;
    @SerializedName(key = "name")
    private String name;

    public int getConId() {
        return conId;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }

    // newest first
    @Override
    public int compareTo(Object o) {
        // Swaps the usual operand order to get descending order: with this.modified at 200 and the
        // other at 100, Long.compare(100, 200) returns -1, so this one sorts first, and equal
        // times give 0. An argument that is not a ConversationInfo throws ClassCastException, and
        // null throws NullPointerException.
        return Long.compare(((ConversationInfo) o).getModified(), modified);
    }

    public int getUnread() {
        return unread;
    }

    public long getModified() {
        return modified;
    }

    public String getAvatarId() {
        return avatarId;
    }

    public int getConType() {
        return conType;
    }

    public int getChatType() {
        return chatType;
    }

    public String getBorderAvatar() {
        return borderAvatar;
    }
}
