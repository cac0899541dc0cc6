package com.seltevel.tools.utils.DataStructures;

import android.net.Uri;

public class UriUtils {

    /**
     * What goes between a URL and the parameters appended to it: "?" when it has no query yet, "&"
     * when it has one, nothing when it already ends in "?" or "&".
     */
    public static String getStartForQueryParameters(Uri uri) {
        String url = uri.toString();
        if (url.endsWith("?") || url.endsWith("&")) return "";
        return uri.getQuery() == null ? "?" : "&";
    }
}
