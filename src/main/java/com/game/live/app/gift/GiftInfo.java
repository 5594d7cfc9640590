/*
 * Describes one downloadable gift animation: its display text, the zip's URL and expected MD5, and
 * local paths under gift/ that the constructor builds once from liveId and the file names inside
 * the archive.
 */
package com.game.live.app.gift;

public class GiftInfo {
    public String title;
    public String subtitle;
    public String note;

    public final String url;
    public final String md5;
    public final boolean preload;
    public final String atlasFile;
    public final String imageFile;
    public final String zipPath;
    public final String dirPath;
    public final String imagePath;
    public final String atlasPath;
    public int liveId;
    public int version;

    public GiftInfo(int liveId, int version, String title, String subtitle, String note, String url,
                    String md5, boolean preload, String atlasFile, String imageFile) {
        this.liveId = liveId;
        this.url = url;
        this.md5 = md5;
        this.version = version;
        this.title = title;
        this.subtitle = subtitle;

        this.preload = preload;
        this.atlasFile = atlasFile;
        this.imageFile = imageFile;
        // Paths depend only on liveId, not version. For liveId 42 and imageFile "a.png" this gives
        // gift/42.zip, folder gift/42 and image gift/42/a.png.
        zipPath = "gift/" + liveId + ".zip";
        dirPath = "gift/" + liveId;
        imagePath = dirPath + "/" + this.imageFile;
        atlasPath = dirPath + "/" + this.atlasFile;

        this.note = note;
    }
}
