package com.selbera.live.utils;

/** Image addresses and loading for avatars, covers, frames, gifts and game icons. */
public class ImageLoaderUtils {

    /** The address of the image scaled to the given size in pixels. */
    public static String withSizeSuffix(String url, int size) {
        if (url == null || url.isEmpty()) return url;
        return url + (url.contains("?") ? "&" : "?") + "size=" + size;
    }
}
