/*
 * Receives reports that the app has gone to the background or come back, each with the activity
 * involved.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;

public interface ActivityResumeListener {
    void onAppPaused(Activity activity);

    void onAppResumed(Activity activity);
}
