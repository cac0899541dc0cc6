package com.google.android.gms.appset;

import android.content.Context;

/**
 * Stand-in for Google Play services' App Set API (Play services is a host this build lacks): only
 * the members TutoTools calls.
 */
public final class AppSet {

    public static AppSetIdClient getClient(Context context) {
        return new AppSetIdClient(context.getApplicationContext());
    }
}
