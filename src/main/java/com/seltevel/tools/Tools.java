/*
 * Sets up the library's shared static state. init stores the activity and context, runs two setup
 * calls, and adds an invisible image view to the activity's content view on the UI thread.
 * requestDeviceId fetches the app set ID from Play services without blocking and broadcasts it as
 * an event. containsDataInPackage checks a key against this app's package info. Both later methods
 * read the stored context, so init must run first.
 */
package com.seltevel.tools;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.appset.AppSet;
import com.google.android.gms.appset.AppSetIdClient;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.seltevel.tools.utils.Data;
import com.seltevel.tools.utils.DataStructures.EventData;
import com.seltevel.tools.utils.EventDispatcher;
import com.seltevel.tools.utils.PackageManagerUtils;
import com.seltevel.tools.utils.crypto.DataObfuscator;

public class Tools {

    /**
     * Set only by init and null until then; every other method depends on the context.
     */
    private static Activity activity;
    private static Context context;
    private static String device_id;

    public static void init(Activity activityContext, final Context context) {
        Tools.context = context;
        Tools.activity = activityContext;

        DataObfuscator.Init();
        Data.init(context);
        // The view hierarchy may only be changed on the UI thread. The overlay has alpha 0, so it
        // is present under the id app_overlay but cannot be seen.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewGroup mainLayout = activity.findViewById(android.R.id.content);

                ImageView appOverlay = new ImageView(context);
                appOverlay.setId(R.id.app_overlay);
                appOverlay.setAlpha(0.0f);

                mainLayout.addView(appOverlay);
            }
        });
    }

    public static void requestDeviceId() {
        AppSetIdClient appSetIdClient = AppSet.getClient(context);
        Task<AppSetIdInfo> task = appSetIdClient.getAppSetIdInfo();
        task.addOnSuccessListener(new OnSuccessListener<AppSetIdInfo>() {
            @Override
            public void onSuccess(AppSetIdInfo appSetId) {
                // Only success is handled; if the task fails, no event is dispatched and device_id
                // stays as it was.
                device_id = appSetId.getId();
                EventDispatcher.dispatch(new EventData("receivedDeviceAppSetId", device_id));
            }
        });
    }

    public static boolean containsDataInPackage(String key) {
        // Package info is fetched before the key check. A null or empty key, or missing info,
        // gives false.
        PackageInfo info = PackageManagerUtils.getPackageInfo(context);
        if(key == null || key.equals("") || info == null) {
            return false;
        }

        return PackageManagerUtils.containsDataInPackage(key, info);
    }
}
