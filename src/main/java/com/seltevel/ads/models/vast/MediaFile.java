package com.seltevel.ads.models.vast;

import java.io.Serializable;

/**
 * A VAST MediaFile: its link, MIME type, size tag ("small", "large" or "original"), frame and
 * the creative's duration in milliseconds.
 */
public class MediaFile implements Serializable {

    private final String link_to_file;
    private final String type;
    private final String size;
    private final int width;
    private final int height;
    private final int duration;

    public MediaFile(String link_to_file, String type, String size, int width, int height, int duration) {
        this.link_to_file = link_to_file;
        // A missing type becomes empty, so the isX checks and getExtension never see null. An
        // empty type matches none of those checks.
        this.type = type == null ? "" : type;
        // A missing or empty size tag counts as "original".
        this.size = size == null || size.isEmpty() ? "original" : size;
        this.width = width;
        this.height = height;
        this.duration = duration;
    }

    public String getLinkToFile() {
        return link_to_file;
    }

    public String getSize() {
        return size;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getDuration() {
        return duration;
    }

    public boolean isImage() {
        return type.startsWith("image/");
    }

    public boolean isVideo() {
        return type.startsWith("video/");
    }

    public boolean isPlayable() {
        return type.equals("text/html");
    }

    /** The MIME subtype, without a dot: "png", "gif", "mp4", "html". */
    public String getExtension() {
        // "video/mp4" gives "mp4". A type without a slash is returned whole, because indexOf gives
        // -1.
        return type.substring(type.indexOf('/') + 1);
    }
}
