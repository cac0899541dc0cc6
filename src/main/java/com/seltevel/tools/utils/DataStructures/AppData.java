package com.seltevel.tools.utils.DataStructures;

/**
 * An installed app that serves the shared prefs provider.
 */
public class AppData {

    /**
     * Set once in the constructor; the bundle id is the only state kept.
     */
    private final String bundle_id;

    public AppData(String bundle_id) {
        this.bundle_id = bundle_id;
    }

    public String getBundleID() {
        return bundle_id;
    }
}
