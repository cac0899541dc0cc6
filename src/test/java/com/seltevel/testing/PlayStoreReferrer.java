/*
 * Makes the Play Store's install referrer service reachable under Robolectric, so a client that
 * binds to it gets a fixed referrer back. install first registers a package named
 * com.android.vending. It then makes the referrer bind intent resolve to the store's service
 * component. Last, it tells the shadow application which binder to hand out when that intent is
 * bound, so a test calls it before the code under test asks for the referrer.
 */
package com.seltevel.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;

/** The Play Store's install referrer service, as Robolectric binds it for the real installreferrer client. */
public class PlayStoreReferrer {

    /**
     * Both timestamps are in seconds and go out unchanged under the click and install-begin keys;
     * referrer may be any string.
     */
    public static void install(Application app, String referrer, long clickSeconds, long installSeconds) {
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        store.versionCode = 80837300;
        shadowOf(app.getPackageManager()).installPackage(store);

        ComponentName component = new ComponentName("com.android.vending",
                "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        Intent intent = new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE").setComponent(component);
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = component.getPackageName();
        info.serviceInfo.name = component.getClassName();
        // Registers the service as what the package manager resolves for this intent, so a lookup
        // by intent finds the store's component.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, info);

        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, component,
                new IGetInstallReferrerService.Stub() {
                    @Override
                    public Bundle c(Bundle request) {
                        Bundle details = new Bundle();
                        details.putString("install_referrer", referrer);
                        details.putLong("referrer_click_timestamp_seconds", clickSeconds);
                        details.putLong("install_begin_timestamp_seconds", installSeconds);
                        details.putBoolean("google_play_instant", false);
                        return details;
                    }
                });
    }
}
