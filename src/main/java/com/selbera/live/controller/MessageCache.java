/*
 * Two process-wide static lists shared by all callers; both stay null until a caller assigns them.
 */
package com.selbera.live.controller;

import com.selbera.live.message.object.GameInfo;
import com.selbera.live.message.object.GiftCategory;

import java.util.List;

public class MessageCache {
    public static List<GiftCategory> notices;
    public static List<GameInfo> chatHistory;
}
