package com.google.android.gms.appset;

/**
 * Stand-in for Play services' App Set id info: the id alone.
 */
public class AppSetIdInfo {

    /**
     * There is no getScope here, unlike Play services' AppSetIdInfo.
     */
    private final String id;

    AppSetIdInfo(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
