/*
 * Gson target for one search result. id.videoId, snippet.title, snippet.description and
 * snippet.thumbnails.high.url are read by YTBAdapter and KaraView. Default and Medium declare no
 * fields.
 */
package com.selbera.live.kara;

import java.sql.Timestamp;

public class PlayModel {
    public String etag;
    public Id id;
    public String kind;
    public Snippet snippet;

    public static  class Id {
        public String channelId;
        public String kind;
        public String videoId;

    }

    public static  class Default {

    }

    public static  class High {
        public String url;

    }

    public static  class Medium {

    }

    public static  class Snippet {
        public Timestamp publishedAt;
        public String channelId;
        public String title;
        public String description;
        public Thumbnail thumbnails;

    }

    public static  class Thumbnail {
        public High high;

    }

}
