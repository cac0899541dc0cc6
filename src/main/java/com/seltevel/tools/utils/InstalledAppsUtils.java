package com.seltevel.tools.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import com.seltevel.tools.utils.DataStructures.AppData;

import java.util.ArrayList;

public class InstalledAppsUtils {

    /**
     * An authority "com.example.game.SelteVelProvider" gives the bundle id "com.example.game".
     */
    private static final String PROVIDER_SUFFIX = ".SelteVelProvider";

    /**
     * The installed apps that serve the shared prefs provider, this app included: each is named
     * by the bundle id its provider's authority carries.
     */
    public static ArrayList<AppData> getAppList(Context context) {
        ArrayList<AppData> apps = new ArrayList<>();
        // Only packages the platform lets this app see are listed.
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(PackageManager.GET_PROVIDERS)) {
            if (info.providers == null) continue;
            for (ProviderInfo provider : info.providers) {
                // Each matching provider adds one entry, and duplicates are not removed.
                if (provider.authority != null && provider.authority.endsWith(PROVIDER_SUFFIX)) {
                    apps.add(new AppData(provider.authority.substring(0, provider.authority.length() - PROVIDER_SUFFIX.length())));
                }
            }
        }
        return apps;
    }
}
